/*
 * Groups two record shapes under ResultBean. CusDynamicBean has a numeric type and insType plus
 * title, time, log and readLen as text. CommRecordListBean has an int id, a place and a time.
 * Neither the outer class nor ResultBean holds fields; they only scope the nested types, whose
 * fields have getters only.
 */
package com.zallero.insurance.entity;

public class CustomerDetailEntity {

    public static class ResultBean {

        public static class CusDynamicBean {

            private String id;
            private int type;
            private int insType;
            private String title;
            private String time;
            /**
             * readLen is a string, so any length arithmetic needs parsing first.
             */
            private String log;
            private String readLen;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getInsType() {
                return insType;
            }

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }

            public String getLog() {
                return log;
            }

            public String getReadLen() {
                return readLen;
            }
        }

        public static class CommRecordListBean {

            private int id;
            private String place;
            private String time;

            public int getId() {
                return id;
            }

            public String getPlace() {
                return place;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
