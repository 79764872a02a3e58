/*
 * Holds a paged reply in which a success flag, a numeric code and a message wrap one DataBean,
 * which carries total, currentPage and a list of DataListBean rows. Each row has relationId,
 * relationName and readerName strings plus three integer fields, readState, type and accessTime.
 * All three classes are plain beans with no checks, so unset ints read as 0 and unset references
 * stay null.
 */
package com.zallero.insurance.entity.home;

import java.util.List;

public class MassageEntity {

    private boolean success;
    /**
     * A single object rather than a list; it is null if never set, so callers must check it before
     * reading dataList.
     */
    private DataBean data;
    private int code;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * total and currentPage are stored as given; nothing here checks that the size of dataList
         * agrees with them or that currentPage is in range.
         */
        private int total;
        private int currentPage;
        private List<DataListBean> dataList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Static nested class, so rows can be built without an outer DataBean.
         */
        public static class DataListBean {

            private String relationId;
            private String relationName;
            private String readerName;
            /**
             * readState and type are bare ints with no named constants here, so whatever their
             * values mean is decided by the code that reads them.
             */
            private int readState;
            private int type;
            private int accessTime;

            public String getRelationId() {
                return relationId;
            }

            public void setRelationId(String relationId) {
                this.relationId = relationId;
            }

            public String getRelationName() {
                return relationName;
            }

            public void setRelationName(String relationName) {
                this.relationName = relationName;
            }

            public String getReaderName() {
                return readerName;
            }

            public void setReaderName(String readerName) {
                this.readerName = readerName;
            }

            public int getReadState() {
                return readState;
            }

            public void setReadState(int readState) {
                this.readState = readState;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getAccessTime() {
                return accessTime;
            }

            public void setAccessTime(int accessTime) {
                this.accessTime = accessTime;
            }
        }
    }
}
