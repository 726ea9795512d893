/*
 * Replacement for the maker's AI effect library, which can't be had: told of the material picked
 * in EnhanceShowFragment; the hosting activity implements it.
 */
package com.effect.ai.fragments;

import com.effect.ai.beans.AIEffectBeanMaterial;

public interface ItemClickCallBack {
    void onItemClick(AIEffectBeanMaterial material);
}
