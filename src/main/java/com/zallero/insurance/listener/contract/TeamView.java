/*
 * Groups two separate callbacks that share the method name onSuccessDate: one takes a
 * BelongTeam2Entity, the other a TeamPersonInfoEntity.
 */
package com.zallero.insurance.listener.contract;

import com.zallero.insurance.entity.team.BelongTeam2Entity;
import com.zallero.insurance.entity.team.TeamPersonInfoEntity;

public interface TeamView {

    interface BelongTeamView {
        void onSuccessDate(BelongTeam2Entity entity);
    }

    interface PersonInfoView {
        void onSuccessDate(TeamPersonInfoEntity entity);
    }
}
