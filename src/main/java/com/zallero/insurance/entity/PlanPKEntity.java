/*
 * Groups a list of PlanListEntity rows under a name and a code. getPickerViewText returns name as
 * the display label, in the same way PlanListEntity uses insName. No field is assigned here.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class PlanPKEntity {

    private List<PlanListEntity> list;
    private String name;
    private String code;

    public List<PlanListEntity> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPickerViewText() {
        return name;
    }
}
