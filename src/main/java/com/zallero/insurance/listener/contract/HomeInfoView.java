/*
 * Single callback that hands the implementing screen a HomeInfoEntity.
 */
package com.zallero.insurance.listener.contract;

import com.zallero.insurance.entity.home.HomeInfoEntity;

public interface HomeInfoView {

    void showHomeInfo(HomeInfoEntity homeInfo);
}
