/*
 * Carries a result holding two lists: the cusBankList entries (account, bank name, bank code, id)
 * and bankList, a list of name/code pairs. Every level has setters as well as getters, so the
 * object can be built or changed in code, not only read.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class BankTypeInfoEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Both lists start null and stay so until set; an empty list and a missing list are different
     * states to check.
     */
    public static class ResultBean {

        private List<CusBankListBean> cusBankList;
        private List<BankListBean> bankList;

        public List<CusBankListBean> getCusBankList() {
            return cusBankList;
        }

        public List<BankListBean> getBankList() {
            return bankList;
        }

        public void setCusBankList(List<CusBankListBean> cusBankList) {
            this.cusBankList = cusBankList;
        }

        public void setBankList(List<BankListBean> bankList) {
            this.bankList = bankList;
        }

        /**
         * One cusBankList entry; bankCode is a plain string, and nothing in this class checks it
         * against any BankListBean code.
         */
        public static class CusBankListBean {

            private String bankAccount;
            private String bankName;
            private String bankCode;
            private String id;

            public String getBankAccount() {
                return bankAccount;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankCode() {
                return bankCode;
            }

            public String getId() {
                return id;
            }

            public void setBankAccount(String bankAccount) {
                this.bankAccount = bankAccount;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * One name/code pair of bankList, settable like the rest.
         */
        public static class BankListBean {

            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
