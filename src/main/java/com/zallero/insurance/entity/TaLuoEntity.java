/*
 * Holds a paged response. The envelope's result is a ResultBeanX carrying page counters and its
 * own result list of ResultBean rows, each with a birthday string and a url string. Both levels
 * name their content result: getResult on the envelope yields the page, and getResult on the page
 * yields the rows.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class TaLuoEntity {

    private int code;
    private String msg;
    private ResultBeanX result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBeanX getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBeanX result) {
        this.result = result;
    }

    public static class ResultBeanX {

        /**
         * The five counters are stored ints defaulting to 0. Nothing here derives totalPage from
         * totalRecord and pageSize, or checks resultSize against the list length.
         */
        private int pageNo;
        private int pageSize;
        private int resultSize;
        private int totalPage;
        private int totalRecord;
        /**
         * getResult returns the same list reference that was set, or null if none was set.
         */
        private List<ResultBean> result;

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public int getResultSize() {
            return resultSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public void setResultSize(int resultSize) {
            this.resultSize = resultSize;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public static class ResultBean {

            /**
             * birthday stays a string; nothing here parses it as a date.
             */
            private String birthday;
            private String url;

            public String getBirthday() {
                return birthday;
            }

            public String getUrl() {
                return url;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
