/*
 * Carries a list of address records under result, with no code or message; the list and each
 * record have setters, so entries can be built in code.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class ContactAddressEntity {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One address: location, address, postal and id, all strings stored without checks, so a
     * postal value keeps any leading zeros or spaces it was given.
     */
    public static class ResultBean {

        private String location;
        private String address;
        private String postal;
        private String id;

        public String getLocation() {
            return location;
        }

        public String getAddress() {
            return address;
        }

        public String getPostal() {
            return postal;
        }

        public String getId() {
            return id;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPostal(String postal) {
            this.postal = postal;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
