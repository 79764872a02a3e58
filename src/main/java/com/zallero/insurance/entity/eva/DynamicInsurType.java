/*
 * Holds a result code, a message and a two-level list with the same shape as BusinessListBeanNew:
 * groups with a name, url and id, each with child entries that hold only a name and an id. None of
 * its types implement Serializable. Its child type is distinct from BusinessListBeanNew's, so
 * BusinessListSection cannot wrap these children directly.
 */
package com.zallero.insurance.entity.eva;

import java.util.List;

public class DynamicInsurType {

    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String busName;
        private String businessUrl;
        private int id;
        /**
         * The child list is stored and returned by reference and is null until set, so code
         * walking groups and then children must check both levels.
         */
        private List<CBusinessCodeVosBean> cBusinessCodeVos;

        public String getBusName() {
            return busName;
        }

        public String getBusinessUrl() {
            return businessUrl;
        }

        public List<CBusinessCodeVosBean> getCBusinessCodeVos() {
            return cBusinessCodeVos;
        }

        public int getId() {
            return id;
        }

        public void setBusName(String busName) {
            this.busName = busName;
        }

        public void setBusinessUrl(String businessUrl) {
            this.businessUrl = businessUrl;
        }

        public void setCBusinessCodeVos(List<CBusinessCodeVosBean> cBusinessCodeVos) {
            this.cBusinessCodeVos = cBusinessCodeVos;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Holds only a name and an id, which default to null and 0 until set.
         */
        public static class CBusinessCodeVosBean {

            private String busName;
            private int id;

            public String getBusName() {
                return busName;
            }

            public int getId() {
                return id;
            }

            public void setBusName(String busName) {
                this.busName = busName;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
