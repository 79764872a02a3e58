/*
 * Holds a product-list reply: a success flag, a numeric code and a message, plus a list of
 * DataBean records that each carry a flat set of product, company and display fields. Every member
 * is a plain field with a getter and setter and no checks, so the object holds exactly what its
 * setters were given. Nothing is computed or validated here, and fields that were never set stay
 * null, false or 0.
 */
package com.zallero.insurance.entity.home;

import java.util.List;

public class HomeProductEntity {

    /**
     * success and code are stored independently; nothing here ties a true success to any
     * particular code, so a caller reading one should not assume the other.
     */
    private boolean success;
    private int code;
    private String msg;
    /**
     * Null until set; a null list and an empty list are different states, so callers should check
     * for null before iterating.
     */
    private List<DataBean> data;

    /**
     * Getter in the isX form used for boolean bean properties.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without a HomeProductEntity instance; each element
     * of data is one of these.
     */
    public static class DataBean {

        /**
         * id, minPremium and deletedId are primitive ints, so an unset value reads as 0 and cannot
         * be told apart from a real 0.
         */
        private int id;
        /**
         * Typed Object, so it accepts any value, whether a string, a number, a map or null;
         * callers must check the runtime type before casting. The same holds for every other
         * Object field below.
         */
        private Object companyFeature;
        private String createOrgNo;
        private String updator;
        private String goodsSource;
        private String goodsLabel;
        private String bannerUrl;
        private String insureSocial;
        private String productType;
        private String productInsurType;
        /**
         * directInsure is text, not a boolean, so any test against it must match the exact string
         * stored; shelf and insureSocial are the same.
         */
        private String directInsure;
        /**
         * minPremium is a whole number while promotionFee is a string, so the two cannot be
         * compared or combined without a conversion by the caller, and minPremium cannot hold a
         * fractional amount.
         */
        private int minPremium;
        private String goodsInsureUrl;
        private String goodsCode;
        private String productCode;
        private int deletedId;
        /**
         * insurePayPeriod, insureAge, insureCoveragePeriod and insureJob are free text; no range
         * or format is enforced on them here.
         */
        private String insurePayPeriod;
        private Object companyTab;
        private String promotionFee;
        private Object goodsLabelName;
        private String longPic;
        /**
         * Unlike bannerUrl, longPic and thumbnail, logo is Object, so it is the only one of these
         * that needs a type check before being used as text.
         */
        private Object logo;
        private String companyName;
        private String goodsName;
        /**
         * productName is Object while goodsName is a String; both are kept, and nothing here falls
         * back from one to the other when one is null.
         */
        private Object productName;
        private String insureAge;
        private String goodsSubtitle;
        /**
         * labelList is a plain Object, not a List, so reading it as a list needs a cast that fails
         * if something else was stored; goodsLabel and goodsLabelName are separate fields.
         */
        private Object labelList;
        private String creator;
        private String companyCode;
        private String insureCoveragePeriod;
        /**
         * Kept as a single string; any structure inside it is left to the caller to parse.
         */
        private String commissionDetail;
        private String shelf;
        private Object productSource;
        private String insureJob;
        /**
         * isHot and isSale are Object rather than boolean, so they may hold null, a Boolean, a
         * number or text, and their getters are getIsHot and getIsSale rather than the isX bean
         * form.
         */
        private Object isHot;
        private Object companyUrl;
        private Object isSale;
        private Object orgDelId;
        private String thumbnail;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getCompanyFeature() {
            return companyFeature;
        }

        public void setCompanyFeature(Object companyFeature) {
            this.companyFeature = companyFeature;
        }

        public String getCreateOrgNo() {
            return createOrgNo;
        }

        public void setCreateOrgNo(String createOrgNo) {
            this.createOrgNo = createOrgNo;
        }

        public String getUpdator() {
            return updator;
        }

        public void setUpdator(String updator) {
            this.updator = updator;
        }

        public String getGoodsSource() {
            return goodsSource;
        }

        public void setGoodsSource(String goodsSource) {
            this.goodsSource = goodsSource;
        }

        public String getGoodsLabel() {
            return goodsLabel;
        }

        public void setGoodsLabel(String goodsLabel) {
            this.goodsLabel = goodsLabel;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getInsureSocial() {
            return insureSocial;
        }

        public void setInsureSocial(String insureSocial) {
            this.insureSocial = insureSocial;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getProductInsurType() {
            return productInsurType;
        }

        public void setProductInsurType(String productInsurType) {
            this.productInsurType = productInsurType;
        }

        public String getDirectInsure() {
            return directInsure;
        }

        public void setDirectInsure(String directInsure) {
            this.directInsure = directInsure;
        }

        /**
         * Returns 0 when the value was never set.
         */
        public int getMinPremium() {
            return minPremium;
        }

        public void setMinPremium(int minPremium) {
            this.minPremium = minPremium;
        }

        public String getGoodsInsureUrl() {
            return goodsInsureUrl;
        }

        public void setGoodsInsureUrl(String goodsInsureUrl) {
            this.goodsInsureUrl = goodsInsureUrl;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public int getDeletedId() {
            return deletedId;
        }

        public void setDeletedId(int deletedId) {
            this.deletedId = deletedId;
        }

        public String getInsurePayPeriod() {
            return insurePayPeriod;
        }

        public void setInsurePayPeriod(String insurePayPeriod) {
            this.insurePayPeriod = insurePayPeriod;
        }

        public Object getCompanyTab() {
            return companyTab;
        }

        public void setCompanyTab(Object companyTab) {
            this.companyTab = companyTab;
        }

        public String getPromotionFee() {
            return promotionFee;
        }

        public void setPromotionFee(String promotionFee) {
            this.promotionFee = promotionFee;
        }

        public Object getGoodsLabelName() {
            return goodsLabelName;
        }

        public void setGoodsLabelName(Object goodsLabelName) {
            this.goodsLabelName = goodsLabelName;
        }


        public String getLongPic() {
            return longPic;
        }

        public void setLongPic(String longPic) {
            this.longPic = longPic;
        }

        public Object getLogo() {
            return logo;
        }

        public void setLogo(Object logo) {
            this.logo = logo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public Object getProductName() {
            return productName;
        }

        public void setProductName(Object productName) {
            this.productName = productName;
        }

        public String getInsureAge() {
            return insureAge;
        }

        public void setInsureAge(String insureAge) {
            this.insureAge = insureAge;
        }

        public String getGoodsSubtitle() {
            return goodsSubtitle;
        }

        public void setGoodsSubtitle(String goodsSubtitle) {
            this.goodsSubtitle = goodsSubtitle;
        }

        public Object getLabelList() {
            return labelList;
        }

        public void setLabelList(Object labelList) {
            this.labelList = labelList;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getInsureCoveragePeriod() {
            return insureCoveragePeriod;
        }

        public void setInsureCoveragePeriod(String insureCoveragePeriod) {
            this.insureCoveragePeriod = insureCoveragePeriod;
        }

        public String getCommissionDetail() {
            return commissionDetail;
        }

        public void setCommissionDetail(String commissionDetail) {
            this.commissionDetail = commissionDetail;
        }

        public String getShelf() {
            return shelf;
        }

        public void setShelf(String shelf) {
            this.shelf = shelf;
        }

        public Object getProductSource() {
            return productSource;
        }

        public void setProductSource(Object productSource) {
            this.productSource = productSource;
        }

        public String getInsureJob() {
            return insureJob;
        }

        public void setInsureJob(String insureJob) {
            this.insureJob = insureJob;
        }

        public Object getIsHot() {
            return isHot;
        }

        public void setIsHot(Object isHot) {
            this.isHot = isHot;
        }

        public Object getCompanyUrl() {
            return companyUrl;
        }

        public void setCompanyUrl(Object companyUrl) {
            this.companyUrl = companyUrl;
        }

        public Object getIsSale() {
            return isSale;
        }

        public void setIsSale(Object isSale) {
            this.isSale = isSale;
        }

        public Object getOrgDelId() {
            return orgDelId;
        }

        public void setOrgDelId(Object orgDelId) {
            this.orgDelId = orgDelId;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        /**
         * Stores its argument as given with no null or format check, as every setter in this class
         * does.
         */
        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

    }
}
