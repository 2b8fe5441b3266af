/*
 * Holds the ad placement ids for each format, the Sigmob ids, a user id, an order number and a
 * CSJ-ready flag in static fields. Each field is read and written only through its own static
 * getter and setter, with no checks on the values.
 */
package com.callano.cydr.config;

/**
 * Ad configuration, filled at run time by the game's script side through the engine's reflection
 * bridge. The ad classes read it on each load, so a changed value takes effect on the next load.
 */
public class DataConfig {
    /**
     * Ids start as the empty string, so a reader sees "" rather than null until the script sets
     * one; the tests set an id to "" to make a load fail.
     */
    private static String splash_ad_id = "";
    private static String banner_ad_id = "";
    private static String feed_ad_id = "";
    private static String inters_ad_id = "";
    private static String reward_ad_id = "";
    private static String sigmob_interstitial_ad_id = "";
    private static String sigmob_reward_ad_id = "";
    private static String sigmob_splash_ad_id = "";
    private static String UID = "";
    /**
     * The rewarded eCPM report carries this value as order_no, as CsjAdsTest checks with
     * "order42".
     */
    private static String oderNo = "";
    /**
     * Starts false; SigmobAndBaiduTest shows the Sigmob interstitial and rewarded classes falling
     * back to CSJ after a load error only once this is true.
     */
    private static boolean is_csj_init = false;

    public static String getSplash_ad_id() { return splash_ad_id; }
    public static void setSplash_ad_id(String id) { splash_ad_id = id; }

    public static String getBanner_ad_id() { return banner_ad_id; }
    public static void setBanner_ad_id(String id) { banner_ad_id = id; }

    public static String getFeed_ad_id() { return feed_ad_id; }
    public static void setFeed_ad_id(String id) { feed_ad_id = id; }

    public static String getInters_ad_id() { return inters_ad_id; }
    public static void setInters_ad_id(String id) { inters_ad_id = id; }

    public static String getReward_ad_id() { return reward_ad_id; }
    public static void setReward_ad_id(String id) { reward_ad_id = id; }

    public static String getSigmob_interstitial_ad_id() { return sigmob_interstitial_ad_id; }
    public static void setSigmob_interstitial_ad_id(String id) { sigmob_interstitial_ad_id = id; }

    public static String getSigmob_reward_ad_id() { return sigmob_reward_ad_id; }
    public static void setSigmob_reward_ad_id(String id) { sigmob_reward_ad_id = id; }

    public static String getSigmob_splash_ad_id() { return sigmob_splash_ad_id; }
    public static void setSigmob_splash_ad_id(String id) { sigmob_splash_ad_id = id; }

    public static String getUID() { return UID; }
    public static void setUID(String uid) { UID = uid; }

    public static String getOderNo() { return oderNo; }
    public static void setOderNo(String no) { oderNo = no; }

    public static boolean getIs_csj_init() { return is_csj_init; }
    public static void setIs_csj_init(boolean init) { is_csj_init = init; }
}
