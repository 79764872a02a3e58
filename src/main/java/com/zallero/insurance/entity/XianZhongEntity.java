/*
 * Holds a response code and message around a ResultBean with two lists of the same MainInsBean
 * type, addInsList and mainIns, so the same code can handle entries from either list. Every field
 * can only be read, through getters.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class XianZhongEntity {

    private int code;
    private ResultBean result;
    private String msg;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public static class ResultBean {

        private List<MainInsBean> addInsList;
        private List<MainInsBean> mainIns;

        public List<MainInsBean> getAddInsList() {
            return addInsList;
        }

        public List<MainInsBean> getMainIns() {
            return mainIns;
        }

        public static class MainInsBean {

            private String insName;
            private String amount;
            private String coveragePeriod;
            private String charrgePeriod;
            /**
             * amount and prem are strings, so any sum over the lists needs the caller to parse
             * them first.
             */
            private String prem;

            public String getInsName() {
                return insName;
            }

            public String getAmount() {
                return amount;
            }

            public String getCoveragePeriod() {
                return coveragePeriod;
            }

            public String getCharrgePeriod() {
                return charrgePeriod;
            }

            public String getPrem() {
                return prem;
            }
        }
    }
}
