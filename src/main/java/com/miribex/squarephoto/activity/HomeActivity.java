package com.miribex.squarephoto.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.miribex.piceditor.gallery.view.GalleryActivity;
import com.miribex.squarephoto.R;
import com.miribex.squarephoto.aibox.AIBoxEffectListActivity;
import com.miribex.squarephoto.application.SquareMakerApplication;
import com.miribex.squarephoto.effect.EffectActivity;
import com.miribex.squarephoto.levelpart.AdEventTracker;
import com.effect.ai.online.OnlineAIMaterialManager;

import app.utils.MarketLauncher;
import app.utils.PrefUtils;
import debugtools.AdDebugHelper;
import fileutil.ImageUriResolver;
import bitmaputil.AssetBitmapLoader;
import startup.AdInitializer;
import shareutil.AppUtils;
import storage.EffectStorage;
import util.DensityUtil;

import java.io.File;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

public class HomeActivity extends FragmentActivityTemplate implements View.OnClickListener {
    private Handler uiHandler = new Handler();
    Handler handler = new Handler();

    String facesnapPackage = "com.miribex.facesnap";
    String facesnapActivityClass = "com.miribex.facesnap.activity.HomeActivity";

    private File captureFile;
    private Bitmap homeBitmap;
    private ImageView homeImageView;
    private boolean isResumed;
    private boolean hasUserAction;
    private int layoutVariant = 0;
    private int shownVariant = -1;

    private DrawerLayout drawerLayout;
    private View recView;

    private long lastAppLaunchTime;
    private long lastMarketLaunchTime;

    private boolean isAppInstalled(String packageName) {
        if (packageName == null) {
            return false;
        }
        return AppUtils.isPackageInstalled(this, packageName);
    }

    private void hideRecDialog() {
        if (findViewById(R.id.ly_home_rec_dialog) != null) {
            findViewById(R.id.ly_home_rec_dialog).setVisibility(View.GONE);
        }
    }

    private void hideSplashRecDialog() {
        if (findViewById(R.id.ly_home_rec_dialog2) != null) {
            findViewById(R.id.ly_home_rec_dialog2).setVisibility(View.GONE);
        }
    }

    private void setupDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        View navBtn = findViewById(R.id.nav_btn);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hasUserAction = true;
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
            }
        });
        setupMenuListeners();
    }

    private void setupMenuListeners() {
        findViewById(R.id.home_menu_share).setOnClickListener(this);
        findViewById(R.id.home_menu_follow).setOnClickListener(this);
        findViewById(R.id.home_menu_rate).setOnClickListener(this);
        findViewById(R.id.home_menu_feedback).setOnClickListener(this);
        findViewById(R.id.home_menu_privacy).setOnClickListener(this);
        AdDebugHelper.attach(findViewById(R.id.home_menu_ad_debug), this);
    }

    private void openInstagram() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("https://instagram.com/_u/exampleapp/");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void markEffectLabClicked() {
        PrefUtils.putBoolean(this, "has_clicked_effectlab", true);
        ((ImageView) findViewById(R.id.home_icon_new)).setVisibility(View.GONE);
    }

    private void shareApp(String packageName) {
        if (packageName != null && !AppUtils.isPackageInstalled(this, packageName)) {
            Toast.makeText(this, getResources().getString(R.string.warning_no_installed), Toast.LENGTH_LONG).show();
        } else {
            Resources res = getResources();
            AppUtils.shareText(this, packageName, res.getString(R.string.app_name), ":" + res.getString(R.string.home_share_introduce) + res.getString(R.string.home_share_url));
        }
    }

    protected void openCamera() {
        try {
            String sdState = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(sdState)) {
                String cameraFileDir = Environment.getExternalStorageDirectory().getPath() + "/.tmpb/";
                File f = new File(cameraFileDir);
                f.mkdirs();
                captureFile = new File(f, "capture.jpg");
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", captureFile);

                Intent captrueIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captrueIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                captrueIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(captrueIntent, 1);
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.warning_no_camera), Toast.LENGTH_LONG).show();
        }
    }

    private void startBlurEdit() {
        SquarePhotoSelectorActivity.needsRestart = true;
        Intent intent = new Intent(this, GalleryActivity.class);

        Intent nextIntent = new Intent(getApplicationContext(), EffectActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("shareActivity", ShareLibFaceActivity.class);
        nextIntent.putExtras(b);

        intent.putExtra("from", "blur");
        intent.putExtra("next_activity_intent", nextIntent);
        intent.putExtra("max_select_pic_number_key", 1);
        startActivity(intent);
        hasUserAction = true;
        AdEventTracker.logEventByName("home_function_click");
        AdEventTracker.logEventByName("home_blur_click");
    }

    protected void startBlurFlow() {
        startBlurEdit();
    }

    protected void startBlurFlowAlt() {
        startBlurEdit();
    }

    protected void startCollageFlow() {
        openCollageGallery();
    }

    protected void startCollageFlowAlt() {
        openCollageGallery();
    }

    protected void openCollageGallery() {
        try {
            Intent intent = new Intent(this, GalleryActivity.class);

            Intent nextIntent = new Intent(getApplicationContext(), CollageCommonActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("shareActivity", ShareLibFaceActivity.class);
            nextIntent.putExtras(b);

            intent.putExtra("from", "collage");
            intent.putExtra("next_activity_intent", nextIntent);

            intent.putExtra("max_select_pic_number_key", 20);
            startActivity(intent);
            hasUserAction = true;
            AdEventTracker.logEventByName("home_function_click");
            AdEventTracker.logEventByName("home_collage_click");
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.warning_no_gallery), Toast.LENGTH_LONG).show();
        }
    }

    private void openEffectLab() {
        markEffectLabClicked();
        AdEventTracker.logEventByName("home_function_click");
        AdEventTracker.logEventByName("home_effectlab_click");
        OnlineAIMaterialManager.getInstance(SquareMakerApplication.getAppContext()).setAiNetUrl("https://materials.example/Material_library/public/V2/SquarePhoto/getGroupAI");
        OnlineAIMaterialManager.getInstance(SquareMakerApplication.getAppContext()).setPublicKey("" + "" + "" +
                "" +
                "" +
                "" +
                "");

        startActivity(new Intent(this, AIBoxEffectListActivity.class));
    }

    protected void startEffectLabFlow() {
        openEffectLab();
    }

    protected void startEffectLabFlowAlt() {
        openEffectLab();
    }

    protected void startEditFlow() {
        openEditGallery();
    }

    protected void startEditFlowAlt() {
        openEditGallery();
    }

    protected void openEditGallery() {
        SquarePhotoSelectorActivity.needsRestart = true;
        openEditFaceSquare();
        AdEventTracker.logEventByName("home_edit_click");
        hasUserAction = true;
        AdEventTracker.logEventByName("home_function_click");
    }

    protected void startSnapFlow() {
        openEditGallery_snap();
    }

    protected void startSnapFlowAlt() {
        openEditGallery_snap();
    }

    private void openEditGallery_snap() {
        try {
            SquarePhotoSelectorActivity.needsRestart = true;
            Intent intent = new Intent(this, GalleryActivity.class);

            Intent nextIntent = new Intent(getApplicationContext(), FaceSnapLibFaceActivityNew.class);
            Bundle b = new Bundle();
            b.putSerializable("shareActivity", ShareLibFaceActivity.class);
            nextIntent.putExtras(b);

            intent.putExtra("max_select_pic_number_key", 1);
            intent.putExtra("next_activity_intent", nextIntent);
            intent.putExtra("from", "snap");
            startActivity(intent);
            hasUserAction = true;
            AdEventTracker.logEventByName("home_function_click");
            AdEventTracker.logEventByName("home_snap_click");
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.warning_no_gallery), Toast.LENGTH_LONG).show();
        }
    }

    protected void openEditFaceSquare() {
        Intent intent = new Intent(this, GalleryActivity.class);
        Intent nextIntent = new Intent(getApplicationContext(), FaceSquareNewActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("shareActivity", ShareLibFaceActivity.class);
        nextIntent.putExtras(b);

        intent.putExtra("from", "edit");
        intent.putExtra("max_select_pic_number_key", 1);
        intent.putExtra("next_activity_intent", nextIntent);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
        case 1:
            String cameraFileDir = Environment.getExternalStorageDirectory().getPath() + "/.tmpb/";
            Uri photoUri = Uri.fromFile(new File(cameraFileDir + "capture.jpg"));
            Intent intent = new Intent(this, SquareActivity.class);
            intent.putExtra("SelectPicturePath", photoUri);
            startActivity(intent);
            finish();
            break;
        case 3:
            if (data == null)
                return;
            Uri uri = data.getData();

            if (null != uri) {
                Intent intent2 = new Intent(this, FaceSnapLibFaceActivityNew.class);
                Bundle b = new Bundle();
                b.putSerializable("shareActivity", ShareLibFaceActivity.class);
                intent2.putExtras(b);

                String path = ImageUriResolver.getPath(this, uri);
                intent2.putExtra("uri", uri);
                startActivity(intent2);
            } else {
                Toast.makeText(this, getResources().getString(R.string.warning_no_gallery), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        hasUserAction = true;
        int id = v.getId();
        if (id == R.id.home_menu_rate) {
            MarketLauncher.openInMarket(this, getPackageName(), "");
        } else if (id == R.id.home_menu_share) {
            shareApp(null);
        } else if (id == R.id.home_menu_feedback) {
        } else if (id == R.id.home_menu_follow) {
            openInstagram();
        } else if (id == R.id.home_menu_privacy) {
            try {
                Uri uri = Uri.parse("http://privacy.example/PrivacyPolicy/");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Throwable e) {
            }
        }
        drawerLayout.closeDrawers();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setupDrawer();

        homeImageView = (ImageView) findViewById(R.id.img);
        initView();
        AdEventTracker.logEventByName("home_show");
        isResumed = false;
        EffectStorage.putString(this, "SquarePhotoAdmobPop", "pop_square", String.format("%d", 0));
        EffectStorage.putString(this, "SquarePhotoAdmobPop", "pop_snap", String.format("%d", 0));
        AdInitializer.getInstance(getApplicationContext()).initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!hasUserAction) {
            AdEventTracker.logEventByName("home_none_exit");
        }
    }

    private void initView() {
        ImageView gifImageView = (ImageView) findViewById(R.id.home_gif_effectlab);
        if (gifImageView != null) {
            com.bumptech.glide.Glide.with(this)
                    .asGif()
                    .load(R.drawable.ic_home_effectlab)
                    .into(gifImageView);
        }

        findViewById(R.id.bt_gallery_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 33) {
                    HomePermissionHelper.requestGalleryApi33(HomeActivity.this);
                } else {
                    HomePermissionHelper.requestGallery(HomeActivity.this);
                }
            }
        });

        findViewById(R.id.bt_collage_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 33) {
                    HomePermissionHelper.requestCollageApi33(HomeActivity.this);
                } else {
                    HomePermissionHelper.requestCollage(HomeActivity.this);
                }
            }
        });

        findViewById(R.id.bt_effect_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 33) {
                    HomePermissionHelper.requestEffectApi33(HomeActivity.this);
                } else {
                    HomePermissionHelper.requestEffect(HomeActivity.this);
                }
            }
        });

        findViewById(R.id.bt_snap_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 33) {
                    HomePermissionHelper.requestSnapApi33(HomeActivity.this);
                } else {
                    HomePermissionHelper.requestSnap(HomeActivity.this);
                }
            }
        });

        findViewById(R.id.bt_blend_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 33) {
                    HomePermissionHelper.requestBlendApi33(HomeActivity.this);
                } else {
                    HomePermissionHelper.requestBlend(HomeActivity.this);
                }
            }
        });

        if (layoutVariant == 0) {
            recView = findViewById(R.id.bt_rec_layout);
            recView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hasUserAction = true;
                    findViewById(R.id.ly_home_rec_dialog).setVisibility(View.VISIBLE);
                    AdEventTracker.logEventByName("home_effect_click");
                    AdEventTracker.logEventByName("home_ad_click");
                }
            });
            findViewById(R.id.home_buttons).getLayoutParams().height = (int) (DensityUtil.getScreenWidth(this) * 0.375);

            findViewById(R.id.bt_splash_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hasUserAction = true;
                    findViewById(R.id.ly_home_rec_dialog2).setVisibility(View.VISIBLE);
                    AdEventTracker.logEventByName("home_blend_click");
                    AdEventTracker.logEventByName("home_ad_click");
                }
            });

            findViewById(R.id.btn_home_rec_pl_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideRecDialog();
                }
            });
            findViewById(R.id.btn_home_rec_sb_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSplashRecDialog();
                }
            });

            findViewById(R.id.btn_home_rec_pl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean result = false;
                    result = tryLaunchApp("com.backgrounderaser.cutout.photoeditor", "com.miribex.blendeffect.activity.HomeActivity");
                    if (result) {
                        AdEventTracker.logEventByName("effect_app");
                    } else {
                        AdEventTracker.logEventByName("effect_google");
                    }
                    findViewById(R.id.ly_home_rec_dialog).setVisibility(View.GONE);
                }
            });
            findViewById(R.id.btn_home_rec_sb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean result = tryLaunchApp("com.miribex.squareblend", "com.miribex.squareblend.activity.HomeActivity");
                    if (result) {
                        AdEventTracker.logEventByName("blend_app");
                    } else {
                        AdEventTracker.logEventByName("blend_google");
                    }
                    findViewById(R.id.ly_home_rec_dialog2).setVisibility(View.GONE);
                }
            });
        } else {
            recView = findViewById(R.id.btn_rec);
            recView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hasUserAction = true;
                    String packageName = "com.video.light.best.callflash";
                    MarketLauncher.openInMarket(SquareMakerApplication.getAppContext(), packageName, "");
                }
            });
        }
    }

    private boolean tryLaunchApp(String packageName, String activityClassName) {
        try {
            if (isAppInstalled(packageName)) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName(packageName, activityClassName);
                intent.setComponent(cn);
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
                lastAppLaunchTime = System.currentTimeMillis();
                return true;
            } else {
                openMarket(packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById(R.id.ly_home_rec_dialog2) != null && findViewById(R.id.ly_home_rec_dialog2).getVisibility() == View.VISIBLE) {
                hideSplashRecDialog();
                return true;
            } else if (findViewById(R.id.ly_home_rec_dialog) != null && findViewById(R.id.ly_home_rec_dialog).getVisibility() == View.VISIBLE) {
                hideRecDialog();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        if (shownVariant != layoutVariant) {
            if (layoutVariant == 0) {
                homeBitmap = AssetBitmapLoader.load(getResources(), "show.webp");
            } else {
                homeBitmap = AssetBitmapLoader.load(getResources(), "show2.webp");
            }
            homeImageView.setImageBitmap(homeBitmap);
            shownVariant = layoutVariant;
        }
        // Count a return within 10 seconds of launching a promoted app or its store page.
        if (lastAppLaunchTime > 0 && System.currentTimeMillis() - lastAppLaunchTime < 10 * 1000) {
            AdEventTracker.logEventByName("ad_app_return");
            lastAppLaunchTime = -1;
        } else if (lastMarketLaunchTime > 0 && System.currentTimeMillis() - lastMarketLaunchTime < 10 * 1000) {
            lastMarketLaunchTime = -1;
            AdEventTracker.logEventByName("ad_google_return");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (shownVariant != layoutVariant) {
            homeImageView.setImageBitmap(null);
            if (homeBitmap != null && !homeBitmap.isRecycled()) {
                homeBitmap.recycle();
                homeBitmap = null;
            }
        }
    }

    public void openMarket(String packageName) {
        try {
            String url = "market://details?id=" + packageName;
            Intent market = new Intent(Intent.ACTION_VIEW);
            market.setData(Uri.parse(url));
            startActivity(market);
            lastMarketLaunchTime = System.currentTimeMillis();
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            lastMarketLaunchTime = System.currentTimeMillis();
        } catch (Exception e) {
        }
    }
}
