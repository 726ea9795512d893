/*
 * Gets one photo, either from the selector inherited from SinglePhotoSelectorActivityNew or from
 * the camera, and opens the editor chosen by the "StartType" extra. Picked, selected and captured
 * images all pass through startSquareActivity. That method drops a null URI and switches to the UI
 * thread before openEditor starts the editor and finishes this screen. Camera shots are written to
 * a fixed capture.jpg under the app's external files dir, which onActivityResult reads back under
 * request code 2; request code 1 handles a returned gallery intent. A banner ad is loaded in
 * onCreate and destroyed in onDestroy.
 */
package com.miribex.squarephoto.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.core.content.FileProvider;

import com.miribex.libadphotoselect.photoselect.SinglePhotoSelectorActivityNew;
import com.miribex.squarephoto.R;
import com.miribex.squarephoto.effect.EffectActivity;
import com.blankj.utilcode.util.Utils;
import com.google.android.gms.ads.AdSize;

import fileutil.ImageUriResolver;

import com.miribex.face.squarephoto.libcollage.AppSysConfig;
import com.miribex.squarephoto.ad.BannerAd;

import imageutils.ImagePickerUtils;

import java.io.File;

public class SquarePhotoSelectorActivity extends SinglePhotoSelectorActivityNew {
    static String TAG = "SquareMakerSquare";
    /**
     * Static, so the value is shared by every instance. finishActivity resets it to false.
     */
    public static boolean needsRestart = false;

    /**
     * Read from the "StartType" extra. The value 1 opens FaceSquareNewActivity, 2 opens
     * FaceSnapLibFaceActivityNew and 3 opens EffectActivity. The default 0, or any other value,
     * makes openEditor do nothing, and this screen stays open.
     */
    public int startType;

    Uri pendingUri = null;

    @Override
    public void openCamera() {
        launchCamera();
    }

    /**
     * Left empty, so messages routed here, such as take_pic_fail in onActivityResult, are not
     * shown.
     */
    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onImageCaptured(Uri result) {
        startSquareActivity(result);
    }

    @Override
    public void onImagePicked(Uri uri) {
        startSquareActivity(uri);
    }

    /**
     * Does nothing when external storage is not mounted. Any old capture.jpg is deleted first, so
     * the exists-and-non-empty check in onActivityResult reflects only this shot. The authority,
     * package name plus ".fileprovider", must match a provider the app declares, or getUriForFile
     * throws outside the try.
     */
    private void launchCamera() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = new File(Utils.getApp().getExternalFilesDir(null).getPath() + "/.tmpb/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File captureFile = new File(dir, "capture.jpg");
            if (captureFile.exists()) {
                try {
                    captureFile.delete();
                } catch (Exception e) {
                }
            }
            Uri outputUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", captureFile);
            try {
                Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                it.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                // Request code 2 must match the capture branch in onActivityResult.
                startActivityForResult(it, 2);
            } catch (Exception e) {
                showError(e.toString());
            }
        }
    }

    /**
     * Each branch passes the URI both as the Intent data and as the "uri" extra, and sends
     * ShareLibFaceActivity under "shareActivity". It then finishes, so back from the editor does
     * not return here.
     */
    private void openEditor(Uri contentUri) {
        if (startType == 2) {
            Intent it = new Intent(this, FaceSnapLibFaceActivityNew.class);
            it.setData(contentUri);
            it.putExtra("uri", contentUri);
            Bundle bundle = new Bundle();
            bundle.putSerializable("shareActivity", ShareLibFaceActivity.class);
            it.putExtras(bundle);
            startActivity(it);
            finish();
        } else if (startType == 1) {
            Intent it = new Intent(this, FaceSquareNewActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putSerializable("shareActivity", ShareLibFaceActivity.class);
            it.putExtras(bundle);
            it.setData(contentUri);
            it.putExtra("uri", contentUri);
            startActivity(it);
            finish();
        } else if (startType == 3) {
            // 特效
            Intent it = new Intent(this, EffectActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putSerializable("shareActivity", ShareLibFaceActivity.class);
            it.putExtras(bundle);
            it.setData(contentUri);
            it.putExtra("uri", contentUri);
            startActivity(it);
            finish();
        }
    }

    @Override
    public void onPhotoSelected(Uri select) {
        startSquareActivity(select);
    }

    /**
     * Log.e with a new Exception prints the caller's stack trace on every call. runOnUiThread runs
     * the block at once when already on the UI thread and posts it otherwise.
     */
    private void startSquareActivity(Uri uri) {
        Log.e(TAG, "startSquareActivity: " + uri, new Exception());
        if (uri == null)
            return;
        runOnUiThread(() -> {
            openEditor(uri);
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDirIconHidden(true);

        startType = 0;
        startType = getIntent().getIntExtra("StartType", 0);
        initAdBanner();
    }

    FrameLayout adBannerContainer;
    BannerAd adManager;

    /**
     * Uses AppSysConfig.admob_id as the ad unit, with the SMART_BANNER size, in the ad_banner
     * container. onDestroy releases adManager.
     */
    void initAdBanner() {
        adBannerContainer = findViewById(R.id.ad_banner);

        adManager = new BannerAd();
        String config = AppSysConfig.admob_id;
        adManager.setActivity(this);
        adManager.setContainer(adBannerContainer);
        adManager.setAdUnit(config, AdSize.SMART_BANNER);
        adManager.loadAd();
    }

    @Override
    public void onDirectoryChanged() {
        super.onDirectoryChanged();
    }

    @Override
    protected void finishActivity() {
        needsRestart = false;
        super.finishActivity();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.e(TAG, "onActivityResult: " );
        // Only RESULT_OK is handled, so a cancelled pick or shot does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    Uri selectedUri = intent.getData();
                    // When the result carries no data URI, the extras are tried through
                    // ImagePickerUtils.
                    if (selectedUri == null && intent.getExtras() != null) {
                        selectedUri = ImagePickerUtils.getUriFromIntent(SquarePhotoSelectorActivity.this, intent);
                    }
                    if (selectedUri == null) {
                        showMessage(getResources().getString(R.string.take_pic_fail));
                    } else {
                        Uri origin = ImageUriResolver.resolve(this, selectedUri);
                        onImagePicked(origin);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            if (requestCode == 2) {
                try {
                    File IMG_PATH = new File(Utils.getApp().getExternalFilesDir(null).getPath() + "/.tmpb/");
                    if (!IMG_PATH.exists()) {
                        IMG_PATH.mkdirs();
                    }
                    File f = new File(IMG_PATH, "capture.jpg");
                    Uri selectedUri = Uri.fromFile(f);
                    // A capture.jpg of at least one byte counts as the shot and goes on as a file:
                    // URI. A missing or 0-byte file falls back to the result's extras.
                    if (f.exists() && f.length() > 0) {
                        onImageCaptured(selectedUri);
                    } else {
                        // If the camera wrote no file and returned a null intent, this call throws
                        // a NullPointerException. The catch below takes it, and the user sees
                        // nothing.
                        if (intent.getExtras() != null) {
                            Uri takePic = ImagePickerUtils.getUriFromIntent(SquarePhotoSelectorActivity.this, intent);
                            onImageCaptured(takePic);
                        } else {
                            showError(getResources().getString(R.string.pic_not_exist));
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the banner that initAdBanner created. The null check covers an activity destroyed
        // before the banner was set up.
        if(adManager != null)
            adManager.destroy();
    }
}
