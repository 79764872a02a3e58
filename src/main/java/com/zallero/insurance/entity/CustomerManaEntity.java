/*
 * Wraps a customer-overview reply: code and msg beside one ResultBean. That ResultBean holds four
 * customer counts, the owner's name and headImg, a list of upcoming holidays and a list of
 * birthday reminders. The two nested lists hold HolidaysBean and BirthdayRemindBean items, each a
 * flat set of strings. All fields have getters only.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class CustomerManaEntity {

    private ResultBean result;
    private int code;
    private String msg;

    public ResultBean getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class ResultBean {

        /**
         * The four counts are strings rather than numbers, so totals or comparisons need a null
         * check and parsing first.
         */
        private String allCusNum;
        private String interactiveCusNum;
        private String boughtCusNum;
        private String birthdayOfTheCusNum;
        /**
         * holidays and birthdayRemind start as null rather than as empty lists, so iterate them
         * only after a null check.
         */
        private List<HolidaysBean> holidays;
        private List<BirthdayRemindBean> birthdayRemind;
        private String name;
        private String headImg;

        public String getAllCusNum() {
            return allCusNum;
        }

        public String getInteractiveCusNum() {
            return interactiveCusNum;
        }

        public String getBoughtCusNum() {
            return boughtCusNum;
        }

        public String getBirthdayOfTheCusNum() {
            return birthdayOfTheCusNum;
        }

        public List<HolidaysBean> getHolidays() {
            return holidays;
        }

        public List<BirthdayRemindBean> getBirthdayRemind() {
            return birthdayRemind;
        }

        public String getName() {
            return name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public static class BirthdayRemindBean {

            private String cid;
            private String name;
            /**
             * days, and daysLeft in HolidaysBean, are text counts of days, so parse them before
             * ordering reminders; text order puts "10" before "9".
             */
            private String days;
            private String img;

            public String getCid() {
                return cid;
            }

            public String getName() {
                return name;
            }

            public String getDays() {
                return days;
            }

            public String getImg() {
                return img;
            }
        }

        public static class HolidaysBean {

            private String holiday;
            private String daysLeft;
            private String holidayDate;

            public String getHoliday() {
                return holiday;
            }

            public String getDaysLeft() {
                return daysLeft;
            }

            public String getHolidayDate() {
                return holidayDate;
            }
        }
    }
}
