/*
 * Single callback that hands the implementing screen a list of InsuranceTypeEntity items.
 */
package com.zallero.insurance.listener.contract;

import com.zallero.insurance.entity.InsuranceTypeEntity;

import java.util.List;

public interface InsuranceTypeView {

    void showInsuranceTypes(List<InsuranceTypeEntity> insuranceTypeEntities);
}
