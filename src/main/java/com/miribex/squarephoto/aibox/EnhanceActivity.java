/*
 * Hosts EnhanceShowFragment in content_enhance and, as its ItemClickCallBack, turns each clicked
 * material into a click event followed by an AIPhotoSelector launch.
 */
package com.miribex.squarephoto.aibox;

import android.content.Intent;
import android.os.Bundle;

import com.miribex.squarephoto.R;
import com.effect.ai.beans.AIEffectBeanMaterial;
import com.effect.ai.fragments.EnhanceShowFragment;
import com.effect.ai.fragments.ItemClickCallBack;
import com.effect.ai.utis.FlurryEventUtils;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

public class EnhanceActivity extends FragmentActivityTemplate implements ItemClickCallBack {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enhance_show);
        EnhanceShowFragment fragment = new EnhanceShowFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.content_enhance, fragment).commit();
    }

    @Override
    public void onItemClick(AIEffectBeanMaterial material) {
        openGallery(material);
    }

    /**
     * Opens the picker directly with tips off. No reselect extra is sent, so the picker keeps
     * isReselect false and skips its reselect events.
     */
    public void openGallery(AIEffectBeanMaterial material) {
        FlurryEventUtils.sendFlurryEvent("ai_effect_click_" + material.getGroup_name(), material.getName(), "click");
        Intent intent = new Intent(EnhanceActivity.this, AIPhotoSelector.class);
        intent.putExtra("ai_material", material);
        intent.putExtra("AIBoxFirstOpenGallery", false);
        startActivity(intent);
    }
}
