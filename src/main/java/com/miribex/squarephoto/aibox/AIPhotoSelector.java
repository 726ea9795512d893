/*
 * Single-photo picker used once an AI effect is chosen. onCreate reads the extras: a missing
 * material finishes the screen, and the AIBoxFirstOpenGallery and reselect flags decide whether a
 * tips overlay is shown and whether gallery show and back events are logged. Camera captures,
 * picked images and selected photos all go through startProcessing, which opens
 * AIBoxProcessAdActivity with the uri and the material. While the overlay is visible, it takes the
 * first key press before any other handling.
 */
package com.miribex.squarephoto.aibox;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.miribex.libadphotoselect.photoselect.SinglePhotoSelectorActivityNew;
import com.miribex.squarephoto.R;
import com.effect.ai.beans.AIEffectBeanMaterial;
import com.effect.ai.utis.FlurryEventUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AIPhotoSelector extends SinglePhotoSelectorActivityNew {
    /**
     * Loaded from the ai_material extra; the screen finishes when it is absent.
     */
    AIEffectBeanMaterial material;
    private View tipsView;
    private boolean showTips = false;
    private boolean isReselect = false;

    /**
     * isReselect is read only after material has been checked, so whenever it is true material is
     * non-null, which the event calls here and in onKeyDown rely on. If getIntent() returns null,
     * both flags keep their false defaults.
     */
    private void readIntentExtras() {
        if (null != getIntent()) {
            material = (AIEffectBeanMaterial) getIntent().getSerializableExtra("ai_material");
            if (material == null) {
                finish();
                return;
            }
            if (getIntent().hasExtra("AIBoxFirstOpenGallery")) {
                showTips = getIntent().getBooleanExtra("AIBoxFirstOpenGallery", false);
            }
            if (getIntent().hasExtra("reselect")) {
                isReselect = getIntent().getBooleanExtra("reselect", false);
            }
        }
        if (isReselect) {
            FlurryEventUtils.sendFlurryEvent("ai_effect_gallery_" + material.getGroup_name(), material.getName(), "ai_gallerypage_show");
        }
        FirebaseAnalytics.getInstance(this).logEvent("aieffect_gallery_show", null);
        showTipsDialog();
    }

    private void showTipsDialog() {
        if (showTips) {
            FlurryEventUtils.sendFlurryEvent("ai_popup", "gallery_chooseimage_instroduce", "show");
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the MATCH_PARENT params below decide its size inside
            // the container.
            tipsView = inflater.inflate(R.layout.dialog_photoselector_tips, null);

            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout relativeLayout = (RelativeLayout) getWindow().getDecorView().findViewById(R.id.single_photo_root);
            // The overlay goes into the first child of single_photo_root and fills it, which
            // requires that child to be a ViewGroup.
            ViewGroup adContainer = (ViewGroup) relativeLayout.getChildAt(0);
            adContainer.addView(tipsView, mLayoutParams);

            // The buttons are looked up only after the overlay is attached, so findViewById can
            // reach them. Both buttons hide the overlay rather than remove it, which is the state
            // the visibility check in onKeyDown tests.
            findViewById(R.id.phtoseletor_gotit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlurryEventUtils.sendFlurryEvent("ai_popup", "gallery_chooseimage_instroduce", "got");

                    tipsView.setVisibility(View.GONE);
                }
            });
            findViewById(R.id.phtoseletor_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlurryEventUtils.sendFlurryEvent("ai_popup", "gallery_chooseimage_instroduce", "close");

                    tipsView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onImageCaptured(Uri imageuri) {
        startProcessing(imageuri);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onImagePicked(Uri imageuri) {
        startProcessing(imageuri);
    }

    @Override
    public void onPhotoSelected(Uri selectedImage) {
        startProcessing(selectedImage);
    }

    /**
     * Null uris are ignored. The uri is placed in the intent as a Parcelable extra, and the sr
     * type also logs a photo-click event.
     */
    void startProcessing(Uri selectedImage) {
        if (null == selectedImage) {
            return;
        }
        if (null != material && "sr".equals(material.getAi_type())) {
            FirebaseAnalytics.getInstance(this).logEvent("aieffect_gallery_photoclick", null);
        }
        Intent shareIntent = new Intent(this, AIBoxProcessAdActivity.class);
        shareIntent.putExtra("uri", selectedImage);
        shareIntent.putExtra("ai_material", material);
        startActivity(shareIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the overlay is visible, any key press only hides it and is reported as handled, so
        // the base class never sees that press.
        if (null != tipsView) {
            if (tipsView.getVisibility() == View.VISIBLE) {
                tipsView.setVisibility(View.GONE);
                return true;
            }
        }
        // Logged for every key that reaches this point, not only the back key.
        if (isReselect) {
            FlurryEventUtils.sendFlurryEvent("ai_effect_gallery_" + material.getGroup_name(), material.getName(), "ai_gallerypage_back");
        }
        return super.onKeyDown(keyCode, event);
    }
}
