/*
 * Maps an envelope whose result is a two-level tree. Each ResultBean has an id, a name and a sub
 * list of SubBean leaves, and each leaf has its own id, name and checked flag. Every level has
 * setters, so code can rebuild the tree or tick leaves in place. Lists are stored by reference, so
 * changes to a list passed in appear through the getters.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class QATypeEntity {

    private int code;
    private List<ResultBean> result;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class ResultBean {

        private String id;
        private List<SubBean> sub;
        private String name;

        public String getId() {
            return id;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSub(List<SubBean> sub) {
            this.sub = sub;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class SubBean {

            /**
             * This is a plain boolean, so it starts false and stays false until setChecked(true).
             * Nothing in the class links one leaf's flag to another's, so several leaves can be
             * checked at once.
             */
            private boolean checked;
            private String name;
            private String id;

            public boolean isChecked() {
                return checked;
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
