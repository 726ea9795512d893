/*
 * Holds one ad placement's waterfall setup as filled by AdConfigLoader: weighted groups, each with
 * an ordered list of levels that name a network and an ad unit id. load hands the parsing to
 * AdConfigLoader.loadLevelPart. pickLevels then draws one group at random by rate and returns its
 * levels.
 */
package com.miribex.squarephoto.levelpart;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LevelPartConfig {
    /**
     * Raw list of GroupConfig in the order added, group1 first.
     */
    private List groups = new ArrayList();
    private String name;
    /**
     * The count read from group_count, kept apart from groups.size(); pickLevels loops over this
     * count.
     */
    private int groupCount;

    public LevelPartConfig(String name) {
        this.name = name;
    }

    public static LevelPartConfig load(Context context, String name) {
        LevelPartConfig config;
        config = AdConfigLoader.loadLevelPart(context, name);
        return config;
    }

    public void addGroup(GroupConfig group) {
        groups.add(group);
    }

    // picks a group at random, weighted by each group's rate
    public List pickLevels() {
        // Builds running totals. For example, rates 30 and 70 give [30, 100], so a draw of 0 to 29
        // picks the first group and 30 to 99 picks the second. A group with rate 0 never wins,
        // because its running total equals the one before it.
        int count = getGroupCount();
        List rates = new ArrayList();
        int totalRate = 0;
        for (int i = 0; i < count; i++) {
            GroupConfig group = (GroupConfig) groups.get(i);
            int rate = group.getRate();
            totalRate += rate;
            rates.add(totalRate);
        }
        // Returns null when there are no groups or all rates are zero, as with base_intad under
        // the default config. nextInt would throw on a bound of zero.
        if (totalRate <= 0)
            return null;
        Random rand = new Random();
        // A uniform draw from 0 to totalRate minus one.
        int randRate = rand.nextInt(totalRate);
        for (int k = 0; k < rates.size(); k++) {
            int blockRate = ((Integer) rates.get(k)).intValue();
            if (randRate < blockRate) {
                GroupConfig group = (GroupConfig) groups.get(k);
                // Returns the group's own list, so callers that change it change this config.
                return group.getLevels();
            }
        }
        return null;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    /**
     * One waterfall entry. levelIndex and groupIndex are positions counted from one, taken from
     * the JSON keys, and bottomFill is copied from its group.
     */
    public static class LevelConfig {
        private String network;
        private int levelIndex;
        private int groupIndex;
        private String adUnitId;
        private boolean bottomFill;

        public LevelConfig() {
        }

        public String getNetwork() {
            return network;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public void setBottomFill(boolean bottomFill) {
            this.bottomFill = bottomFill;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public void setLevelIndex(int levelIndex) {
            this.levelIndex = levelIndex;
        }

        public void setGroupIndex(int groupIndex) {
            this.groupIndex = groupIndex;
        }
    }

    /**
     * One weighted group. rate is its share of the groups' total, and levels keep the level1,
     * level2 order of the JSON.
     */
    public static class GroupConfig {
        private int index;
        private int rate;
        private boolean bottomFill;
        private List levels = new ArrayList();
        private int levelCount;

        public GroupConfig() {
        }

        public void addLevel(LevelConfig level) {
            levels.add(level);
        }

        public int getRate() {
            return rate;
        }

        public List getLevels() {
            return levels;
        }

        public void setBottomFill(boolean bottomFill) {
            this.bottomFill = bottomFill;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public void setLevelCount(int levelCount) {
            this.levelCount = levelCount;
        }
    }
}
