/*
 * Replacement for the maker's AI effect library, which can't be had: the screen that runs an AI
 * effect on the picked picture ("uri", "ai_material"). The effect itself runs on the maker's
 * server, which nothing here replaces: process() is a plain stand-in that hands back the picked
 * picture unchanged. The ads shown around it are the app's stand-ins, which show none, so the
 * flow goes on at once.
 */
package com.effect.ai.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.effect.ai.beans.AIEffectBeanMaterial;
import com.miribex.squarephoto.R;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import java.io.IOException;
import java.io.InputStream;

import nativead.NativeAdLoader;
import rewardad.RewardAdManager;

public abstract class MainProcessBeforeAdActivity extends FragmentActivityTemplate {

    /** Longest side of the picture that is processed. */
    private static final int MAX_SIDE = 1280;

    protected AIEffectBeanMaterial proceedingMaterial;
    private Bitmap result;

    protected abstract NativeAdLoader getNativeManger();

    protected abstract RewardAdManager getReWardAdManager();

    protected abstract void jumpAIListActivity();

    protected abstract void jumpPhotoSelectorActivity(AIEffectBeanMaterial material);

    /** Called with the processed picture; the app's screen saves and shares it. */
    public void topToShare(Bitmap bitmap) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_before_ad_main);
        proceedingMaterial = (AIEffectBeanMaterial) getIntent().getSerializableExtra("ai_material");
        final Uri uri = getIntent().getParcelableExtra("uri");
        if (proceedingMaterial == null || uri == null) {
            finish();
            return;
        }
        findViewById(R.id.ai_process_list).setOnClickListener(v -> jumpAIListActivity());
        findViewById(R.id.ai_process_reselect).setOnClickListener(v -> jumpPhotoSelectorActivity(proceedingMaterial));
        findViewById(R.id.ai_process_save).setEnabled(false);
        findViewById(R.id.ai_process_save).setOnClickListener(v -> topToShare(result));
        ((TextView) findViewById(R.id.ai_process_state)).setText(R.string.ai_processing);
        getNativeManger().loadAd(this, null);
        new Thread(() -> {
            Bitmap picture = load(uri);
            final Bitmap processed = picture == null ? null : process(picture);
            runOnUiThread(() -> showResult(processed));
        }).start();
    }

    /** The stand-in for the maker's server: the picture comes back unchanged. */
    private Bitmap process(Bitmap picture) {
        return picture;
    }

    private void showResult(Bitmap processed) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        TextView state = findViewById(R.id.ai_process_state);
        if (processed == null) {
            state.setText(R.string.ai_process_failed);
            return;
        }
        result = processed;
        ((ImageView) findViewById(R.id.ai_process_image)).setImageBitmap(processed);
        state.setText(R.string.ai_process_done);
        findViewById(R.id.ai_process_save).setEnabled(true);
    }

    /** Decodes the picture, halved until its longest side is at most MAX_SIDE; null if unreadable. */
    private Bitmap load(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
