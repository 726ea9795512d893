/*
 * Replacement for the maker's AI effect library, which can't be had: the list of AI effects. A
 * picked effect goes to openGallery, which the app's screen extends to open its picker. The
 * rewarded ad that the maker's list may show is the app's stand-in, which shows none, so the list
 * never waits for one.
 */
package com.effect.ai.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.effect.ai.beans.AIEffectBeanMaterial;
import com.effect.ai.online.AIMaterialAdapter;
import com.effect.ai.online.OnlineAIMaterialManager;
import com.effect.ai.utis.FlurryEventUtils;
import com.miribex.squarephoto.R;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import rewardad.RewardAdManager;

public abstract class AIEffectListActivity extends FragmentActivityTemplate {

    protected abstract RewardAdManager getRewardAdManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_effect_list);
        ListView list = findViewById(R.id.ai_effect_list);
        list.setAdapter(new AIMaterialAdapter(this, OnlineAIMaterialManager.getInstance(this).getMaterials()));
        list.setOnItemClickListener((parent, view, position, id) ->
                openGallery((AIEffectBeanMaterial) parent.getItemAtPosition(position)));
    }

    /** Logs the pick under the material's group. */
    public void openGallery(AIEffectBeanMaterial material) {
        FlurryEventUtils.sendFlurryEvent("ai_effect_click_" + material.getGroup_name(), material.getName(), "click");
    }

    /**
     * True until the gallery tips of this material were recorded: "true" under its name in the
     * preferences file "AIBoxGalleryTips".
     */
    protected boolean isAIBoxFirstOpenGallery(AIEffectBeanMaterial material) {
        return !"true".equals(getSharedPreferences("AIBoxGalleryTips", Context.MODE_PRIVATE)
                .getString(material.getName(), null));
    }
}
