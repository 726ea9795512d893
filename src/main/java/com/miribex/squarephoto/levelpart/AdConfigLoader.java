/*
 * Reads the ad setup as JSON from the Firebase Remote Config key ad_levelpart_info, and uses the
 * built-in defaultConfig when that value is empty or reading it fails. It turns parts of that JSON
 * into LevelPartConfig objects or single integers. loadLevelPart builds, for each placement name,
 * numbered groups that each hold an ordered list of network,adUnitId levels. getOvertime and
 * getAppOpenConfig each read one integer from a fixed section. Every public method parses the JSON
 * again on each call and returns a default instead of throwing: an empty LevelPartConfig, 35, or
 * 0.
 */
package com.miribex.squarephoto.levelpart;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;

public abstract class AdConfigLoader {
    /**
     * Fallback JSON. Counts and rates inside the placement sections are strings, which
     * loadLevelPart parses with Integer.parseInt. base_intad, base_rewardad and rewardfill_intad
     * have group_count 0, so they load with no groups even though group1 is present. There is no
     * appopenad_config section here.
     */
    static String defaultConfig = "{\n" +
            "  \"overtimes\": {\n" +
            "    \"fb_banner\": 60,\n" +
            "    \"fb_native\": 60,\n" +
            "    \"fb_int\": 60,\n" +
            "    \"fb_reward\": 60,\n" +
            "    \"admob_banner\": 60,\n" +
            "    \"admob_native\": 60,\n" +
            "    \"admob_int\": 60,\n" +
            "    \"admob_appopen\": 60,\n" +
            "    \"admob_reward\": 60\n" +
            "  },\n" +
            "  \"dismiss_after_click\": {\n" +
            "    \"fb_banner\": 1,\n" +
            "    \"fb_native\": 1,\n" +
            "    \"admob_banner\": 1,\n" +
            "    \"admob_native\": 1\n" +
            "  },\n" +
            "  \"reload_after_click\": {\n" +
            "    \"fb_banner\": 1,\n" +
            "    \"fb_native\": 1,\n" +
            "    \"fb_int\": 1,\n" +
            "    \"admob_banner\": 1,\n" +
            "    \"admob_native\": 1,\n" +
            "    \"admob_int\": 1\n" +
            "  },\n" +
            "  \"intad_config\": {\n" +
            "    \"Allinter_user\": 3,\n" +
            "    \"Allinter_showtimes\": 180,\n" +
            "    \"Allinter_maxcount\": 3,\n" +
            "    \"AllInter_firstshow\": 1,\n" +
            "    \"SaveIn_Rate\": 0,\n" +
            "    \"SaveIn_norate\": 1,\n" +
            "    \"BackIn_Rate\": 0,\n" +
            "    \"ENterIn_Rate\": 0,\n" +
            "    \"zj_coverview_delay_time\": 1.5\n" +
            "  },\n" +
            "  \"rewardad_config\": {\n" +
            "    \"show_fill_intad\": 0,\n" +
            "    \"show_fill_intad_after_rewardnofill\": 0,\n" +
            "    \"video_prepartime\": 15\n" +
            "  },\n" +
            "  \"nativead_config\": {\n" +
            "    \"admobzj_coverview_delay_time\": 0\n" +
            "  },\n" +
            "  \"bannerad_config\": {\n" +
            "    \"admobzj_coverview_delay_time\": 0\n" +
            "  },\n" +
            "  \"editor_banner\": {\n" +
            "    \"group_count\": \"1\",\n" +
            "    \"group1\": {\n" +
            "      \"group_rate\": \"100\",\n" +
            "      \"level_count\": \"3\",\n" +
            "      \"level1\": \"admob,YOUR_EDITOR_BANNER_UNIT_ID_1\",\n" +
            "      \"level2\": \"admob,YOUR_EDITOR_BANNER_UNIT_ID_2\",\n" +
            "      \"level3\": \"admob,YOUR_EDITOR_BANNER_UNIT_ID_3\"\n" +
            "    }\n" +
            "  },\n" +
            "  \"share_native\": {\n" +
            "    \"group_count\": \"1\",\n" +
            "    \"group1\": {\n" +
            "      \"group_rate\": \"100\",\n" +
            "      \"level_count\": \"3\",\n" +
            "      \"level1\": \"admob,YOUR_SHARE_NATIVE_UNIT_ID_1\",\n" +
            "      \"level2\": \"admob,YOUR_SHARE_NATIVE_UNIT_ID_2\",\n" +
            "      \"level3\": \"admob,YOUR_SHARE_NATIVE_UNIT_ID_3\"\n" +
            "    }\n" +
            "  },\n" +
            "  \"base_intad\": {\n" +
            "    \"group_count\": \"0\",\n" +
            "    \"group1\": {\n" +
            "      \"group_rate\": \"100\",\n" +
            "      \"level_count\": \"3\",\n" +
            "      \"level1\": \"admob,YOUR_BASE_INTAD_UNIT_ID_1\",\n" +
            "      \"level2\": \"admob,YOUR_BASE_INTAD_UNIT_ID_2\",\n" +
            "      \"level3\": \"admob,YOUR_BASE_INTAD_UNIT_ID_3\"\n" +
            "    }\n" +
            "  },\n" +
            "  \"base_rewardad\": {\n" +
            "    \"group_count\": \"0\",\n" +
            "    \"group1\": {\n" +
            "      \"group_rate\": \"100\",\n" +
            "      \"level_count\": \"3\",\n" +
            "      \"level1\": \"admob,YOUR_BASE_REWARDAD_UNIT_ID_1\",\n" +
            "      \"level2\": \"admob,YOUR_BASE_REWARDAD_UNIT_ID_2\",\n" +
            "      \"level3\": \"admob,YOUR_BASE_REWARDAD_UNIT_ID_3\"\n" +
            "    }\n" +
            "  },\n" +
            "  \"rewardfill_intad\": {\n" +
            "    \"group_count\": \"0\",\n" +
            "    \"group1\": {\n" +
            "      \"group_rate\": \"100\",\n" +
            "      \"level_count\": \"2\",\n" +
            "      \"level1\": \"admob,ca-app-pub-3940256099942544/5224354917\",\n" +
            "      \"level2\": \"facebook,YOUR_PLACEMENT_ID\"\n" +
            "    }\n" +
            "  }\n" +
            "}";

    /**
     * Builds the config for one top-level section, such as editor_banner. Any parse error is
     * swallowed, so the result keeps whatever groups were added before the error. With
     * defaultConfig and editor_banner, this gives one group of rate 100 with three admob levels.
     */
    public static LevelPartConfig loadLevelPart(Context context, String name) {
        LevelPartConfig levelPart = new LevelPartConfig(name);
        String json = readConfigJson();
        if (json == null || json.length() <= 0)
            return levelPart;

        try {
            JSONObject jsonObj = new JSONObject(json);
            // getJSONObject throws for a missing section, which leaves an empty config with
            // groupCount 0.
            JSONObject levelPartConf = jsonObj.getJSONObject(name);
            // optString gives an empty string for a missing key, and parseInt then throws.
            String levelPartCountStr = levelPartConf.optString("group_count");
            int levelPartCount = Integer.parseInt(levelPartCountStr);
            levelPart.setGroupCount(levelPartCount);
            // i is incremented before it is used, so groups are read as group1 to groupN, counting
            // from one to match the JSON keys.
            int i = 0;
            while (i < levelPartCount) {
                i += 1;
                LevelPartConfig.GroupConfig group = new LevelPartConfig.GroupConfig();
                group.setIndex(i);
                JSONObject conf = levelPartConf.getJSONObject("group" + i);
                String rateStr = conf.optString("group_rate");
                group.setRate(Integer.parseInt(rateStr));
                // bottom_fill defaults to true, and only the exact string 0 turns it off. The
                // group's value is copied into each of its levels.
                boolean bottomFill = true;
                String bottomFillStr = conf.optString("bottom_fill");
                if (bottomFillStr.equals("0"))
                    bottomFill = false;
                group.setBottomFill(bottomFill);
                int levelCount;
                String levelCountStr = conf.optString("level_count");
                levelCount = Integer.parseInt(levelCountStr);
                group.setLevelCount(levelCount);
                int j = 0;
                while (j < levelCount) {
                    j += 1;
                    LevelPartConfig.LevelConfig level = new LevelPartConfig.LevelConfig();
                    // each level is "network,adUnitId"
                    String str = conf.optString("level" + j);
                    // The part before the first comma is the network and the next part is the ad
                    // unit id. A value without a comma, including a missing level key, throws here
                    // and stops all further parsing.
                    String[] items = str.split(",");
                    level.setNetwork(items[0]);
                    level.setAdUnitId(items[1]);
                    level.setBottomFill(bottomFill);
                    level.setLevelIndex(j);
                    level.setGroupIndex(i);
                    group.addLevel(level);
                }
                // A group is added only after all of its levels parse, so a failing group is
                // dropped whole while earlier groups stay.
                levelPart.addGroup(group);
            }
        } catch (Exception e) {

        }
        return levelPart;
    }

    /**
     * The Remote Config string wins whenever it is non-empty. An exception from getInstance or
     * getString also falls back to defaultConfig.
     */
    private static String readConfigJson() {
        try {
            String json = FirebaseRemoteConfig.getInstance().getString("ad_levelpart_info");
            if (json == null || json.length() <= 0) {
                json = defaultConfig;
            }
            return json;
        } catch (Exception e) {
            return defaultConfig;
        }
    }

    /**
     * Reads an integer from appopenad_config. defaultConfig has no such section, so without a
     * remote value every key returns 0. A missing key or a non-integer value also returns 0.
     */
    public static int getAppOpenConfig(String key) {
        String json = readConfigJson();
        if (json == null || json.length() <= 0)
            return 0;
        try {
            JSONObject root = new JSONObject(json);
            JSONObject section = root.getJSONObject("appopenad_config");
            return Integer.parseInt(section.optString(key));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reads an integer from overtimes, such as 60 for admob_int under defaultConfig. An unknown
     * key gives an empty string, parseInt throws, and 35 is returned. The context is not used.
     */
    public static int getOvertime(Context context, String key) {
        String json = readConfigJson();
        if (json == null || json.length() <= 0)
            return 35;
        try {
            JSONObject root = new JSONObject(json);
            JSONObject section = root.getJSONObject("overtimes");
            return Integer.parseInt(section.optString(key));
        } catch (Exception e) {
            return 35;
        }
    }
}
