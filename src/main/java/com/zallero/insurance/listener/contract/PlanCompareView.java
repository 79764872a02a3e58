/*
 * Adds to the common IView callbacks the ones PlanPresenter drives. Two deliver lists, one of
 * PlanEditEntity and one of PlanPKEntity. onDuibiResult passes a pair of ids, nextpid first, and
 * onStringSuccess passes four strings for one plan.
 */
package com.zallero.insurance.listener.contract;

import com.zallero.insurance.basemvp.oldmvp.IView;
import com.zallero.insurance.entity.PlanEditEntity;
import com.zallero.insurance.entity.PlanPKEntity;
import com.zallero.insurance.presenter.PlanPresenter;

import java.util.List;

/**
 * View of PlanPresenter: plan list, comparison list and results.
 */
public interface PlanCompareView extends IView<PlanPresenter> {

    void onDataLsit(List<PlanEditEntity> planEntities);

    void onDuibiList(List<PlanPKEntity> pkEntities);

    void onDuibiResult(String nextpid, String pid);

    void onStringSuccess(String planId, String title, String share, String planImage);
}
