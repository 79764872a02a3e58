/*
 * Holds a further batch of home-screen content in four lists: posters, headlines, online-product
 * key/value pairs and elite-hall entries, each with a plain getter and setter. HeadlinesBean
 * implements the BaseRecyclerViewAdapterHelper MultiItemEntity interface, so a multi-item adapter
 * from that library can pick a layout per headline from getItemType. The other nested classes only
 * store values.
 */
package com.zallero.insurance.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallero.insurance.entity.Poster.PosterEntity;

import java.util.List;

public class HomeNextEntity {

    /**
     * Holds PosterEntity from the Poster package, not the nested PosterBean declared below. The
     * two are separate types, so PosterBean instances cannot be put in this list.
     */
    private List<PosterEntity> poster;
    private List<HeadlinesBean> headlines;
    private List<OnlinePrdBean> onlinePrd;
    private List<EliteHallBean> eliteHall;

    public List<EliteHallBean> getEliteHall() {
        return eliteHall;
    }

    public void setEliteHall(List<EliteHallBean> eliteHall) {
        this.eliteHall = eliteHall;
    }

    public List<PosterEntity> getPoster() {
        return poster;
    }

    public void setPoster(List<PosterEntity> poster) {
        this.poster = poster;
    }

    public List<HeadlinesBean> getHeadlines() {
        return headlines;
    }

    public void setHeadlines(List<HeadlinesBean> headlines) {
        this.headlines = headlines;
    }

    public List<OnlinePrdBean> getOnlinePrd() {
        return onlinePrd;
    }

    public void setOnlinePrd(List<OnlinePrdBean> onlinePrd) {
        this.onlinePrd = onlinePrd;
    }

    /**
     * One poster record with both a sort and a page field. Nothing here orders records by sort or
     * splits them by page; those values are only stored.
     */
    public static class PosterBean {

        private int id;
        private int type;
        private String name;
        private String img;
        private String link;
        private String text;
        private String recomId;
        private int sort;
        private int page;
        private int state;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public int getPage() {
            return page;
        }

        public String getRecomId() {
            return recomId;
        }

        public int getSort() {
            return sort;
        }

        public int getState() {
            return state;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setRecomId(String recomId) {
            this.recomId = recomId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class HeadlinesBean implements MultiItemEntity {

        /**
         * The two item-type values this class defines. A multi-item adapter needs a layout
         * registered for each value that getItemType can return.
         */
        public final static int TYPE_FIRST = 1;
        public final static int TYPE_OTHER = 2;

        /**
         * Starts at 2, equal to TYPE_OTHER, so a newly built headline returns 2 from getItemType.
         * After setItemType(TYPE_FIRST) it returns 1. If TYPE_OTHER is changed, this literal no
         * longer matches it.
         */
        private int itemType=2;
        private String img;
        private String link;
        private String name;
        private String recomId;
        private int sort;
        private String text;

        public String getImg() {
            return img;
        }

        /**
         * Required by MultiItemEntity; returns the stored value with no check, so any int given to
         * setItemType comes back here unchanged.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public String getRecomId() {
            return recomId;
        }

        public int getSort() {
            return sort;
        }

        public String getText() {
            return text;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * No check against TYPE_FIRST or TYPE_OTHER; an unknown value such as 3 is stored and
         * later reported as the item type.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRecomId(String recomId) {
            this.recomId = recomId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * One key/value string pair. A list of these keeps pairs in list order, and nothing here stops
     * two entries from sharing a key.
     */
    public static class OnlinePrdBean {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One elite-hall entry. date, isLive, liveStatus and liveViewer are all Strings, so this class
     * does no date parsing or number conversion; callers must parse them if they need a time, a
     * flag or a count.
     */
    public static class EliteHallBean {

        /**
         * An int stored as given; this class attaches no layout meaning or allowed range to it.
         */
        private int align;
        private String channelId;
        private String coverImg;
        private String date;
        private int id;
        private String isLive;
        private String liveStatus;
        private String liveViewer;
        private String name;
        private int type;

        public int getAlign() {
            return align;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getDate() {
            return date;
        }

        public int getId() {
            return id;
        }

        public String getIsLive() {
            return isLive;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public String getLiveViewer() {
            return liveViewer;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setAlign(int align) {
            this.align = align;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsLive(String isLive) {
            this.isLive = isLive;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public void setLiveViewer(String liveViewer) {
            this.liveViewer = liveViewer;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
