/*
 * Returns fixed section names for AdConfigLoader.loadLevelPart. ai_reward and ai_native have no
 * section in defaultConfig, so they load empty unless the remote JSON adds them.
 */
package com.miribex.squarephoto.levelpart;

public abstract class AdPlacements {
    public static String getBaseIntadId() {
        return "base_intad";
    }

    public static String getAiRewardId() {
        return "ai_reward";
    }

    public static String getAiNativeId() {
        return "ai_native";
    }

    public static String getEditorBannerId() {
        return "editor_banner";
    }

    public static String getShareNativeId() {
        return "share_native";
    }
}
