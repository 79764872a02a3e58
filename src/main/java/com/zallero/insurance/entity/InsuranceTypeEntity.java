package com.zallero.insurance.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One insurance type of api/clas/list. The last loaded types and the selected page are kept
 * statically; getDebugeList hands back a copy of those types when a load fails.
 */
public class InsuranceTypeEntity {

    public static List<InsuranceTypeEntity> list = new ArrayList<>();
    public static int currentID;

    public static List<InsuranceTypeEntity> getDebugeList() {
        return new ArrayList<>(list);
    }
}
