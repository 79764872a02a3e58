/*
 * Read-only row of six string fields for one sales entry: head image, broker name, general, total
 * premium, sale count and date. No value is parsed or checked here, and any of them may be null.
 */
package com.zallero.insurance.entity.team;

public class SaleListDetailEntity {

    private String headImg;
    private String brokerName;
    private String general;
    private String totalPrem;
    private String saleCount;
    private String date;

    public String getHeadImg() {
        return headImg;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String getGeneral() {
        return general;
    }

    public String getTotalPrem() {
        return totalPrem;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getDate() {
        return date;
    }
}
