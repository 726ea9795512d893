/*
 * Hosts a photo picker made of a ViewPager with one GalleryPager per folder reported by the
 * MediaSelector, a TabLayout of folder titles, and a horizontal strip of thumbnails for the
 * current selection. onCreate reads the limits and the follow-up Intent from the launching Intent
 * and creates the selector, then initView binds views and setupViews wires the adapters, so the
 * selector must exist before both run. Button and thumbnail actions go to the MediaSelector, which
 * calls back through the GalleryCallback methods to update the counter, the strip and the next
 * button. A chosen image either becomes the result at once in single-select mode or is added to
 * the selection, and a submitted selection is delivered as URI strings after a short delay.
 */
package com.miribex.piceditor.gallery.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.EnvironmentCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import a3.MediaSelector;
import a3.MediaSelectorImpl;

import b3.GalleryCallback;
import b3.GalleryThumbAdapter;

import com.miribex.piceditor.gallery.model.MediaOptions;
import com.miribex.squarephoto.R;
import com.miribex.squarephoto.levelpart.AdPlacements;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.effect.ai.beans.AIEffectBeanMaterial;
import com.effect.ai.utis.FlurryEventUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.RemoteConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import app.core.Analytics;

import billing.BillingHelper;

import util.DensityUtil;
import storage.EffectStorage;

public class GalleryActivity extends FragmentActivityTemplate implements GalleryCallback {

    private ImageView coverImage;
    private LinearLayout coverLayout;
    private View nextButton;
    private TextView numText;
    private TextView selectedText;
    private TabLayout indicator;
    private ViewPager pager;
    private View bottomBar;
    private View cameraButton;
    private GalleryPagerAdapter pagerAdapter;
    /**
     * Default limit of 20, replaced by the launching Intent's extra; a value of exactly 1 switches
     * the screen into single-select mode.
     */
    private int maxSelect = 20;
    /**
     * Debounce flag: tryAcquireClick clears it and a delayed callback sets it again, so only one
     * guarded action runs per 500 ms window.
     */
    private boolean clickEnabled = true;
    private boolean singleSelect = false;
    /**
     * Optional Intent supplied by the launcher; the chosen URI or URI list is attached to it
     * before it is started.
     */
    private Intent nextActivityIntent;
    /**
     * MediaStore entry created for the current capture. It stays null when the capture falls back
     * to a plain file, and in that case onActivityResult ignores the camera result.
     */
    private Uri cameraUri;

    private String from;

    private MediaSelector mediaSelector;

    /**
     * Binds the views to fields and routes each button to its handler. It must run before
     * setupViews, which dereferences these fields.
     */
    protected void initView() {
        coverImage = (ImageView) findViewById(R.id.cover_img);
        coverLayout = (LinearLayout) findViewById(R.id.cover_ll);
        nextButton = findViewById(R.id.gallery_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });
        // This field is declared further down and is only usable after this assignment.
        recyclerView = findViewById(R.id.gallery_recycler_view);

        numText = (TextView) findViewById(R.id.gallery_num);
        selectedText = (TextView) findViewById(R.id.tv_selected);
        indicator = (TabLayout) findViewById(R.id.indicator);
        pager = (ViewPager) findViewById(R.id.pager);
        bottomBar = findViewById(R.id.gallery_bottom_bar);
        cameraButton = findViewById(R.id.btn_gallery_camera);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCameraClick();
            }
        });
        findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGalleryClick();
            }
        });
        findViewById(R.id.gallery_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick();
            }
        });
    }

    private View tipsView;

    /**
     * Runs only when handleAiIntent set aiBoxFirstOpen. It adds the tips overlay to gallery_root
     * at full size, and each of its two buttons hides the overlay after logging a different event
     * label.
     */
    private void showAiTips() {
        if (aiBoxFirstOpen) {
            FlurryEventUtils.sendFlurryEvent("ai_popup", "gallery_chooseimage_instroduce", "show");
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            tipsView = inflater.inflate(R.layout.dialog_photoselector_tips, null);
            ConstraintLayout.LayoutParams apa = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            ConstraintLayout dm = getWindow().getDecorView().findViewById(R.id.gallery_root);
            dm.addView(tipsView, apa);
            // The activity-level lookup finds these buttons because the overlay was attached to
            // the content view on the line above.
            findViewById(R.id.phtoseletor_gotit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FlurryEventUtils.sendFlurryEvent("ai_popup", "gallery_chooseimage_instroduce", "got");
                    tipsView.setVisibility(View.GONE);
                }
            });

            findViewById(R.id.phtoseletor_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FlurryEventUtils.sendFlurryEvent("ai_popup", "gallery_chooseimage_instroduce", "close");
                    tipsView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Gives the ViewPager one page per selector folder and remembers the primary page so
     * updateSelectedCount can refresh the page being viewed.
     */
    class GalleryPagerAdapter extends PagerAdapter {
        GalleryPager currentPager;

        GalleryPager getCurrentPager() {
            return currentPager;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // Releases the page's presenter and grid adapter before detaching it, so a destroyed
            // page stops loading media.
            GalleryPager pager = (GalleryPager) object;
            pager.release();
            container.removeView(pager);
        }

        @Override
        public int getCount() {
            return mediaSelector.getPageCount();
        }

        @Override
        public boolean isViewFromObject(View view, @NonNull Object object) {
            return view == object;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the last path segment with its first character upper-cased:
            // "/storage/DCIM/camera" gives "Camera". A path ending in "/" leaves an empty segment,
            // and a single space is returned in that case.
            String title = mediaSelector.getFolderAt(position);
            String title2 = title.substring(title.lastIndexOf("/") + 1);
            if (title2.isEmpty()) {
                return " ";
            }
            return title2.substring(0, 1).toUpperCase() + title2.substring(1);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page gets the same options (camera tile, multi-select, all media, no preset
            // items); only the folder and the limit differ between pages.
            MediaOptions options = new MediaOptions.Builder()
                    .setShowCamera(true)
                    .setSingleSelection(false)
                    .enableAllMedia()
                    .setMediaItems(new ArrayList<>())
                    .build();
            GalleryPager pagerView = GalleryPager.create(GalleryActivity.this, options, mediaSelector.getFolderAt(position), maxSelect);
            container.addView(pagerView);
            return pagerView;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the page the ViewPager reports as current. It stays null until the pager
            // calls this method for the first time.
            currentPager = (GalleryPager) object;
            super.setPrimaryItem(container, position, object);
        }
    }

    /**
     * Needs both initView and the mediaSelector, since it attaches adapters that read from the
     * selector and sets up the views bound earlier.
     */
    public void setupViews() {
        // Hides the camera button on devices whose lower-cased model name starts with "lm",
        // keeping its layout space.
        if (Build.MODEL.toLowerCase().startsWith("lm")) {
            cameraButton.setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.gallery_back).setOnClickListener(this::onBackClicked);
        coverImage.setOnTouchListener(this::onCoverTouch);

        ViewGroup tipsDialog = findViewById(R.id.tips_dialog);
        // The people tip needs the Intent flag, a launcher other than "aibox", and a first open.
        // Because of the && order, isFirstOpen, which records the open, is only called once the
        // first two checks pass.
        if (showPeopleTip && !"aibox".equals(from) && isFirstOpen()) {
            tipsDialog.setVisibility(View.VISIBLE);
            tipsDialog.findViewById(R.id.btn_next).setOnClickListener(v -> hideGroup(tipsDialog, v));
            // This empty click handler makes the dialog consume taps so they don't reach the views
            // behind it.
            tipsDialog.setOnClickListener(GalleryActivity::ignoreClick);
        }

        pagerAdapter = new GalleryPagerAdapter();
        pager.setAdapter(pagerAdapter);

        // The tabs take their labels from GalleryPagerAdapter.getPageTitle.
        indicator.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Claims the gesture as soon as a second finger touches down, so multi-touch never
                // reaches the thumbnails; the claimed events then go to onTouchEvent, which
                // ignores them.
                if ((e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                    return true;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Exceptions thrown while laying out the thumbnail strip are swallowed, leaving
                // the strip as it was.
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception ignored) {
                }
            }
        });
        // The strip shows the selector's list of selected items, so changes to the selection
        // appear after a notify call.
        gridAdapter = new GalleryThumbAdapter(this, mediaSelector.getSelectedItems());
        gridAdapter.setOnItemClickListener(this::onGridItemClick);
        recyclerView.setAdapter(gridAdapter);

        int padding = DensityUtil.dpToPx(this, 10);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first thumbnail gets a 10 dp left inset, which pads the start of the
                // strip without adding gaps between items.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = padding;
                }
            }
        });


        // With maxSelect 20 this reads "Select 1–20 photos".
        selectedText.setText("Select 1–" + maxSelect + " photos");

        // Single-select drops the bottom bar and the pager's bottom margin. Multi-select hides the
        // next button until onItemSelected shows it.
        if (singleSelect) {
            bottomBar.setVisibility(View.GONE);
            ((ConstraintLayout.LayoutParams) pager.getLayoutParams()).bottomMargin = 0;
        } else {
            nextButton.setVisibility(View.GONE);
        }
    }

    private static void hideGroup(ViewGroup tipsDialog, View v) {
        tipsDialog.setVisibility(View.GONE);
    }

    private static void ignoreClick(View v) {

    }

    private boolean onCoverTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            coverLayout.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Returns true once per install. The first call stores "true" under GalleryTips/firstOpen, so
     * every later call sees a non-empty value and returns false.
     */
    private boolean isFirstOpen() {
        if (TextUtils.isEmpty(EffectStorage.getString(this, "GalleryTips", "firstOpen"))) {
            EffectStorage.putString(this, "GalleryTips", "firstOpen", "true");
            return true;
        }
        return false;
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to GalleryPermissions after the framework handling.
        GalleryPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the limit first because singleSelect, and every check based on it, depends on
            // whether the value is exactly 1.
            maxSelect = intent.getIntExtra("max_select_pic_number_key", 20);
            singleSelect = (maxSelect == 1);
            showPeopleTip = intent.getBooleanExtra("show_people_tip_key", false);
            nextActivityIntent = intent.getParcelableExtra("next_activity_intent");
            from = getIntent().getStringExtra("from");

            // The event name is built from the launcher tag; when the "from" extra is missing,
            // string concatenation turns it into "null_album".
            Analytics.logEvent(this, from + "_album");

            // handleAiIntent may call finish when no material is supplied; onCreate still carries
            // on and builds the views.
            if ("aibox".equals(from)) {
                handleAiIntent();
            }
        }

        // The selector is created only after the extras are parsed and before any view setup,
        // because both initView's handlers and setupViews use it.
        mediaSelector = new MediaSelectorImpl(this);
        initView();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // Removes pending debounce and delivery callbacks so none of them runs against a destroyed
        // activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        super.onDestroy();
        mediaSelector.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mediaSelector.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When returning to the screen with items already selected, the thumbnail strip is
        // redrawn.
        if (mediaSelector.getSelectedCount() > 0) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        // The count is read before the selector resumes; with 3 of 20 selected the counter shows
        // "(3/20)".
        String count = String.valueOf(mediaSelector.getSelectedCount());
        super.onResume();
        mediaSelector.resume();
        if (!singleSelect) {
            numText.setText("(" + count + "/" + maxSelect + ")");
        }
        // Failures in the purchase query or the remote config load are printed and don't stop the
        // screen from resuming.
        try {
            BillingHelper.queryPurchases(this);
            RemoteConfig.getInstance(AdPlacements.getEditorBannerId()).load(this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    AIEffectBeanMaterial aiMaterial;
    private boolean showPeopleTip;
    private boolean aiBoxFirstOpen = false;
    private boolean reselect = false;

    /**
     * Reads the AI material; without it the activity finishes and returns before logging or
     * showing tips. The two flags stay false unless their extras are present.
     */
    private void handleAiIntent() {
        if (getIntent() != null) {
            aiMaterial = (AIEffectBeanMaterial) getIntent().getSerializableExtra("ai_material");
            if (aiMaterial != null) {
                if (getIntent().hasExtra("AIBoxFirstOpenGallery")) {
                    aiBoxFirstOpen = getIntent().getBooleanExtra("AIBoxFirstOpenGallery", false);
                }
                if (getIntent().hasExtra("reselect")) {
                    reselect = getIntent().getBooleanExtra("reselect", false);
                }
            } else {
                finish();
                return;
            }
        }

        if (reselect) {
            FlurryEventUtils.sendFlurryEvent("ai_effect_gallery_" + aiMaterial.getGroup_name(), aiMaterial.getName(), "ai_gallerypage_show");
        }
        FirebaseAnalytics.getInstance(this).logEvent("aieffect_gallery_show", null);
        showAiTips();
    }

    public void onNextClick() {
        // A second tap within the 500 ms window returns here without advancing.
        if (tryAcquireClick()) return;
        mediaSelector.next();
    }

    private RecyclerView recyclerView;
    private GalleryThumbAdapter gridAdapter;

    private void onGridItemClick(AdapterView parent, View view, int position, long id) {
        // Toggles the selection only while the strip is idle (state 0), so a tap that ends a fling
        // does not remove an item.
        if (recyclerView != null && recyclerView.getScrollState() == 0) {
            mediaSelector.toggle(position);
        }
    }

    public boolean shouldShowSelectNumber() {
        return !mediaSelector.isSingleSelect();
    }

    /**
     * Returns true when a guarded action is already in progress, meaning the caller should stop.
     * Otherwise it takes the slot and schedules its release after 500 ms, so two taps 200 ms apart
     * run only the first.
     */
    public boolean tryAcquireClick() {
        if (!clickEnabled) {
            return true;
        }
        clickEnabled = false;
        handler.postDelayed(this::enableClick, 500);
        return false;
    }

    private void enableClick() {
        clickEnabled = true;
    }

    @Override
    public int getMaxCount() {
        return maxSelect;
    }

    public void onCameraClick() {
        if (tryAcquireClick()) return;
        mediaSelector.takePhoto();
    }

    public void onDeleteClick() {
        if (tryAcquireClick()) return;
        mediaSelector.removeLast();
    }

    protected void onGalleryClick() {
        if (tryAcquireClick()) return;
        mediaSelector.openGallery();
    }

    @Override
    public void startCamera() {
        GalleryPermissions.requestCameraPermission(this);
    }

    public void launchCamera() {
        openCamera();
    }

    /**
     * Opens the system image picker under request code 0x9, which onActivityResult matches. A
     * failure to start it is only printed.
     */
    @Override
    public void openSystemPicker() {
        try {
            Intent it = new Intent(Intent.ACTION_PICK);
            it.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(it, 0x9);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the changed thumbnail, scrolls it into view and shows the next button, which
     * multi-select mode starts hidden.
     */
    @Override
    public void onItemSelected(int position) {
        gridAdapter.updateItem(position);
        recyclerView.scrollToPosition(position);
        nextButton.setVisibility(View.VISIBLE);
    }


    @Override
    public void onSelectionCleared() {
        nextButton.setVisibility(View.GONE);
        indicator.invalidate();
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToPosition(int position) {
        gridAdapter.select(position);
        // Scrolls to the item before the selected one, keeping the preceding thumbnail on screen
        // as well.
        recyclerView.scrollToPosition(position - 1);
    }

    private Handler handler = new Handler();

    @Override
    public void onMediaSubmitted(List list) {
        // resultPending lets only the first submission schedule a delivery; later ones are dropped
        // until deliverResult clears the flag 200 ms later.
        if (!resultPending) {
            handler.postDelayed(() -> deliverResult(list), 200);
            resultPending = true;
        }
    }

    @Override
    public void showLimitToast() {
        Toast.makeText(GalleryActivity.this, "You can add at most " + maxSelect + " photos", Toast.LENGTH_SHORT).show();
    }

    /**
     * Converts each Uri to a string and puts the list under "uris" both in the follow-up Intent,
     * when there is one, and in the RESULT_OK data. The activity itself is not finished here.
     */
    private void deliverResult(List list) {
        ArrayList<String> uris = new ArrayList<>();
        for (Uri uri : (List<Uri>) list) {
            uris.add(uri.toString());
        }
        if (nextActivityIntent != null) {
            nextActivityIntent.putStringArrayListExtra("uris", uris);
            startActivity(nextActivityIntent);
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("uris", uris);
        setResult(Activity.RESULT_OK, intent);
        resultPending = false;
    }

    private boolean resultPending = false;

    /**
     * Prefers a MediaStore entry as the capture target. If the insert yields null it falls back to
     * a file, leaving cameraUri null, and if neither exists the camera is not launched. Request
     * code 6 is matched in onActivityResult.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri cameraFileUri = createCameraUri();
        if (cameraFileUri == null) {
            cameraUri = null;
            File cameraFile = createImageFile();
            if (cameraFile != null) {
                cameraFileUri = Uri.fromFile(cameraFile);
            }
        } else {
            cameraUri = cameraFileUri;
        }
        if (cameraFileUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                startActivityForResult(intent, 6);
            } catch (Exception e) {
                // Starting the capture Intent fails when no app can handle it, and the user sees a
                // short warning instead.
                ToastUtils.showShort(R.string.warning_no_camera);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("GalleryDebug", "onActivityResult: " + requestCode + " " + resultCode);
        Log.e("GalleryDebug", "onActivityResult: " + requestCode, new Exception());
        Uri getImageUri = null;
        // Only successful results are processed: 6 uses the URI saved before the capture, and 0x9
        // uses the picker's URI after checking that it can be opened. A cancelled capture asks for
        // camera and storage permissions again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:
                    if (gridAdapter != null && cameraUri != null) {
                        onImageChosen(cameraUri);
                    }
                    break;
                case 0x9:
                    try {
                        getImageUri = data.getData();
                        if (isUriReadable(getImageUri) && getImageUri != null) {
                            onImageChosen(getImageUri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == 6) {
                GalleryPermissions.requestCameraAndStoragePermissions(this);
            }
        }
    }

    /**
     * Probes readability by opening and closing a stream: a non-null stream counts as readable
     * even if close fails, while a missing file or any other Throwable gives false.
     */
    public boolean isUriReadable(Uri uri) {
        try {
            InputStream in;
            try {
                in = getContentResolver().openInputStream(uri);

                if (in != null) {
                    try {
                        in.close();
                        return true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return true;
                    }
                }
                return false;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            return false;
        }
        return false;
    }

    /**
     * In single-select mode the action is debounced, the URI becomes the result data and, when a
     * follow-up Intent exists, goes into it as "uri" and as its data (plus the AI material for
     * "aibox"), after which that Intent is started. In multi-select mode the URI is simply added
     * to the selector.
     */
    public void onImageChosen(Uri uri) {
        if (singleSelect) {
            if (tryAcquireClick()) return;
            Intent intent = new Intent();
            intent.setData(uri);
            setResult(Activity.RESULT_OK, intent);
            if (nextActivityIntent != null) {
                if ("aibox".equals(from)) {
                    nextActivityIntent.putExtra("uri", uri);
                    nextActivityIntent.putExtra("ai_material", aiMaterial);
                } else {
                    nextActivityIntent.putExtra("uri", uri);
                }
                nextActivityIntent.setData(uri);
                startActivity(nextActivityIntent);
            }
        } else {
            mediaSelector.selectMedia(uri);
        }
    }

    /**
     * Shows or hides the full-screen preview. The image loads with the application context, and a
     * null path shows the layer without loading a new image.
     */
    public void showCover(Boolean isShow, Uri imagePath) {
        if (isShow) {
            coverLayout.setVisibility(View.VISIBLE);
            if (imagePath != null) {
                Glide.with(getApplicationContext()).load(imagePath).into(coverImage);
            }
        } else {
            coverLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void updateSelectedCount() {
        // Requires the pager adapter to have a primary page already, since the current page's grid
        // is refreshed to redraw its selection badges.
        numText.setText("(" + mediaSelector.getSelectedCount() + "/" + maxSelect + ")");
        pagerAdapter.getCurrentPager().refresh();
        indicator.invalidate();
    }

    /**
     * Inserts an image row named after the current epoch milliseconds. On Android Q and later it
     * is placed under Pictures/preventpro, and the resolver's null return passes straight to
     * openCamera.
     */
    private Uri createCameraUri() {
        ContentResolver contentResolver = getContentResolver();
        ContentValues cv = new ContentValues();
        cv.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cv.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/preventpro");
        }
        cv.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
        return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
    }

    /**
     * Builds a path named with the pattern yyyyMMdd_HHmmss plus ".jpg" inside
     * Pictures/SquarePhoto, creating the folder if needed. It returns null unless the storage
     * state for that file is mounted.
     */
    private File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = timeStamp + ".jpg";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "SquarePhoto");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File imageFile = new File(storageDir, imageFileName);
        String state = EnvironmentCompat.getStorageState(imageFile);
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return null;
        }
        return imageFile;
    }

    /**
     * Removes the MediaStore row reserved for a capture; does nothing when the capture used the
     * file fallback.
     */
    public void deleteCameraUri() {
        if (cameraUri != null) {
            getContentResolver().delete(cameraUri, null, null);
        }
    }

    /**
     * Counts selected entries whose string form equals the path, so a URI selected twice gives 2.
     * A null path or an empty selection gives 0 without scanning.
     */
    public int countSelected(Uri path) {
        int count = 0;
        if (path == null || mediaSelector.getSelectedCount() == 0) return count;
        for (Uri item : mediaSelector.getSelectedItems()) {
            if (item.toString().equals(path.toString())) {
                count++;
            }
        }
        return count;
    }
}
