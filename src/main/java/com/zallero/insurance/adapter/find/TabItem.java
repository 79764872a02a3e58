/*
 * Groups the functions shown under one tab name.
 */
package com.zallero.insurance.adapter.find;

import java.util.ArrayList;

/**
 * One group of the function grid: its name and its functions.
 */
public class TabItem {
    private final String tabName;
    private final ArrayList<FunctionItem> functionItems;

    public TabItem(String tabName, ArrayList<FunctionItem> functionItems) {
        this.tabName = tabName;
        // A null list is replaced by an empty one, so getFunctionItems never returns null. A list
        // that is passed in is kept as it is, so later changes to it show here.
        this.functionItems = functionItems == null ? new ArrayList<FunctionItem>() : functionItems;
    }

    public String getTabName() {
        return tabName;
    }

    public ArrayList<FunctionItem> getFunctionItems() {
        return functionItems;
    }
}
