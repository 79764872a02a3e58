/*
 * Holds a paged reply describing store products. The outer envelope has a status code, message,
 * success flag and data. The data holds the current page, a total and the item list, and each item
 * carries product, company, insurance-term, image and fee fields. There are only plain getters and
 * setters with no checks or derived values, so every value is exactly what was stored. When a
 * reflective JSON mapper such as Gson fills it, the field names serve as the keys. The item type
 * is what OnListener_productType hands to listeners when a store item is picked.
 */
package com.zallero.insurance.adapter.home_v2;

import java.util.List;

public class Home2StoreEntity {

    /**
     * code and success are stored separately and nothing here keeps them consistent, so each
     * caller must decide which one marks a usable reply.
     */
    private int code;
    /**
     * Null when never set, so check the result of getData before reading the page or the list.
     */
    private DataBean data;
    /**
     * msg is free text; nothing here ties it to code or success.
     */
    private String msg;
    /**
     * A success value that was never set reads as false.
     */
    private boolean success;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Paging block: currentPage and total are plain ints, and dataList carries the items of that
     * page.
     */
    public static class DataBean {

        /**
         * Both ints default to 0 when never set, which cannot be told apart from a real zero page
         * or total.
         */
        private int currentPage;
        private int total;
        /**
         * May be null as well as empty, so code that iterates it has to handle both.
         */
        private List<DataListBean> dataList;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotal() {
            return total;
        }
        /**
         * Returns the stored list itself, not a copy, so changes made by the caller show up in
         * this object.
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        /**
         * Stores the reference passed in, so later changes to that list are visible through
         * getDataList.
         */
        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One product entry. String fields stay null when absent, int fields fall back to 0, and
         * Object fields hold whatever value was supplied.
         */
        public static class DataListBean {

            /**
             * String fields keep text exactly as supplied, URLs and codes included; no trimming or
             * format check happens here.
             */
            private String bannerUrl;
            private String commissionDetail;
            private String companyCode;
            /**
             * Object fields such as this accept any shape. When Gson fills them they hold a
             * String, a Boolean, a Double for every number, a List or a map, so readers must check
             * the runtime type before casting.
             */
            private Object companyFeature;
            private String companyName;
            private Object companyTab;
            private Object companyUrl;
            private String createOrgNo;
            private String creator;
            /**
             * deletedId and id are ints, so a missing value reads as 0.
             */
            private int deletedId;
            /**
             * directInsure is kept as text; nothing here converts it to a boolean or a number.
             */
            private String directInsure;
            private String goodsCode;
            private Object goodsFeature;
            private String goodsInsureUrl;
            private String goodsLabel;
            private Object goodsLabelName;
            private String goodsName;
            private String goodsSource;
            private String goodsSubtitle;
            private Object goodsTab;
            private int id;
            private String insureAge;
            private String insureCoveragePeriod;
            private String insureJob;
            private String insurePayPeriod;
            private String insureSocial;
            /**
             * isHot and isSale are Object while isShare is String, so callers read these flag-like
             * values in different ways.
             */
            private Object isHot;
            private Object isSale;
            private String isShare;
            private Object labels;
            private Object logo;
            private String longPic;
            /**
             * minPremium is the only amount held as an int; with Gson, a fractional value for it
             * makes parsing fail.
             */
            private int minPremium;
            private Object orgDelId;
            private String productCode;
            private String productInsurType;
            private Object productName;
            private Object productSource;
            private String productType;
            /**
             * The fee is kept as a String, so any arithmetic needs parsing by the caller, which
             * must handle null and non-numeric text.
             */
            private String promotionFee;
            private String shelf;
            private String thumbnail;
            private String updator;

            /**
             * Getters return the fields directly with no default put in their place, so a String
             * getter can return null.
             */
            public String getBannerUrl() {
                return bannerUrl;
            }

            public String getCommissionDetail() {
                return commissionDetail;
            }

            public String getCompanyCode() {
                return companyCode;
            }

            public Object getCompanyFeature() {
                return companyFeature;
            }

            public String getCompanyName() {
                return companyName;
            }

            public Object getCompanyTab() {
                return companyTab;
            }

            public Object getCompanyUrl() {
                return companyUrl;
            }

            public String getCreateOrgNo() {
                return createOrgNo;
            }

            public String getCreator() {
                return creator;
            }

            public int getDeletedId() {
                return deletedId;
            }

            public String getDirectInsure() {
                return directInsure;
            }

            public String getGoodsCode() {
                return goodsCode;
            }

            public Object getGoodsFeature() {
                return goodsFeature;
            }

            public String getGoodsInsureUrl() {
                return goodsInsureUrl;
            }

            public String getGoodsLabel() {
                return goodsLabel;
            }

            public Object getGoodsLabelName() {
                return goodsLabelName;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsSource() {
                return goodsSource;
            }

            public String getGoodsSubtitle() {
                return goodsSubtitle;
            }

            public Object getGoodsTab() {
                return goodsTab;
            }

            /**
             * Returns 0 both for a real id of 0 and for an entry whose id was never set.
             */
            public int getId() {
                return id;
            }

            public String getInsureAge() {
                return insureAge;
            }

            public String getInsureCoveragePeriod() {
                return insureCoveragePeriod;
            }

            public String getInsureJob() {
                return insureJob;
            }

            public String getInsurePayPeriod() {
                return insurePayPeriod;
            }

            public String getInsureSocial() {
                return insureSocial;
            }

            public Object getIsHot() {
                return isHot;
            }

            public Object getIsSale() {
                return isSale;
            }

            public String getIsShare() {
                return isShare;
            }

            public Object getLabels() {
                return labels;
            }

            public Object getLogo() {
                return logo;
            }

            public String getLongPic() {
                return longPic;
            }

            /**
             * 0 when never set, the same as a genuine zero premium.
             */
            public int getMinPremium() {
                return minPremium;
            }

            public Object getOrgDelId() {
                return orgDelId;
            }

            public String getProductCode() {
                return productCode;
            }

            public String getProductInsurType() {
                return productInsurType;
            }

            public Object getProductName() {
                return productName;
            }

            public Object getProductSource() {
                return productSource;
            }

            public String getProductType() {
                return productType;
            }

            public String getPromotionFee() {
                return promotionFee;
            }

            public String getShelf() {
                return shelf;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getUpdator() {
                return updator;
            }

            /**
             * Setters store any argument as given, null included, with no validation.
             */
            public void setBannerUrl(String bannerUrl) {
                this.bannerUrl = bannerUrl;
            }

            public void setCommissionDetail(String commissionDetail) {
                this.commissionDetail = commissionDetail;
            }

            public void setCompanyCode(String companyCode) {
                this.companyCode = companyCode;
            }

            /**
             * Accepts any object, so a value with a shape other than the one a reader expects is
             * not rejected here.
             */
            public void setCompanyFeature(Object companyFeature) {
                this.companyFeature = companyFeature;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setCompanyTab(Object companyTab) {
                this.companyTab = companyTab;
            }

            public void setCompanyUrl(Object companyUrl) {
                this.companyUrl = companyUrl;
            }

            public void setCreateOrgNo(String createOrgNo) {
                this.createOrgNo = createOrgNo;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public void setDeletedId(int deletedId) {
                this.deletedId = deletedId;
            }

            public void setDirectInsure(String directInsure) {
                this.directInsure = directInsure;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
            }

            public void setGoodsFeature(Object goodsFeature) {
                this.goodsFeature = goodsFeature;
            }

            public void setGoodsInsureUrl(String goodsInsureUrl) {
                this.goodsInsureUrl = goodsInsureUrl;
            }

            public void setGoodsLabel(String goodsLabel) {
                this.goodsLabel = goodsLabel;
            }

            public void setGoodsLabelName(Object goodsLabelName) {
                this.goodsLabelName = goodsLabelName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsSource(String goodsSource) {
                this.goodsSource = goodsSource;
            }

            public void setGoodsSubtitle(String goodsSubtitle) {
                this.goodsSubtitle = goodsSubtitle;
            }

            public void setGoodsTab(Object goodsTab) {
                this.goodsTab = goodsTab;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInsureAge(String insureAge) {
                this.insureAge = insureAge;
            }

            public void setInsureCoveragePeriod(String insureCoveragePeriod) {
                this.insureCoveragePeriod = insureCoveragePeriod;
            }

            public void setInsureJob(String insureJob) {
                this.insureJob = insureJob;
            }

            public void setInsurePayPeriod(String insurePayPeriod) {
                this.insurePayPeriod = insurePayPeriod;
            }

            public void setInsureSocial(String insureSocial) {
                this.insureSocial = insureSocial;
            }

            public void setIsHot(Object isHot) {
                this.isHot = isHot;
            }

            public void setIsSale(Object isSale) {
                this.isSale = isSale;
            }

            public void setIsShare(String isShare) {
                this.isShare = isShare;
            }

            public void setLabels(Object labels) {
                this.labels = labels;
            }

            public void setLogo(Object logo) {
                this.logo = logo;
            }

            public void setLongPic(String longPic) {
                this.longPic = longPic;
            }

            public void setMinPremium(int minPremium) {
                this.minPremium = minPremium;
            }

            public void setOrgDelId(Object orgDelId) {
                this.orgDelId = orgDelId;
            }

            public void setProductCode(String productCode) {
                this.productCode = productCode;
            }

            public void setProductInsurType(String productInsurType) {
                this.productInsurType = productInsurType;
            }

            public void setProductName(Object productName) {
                this.productName = productName;
            }

            public void setProductSource(Object productSource) {
                this.productSource = productSource;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public void setPromotionFee(String promotionFee) {
                this.promotionFee = promotionFee;
            }

            public void setShelf(String shelf) {
                this.shelf = shelf;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public void setUpdator(String updator) {
                this.updator = updator;
            }
        }
    }
}
