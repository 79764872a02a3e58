/*
 * Holds a response code and message around a DataBean with two separate lists: OrgListBean
 * entries, each carrying its own list of ServiceListBean items, and EntListBean entries. Unlike
 * most holders beside it, every field at every level has both a getter and a setter, so the whole
 * tree can be built or edited in code. Lists are stored and returned as the same objects, so
 * changing a list obtained from a getter changes the tree.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class YSLDEntity {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * orgList and entList have no link to each other; an org's services live only in that
         * org's serviceList.
         */
        private List<OrgListBean> orgList;
        private List<EntListBean> entList;

        public List<OrgListBean> getOrgList() {
            return orgList;
        }

        public void setOrgList(List<OrgListBean> orgList) {
            this.orgList = orgList;
        }

        public List<EntListBean> getEntList() {
            return entList;
        }

        public void setEntList(List<EntListBean> entList) {
            this.entList = entList;
        }

        public static class OrgListBean {

            private String orgName;
            private String orgShortName;
            /**
             * orgNo is an int and reads 0 when unset, while the string fields read null, so a 0
             * here cannot tell an unset number from a real one.
             */
            private int orgNo;
            private List<ServiceListBean> serviceList;

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getOrgShortName() {
                return orgShortName;
            }

            public void setOrgShortName(String orgShortName) {
                this.orgShortName = orgShortName;
            }

            public int getOrgNo() {
                return orgNo;
            }

            public void setOrgNo(int orgNo) {
                this.orgNo = orgNo;
            }

            public List<ServiceListBean> getServiceList() {
                return serviceList;
            }

            public void setServiceList(List<ServiceListBean> serviceList) {
                this.serviceList = serviceList;
            }

            /**
             * A service holds only a name and an id and no link back to its org, so code that
             * needs the org must keep the OrgListBean it came from.
             */
            public static class ServiceListBean {

                private String serviceName;
                private String id;

                public String getServiceName() {
                    return serviceName;
                }

                public void setServiceName(String serviceName) {
                    this.serviceName = serviceName;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }

        /**
         * entId is a string, unlike the int orgNo, so the two kinds of id cannot be compared
         * without a conversion.
         */
        public static class EntListBean {

            private String entName;
            private String entId;
            private String entShortName;

            public String getEntName() {
                return entName;
            }

            public void setEntName(String entName) {
                this.entName = entName;
            }

            public String getEntId() {
                return entId;
            }

            public void setEntId(String entId) {
                this.entId = entId;
            }

            public String getEntShortName() {
                return entShortName;
            }

            public void setEntShortName(String entShortName) {
                this.entShortName = entShortName;
            }
        }
    }
}
