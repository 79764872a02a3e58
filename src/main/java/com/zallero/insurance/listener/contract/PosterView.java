/*
 * Groups two separate callbacks: one delivers a list of PosterTypeEntity, and the other signals,
 * with no data, that a create has finished.
 */
package com.zallero.insurance.listener.contract;

import com.zallero.insurance.entity.Poster.PosterTypeEntity;

import java.util.List;

public interface PosterView {

    interface PosterTypeCallback {
        void onGetTypeSuccess(List<PosterTypeEntity> posterTypeEntities);
    }

    interface PosterCreateCallback {
        void onCreateSuccess();
    }
}
