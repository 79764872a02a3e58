/*
 * Carries summary figures and a list of order rows; unlike the response entities it has no code or
 * message wrapper, and it offers getters only.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class BasicInfo {

    /**
     * Every figure, counts included, is a String, so arithmetic or sorting needs parsing first,
     * and a null or non-numeric value must be handled there.
     */
    private String brokerNum;
    private String sumPrem;
    private String rank;
    private String planNum;
    private String orderNum;
    private List<OrderList> orderList;

    public String getBrokerNum() {
        return brokerNum;
    }

    public String getSumPrem() {
        return sumPrem;
    }

    public String getRank() {
        return rank;
    }

    public String getPlanNum() {
        return planNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public List<OrderList> getOrderList() {
        return orderList;
    }

    /**
     * One order row; standPrem and wrDate are strings too, so they are shown or parsed as held.
     */
    public static class OrderList {

        private String insName;
        private String brokerName;
        private String brokerLevelName;
        private String wrDate;
        private String standPrem;
        private String headImg;

        public String getInsName() {
            return insName;
        }

        public String getBrokerName() {
            return brokerName;
        }

        public String getBrokerLevelName() {
            return brokerLevelName;
        }

        public String getWrDate() {
            return wrDate;
        }

        public String getStandPrem() {
            return standPrem;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
