/*
 * Replacement for the maker's AI effect library, which can't be had: one AI effect of the effect
 * list, passed between the AI screens.
 */
package com.effect.ai.beans;

import java.io.Serializable;

public class AIEffectBeanMaterial implements Serializable {
    private String name;
    private String group_name;
    private String ai_type;
    private int ai_face_num;
    /** Asset path of the list icon. */
    private String icon;

    /** Reads one entry of the material list (assets/ai/materials.json). */
    public static AIEffectBeanMaterial fromJson(org.json.JSONObject json) {
        AIEffectBeanMaterial material = new AIEffectBeanMaterial();
        material.name = json.optString("name");
        material.group_name = json.optString("group_name");
        material.ai_type = json.optString("ai_type");
        material.ai_face_num = json.optInt("ai_face_num");
        material.icon = json.optString("icon");
        return material;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getAi_type() {
        return ai_type;
    }

    public int getAi_face_num() {
        return ai_face_num;
    }
}
