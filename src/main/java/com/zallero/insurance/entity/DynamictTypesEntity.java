/*
 * Holds a name and an action string, both read-only through getters.
 */
package com.zallero.insurance.entity;

public class DynamictTypesEntity {

    private String name;
    private String action;

    public String getName() {
        return name;
    }

    public String getAction() {
        return action;
    }
}
