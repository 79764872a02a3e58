/*
 * Nests a HotlinesBean, an agent with a phone string, inside an empty ResultBean inside an
 * otherwise empty outer class.
 */
package com.zallero.insurance.entity;

public class HotLinesEntity {

    public static class ResultBean {

        public static class HotlinesBean {

            private String agent;
            private String phone;

            public String getAgent() {
                return agent;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
