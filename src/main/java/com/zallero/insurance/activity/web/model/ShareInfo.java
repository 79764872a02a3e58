/*
 * Plain mutable holder for one share request and the device details that go with it; it only
 * stores strings and has no logic, and each of its ten fields stays null until a setter or the
 * five-argument constructor assigns it.
 */
package com.zallero.insurance.activity.web.model;

/**
 * Holds one share payload. The field names match the JSON keys that ShareHelper reads: channel,
 * title, link, imgUrl and desc. It also carries the device details that the web pages' "native"
 * bridge answers: model, systemVersion, screenProportion, networkingMode and fontMagnification.
 */
public class ShareInfo {
    private String channel;
    private String title;
    private String link;
    private String imgUrl;
    private String desc;
    private String model;
    private String systemVersion;
    private String screenProportion;
    private String networkingMode;
    private String fontMagnification;

    /**
     * Leaves all ten fields null, so every value must come from the setters afterwards.
     */
    public ShareInfo() {
    }

    /**
     * Only the five share fields have getters here; the device fields can be written through
     * setters but are not read back by this class.
     */
    public String getChannel() {
        return channel;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setScreenProportion(String screenProportion) {
        this.screenProportion = screenProportion;
    }

    public void setNetworkingMode(String networkingMode) {
        this.networkingMode = networkingMode;
    }

    public void setFontMagnification(String fontMagnification) {
        this.fontMagnification = fontMagnification;
    }

    /**
     * Fills only the five share fields, in the order channel, title, link, imgUrl, desc; the
     * device fields stay null until their setters run.
     */
    public ShareInfo(String channel, String title, String link, String imgUrl, String desc) {
        this.channel = channel;
        this.title = title;
        this.link = link;
        this.imgUrl = imgUrl;
        this.desc = desc;
    }
}
