/*
 * Gathers the home screen's index data into one mutable holder. The top-level object has eight
 * fields: seven lists (of nested beans or plain strings) and one int. Static nested classes
 * describe the elements of those lists. Every method either returns or replaces one field, so
 * there is no call order to keep and no state beyond the fields themselves. The nested classes are
 * static, so each can be created and filled without an outer HomeIndexEntity instance.
 */
package com.zallero.insurance.entity.home;

import java.util.List;

/**
 * Until their setters run, every list field here is null and mail is 0, so code that reads a list
 * should check for null before iterating it.
 */
public class HomeIndexEntity {

    /**
     * Each element is a BannerBean, which carries per-platform image URLs and links plus login and
     * jump flags.
     */
    private List<BannerBean> banner;
    /**
     * Plain strings with no nested type, so any structure inside each entry is left to whoever
     * reads it.
     */
    private List<String> dynamic;
    /**
     * Because the field name itself begins with "get", its accessors are getGetVisitors and
     * setGetVisitors. Renaming the field to drop that prefix changes both method names.
     */
    private List<GetVisitorsBean> getVisitors;
    private List<IconBean> icon;
    /**
     * Stored as a plain int rather than a boolean or list, so any value is accepted and the
     * default is 0.
     */
    private int mail;
    private List<PopupsBean> popups;
    private List<SpecialBean> special;
    /**
     * Elements are IconBean, the same type as the icon list, not SpecialIconBean. Any code that
     * handles an icon entry can therefore handle these entries unchanged.
     */
    private List<IconBean> specialIcon;

    /**
     * Getters hand back the field reference itself without copying. Adding to or removing from a
     * returned list changes what this object holds.
     */
    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<String> getDynamic() {
        return dynamic;
    }

    public List<GetVisitorsBean> getGetVisitors() {
        return getVisitors;
    }

    public List<IconBean> getIcon() {
        return icon;
    }

    public int getMail() {
        return mail;
    }

    public List<PopupsBean> getPopups() {
        return popups;
    }

    public List<SpecialBean> getSpecial() {
        return special;
    }

    public List<IconBean> getSpecialIcon() {
        return specialIcon;
    }

    /**
     * Setters store the given list as is. Passing null clears the field, and later changes the
     * caller makes to its own list show through this object.
     */
    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public void setDynamic(List<String> dynamic) {
        this.dynamic = dynamic;
    }

    public void setGetVisitors(List<GetVisitorsBean> getVisitors) {
        this.getVisitors = getVisitors;
    }

    public void setIcon(List<IconBean> icon) {
        this.icon = icon;
    }

    /**
     * No range check: negative or large values are kept exactly as passed.
     */
    public void setMail(int mail) {
        this.mail = mail;
    }

    public void setPopups(List<PopupsBean> popups) {
        this.popups = popups;
    }

    public void setSpecial(List<SpecialBean> special) {
        this.special = special;
    }

    public void setSpecialIcon(List<IconBean> specialIcon) {
        this.specialIcon = specialIcon;
    }

    /**
     * One banner entry with twelve fields: id, name and order; four image URLs and three links
     * keyed by platform; and the int flags mustLogin and jumpType. weprogramImgUrl has an image
     * field but no matching link field.
     */
    public static class BannerBean {

        private int id;
        private String name;
        /**
         * The order value is only stored; nothing in this class sorts banners by it, so list
         * position and order can disagree.
         */
        private int order;
        private String andriodImgUrl;
        private String iosImgUrl;
        private String weprogramImgUrl;
        private String wechatImgUrl;
        private String andriodLink;
        private String iosLink;
        /**
         * Declared as Object, unlike the String link fields beside it. Callers of getWechatLink
         * must cast it or call toString, and setWechatLink accepts a value of any type.
         */
        private Object wechatLink;
        /**
         * mustLogin and jumpType are plain ints with no constants or checks in this class;
         * whatever int is set is returned unchanged.
         */
        private int mustLogin;
        private int jumpType;

        public String getAndriodImgUrl() {
            return andriodImgUrl;
        }

        public String getAndriodLink() {
            return andriodLink;
        }

        public int getId() {
            return id;
        }

        public String getIosImgUrl() {
            return iosImgUrl;
        }

        public String getIosLink() {
            return iosLink;
        }

        public int getJumpType() {
            return jumpType;
        }

        public int getMustLogin() {
            return mustLogin;
        }

        public String getName() {
            return name;
        }

        public int getOrder() {
            return order;
        }

        public String getWechatImgUrl() {
            return wechatImgUrl;
        }

        /**
         * Returns Object, so a caller expecting text must test the runtime type before casting; a
         * null here means the link was never set.
         */
        public Object getWechatLink() {
            return wechatLink;
        }

        public String getWeprogramImgUrl() {
            return weprogramImgUrl;
        }

        public void setAndriodImgUrl(String andriodImgUrl) {
            this.andriodImgUrl = andriodImgUrl;
        }

        public void setAndriodLink(String andriodLink) {
            this.andriodLink = andriodLink;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIosImgUrl(String iosImgUrl) {
            this.iosImgUrl = iosImgUrl;
        }

        public void setIosLink(String iosLink) {
            this.iosLink = iosLink;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setMustLogin(int mustLogin) {
            this.mustLogin = mustLogin;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setWechatImgUrl(String wechatImgUrl) {
            this.wechatImgUrl = wechatImgUrl;
        }

        public void setWechatLink(Object wechatLink) {
            this.wechatLink = wechatLink;
        }

        public void setWeprogramImgUrl(String weprogramImgUrl) {
            this.weprogramImgUrl = weprogramImgUrl;
        }
    }

    /**
     * One icon entry. Besides its own order it carries grouping data in groupName, groupOnHome and
     * groupOrder. This class only stores those values; it does no grouping or sorting itself.
     */
    public static class IconBean {

        private int id;
        private String icon;
        private String name;
        private String link;
        /**
         * Order within a group and groupOrder across groups are separate ints, so sorting by one
         * alone does not give the full layout order.
         */
        private int order;
        private int type;
        private String code;
        private String platCode;
        private String groupName;
        private int groupOnHome;
        private int groupOrder;
        /**
         * An int rather than a boolean, kept exactly as given; this class does not decide which
         * values count as enabled.
         */
        private int enable;

        public String getCode() {
            return code;
        }

        public int getEnable() {
            return enable;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getGroupOnHome() {
            return groupOnHome;
        }

        public int getGroupOrder() {
            return groupOrder;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public int getOrder() {
            return order;
        }

        public String getPlatCode() {
            return platCode;
        }

        public int getType() {
            return type;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupOnHome(int groupOnHome) {
            this.groupOnHome = groupOnHome;
        }

        public void setGroupOrder(int groupOrder) {
            this.groupOrder = groupOrder;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setPlatCode(String platCode) {
            this.platCode = platCode;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Has the same twelve fields as BannerBean, but wechatLink is a String here. The accessors sit
     * in a different order from BannerBean's, yet each still maps one to one onto a field.
     */
    public static class PopupsBean {

        private int id;
        private String name;
        private int order;
        private String andriodImgUrl;
        private String iosImgUrl;
        private String weprogramImgUrl;
        private String wechatImgUrl;
        private String andriodLink;
        private String iosLink;
        /**
         * Unlike BannerBean's wechatLink, this one is typed String, so its getter needs no cast.
         */
        private String wechatLink;
        private int mustLogin;
        private int jumpType;
        /**
         * Getters and setters below are interleaved rather than grouped, so when adding a field,
         * check that both its getter and setter are present.
         */
        public int getId() {
            return id;
        }

        public int getJumpType() {
            return jumpType;
        }

        public int getMustLogin() {
            return mustLogin;
        }

        public String getName() {
            return name;
        }

        public int getOrder() {
            return order;
        }

        public String getWechatImgUrl() {
            return wechatImgUrl;
        }

        public String getWechatLink() {
            return wechatLink;
        }

        public String getWeprogramImgUrl() {
            return weprogramImgUrl;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setMustLogin(int mustLogin) {
            this.mustLogin = mustLogin;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setWechatImgUrl(String wechatImgUrl) {
            this.wechatImgUrl = wechatImgUrl;
        }

        public void setWechatLink(String wechatLink) {
            this.wechatLink = wechatLink;
        }

        public void setWeprogramImgUrl(String weprogramImgUrl) {
            this.weprogramImgUrl = weprogramImgUrl;
        }
        public String getAndriodImgUrl() {
            return andriodImgUrl;
        }

        public String getAndriodLink() {
            return andriodLink;
        }

        public void setAndriodImgUrl(String andriodImgUrl) {
            this.andriodImgUrl = andriodImgUrl;
        }

        public void setAndriodLink(String andriodLink) {
            this.andriodLink = andriodLink;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIosImgUrl(String iosImgUrl) {
            this.iosImgUrl = iosImgUrl;
        }

        public void setIosLink(String iosLink) {
            this.iosLink = iosLink;
        }

        public String getIosImgUrl() {
            return iosImgUrl;
        }

        public String getIosLink() {
            return iosLink;
        }
    }

    /**
     * Five string fields and no id or order field, so the only ordering of special entries is
     * their position in the special list.
     */
    public static class SpecialBean {

        private String title;
        private String thumbnail;
        private String name;
        private String url;
        private String homeIcon;

        public String getHomeIcon() {
            return homeIcon;
        }

        public String getName() {
            return name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setHomeIcon(String homeIcon) {
            this.homeIcon = homeIcon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Has the same twelve fields and accessors as IconBean. The two classes are unrelated types,
     * though, so an instance of one cannot stand in for the other without copying each field
     * across.
     */
    public static class SpecialIconBean {

        private int id;
        private String icon;
        private String name;
        private String link;
        private int order;
        private int type;
        private String code;
        private String platCode;
        private String groupName;
        private int groupOnHome;
        private int groupOrder;
        private int enable;

        public String getCode() {
            return code;
        }

        public int getEnable() {
            return enable;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getGroupOnHome() {
            return groupOnHome;
        }

        public int getGroupOrder() {
            return groupOrder;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public int getOrder() {
            return order;
        }

        public String getPlatCode() {
            return platCode;
        }

        public int getType() {
            return type;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupOnHome(int groupOnHome) {
            this.groupOnHome = groupOnHome;
        }

        public void setGroupOrder(int groupOrder) {
            this.groupOrder = groupOrder;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setPlatCode(String platCode) {
            this.platCode = platCode;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
    /**
     * One visitor entry. id and isNew are Strings while isCus is an int, so a test on isNew
     * compares text and a test on isCus compares numbers.
     */
    public static class GetVisitorsBean {

        private String id;
        private String img;
        private String isNew;
        /**
         * Defaults to 0 when never set, whereas the String fields default to null.
         */
        private int isCus;
        private String wechatName;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public int getIsCus() {
            return isCus;
        }

        public String getIsNew() {
            return isNew;
        }

        public String getWechatName() {
            return wechatName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIsCus(int isCus) {
            this.isCus = isCus;
        }

        /**
         * Takes any string, including null, with no check that it matches an expected flag value.
         */
        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        public void setWechatName(String wechatName) {
            this.wechatName = wechatName;
        }
    }
}
