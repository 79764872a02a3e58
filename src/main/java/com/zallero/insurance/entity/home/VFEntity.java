/*
 * Read-only holder that pairs an integer code with a list of strings; the list is null if it was
 * never filled.
 */
package com.zallero.insurance.entity.home;

import java.util.List;

public class VFEntity {

    private List<String> data;
    private int code;

    public List<String> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
