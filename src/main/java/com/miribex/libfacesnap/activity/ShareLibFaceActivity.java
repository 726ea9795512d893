/*
 * Shows a share screen for one image whose URI string arrives in the intent extra "uri", and
 * closes at once if that extra is missing or empty. onCreate stores the URI before initViews,
 * because every button handler reads imageUri when clicked. initViews wires the back, home, save,
 * "more" and five service buttons; the five services depend on the device locale. Unless
 * AppConfig.hideTopPreview is set, a small thumbnail sits in the top preview, and tapping it grows
 * a square overlay from the thumbnail to the screen centre; later taps animate it back. The
 * expanded, needsReload and bitmap fields are shared by the listeners, and onDestroy recycles the
 * bitmap.
 */
package com.miribex.libfacesnap.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.libfacesnap.R;
import com.miribex.libfacesnap.config.AppConfig;

import org.obvivex.lib.activity.FragmentActivityTemplate;
import org.obvivex.lib.bitmap.BitmapUtil;
import org.obvivex.lib.bitmap.output.share.ShareToEmail;
import org.obvivex.lib.bitmap.output.share.ShareToFacebook;
import org.obvivex.lib.bitmap.output.share.ShareToInstagram;
import org.obvivex.lib.bitmap.output.share.ShareToOther;
import org.obvivex.lib.bitmap.output.share.ShareToQQ;
import org.obvivex.lib.bitmap.output.share.ShareToQZone;
import org.obvivex.lib.bitmap.output.share.ShareToTwitter;
import org.obvivex.lib.bitmap.output.share.ShareToWeChat;
import org.obvivex.lib.bitmap.output.share.ShareToSina;
import org.obvivex.lib.bitmap.output.share.ShareToWhatsApp;
import org.obvivex.lib.util.ScreenUtil;

public class ShareLibFaceActivity extends FragmentActivityTemplate{

    /**
     * Set in onCreate from the intent extra before initViews runs; the share, save and bitmap-load
     * calls all read it.
     */
    private Uri imageUri;
    /**
     * True while the overlay is grown to the screen centre. PreviewClickListener sets it,
     * hidePicture clears it, and the save and "more" buttons collapse the overlay first when it is
     * set.
     */
    boolean expanded = false;
    /**
     * Starts true so the first expansion swaps the 100-pixel thumbnail bitmap for one loaded at
     * previewSize; later expansions reuse that bitmap.
     */
    boolean needsReload = true;
    /**
     * Side in pixels of the square overlay: 90% of the screen width, capped by screen height minus
     * 180dp when the top preview is hidden. Example: a 1080-pixel-wide screen gives 972.
     */
    int previewSize;
    /**
     * 75dp in pixels, assigned only when the top preview is shown; it is the size the overlay
     * shrinks to.
     */
    int thumbSize;
    private ImageView shareTopPreview;
    private ImageView pictureShow;
    /**
     * The single bitmap this activity loads. In preview mode both image views show it, so each
     * view is cleared before the bitmap is recycled.
     */
    private Bitmap bitmap;

    private ImageView shareApp1;
    private ImageView shareApp2;
    private ImageView shareApp3;
    private ImageView shareApp4;
    private ImageView shareApp5;
    private ImageView shareLine;
    private TextView shareText1;
    private TextView shareText2;
    private TextView shareText3;
    private TextView shareText4;
    private TextView shareText5;

    /**
     * Binds the five icon/label pairs and the divider image, then fills them with one of two
     * service sets.
     */
    private void initShareButtons() {

        shareApp1 = (ImageView) findViewById(R.id.share_app_1);
        shareText1 = (TextView) findViewById(R.id.share_text1);
        shareApp2 = (ImageView) findViewById(R.id.share_app_2);
        shareText2 = (TextView) findViewById(R.id.share_text2);
        shareApp3 = (ImageView) findViewById(R.id.share_app_3);
        shareText3 = (TextView) findViewById(R.id.share_text3);
        shareApp4 = (ImageView) findViewById(R.id.share_app_4);
        shareText4 = (TextView) findViewById(R.id.share_text4);
        shareApp5 = (ImageView) findViewById(R.id.share_app_5);
        shareText5 = (TextView) findViewById(R.id.share_text5);
        shareLine = (ImageView) findViewById(R.id.share_line);


        // Language "zh" picks the Chinese set unless the country is TW. So zh_CN gets the Chinese
        // set, while zh_TW and en_US get the English set.
        if (getResources().getConfiguration().locale.getLanguage().equals("zh") && !getResources().getConfiguration().locale.getCountry().equals("TW")) {
            setupChineseShareButtons();
        } else {
            setupEnglishShareButtons();
        }

    }

    /**
     * Slots 1 to 5 share to WeChat timeline, Sina, QQ, a WeChat friend and QZone, each passing the
     * current imageUri.
     */
    private void setupChineseShareButtons() {

        shareLine.setImageResource(R.drawable.share_divide_line);
        shareText1.setText(R.string.share_weibo);
        shareApp1.setImageResource(R.drawable.share_wechat_moment);
        shareApp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToWeChat.shareToTimeline(ShareLibFaceActivity.this, imageUri, "");
            }
        });


        shareText2.setText(R.string.share_sina);
        shareApp2.setImageResource(R.drawable.share_sina);
        shareApp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToSina.share(ShareLibFaceActivity.this, imageUri);
            }
        });

        shareText3.setText(R.string.share_qq);
        shareApp3.setImageResource(R.drawable.share_qq);
        shareApp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToQQ.share(ShareLibFaceActivity.this, imageUri);
            }
        });

        shareText4.setText(R.string.share_Wecaht);
        shareApp4.setImageResource(R.drawable.share_wechat);
        shareApp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToWeChat.shareToFriend(ShareLibFaceActivity.this, imageUri, "");
            }
        });

        shareText5.setText(R.string.share_qZeon);
        shareApp5.setImageResource(R.drawable.share_qqzone);
        shareApp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToQZone.share(ShareLibFaceActivity.this, imageUri);
            }
        });
    }

    /**
     * Slots 1 to 5 share to Instagram, WhatsApp, Facebook, Twitter and email, with a different
     * divider drawable from the Chinese set.
     */
    private void setupEnglishShareButtons() {
        shareLine.setImageResource(R.drawable.share_divide_line_en);
        shareApp1.setImageResource(R.drawable.share_instagram);
        shareApp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToInstagram.share(ShareLibFaceActivity.this, imageUri, false);
            }
        });

        shareText1.setText(R.string.share_instagram);
        shareApp2.setImageResource(R.drawable.share_whatsapp);
        shareApp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToWhatsApp.share(ShareLibFaceActivity.this, imageUri);
            }
        });

        shareText2.setText(R.string.share_whatsapp);
        shareApp3.setImageResource(R.drawable.share_facebook);
        shareApp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToFacebook.share(ShareLibFaceActivity.this, imageUri);
            }
        });

        shareText3.setText(R.string.share_facebook);
        shareApp4.setImageResource(R.drawable.share_twitter);
        shareApp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToTwitter.share(ShareLibFaceActivity.this, imageUri);
            }
        });

        shareText4.setText(R.string.share_twitter);
        shareApp5.setImageResource(R.drawable.share_email);
        shareApp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToEmail.share(ShareLibFaceActivity.this, imageUri);
            }
        });

        shareText5.setText(R.string.share_eamil);
    }

    /**
     * Plays the expand animation in reverse: the overlay shrinks from previewSize to thumbSize
     * while moving from the centre back to the thumbnail spot, and is made invisible when the
     * animation ends.
     */
    private void hidePicture() {
        // Start animating thumb away.
        float scale = (float) thumbSize * 1.0f / (float) previewSize * 1.0f;
        // The four-argument ScaleAnimation pivots on the top-left corner, so the translation below
        // decides where that corner lands. Example: thumbSize 150 and previewSize 972 give a scale
        // of about 0.154.
        Animation scaleAnim = new ScaleAnimation(1.0f, scale, 1.0f, scale);
        scaleAnim.setDuration(500);
        // This is the centred overlay's top-left offset from the screen corner, for example (1080
        // - 972) / 2 = 54 horizontally.
        float fromXDelta = (ScreenUtil.getScreenWidth(this) - previewSize) / 2.0f;
        float fromYDelta = (ScreenUtil.getScreenHeight(this) - previewSize) / 2.0f;

        // Moves the top-left corner so the shrunken square is centred horizontally. With a 1080
        // width, thumbSize 150 and fromXDelta 54, the delta is 540 - 75 - 54 = 411. Both halvings
        // are integer divisions.
        float toXDelta = (ScreenUtil.getScreenWidth(this)) / 2 - thumbSize / 2 - fromXDelta;
        // Puts the shrunken square's top edge 70dp from the top of the screen.
        float toYDelta = ScreenUtil.dip2px(this, 70) - fromYDelta;
        Animation trAnim = new TranslateAnimation(0, toXDelta, 0, toYDelta);
        trAnim.setDuration(500);
        AnimationSet animSet = new AnimationSet(true);
        animSet.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pictureShow.setVisibility(View.INVISIBLE);
            }

        });
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(trAnim);
        // Without fill-after, the view returns to its laid-out place once the animation ends;
        // onAnimationEnd then hides it so it does not reappear centred.
        animSet.setFillAfter(false);
        pictureShow.startAnimation(animSet);

        // Cleared when the animation starts, not when it ends, so a tap on the thumbnail
        // mid-animation starts a new expansion.
        expanded = false;

    }



    public void initViews() {



        // 返回按钮
        findViewById(R.id.share_home).setEnabled(false);
        findViewById(R.id.share_back_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this activity and returns to whichever screen opened it.
                finish();

            }
        });

        // The home button was disabled above; the delayed runnable below turns it back on.
        findViewById(R.id.share_home).setOnClickListener(new HomeClickListener());

        findViewById(R.id.share_save).setOnClickListener(new SaveClickListener());

        // 分享
        initShareButtons();
        findViewById(R.id.share_more).setOnClickListener(new ShareMoreListener());


        // 防止误点击home
        Handler h = new Handler();
        // The Handler is created on the UI thread, so the runnable runs there 500 ms later and can
        // touch the view.
        h.postDelayed(new Runnable() {

            @Override
            public void run() {
                findViewById(R.id.share_home).setEnabled(true);
            }
        }, 500);


        previewSize = (int) (ScreenUtil.getScreenWidth(this));
        // Integer arithmetic: the multiply happens before the divide, so 1080 becomes 972.
        previewSize = previewSize * 9 / 10;
        // In this branch there is no overlay, so pictureShow, shareTopPreview and thumbSize stay
        // unset. onDestroy checks for this.
        if (AppConfig.hideTopPreview) {
            findViewById(R.id.top_preview).setVisibility(View.GONE);
            int diff = ScreenUtil.getScreenHeight(this)
                    - ScreenUtil.dip2px(this, 180);
            // Keeps the square within the height left after 180dp. Example: a 1080-pixel-high
            // screen at 3x density leaves 1080 - 540 = 540, so 540 is used instead of a larger
            // width-based size.
            previewSize = previewSize > diff ? diff : previewSize;
            bitmap = BitmapUtil.loadBitmap(this, imageUri, previewSize);


        } else {
            // Only a 100-pixel bitmap is loaded for the thumbnail; the full-size load waits until
            // the first expansion.
            bitmap = BitmapUtil.loadBitmap(this, imageUri, 100);

            findViewById(R.id.top_preview).setOnClickListener(new PreviewClickListener());

            pictureShow = (ImageView) findViewById(R.id.picture_show);
            pictureShow.setOnClickListener(new HidePictureListener());

            shareTopPreview = (ImageView) findViewById(R.id.share_top_preview);
            shareTopPreview.setImageBitmap(bitmap);

            thumbSize = ScreenUtil.dip2px(this, 75);

            // Makes the overlay a centred previewSize square, which is the geometry the fromXDelta
            // and fromYDelta offsets in both animations assume.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pictureShow.getLayoutParams();
            params.width = previewSize;
            params.height = previewSize;
            params.gravity = Gravity.CENTER;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        String uri = getIntent().getStringExtra("uri");
        // When the extra is absent or empty, the return skips Uri.parse and initViews, so no
        // buttons are wired.
        if (imageUri == null && (uri == null || uri.equals(""))) {
            finish();
            return;
        }
        imageUri = Uri.parse(uri);

        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Image views exist only in preview mode, and they are cleared before the bitmap is
        // recycled so neither draws a recycled bitmap.
        if (!AppConfig.hideTopPreview) {
            if (shareTopPreview != null) {
                shareTopPreview.setImageBitmap(null);
            }
            if (pictureShow != null) {
                pictureShow.setImageBitmap(null);
            }
        }
        // The isRecycled check stops a second recycle of the same bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;

    }

    /**
     * Collapses the overlay if needed, then shows the image path in a toast; no file is written
     * here.
     */
    private class SaveClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (expanded) {
                hidePicture();
            }
            Toast.makeText(ShareLibFaceActivity.this, "SaveTo:" + imageUri.getPath(), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Collapses the overlay if needed, then passes the URI to the generic share path.
     */
    private class ShareMoreListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (expanded) {
                hidePicture();
            }
            ShareToOther.share(ShareLibFaceActivity.this, imageUri);

        }
    }

    /**
     * Toggles the overlay: collapses it when expanded, otherwise grows it from the thumbnail to
     * the screen centre.
     */
    private class PreviewClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (expanded) {
                hidePicture();
            } else {
                // Replace the small thumbnail with a full-size bitmap the first time
                if (needsReload) {
                    needsReload = false;
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // The view is cleared before recycle so it never draws a recycled bitmap
                        // between these lines.
                        shareTopPreview.setImageBitmap(null);
                        bitmap.recycle();
                    }
                    // Both the thumbnail and the overlay then show this larger bitmap, and it
                    // stays as the field that onDestroy recycles.
                    bitmap = BitmapUtil.loadBitmap(ShareLibFaceActivity.this, imageUri,
                            previewSize);
                    shareTopPreview.setImageBitmap(bitmap);
                    pictureShow.setImageBitmap(bitmap);
                }


                // Uses the same scale and offsets as hidePicture with the start and end swapped,
                // so the overlay starts as a thumbSize square at the thumbnail spot and ends as a
                // centred previewSize square.
                float scale = (float) thumbSize * 1.0f
                        / (float) previewSize * 1.0f;
                Animation scaleAnim = new ScaleAnimation(scale, 1.0f, scale, 1.0f);
                scaleAnim.setDuration(500);
                float fromXDelta = (ScreenUtil.getScreenWidth(ShareLibFaceActivity.this) - previewSize) / 2.0f;
                float fromYDelta = (ScreenUtil.getScreenHeight(ShareLibFaceActivity.this) - previewSize) / 2.0f;

                float toXDelta = (ScreenUtil.getScreenWidth(ShareLibFaceActivity.this)) / 2 - thumbSize / 2 - fromXDelta;
                float toYDelta = ScreenUtil.dip2px(ShareLibFaceActivity.this, 70) - fromYDelta;


                Animation trAnim = new TranslateAnimation(toXDelta, 0, toYDelta, 0);
                trAnim.setDuration(500);
                AnimationSet animSet = new AnimationSet(true);
                animSet.addAnimation(scaleAnim);
                animSet.addAnimation(trAnim);
                // Fill-after keeps the centred final frame in place after the animation ends.
                animSet.setFillAfter(true);
                pictureShow.startAnimation(animSet);
                pictureShow.setVisibility(View.VISIBLE);

                expanded = true;
            }
        }
    }

    /**
     * Tapping the enlarged overlay collapses it. hidePicture does not check expanded, so it
     * animates on every tap.
     */
    private class HidePictureListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            hidePicture();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private class HomeClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of the
            // home activity from the task. The "backhome" extra is passed as true.
            Intent i = new Intent(ShareLibFaceActivity.this, AppConfig.homeActivityClass);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("backhome", true);
            startActivity(i);

        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

}
