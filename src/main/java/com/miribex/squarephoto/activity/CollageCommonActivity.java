/*
 * Collage editor screen built on TemplateCollageLibFaceActivity. It adds a banner ad, a native-ad
 * preload for the share screen, analytics events, and a background save that hands off to
 * ShareLibFaceActivity. The banner controller arrives later through a listener and then follows
 * the activity's pause, resume and destroy. Saving sets the inherited saving flag and writes
 * shareBitmap as a JPEG on a worker thread. The result comes back on the UI thread, where
 * onSaveDoneAction opens the share screen when a Uri was stored.
 */
package com.miribex.squarephoto.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miribex.face.squarephoto.libcollage.R;
import com.miribex.face.squarephoto.libcollage.activity.TemplateCollageLibFaceActivity;
import com.miribex.face.squarephoto.libcollage.widget.savebtn.SaveBtnTest;
import com.miribex.squarephoto.levelpart.AdPlacements;

import com.miribex.squarephoto.ad.BannerAd;
import ads.RemoteConfig;
import bitmapsave.BitmapSaver;
import bitmapsave.SaveCallback;
import nativead.NativeAdLoader;
import app.core.Analytics;

import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;

public class CollageCommonActivity extends TemplateCollageLibFaceActivity {

    /**
     * Null until onAdLoaded delivers a controller, and null again after onDestroy; each lifecycle
     * method checks it before use.
     */
    BannerAd adController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SaveBtnTest.testSaveBtn((ViewGroup) findViewById(R.id.vOk));

        loadBannerAd();
        Analytics.logEvent(this,"enter");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adController != null) {
            adController.destroy();
            // Cleared after destroy so the pause and resume null checks skip the released
            // controller.
            adController = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adController != null) {
            adController.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adController != null) {
            adController.resume();
        }
        // The preload has its own try block, so a failure there does not keep the banner paused.
        try {
            // Runs on every resume, with the application context and the share native placement id
            // selecting the loader instance.
            NativeAdLoader.getInstance(getApplicationContext(), AdPlacements.getShareNativeId()).loadAd(this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void loadBannerAd() {
        // The container id comes from the app's own R class, not the collage library's R imported
        // above.
        FrameLayout bannerRoot = findViewById(com.miribex.squarephoto.R.id.ad_banner);
        RemoteConfig.getInstance(AdPlacements.getEditorBannerId()).loadBanner(this, 4000,
                bannerRoot,
                new RemoteConfig.BannerListener() {
                    @Override
                    public void onAdLoaded(BannerAd e) {
                        // Only a successful load stores a controller; showFail and reloadAd leave
                        // adController unchanged.
                        adController = e;
                    }

                    @Override
                    public void showFail(int i) {

                    }

                    @Override
                    public void reloadAd() {

                    }
                });
    }

    @Override
    protected void onBackConfirm() {
        Analytics.logEvent(this,"back");
    }

    @Override
    protected void onbackImpl() {
        if (!isFinishing()) {
            // The inherited backDialog is shown only while the activity is not already finishing.
            backDialog.setVisibility(View.VISIBLE);
        }
    }

    private void resetShareState() {
    }

    @Override
    protected void onBgItemClick(String bg) {
        super.onBgItemClick(bg);
        // Set after the superclass has handled the background click.
        use_bg = true;
    }

    @Override
    protected void SaveToShare() {
        // Stays true until one of the save callbacks clears it on the UI thread.
        saving = true;
        Thread t = new Thread() {
            @Override
            public void run() {
                // prepare, together with the loop call at the end, keeps this worker thread
                // processing messages until a save callback calls quit on the captured looper,
                // which lets the thread finish.
                Looper.prepare();
                final Looper looper = Looper.myLooper();
                BitmapSaver.save(CollageCommonActivity.this
                        , shareBitmap
                        , SaveDIR.PICTURES
                        , getResources().getString(com.miribex.face.squarephoto.libcollage.R.string.app_name)
                        , Bitmap.CompressFormat.JPEG
                        , new SaveCallback() {
                            @Override
                            public void onSaveFailed(Exception e) {
                                // Flag and dialog changes are posted to the UI thread; quit
                                // follows right after posting, so the worker's loop ends without
                                // waiting for the Runnable to run.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        saving = false;
                                        dismissProcessDialog();
                                    }
                                });
                                looper.quit();
                            }

                            @Override
                            public void onSaveDone(final Uri uri) {
                                // Stored before the post, so onSaveDoneAction on the UI thread
                                // reads the new Uri.
                                shareFileUri = uri;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        saving = false;
                                        onSaveDoneAction();
                                    }
                                });
                                looper.quit();
                            }
                        });
                Looper.loop();
            }
        };
        t.start();
    }

    @Override
    public void onSaveDoneAction() {
        super.onSaveDoneAction();

        // With no Uri the share screen is skipped, but resetShareState still runs.
        if (shareFileUri != null) {

            Intent intent = new Intent();
            intent.setClass(CollageCommonActivity.this, ShareLibFaceActivity.class);
            // The Uri travels as a string, tagged with the source "collage"; the save event is
            // logged only when the share screen is started.
            intent.putExtra("uri",shareFileUri.toString());
            intent.putExtra("from","collage");
            CollageCommonActivity.this.startActivity(intent);
            Analytics.logEvent(this,"save");
        }
        resetShareState();
    }

    @Override
    protected void photoItemLongPress() {
        super.photoItemLongPress();
    }

    @Override
    public void pointBottomItemClick(String tag) {
        super.pointBottomItemClick(tag);
    }
}
