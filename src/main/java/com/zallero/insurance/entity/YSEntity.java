/*
 * Holds a response code and message around a DataBean whose dataList carries rows of seven string
 * fields, each with a getter only. Reaching a row goes through getData().getDataList().get(i), and
 * any of those steps can give null when the value was never set.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class YSEntity {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            private String brokerAlias;
            private String insShortName;
            /**
             * premium is kept as text, so sorting or totals by it need the caller to parse it
             * first.
             */
            private String premium;
            private String payDura;
            private String markserviceName;
            private String orgShortName;
            private String id;

            public String getBrokerAlias() {
                return brokerAlias;
            }

            public String getInsShortName() {
                return insShortName;
            }

            public String getPremium() {
                return premium;
            }

            public String getPayDura() {
                return payDura;
            }

            public String getMarkserviceName() {
                return markserviceName;
            }

            public String getOrgShortName() {
                return orgShortName;
            }

            public String getId() {
                return id;
            }
        }
    }
}
