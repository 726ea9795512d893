/*
 * Effect list screen for the AI box flow. It supplies the native and reward ad managers from the
 * AI placement ids. When a material is chosen, it opens GalleryActivity with a nested intent for
 * AIBoxProcessAdActivity, so the picked photo moves on to processing and later to
 * ShareLibFaceActivity.
 */
package com.miribex.squarephoto.aibox;

import android.content.Intent;
import android.os.Bundle;

import com.miribex.piceditor.gallery.view.GalleryActivity;
import com.miribex.squarephoto.activity.ShareLibFaceActivity;
import com.miribex.squarephoto.levelpart.AdPlacements;
import com.effect.ai.activity.AIEffectListActivity;
import com.effect.ai.beans.AIEffectBeanMaterial;

import nativead.NativeAdLoader;

import rewardad.RewardAdManager;

import storage.EffectStorage;

public class AIBoxEffectListActivity extends AIEffectListActivity {

    protected NativeAdLoader getNativeManger() {
        return NativeAdLoader.getInstance(getApplicationContext(), AdPlacements.getAiNativeId());
    }

    @Override
    protected RewardAdManager getRewardAdManager() {
        return RewardAdManager.getInstance(AdPlacements.getAiRewardId());
    }

    @Override
    public void openGallery(AIEffectBeanMaterial material) {
        super.openGallery(material);
        // Starts loading a native ad before the gallery opens, with no listener passed.
        getNativeManger().loadAd(this,null);
        Intent intent = new Intent(this, GalleryActivity.class);
        // The nested intent travels inside the gallery intent under next_activity_intent, and its
        // bundle names ShareLibFaceActivity as the share screen class.
        Intent intentNext = new Intent(getApplicationContext(), AIBoxProcessAdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareActivity", ShareLibFaceActivity.class);
        intentNext.putExtras(bundle);
        intent.putExtra("ai_material", material);
        intent.putExtra("from", "aibox");
        intent.putExtra("next_activity_intent", intentNext);
        intent.putExtra("max_select_pic_number_key", 1);
        // The tips flag is true only when the inherited first-open check passes and the material
        // has at least one face. For example, a face count of 2 stores "true" under the material
        // name, while a count of 0 sends false and stores nothing.
        if (isAIBoxFirstOpenGallery(material)) {
            if (material.getAi_face_num()>0) {
                EffectStorage.putValue(this, "AIBoxGalleryTips", material.getName(), "true");
                intent.putExtra("AIBoxFirstOpenGallery", true);
            }else{
                intent.putExtra("AIBoxFirstOpenGallery", false);
            }
        } else {
            intent.putExtra("AIBoxFirstOpenGallery", false);
        }
        intent.putExtra("reselect",false);
        startActivity(intent);
    }

}
