/*
 * Holds a result code, a message and a two-level list. Each top-level group has a name, a url, an
 * id and a list of child entries, and each child carries only a name and an id.
 * BusinessListSection wraps the child type so children can be shown as content rows under header
 * rows in a sectioned list. The outer class and the child type implement Serializable.
 */
package com.zallero.insurance.entity.eva;

import java.io.Serializable;
import java.util.List;

public class BusinessListBeanNew implements Serializable {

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
         * Children of this group, which are the objects BusinessListSection wraps as content rows.
         * The list is stored and returned without copying.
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
         * Leaf of the two-level list, with just a name and an id. BusinessListSection is
         * parameterised on this type.
         */
        public static class CBusinessCodeVosBean implements Serializable {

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
