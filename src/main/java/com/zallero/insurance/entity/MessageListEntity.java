/*
 * Holds one row: an int type and count plus name, icon and log strings. Only getters exist, so the
 * ints read 0 and the strings null unless they are set from outside.
 */
package com.zallero.insurance.entity;

public class MessageListEntity {

    private int type;
    private String name;
    private String icon;
    private String log;
    private int count;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getLog() {
        return log;
    }

    public int getCount() {
        return count;
    }
}
