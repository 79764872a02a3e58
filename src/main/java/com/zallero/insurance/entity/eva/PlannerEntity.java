/*
 * Models one planner profile as a mutable bean tree: PlannerEntity holds a single ResultBean, and
 * ResultBean holds the profile's text fields plus four lists of small nested beans for images,
 * system honors, system certificates and tags. Every field has a plain getter and setter with no
 * checks, so any value, including null, is stored as given and read back unchanged. Nothing is
 * initialised, so every list starts as null and priceStatus as false until a setter runs, and
 * callers must null-check each list before iterating.
 */
package com.zallero.insurance.entity.eva;

import java.util.List;

public class PlannerEntity {

    /**
     * This is the only child and stays null until setResult is called, so a getResult().getX()
     * chain needs a null check first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Flat profile record whose getters return the stored references themselves, so changing a
     * returned list changes this bean's state.
     */
    public static class ResultBean {

        private List<ImageListBean> imageList;
        /**
         * Honor names come in two shapes: system ones wrapped in SysHonorNameBean and custom ones
         * as bare strings, so showing every honor means reading both lists. Certificates follow
         * the same split between sysCertName and customCertName.
         */
        private List<SysHonorNameBean> sysHonorName;
        private List<String> customHonorName;
        private List<SysCertNameBean> sysCertName;
        private List<String> customCertName;
        private String school;
        private String major;
        private String province;
        private String city;
        /**
         * Stored as text, like price and fansCount below, so no numeric parsing or range check
         * happens here, and a blank or non-numeric value is kept as is.
         */
        private String workyear;
        private String descript;
        private String headurl;
        private List<TabListBean> tabList;
        /**
         * This primitive flag can never be null and reads false until setPriceStatus(true) is
         * called. Its getter uses the boolean isX naming.
         */
        private boolean priceStatus;
        private String company;
        private String position;
        private String anchorName;
        private String mark;
        private String price;
        private String nomber;
        private String advisorTime;
        private String fansCount;
        private String onlineStatus;

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public List<SysHonorNameBean> getSysHonorName() {
            return sysHonorName;
        }

        public List<String> getCustomHonorName() {
            return customHonorName;
        }

        public List<SysCertNameBean> getSysCertName() {
            return sysCertName;
        }

        public List<String> getCustomCertName() {
            return customCertName;
        }

        public String getSchool() {
            return school;
        }

        public String getMajor() {
            return major;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getWorkyear() {
            return workyear;
        }

        public String getDescript() {
            return descript;
        }

        public String getHeadurl() {
            return headurl;
        }

        public List<TabListBean> getTabList() {
            return tabList;
        }

        public boolean isPriceStatus() {
            return priceStatus;
        }

        public String getCompany() {
            return company;
        }

        public String getPosition() {
            return position;
        }

        public String getAnchorName() {
            return anchorName;
        }

        public String getMark() {
            return mark;
        }

        public String getPrice() {
            return price;
        }

        public String getNomber() {
            return nomber;
        }

        public String getAdvisorTime() {
            return advisorTime;
        }

        public String getFansCount() {
            return fansCount;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        /**
         * Stores the caller's list reference without copying it, so later changes the caller makes
         * to that list show through getImageList. The same holds for every list setter in this
         * class.
         */
        public void setImageList(List<ImageListBean> imageList) {
            this.imageList = imageList;
        }

        public void setSysHonorName(List<SysHonorNameBean> sysHonorName) {
            this.sysHonorName = sysHonorName;
        }

        public void setCustomHonorName(List<String> customHonorName) {
            this.customHonorName = customHonorName;
        }

        public void setSysCertName(List<SysCertNameBean> sysCertName) {
            this.sysCertName = sysCertName;
        }

        public void setCustomCertName(List<String> customCertName) {
            this.customCertName = customCertName;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setWorkyear(String workyear) {
            this.workyear = workyear;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        public void setTabList(List<TabListBean> tabList) {
            this.tabList = tabList;
        }

        public void setPriceStatus(boolean priceStatus) {
            this.priceStatus = priceStatus;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setAnchorName(String anchorName) {
            this.anchorName = anchorName;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setNomber(String nomber) {
            this.nomber = nomber;
        }

        public void setAdvisorTime(String advisorTime) {
            this.advisorTime = advisorTime;
        }

        public void setFansCount(String fansCount) {
            this.fansCount = fansCount;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        /**
         * One image entry that pairs a URL string with an id string; both default to null.
         */
        public static class ImageListBean {

            private String imageUrl;
            private String imageId;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getImageId() {
                return imageId;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setImageId(String imageId) {
                this.imageId = imageId;
            }
        }

        /**
         * Wrapper that holds only a name and is the element type of sysHonorName. SysCertNameBean
         * below has the same shape but is a separate type, so the two lists cannot be assigned to
         * each other.
         */
        public static class SysHonorNameBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class SysCertNameBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Element of tabList that carries a single tag name string.
         */
        public static class TabListBean {

            private String tagName;

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }
    }
}
