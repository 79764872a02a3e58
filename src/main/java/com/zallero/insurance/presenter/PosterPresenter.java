/*
 * Loads poster categories and creates posters through PosterApi, storing a new instance in
 * posterApi on each call. Success here is code 10000 rather than 200. On that code the categories
 * go to PosterView.PosterTypeCallback and creation is reported to PosterView.PosterCreateCallback.
 * createPoster dismisses the loading dialog whatever the code, and other codes get no message.
 */
package com.zallero.insurance.presenter;

import com.zallero.insurance.api.PosterApi;
import com.zallero.insurance.basemvp.oldmvp.WeakPresenter;
import com.zallero.insurance.entity.Poster.PosterTypeEntity;
import com.zallero.insurance.listener.ResultCallback;
import com.zallero.insurance.listener.contract.PosterView;

import java.util.List;

public class PosterPresenter extends WeakPresenter {


    private PosterApi posterApi;

    public void reset() {


    }

    public void loadPosterTypes(){
        posterApi = new PosterApi();
        posterApi.loadPosterCategories(new ResultCallback<List<PosterTypeEntity>>() {
            @Override
            public void onResult(int code, String msg, List<PosterTypeEntity>  data) {
                if (code == 10000) {
                    ((PosterView.PosterTypeCallback)requireView()).onGetTypeSuccess(data);
                }
            }
        });
    }
    public void createPoster(String object){
        posterApi = new PosterApi();
        posterApi.createPoster(object, new ResultCallback() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // Runs before the code check, so the dialog closes on both success and failure.
                requireView().dismissLoadingDialog();
                if (code == 10000) {
                    ((PosterView.PosterCreateCallback) requireView()).onCreateSuccess();
                }
            }
        });
    }



}
