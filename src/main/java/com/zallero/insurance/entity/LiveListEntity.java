package com.zallero.insurance.entity;

/**
 * Holds one live channel list item with plain getters and setters: a numeric channel id, a logo
 * image, a live flag, a name and a viewer count.
 */
public class LiveListEntity {

    /**
     * channelId : 5062503
     * isLive : Y
     * name : 足球直播
     * viewerCount : 1
     */

    private long channelId;
    private String channelLogoImage;
    private String isLive;
    private String name;
    private String viewerCount;

    /**
     * Returns a long, while LiveDetailEntity.ResultBean keeps channelId as a String, so comparing
     * the two needs a conversion. viewerCount is also text, not a number.
     */
    public long getChannelId() {
        return channelId;
    }

    public String getChannelLogoImage() {
        return channelLogoImage;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getName() {
        return name;
    }

    public String getViewerCount() {
        return viewerCount;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setChannelLogoImage(String channelLogoImage) {
        this.channelLogoImage = channelLogoImage;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setViewerCount(String viewerCount) {
        this.viewerCount = viewerCount;
    }
}
