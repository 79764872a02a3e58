/*
 * Maps a three-level envelope. The result carries planViewed and totalPlan as strings plus
 * planList, whose own result is one page of plan rows with pageNo and pageSize. Callers reach a
 * row by getResult().getPlanList().getResult().get(i), and every step can be null because nothing
 * here assigns any field.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class PlanStatisticsEntity {

    private int code;
    private ResultBeanX result;
    private String msg;

    public int getCode() {
        return code;
    }

    public ResultBeanX getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public static class ResultBeanX {

        private PlanListBean planList;
        /**
         * Both totals are strings, so arithmetic needs parsing first. For example, planViewed "12"
         * and totalPlan "40" must both be converted to numbers before 12/40 gives 0.3.
         */
        private String planViewed;
        private String totalPlan;

        public PlanListBean getPlanList() {
            return planList;
        }

        public String getPlanViewed() {
            return planViewed;
        }

        public String getTotalPlan() {
            return totalPlan;
        }

        public static class PlanListBean {

            private List<ResultBean> result;
            /**
             * pageNo and pageSize are ints and read 0 when absent. The class does not check them
             * against the number of rows in result.
             */
            private int pageNo;
            private int pageSize;

            public List<ResultBean> getResult() {
                return result;
            }

            public int getPageNo() {
                return pageNo;
            }

            public int getPageSize() {
                return pageSize;
            }

            public static class ResultBean {

                private String id;
                private String planName;
                /**
                 * gender is an int while age and amount stay strings. An unset gender therefore
                 * reads 0, which this class cannot tell apart from a real 0.
                 */
                private int gender;
                private String age;
                private String amount;
                private String createTime;
                private String planType;
                private String planImg;

                public String getId() {
                    return id;
                }

                public String getPlanName() {
                    return planName;
                }

                public int getGender() {
                    return gender;
                }

                public String getAge() {
                    return age;
                }

                public String getAmount() {
                    return amount;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getPlanType() {
                    return planType;
                }

                public String getPlanImg() {
                    return planImg;
                }
            }
        }
    }
}
