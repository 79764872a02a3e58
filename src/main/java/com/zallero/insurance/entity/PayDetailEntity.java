/*
 * Mutable holder for a status code, message and success flag, plus a DataBean that pairs one
 * salary summary with a salary detail. The detail holds graph data as a list of name/value items,
 * and a list of blocks, each with a name, an untyped total and its own name/value items. Every
 * accessor reads or writes its field directly with no checks, so unset lists and beans are null.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class PayDetailEntity {

    private int code;
    private String msg;
    private DataBean data;
    private boolean success;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null until setData is called, so getData().getSalarySummary() throws NullPointerException on
     * an object whose data was never set.
     */
    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        /**
         * Summary and detail are set independently; nothing here keeps them describing the same
         * period.
         */
        private SalarySummaryBean salarySummary;
        private SalaryDetailBean salaryDetail;

        public SalarySummaryBean getSalarySummary() {
            return salarySummary;
        }

        public SalaryDetailBean getSalaryDetail() {
            return salaryDetail;
        }

        public void setSalarySummary(SalarySummaryBean salarySummary) {
            this.salarySummary = salarySummary;
        }

        public void setSalaryDetail(SalaryDetailBean salaryDetail) {
            this.salaryDetail = salaryDetail;
        }

        /**
         * Has the same fields and types as PaySlipEntity.DataListBean but is a separate class, so
         * one cannot be passed where the other is expected, and a field added to one must be added
         * to the other by hand.
         */
        public static class SalarySummaryBean {

            private int id;
            /**
             * salaryDateStr, salaryYear and salaryMonth are stored separately and never derived
             * from one another, so updating one leaves the others as they were.
             */
            private String salaryDateStr;
            private String orgNo;
            private String orgName;
            private String markServiceName;
            /**
             * Plain int with no range check, so values outside 1 to 12 are stored as given.
             */
            private int salaryYear;
            private int salaryMonth;
            /**
             * Premiums and the total are strings, so any sum or comparison needs parsing first;
             * nothing here checks that totalSalary matches the premiums.
             */
            private String standardPremium;
            private String scalePremium;
            private String totalSalary;
            private String brokerCode;
            private String brokerName;

            public int getId() {
                return id;
            }

            public String getSalaryDateStr() {
                return salaryDateStr;
            }

            public String getOrgNo() {
                return orgNo;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getMarkServiceName() {
                return markServiceName;
            }

            public int getSalaryYear() {
                return salaryYear;
            }

            public int getSalaryMonth() {
                return salaryMonth;
            }

            public String getStandardPremium() {
                return standardPremium;
            }

            public String getScalePremium() {
                return scalePremium;
            }

            public String getTotalSalary() {
                return totalSalary;
            }

            public String getBrokerCode() {
                return brokerCode;
            }

            public String getBrokerName() {
                return brokerName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSalaryDateStr(String salaryDateStr) {
                this.salaryDateStr = salaryDateStr;
            }

            public void setOrgNo(String orgNo) {
                this.orgNo = orgNo;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public void setMarkServiceName(String markServiceName) {
                this.markServiceName = markServiceName;
            }

            public void setSalaryYear(int salaryYear) {
                this.salaryYear = salaryYear;
            }

            public void setSalaryMonth(int salaryMonth) {
                this.salaryMonth = salaryMonth;
            }

            public void setStandardPremium(String standardPremium) {
                this.standardPremium = standardPremium;
            }

            public void setScalePremium(String scalePremium) {
                this.scalePremium = scalePremium;
            }

            public void setTotalSalary(String totalSalary) {
                this.totalSalary = totalSalary;
            }

            public void setBrokerCode(String brokerCode) {
                this.brokerCode = brokerCode;
            }

            public void setBrokerName(String brokerName) {
                this.brokerName = brokerName;
            }

        }

        public static class SalaryDetailBean {

            /**
             * graphData and blocks are independent; either may be null while the other is set.
             */
            private GraphDataBean graphData;
            private List<BlocksBean> blocks;

            public GraphDataBean getGraphData() {
                return graphData;
            }

            public List<BlocksBean> getBlocks() {
                return blocks;
            }

            public void setGraphData(GraphDataBean graphData) {
                this.graphData = graphData;
            }

            public void setBlocks(List<BlocksBean> blocks) {
                this.blocks = blocks;
            }

            /**
             * Wraps only a list of items, which stays null until setItems is called.
             */
            public static class GraphDataBean {
                private List<ItemsBean> items;

                public List<ItemsBean> getItems() {
                    return items;
                }

                public void setItems(List<ItemsBean> items) {
                    this.items = items;
                }

                /**
                 * Name and value are both strings, so numeric values must be parsed by the reader.
                 */
                public static class ItemsBean {

                    private String itemName;
                    private String itemVal;

                    public String getItemName() {
                        return itemName;
                    }

                    public String getItemVal() {
                        return itemVal;
                    }

                    public void setItemName(String itemName) {
                        this.itemName = itemName;
                    }

                    public void setItemVal(String itemVal) {
                        this.itemVal = itemVal;
                    }
                }
            }

            /**
             * One labelled block of items. Its items use ItemsBeanX, which has the same two string
             * fields as ItemsBean but is a distinct type, so a list of one cannot be assigned to
             * the other.
             */
            public static class BlocksBean {

                private String blockName;
                /**
                 * Typed Object, so getBlockTotal returns whatever was set with no cast; callers
                 * must check its runtime type, and it is null until set.
                 */
                private Object blockTotal;
                private List<ItemsBeanX> items;

                public String getBlockName() {
                    return blockName;
                }

                public Object getBlockTotal() {
                    return blockTotal;
                }

                public List<ItemsBeanX> getItems() {
                    return items;
                }

                public void setBlockName(String blockName) {
                    this.blockName = blockName;
                }

                public void setBlockTotal(Object blockTotal) {
                    this.blockTotal = blockTotal;
                }

                public void setItems(List<ItemsBeanX> items) {
                    this.items = items;
                }

                /**
                 * Same name/value string pair as ItemsBean; no code here converts between the two
                 * types.
                 */
                public static class ItemsBeanX {

                    private String itemName;
                    private String itemVal;

                    public String getItemName() {
                        return itemName;
                    }

                    public String getItemVal() {
                        return itemVal;
                    }

                    public void setItemName(String itemName) {
                        this.itemName = itemName;
                    }

                    public void setItemVal(String itemVal) {
                        this.itemVal = itemVal;
                    }
                }
            }
        }
    }
}
