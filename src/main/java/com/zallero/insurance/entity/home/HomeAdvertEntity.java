/*
 * Groups seven advert slots, advert1 through advert7, and each slot is a list of Advert1Bean.
 * Advert1Bean describes one advert with image URLs and links for several platforms, a display
 * order, a jump type and a must-login flag, plus pad image and link fields. Advert2Bean holds the
 * same fields except those two pad fields. Every member only reads or writes a field with no
 * checks, so unset lists and strings read as null and ints read as 0.
 */
package com.zallero.insurance.entity.home;

import java.util.List;

public class HomeAdvertEntity {
    /**
     * All seven slots share the Advert1Bean element type, so code written for one slot works on
     * any other. Each list may be null on its own and must be checked before iterating.
     */
    private List<Advert1Bean> advert1;
    private List<Advert1Bean> advert2;
    private List<Advert1Bean> advert3;
    private List<Advert1Bean> advert4;
    private List<Advert1Bean> advert5;
    private List<Advert1Bean> advert6;
    private List<Advert1Bean> advert7;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * entity. The same holds for each of the seven getters.
     */
    public List<Advert1Bean> getAdvert1() {
        return advert1;
    }

    public List<Advert1Bean> getAdvert2() {
        return advert2;
    }

    public List<Advert1Bean> getAdvert3() {
        return advert3;
    }

    public List<Advert1Bean> getAdvert4() {
        return advert4;
    }

    public List<Advert1Bean> getAdvert5() {
        return advert5;
    }

    public List<Advert1Bean> getAdvert6() {
        return advert6;
    }

    public List<Advert1Bean> getAdvert7() {
        return advert7;
    }

    public void setAdvert1(List<Advert1Bean> advert1) {
        this.advert1 = advert1;
    }

    public void setAdvert2(List<Advert1Bean> advert2) {
        this.advert2 = advert2;
    }

    public void setAdvert3(List<Advert1Bean> advert3) {
        this.advert3 = advert3;
    }

    public void setAdvert4(List<Advert1Bean> advert4) {
        this.advert4 = advert4;
    }

    public void setAdvert5(List<Advert1Bean> advert5) {
        this.advert5 = advert5;
    }

    public void setAdvert6(List<Advert1Bean> advert6) {
        this.advert6 = advert6;
    }

    public void setAdvert7(List<Advert1Bean> advert7) {
        this.advert7 = advert7;
    }

    /**
     * Carries every Advert1Bean field except padImgUrl and padLink. The two classes share no
     * supertype, so a value of one cannot be passed where the other is expected.
     */
    public static class Advert2Bean {

        private String andriodImgUrl;
        private String andriodLink;
        private int id;
        private String iosImgUrl;
        private String iosLink;
        private String name;
        /**
         * order is a plain int, and nothing in this class sorts by it, so list order is whatever
         * was set.
         */
        private int order;
        private String wechatImgUrl;
        private String wechatLink;
        private String weprogramImgUrl;
        /**
         * jumpType is an int that this class gives no meaning to, and any value is stored
         * unchanged.
         */
        private int jumpType;
        /**
         * mustLogin is an int, not a boolean, so any integer is accepted, and no check limits it
         * to 0 or 1.
         */
        private int mustLogin;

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

        public int getJumpType() {
            return jumpType;
        }

        public int getMustLogin() {
            return mustLogin;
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

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setMustLogin(int mustLogin) {
            this.mustLogin = mustLogin;
        }
    }

    /**
     * This is the element type of all seven slots, and it adds padImgUrl and padLink to the
     * Advert2Bean fields.
     */
    public static class Advert1Bean {

        private String andriodImgUrl;
        private String andriodLink;
        private int id;
        private String iosImgUrl;
        private String iosLink;
        private String name;
        /**
         * As in Advert2Bean, order is only stored, so nothing here reorders a slot by it.
         */
        private int order;
        private String wechatImgUrl;
        private String wechatLink;
        private String weprogramImgUrl;
        /**
         * jumpType and mustLogin follow the same int convention as in Advert2Bean, with no range
         * check.
         */
        private int jumpType;
        private int mustLogin;
        /**
         * Both pad fields read as null until they are set, independently of the other platforms'
         * image and link fields.
         */
        private String padImgUrl;
        private String padLink;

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

        public int getJumpType() {
            return jumpType;
        }

        public int getMustLogin() {
            return mustLogin;
        }

        /**
         * Returns null until setPadImgUrl runs, and nothing falls back to another platform's image
         * URL.
         */
        public String getPadImgUrl() {
            return padImgUrl;
        }

        /**
         * Returns null until setPadLink runs, with no fallback to another platform's link.
         */
        public String getPadLink() {
            return padLink;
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

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setMustLogin(int mustLogin) {
            this.mustLogin = mustLogin;
        }

        public void setPadImgUrl(String padImgUrl) {
            this.padImgUrl = padImgUrl;
        }

        public void setPadLink(String padLink) {
            this.padLink = padLink;
        }
    }
}
