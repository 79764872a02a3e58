/*
 * Holds one broker's profile and team figures, along with a list of activity entries, as plain
 * fields with a getter and setter each and no logic. The field names match the keys listed in the
 * class comment, and the nested Dynamics type holds one list entry. Unset strings and the list
 * stay null and unset numbers stay 0, so readers must handle both.
 */
package com.zallero.insurance.entity.team;

import java.util.List;

public class TeamPersonInfoEntity {

    /**
     * brokerName : 经纪人姓名
     * headImg : 经纪人头像
     * brokerGrade : 经纪人等级
     * general : 总话述
     * mkServiceName : 商务企服
     * mobile : 手机号
     * wechat : 微信号
     * premTotal : 保费金额
     * saleCount : 销售人数
     * addCount : 增员人数
     * addName : 增员姓名
     * totalPlanGuests : 总策划人数
     * totalPosterGuests : 总海报人数
     * totalHeadlineGuests : 总头条人数
     * brokerCode : 经纪人id
     * dynamics : [{"date":"日期","note":"动态内容","brokerGrade":"经纪人等级","headImg":"经纪人头像","brokerName":"经纪人姓名"}]
     */

    private String brokerName;
    private String headImg;
    private String brokerGrade;
    private String general;
    private String mkServiceName;
    private String mobile;
    private String wechat;
    /**
     * The premium total is a double, so display needs its own formatting; for example 1234.5
     * prints as "1234.5", not "1234.50".
     */
    private double premTotal;
    /**
     * The sale and recruit counts are ints, while the three totals below are Strings. A count that
     * is never set stays 0.
     */
    private int saleCount;
    private int addCount;
    private String addName;
    /**
     * These totals are kept as text, so any arithmetic on them needs parsing first, and an unset
     * one is null rather than 0.
     */
    private String totalPlanGuests;
    private String totalPosterGuests;
    private String totalHeadlineGuests;
    /**
     * brokerCode is a long, so it can hold values beyond the int range. It is never null and stays
     * 0 when unset.
     */
    private long brokerCode;
    /**
     * Null until set. It holds whatever list was passed to setDynamics; no copy is made.
     */
    private List<Dynamics> dynamics;

    public String getBrokerName() {
        return brokerName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getBrokerGrade() {
        return brokerGrade;
    }

    public String getGeneral() {
        return general;
    }

    public String getMkServiceName() {
        return mkServiceName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWechat() {
        return wechat;
    }

    public double getPremTotal() {
        return premTotal;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public int getAddCount() {
        return addCount;
    }

    public String getAddName() {
        return addName;
    }

    public String getTotalPlanGuests() {
        return totalPlanGuests;
    }

    public String getTotalPosterGuests() {
        return totalPosterGuests;
    }

    public String getTotalHeadlineGuests() {
        return totalHeadlineGuests;
    }

    public long getBrokerCode() {
        return brokerCode;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<Dynamics> getDynamics() {
        return dynamics;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setBrokerGrade(String brokerGrade) {
        this.brokerGrade = brokerGrade;
    }

    public void setGeneral(String general) {
        this.general = general;
    }

    public void setMkServiceName(String mkServiceName) {
        this.mkServiceName = mkServiceName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setPremTotal(double premTotal) {
        this.premTotal = premTotal;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public void setAddCount(int addCount) {
        this.addCount = addCount;
    }

    public void setAddName(String addName) {
        this.addName = addName;
    }

    public void setTotalPlanGuests(String totalPlanGuests) {
        this.totalPlanGuests = totalPlanGuests;
    }

    public void setTotalPosterGuests(String totalPosterGuests) {
        this.totalPosterGuests = totalPosterGuests;
    }

    public void setTotalHeadlineGuests(String totalHeadlineGuests) {
        this.totalHeadlineGuests = totalHeadlineGuests;
    }

    public void setBrokerCode(long brokerCode) {
        this.brokerCode = brokerCode;
    }

    public void setDynamics(List<Dynamics> dynamics) {
        this.dynamics = dynamics;
    }

    /**
     * One activity entry. Being static, it can be created without an outer TeamPersonInfoEntity
     * instance. Its brokerGrade, headImg and brokerName are separate from the outer fields of the
     * same name.
     */
    public static class Dynamics {
        /**
         * date : 日期
         * note : 动态内容
         * brokerGrade : 经纪人等级
         * headImg : 经纪人头像
         * brokerName : 经纪人姓名
         */

        private String date;
        /**
         * The date is kept as the raw string, with no parsing or format check.
         */
        private String note;
        private String brokerGrade;
        private String headImg;
        private String brokerName;

        public String getDate() {
            return date;
        }

        public String getNote() {
            return note;
        }

        public String getBrokerGrade() {
            return brokerGrade;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getBrokerName() {
            return brokerName;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setBrokerGrade(String brokerGrade) {
            this.brokerGrade = brokerGrade;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setBrokerName(String brokerName) {
            this.brokerName = brokerName;
        }
    }
}
