/*
 * Holds the data of one promoted ad, filled by fastjson from one element of the stored
 * "ad_promote" array and then given to the ad view. Each field has a plain getter and setter,
 * which fastjson uses to read and write the bean. Fields absent from the JSON keep their defaults,
 * null for strings and 0 for the two int fields. getFileName is the only method that computes
 * anything, building a name from the ad id and a type.
 */
package com.miribex.libadphotoselect.photoselect;

public class PhotoAdObject {

    /**
     * The ad id is the prefix of every name built by getFileName.
     */
    private String adId;
    private String adBody;
    private String adTitle;
    private String adTarget;
    private String imageUrl;
    private String bannerImageUrl;
    private String adImageUrl;
    private String callAction;
    /**
     * An int field, so it reads 0 when the JSON omits it.
     */
    private int channelType;

    private String sourceType;
    private String country_name;
    private String app_name;
    private String tartgetPackageName;
    /**
     * Also an int field, so it reads 0 rather than null when missing.
     */
    private int adStarRate;
    private String iconUrl;
    private String targetStartPage;

    /**
     * Joins the id and the type with an underscore, e.g. adId "a1" and type "banner" give
     * "a1_banner"; a null id becomes the text "null" by Java string concatenation.
     */
    public String getFileName(String type) {
        return this.getAdId() + "_" + type;
    }

    public String getAdBody() {
        return adBody;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public int getAdStarRate() {
        return adStarRate;
    }

    public String getAdTarget() {
        return adTarget;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getCallAction() {
        return callAction;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }


    public String getSourceType() {
        return sourceType;
    }

    public String getTargetStartPage() {
        return targetStartPage;
    }

    public String getTartgetPackageName() {
        return tartgetPackageName;
    }


    public void setAdBody(String adBody) {
        this.adBody = adBody;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public void setAdStarRate(int adStarRate) {
        this.adStarRate = adStarRate;
    }

    public void setAdTarget(String adTarget) {
        this.adTarget = adTarget;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public void setCallAction(String callAction) {
        this.callAction = callAction;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTargetStartPage(String targetStartPage) {
        this.targetStartPage = targetStartPage;
    }

    public void setTartgetPackageName(String tartgetPackageName) {
        this.tartgetPackageName = tartgetPackageName;
    }
}
