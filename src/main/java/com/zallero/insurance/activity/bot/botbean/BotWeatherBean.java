/*
 * Holds a weather reply: an integer code and a data block. The data block has one weather entry of
 * display strings and a list of reminder entries, each a text with a count. The bean has no
 * setters or constructors, so its fields are only filled by reflection, and the getters return
 * them as stored.
 */
package com.zallero.insurance.activity.bot.botbean;

import java.util.List;

public class BotWeatherBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The static nested classes can be created on their own, which lets a reflective parser fill
     * each level separately.
     */
    public static class DataBean {

        private WeatherBean weather;
        private List<RemindBean> remind;

        public WeatherBean getWeather() {
            return weather;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<RemindBean> getRemind() {
            return remind;
        }

        public static class RemindBean {

            private String text;
            private int count;

            public String getText() {
                return text;
            }

            public int getCount() {
                return count;
            }
        }

        public static class WeatherBean {

            /**
             * The temperature range is kept as a single string and is not parsed into numbers
             * here.
             */
            private String tem_max_min;
            private String date;
            private String week_day;
            private String skycon;
            private String icon;

            public String getTem_max_min() {
                return tem_max_min;
            }

            public String getDate() {
                return date;
            }

            public String getWeek_day() {
                return week_day;
            }

            public String getSkycon() {
                return skycon;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
