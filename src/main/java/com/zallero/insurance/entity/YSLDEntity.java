package com.zallero.insurance.entity;

import java.util.List;

public class YSLDEntity {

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

        private List<OrgListBean> orgList;
        private List<EntListBean> entList;

        public List<OrgListBean> getOrgList() {
            return orgList;
        }

        public List<EntListBean> getEntList() {
            return entList;
        }

        public static class OrgListBean {

            private String orgName;
            private String orgShortName;
            private int orgNo;
            private List<ServiceListBean> serviceList;

            public String getOrgName() {
                return orgName;
            }

            public String getOrgShortName() {
                return orgShortName;
            }

            public int getOrgNo() {
                return orgNo;
            }

            public List<ServiceListBean> getServiceList() {
                return serviceList;
            }

            public static class ServiceListBean {

                private String serviceName;
                private String id;

                public String getServiceName() {
                    return serviceName;
                }

                public String getId() {
                    return id;
                }
            }
        }

        public static class EntListBean {

            private String entName;
            private String entId;
            private String entShortName;

            public String getEntName() {
                return entName;
            }

            public String getEntId() {
                return entId;
            }

            public String getEntShortName() {
                return entShortName;
            }
        }
    }
}
