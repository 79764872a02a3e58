/*
 * Only the innermost ListBean holds data: month, time and amount strings, read through getters.
 */
package com.zallero.insurance.entity;

public class CommissionRecordEntity {

    /**
     * ResultBean has no fields of its own and serves only to nest ListBean.
     */
    public static class ResultBean {

        public static class ListBean {

            private String month;
            private String time;
            private String amount;

            public String getMonth() {
                return month;
            }

            public String getTime() {
                return time;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
