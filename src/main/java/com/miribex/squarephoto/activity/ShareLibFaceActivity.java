/*
 * Shows the finished image and offers ways to share it. onCreate reads the image URI, a source tag
 * and an optional AI material from the launching Intent, then initView wires the back, home, save
 * and more buttons. initView also fills five share slots according to locale and decodes the image
 * into a top preview and an overlay that taps show and hide. Every click first goes through
 * logClick, which reports events only for the "aibox" source; that source also changes where back
 * leads. The decoded bitmap belongs to this activity and is recycled in onDestroy after the views
 * let go of it.
 */
package com.miribex.squarephoto.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.squarephoto.R;
import com.miribex.squarephoto.aibox.AIBoxEffectListActivity;
import com.miribex.squarephoto.levelpart.AdPlacements;
import com.effect.ai.beans.AIEffectBeanMaterial;
import com.effect.ai.utis.FlurryEventUtils;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import billing.BillingHelper;
import nativead.NativeAdLoader;
import share.EmailShare;
import share.FacebookShare;
import share.MoreShare;
import share.QqShare;
import share.QzoneShare;
import share.TwitterShare;
import share.WeChatShare;
import share.WeiboShare;
import share.WhatsappShare;
import startup.AdInitializer;
import app.core.Analytics;

public class ShareLibFaceActivity extends FragmentActivityTemplate {
    private boolean started;
    /**
     * True while the pictureShow overlay is visible. Only PreviewClickListener sets it, and that
     * listener is attached only after the bitmap decodes. So the save and more buttons, which call
     * hidePreview only under this flag, never reach a null pictureShow.
     */
    boolean previewShown = false;
    /**
     * Decoded once in initView and shown by both image views. onDestroy recycles it.
     */
    private Bitmap bitmap = null;
    private ImageView topPreview;
    private ImageView pictureShow;
    private ImageView shareIcon1;
    private ImageView shareIcon2;
    private ImageView shareIcon3;
    private ImageView shareIcon4;
    private ImageView shareIcon5;
    private TextView shareLabel1;
    private TextView shareLabel2;
    private TextView shareLabel3;
    private TextView shareLabel4;
    private TextView shareLabel5;
    private ImageView dividerIcon;
    /**
     * Parsed from the "uri" extra in onCreate. All share targets, save and more read it.
     */
    private Uri imageUri;
    /**
     * Source tag from the "from" extra. The value "aibox" turns on event logging and sends back to
     * AIBoxEffectListActivity.
     */
    private String from;
    /**
     * Read from the "ai_material" extra and may be null even when from is "aibox", so both
     * logClick and onCreate check it before use.
     */
    private AIEffectBeanMaterial aiMaterial = null;

    boolean ready = true;

    /**
     * For the aibox source, FLAG_ACTIVITY_CLEAR_TOP brings an AIBoxEffectListActivity already in
     * the task to the front and closes the activities above it. For any other source, back only
     * finishes this screen.
     */
    private void backImpl() {
        if ("aibox".equals(from)) {
            logClick("back");
            Intent it = new Intent(this, AIBoxEffectListActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
        }
        // Runs for every source, so this screen is closed whether or not the list was relaunched.
        finish();
    }

    /**
     * Sends one event named after the material's group, with the material name and the action as
     * parameters. Any exception is swallowed, so a logging failure never stops the click action
     * that follows it.
     */
    private void logClick(String s) {
        try {
            if ("aibox".equals(from) && aiMaterial != null) {
                FlurryEventUtils.sendFlurryEvent("ai_success_sharepage_" + aiMaterial.getGroup_name(), aiMaterial.getName(), s);
            }
        } catch (Exception e) {
            // 忽略
        }
    }

    private void hidePreview() {
        previewShown = false;
        // INVISIBLE rather than GONE keeps the overlay's layout space, so nothing else in the
        // layout shifts when it toggles.
        pictureShow.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the five slots with the domestic targets, setting label, icon and click handler slot
     * by slot. Each handler logs and then shares imageUri. The slot fields must already be
     * resolved by bindShareButtons.
     */
    private void bindChineseShareButtons() {
        dividerIcon.setImageResource(R.drawable.share_divide_line);

        shareLabel1.setText(R.string.share_weibo);
        shareIcon1.setImageResource(R.drawable.share_wechat_moment);
        shareIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logClick("Weibo");
                WeChatShare.shareToMoments(ShareLibFaceActivity.this, imageUri, "");
            }
        });

        shareLabel2.setText(R.string.share_sina);
        shareIcon2.setImageResource(R.drawable.share_sina);
        shareIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logClick("Sina");
                WeiboShare.share(ShareLibFaceActivity.this, "SquarePhoto", imageUri);
            }
        });

        shareLabel3.setText(R.string.share_qq);
        shareIcon3.setImageResource(R.drawable.share_qq);
        shareIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logClick("QQ");
                QqShare.share(ShareLibFaceActivity.this, "SquarePhoto", imageUri);
            }
        });

        shareLabel4.setText(R.string.share_Wecaht);
        shareIcon4.setImageResource(R.drawable.share_wechat);
        shareIcon4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logClick("WeChat");
                WeChatShare.shareToChat(ShareLibFaceActivity.this, imageUri, "");
            }
        });

        shareLabel5.setText(R.string.share_qZeon);
        shareIcon5.setImageResource(R.drawable.share_qqzone);
        shareIcon5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logClick("QZone");
                QzoneShare.share(ShareLibFaceActivity.this, "SquarePhoto", imageUri);
            }
        });
    }


    /**
     * Resolves the slot views first, because both bind methods below dereference these fields
     * without checks.
     */
    private void bindShareButtons() {
        shareIcon1 = (ImageView) findViewById(R.id.share_app_1);
        shareLabel1 = (TextView) findViewById(R.id.share_text1);
        shareIcon2 = (ImageView) findViewById(R.id.share_app_2);
        shareLabel2 = (TextView) findViewById(R.id.share_text2);
        shareIcon3 = (ImageView) findViewById(R.id.share_app_3);
        shareLabel3 = (TextView) findViewById(R.id.share_text3);
        shareIcon4 = (ImageView) findViewById(R.id.share_app_4);
        shareLabel4 = (TextView) findViewById(R.id.share_text4);
        shareIcon5 = (ImageView) findViewById(R.id.share_app_5);
        shareLabel5 = (TextView) findViewById(R.id.share_text5);
        dividerIcon = (ImageView) findViewById(R.id.share_line);

        // Simplified Chinese locales get the domestic share targets
        if (getResources().getConfiguration().locale.getLanguage().equals("zh") &&
                !getResources().getConfiguration().locale.getCountry().equals("TW")) {
            // Runs for the language zh with any country except TW, for example zh-CN or zh-HK.
            // zh-TW, and every other language such as en-US, gets the international set instead.
            bindChineseShareButtons();
        } else {
            bindEnglishShareButtons();
        }
    }


    /**
     * Same slot pattern as the domestic set, with international targets and a different divider
     * image. Each handler logs and then shares imageUri.
     */
    private void bindEnglishShareButtons() {
        dividerIcon.setImageResource(R.drawable.share_divide_line_en);

        shareIcon1.setImageResource(R.drawable.share_instagram);
        shareIcon1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                logClick("instagram");
                share.InstagramShare.share(ShareLibFaceActivity.this, "SquarePhoto", imageUri, false);
            }
        });
        shareLabel1.setText(R.string.share_instagram);

        shareIcon2.setImageResource(R.drawable.share_whatsapp);
        shareIcon2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                logClick("whatsapp");
                WhatsappShare.share(ShareLibFaceActivity.this, "SquarePhoto", imageUri);
            }
        });
        shareLabel2.setText(R.string.share_whatsapp);

        shareIcon3.setImageResource(R.drawable.share_facebook);
        shareIcon3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                logClick("facebook");
                FacebookShare.share(ShareLibFaceActivity.this, "SquarePhoto", imageUri);
            }
        });
        shareLabel3.setText(R.string.share_facebook);

        shareIcon4.setImageResource(R.drawable.share_twitter);
        shareIcon4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                logClick("twitter");
                TwitterShare.share(ShareLibFaceActivity.this, "SquarePhoto", imageUri);
            }
        });
        shareLabel4.setText(R.string.share_twitter);

        shareIcon5.setImageResource(R.drawable.share_email);
        shareIcon5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                logClick("email");
                EmailShare.share(ShareLibFaceActivity.this, "SquarePhoto", imageUri);
            }
        });
        shareLabel5.setText(R.string.share_eamil);

    }

    /**
     * Starts HomeActivity with backhome set to true, on top of this activity. This activity is not
     * finished here.
     */
    private class HomeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            logClick("home");
            Intent it = new Intent(ShareLibFaceActivity.this, HomeActivity.class);
            it.putExtra("backhome", true);
            startActivity(it);
        }
    }

    /**
     * Closes the overlay if it is open, then reports the path of imageUri in a long toast. It
     * writes no file itself.
     */
    private class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            logClick("save");
            if (previewShown) {
                hidePreview();
            }
            Toast.makeText(ShareLibFaceActivity.this, "SaveTo:" + imageUri.getPath(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the share-page native ad into the native_ad container, using the placement ID from
     * AdPlacements and the native_ad_style_share layout.
     */
    private void loadNativeAd() {
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.native_ad);
        NativeAdLoader adLoader = NativeAdLoader.getInstance(getApplicationContext(), AdPlacements.getShareNativeId());
        adLoader.loadAd(this, adContainer, 18000L, R.layout.native_ad_style_share, null);
    }

    /**
     * Closes the overlay first, then hands imageUri to MoreShare.
     */
    private class MoreClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            logClick("more");
            if (previewShown) {
                hidePreview();
            }
            MoreShare.share(ShareLibFaceActivity.this, imageUri);
        }
    }

    /**
     * Toggles the overlay. previewShown is kept in step with the overlay's visibility on both
     * branches.
     */
    private class PreviewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            logClick("preview");
            if (previewShown) {
                hidePreview();
            } else {
                pictureShow.setVisibility(View.VISIBLE);
                previewShown = true;
            }
        }
    }

    private class HidePreviewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            logClick("hidePreview");
            hidePreview();
        }
    }


    /**
     * Needs imageUri already set, so onCreate calls this only after parsing it. share_home starts
     * disabled and is enabled again after 500 ms, so a tap on home in the first half second does
     * nothing.
     */
    public void initView() {
        View v = findViewById(R.id.share_home);
        v.setEnabled(false);

        View backV = findViewById(R.id.share_back_layout);
        backV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backImpl();
            }
        });

        View homeBtn = findViewById(R.id.share_home);
        homeBtn.setOnClickListener(new HomeClickListener());

        View saveBtn = findViewById(R.id.share_save);
        saveBtn.setOnClickListener(new SaveClickListener());
        bindShareButtons();
        findViewById(R.id.share_more).setOnClickListener(new MoreClickListener());

        // A Handler built with no arguments uses the calling thread's looper, here the UI thread,
        // so the delayed runnable may touch views.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                View v = findViewById(R.id.share_home);
                v.setEnabled(true);
            }
        }, 500);

        // getBitmap decodes the full image here on the UI thread. If it throws, only the toast
        // appears. The preview listeners are never attached and both image fields stay null, which
        // the null checks in onDestroy account for.
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
                    imageUri);
            View topArea = findViewById(R.id.top_preview);
            topArea.setOnClickListener(new PreviewClickListener());
            pictureShow = (ImageView) findViewById(R.id.picture_show);
            pictureShow.setOnClickListener(new HidePreviewClickListener());
            topPreview = (ImageView) findViewById(R.id.share_top_preview);
            topPreview.setImageBitmap(bitmap);
            pictureShow.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Sorry for not correct show preview picture", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose findViewById calls depend on it.
        setContentView(R.layout.activity_share);

        started = false;
        Intent it = getIntent();
        this.aiMaterial = (AIEffectBeanMaterial) it.getSerializableExtra("ai_material");
        String uriString = it.getStringExtra("uri");
        this.from = it.getStringExtra("from");
        // imageUri is always null at this point, so the test reduces to a missing or empty "uri"
        // extra. In that case the activity closes before any view or ad setup, and onDestroy then
        // sees only null fields.
        if (imageUri == null && (uriString == null || uriString.equals(""))) {
            finish();
            return;
        }
        imageUri = Uri.parse(uriString);
        initView();


        // BillingHelper.show runs only when showIfNeeded returns false.
        boolean rateOK = AdInitializer.getInstance(getApplicationContext())
                .showIfNeeded(AdInitializer.getDefaultConfig(), this, getString(R.string.app_name), "mailto:feedback@mail.example");
        if (!rateOK) {
            BillingHelper.show(this);
        }

        loadNativeAd();

        if (getIntent() != null) {
            // A missing "from" extra is concatenated as the text null, which gives the event name
            // null_share.
            Analytics.logEvent(this, getIntent().getStringExtra("from") + "_share");
        }
        Analytics.logEvent(this, "share_all");
        if ("aibox".equals(from) && aiMaterial != null) {
            FlurryEventUtils.sendFlurryEvent("ai_success_sharepage_" + aiMaterial.getGroup_name(), aiMaterial.getName(), "show");
        }
    }

    /**
     * The image views drop the bitmap before it is recycled, because a view that draws a recycled
     * bitmap throws. The views are cleared only when AppConfig.hideTopPreview is false.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!com.miribex.libfacesnap.config.AppConfig.hideTopPreview) {
            if (topPreview != null) {
                topPreview.setImageBitmap(null);
            }
            if (pictureShow != null) {
                pictureShow.setImageBitmap(null);
            }
        }
        // The isRecycled check keeps recycle from running twice. Clearing the field afterward
        // drops the last reference to the bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;

    }

    /**
     * Only the aibox source takes over the back key. Every other source gets the default handling,
     * which finishes this activity without relaunching the list.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && "aibox".equals(from)) {
            backImpl();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
