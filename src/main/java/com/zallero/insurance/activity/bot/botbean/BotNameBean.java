/*
 * Holds a reply made of an integer code, a message, and a data block with three name strings and
 * the integers repeat and remind. Getters return the fields unchanged.
 */
package com.zallero.insurance.activity.bot.botbean;

public class BotNameBean {

    /**
     * There are no setters or constructors, so these fields can only be filled from outside by
     * reflection, as a JSON parser does.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Being static, DataBean can be created without an outer BotNameBean instance, which a
     * reflective parser needs.
     */
    public static class DataBean {

        private int repeat;
        private String bebot_name;
        private String name;
        private int remind;
        private String random_name;

        public int getRepeat() {
            return repeat;
        }

        public String getBebot_name() {
            return bebot_name;
        }

        public String getName() {
            return name;
        }

        public int getRemind() {
            return remind;
        }

        public String getRandom_name() {
            return random_name;
        }
    }
}
