/*
 * Holds a response code and message around a list of DataBean products, each with three name and
 * code strings, a list of charge period values and a list of ChargeIntervalEnumBean options. Every
 * field can only be read, through getters.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class YSLDIndurEntity {

    private int code;
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String insName;
        private String insCode;
        private String insShortName;
        /**
         * chargePeriodValue holds plain strings while chargeIntervalEnumBean holds objects;
         * nothing here ties the two lists together, so their lengths need not match.
         */
        private List<String> chargePeriodValue;
        private List<ChargeIntervalEnumBean> chargeIntervalEnumBean;

        public String getInsName() {
            return insName;
        }

        public String getInsCode() {
            return insCode;
        }

        public String getInsShortName() {
            return insShortName;
        }

        public List<String> getChargePeriodValue() {
            return chargePeriodValue;
        }

        public List<ChargeIntervalEnumBean> getChargeIntervalEnumBean() {
            return chargeIntervalEnumBean;
        }

        public static class ChargeIntervalEnumBean {

            /**
             * Each option holds three strings, pickerViewText, type and value, all read-only.
             */
            private String pickerViewText;
            private String type;
            private String value;

            public String getPickerViewText() {
                return pickerViewText;
            }

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
