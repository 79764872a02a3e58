/*
 * Carries a list of card records under result, with no code or message; each record has idCard,
 * name, type and id strings, settable as well as readable.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class CardTypeInfoEntity {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * type is held as a string, with no set of allowed values enforced here.
     */
    public static class ResultBean {

        private String idCard;
        private String name;
        private String type;
        private String id;

        public String getIdCard() {
            return idCard;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
