/*
 * Fans each lifecycle call out to every presenter held by one PresenterProviders, in that list's
 * order, which is the order of creation. The dispatcher keeps only the providers reference, so it
 * walks whatever list the providers built. A presenter reads its saved bundle in onCreatePresenter
 * and writes it in onSaveInstanceState.
 */
package com.zallero.insurance.mvp.base;

import android.content.Context;
import android.os.Bundle;

/**
 * Passes the screen's lifecycle on to every presenter PresenterProviders created.
 */
public class PresenterDispatch {

    private final PresenterProviders providers;

    public PresenterDispatch(PresenterProviders providers) {
        this.providers = providers;
    }

    /**
     * The raw BasePresenter type lets one view object be handed to every presenter, whatever view
     * type each one declares.
     */
    @SuppressWarnings("unchecked")
    public <V extends BaseMvpView> void attachView(Context context, V view) {
        for (BasePresenter presenter : providers.getPresenters()) {
            presenter.attachView(context, view);
        }
    }

    public void detachView() {
        for (BasePresenter presenter : providers.getPresenters()) {
            presenter.detachView();
        }
    }

    public void onCreatePresenter(Bundle savedState) {
        for (BasePresenter presenter : providers.getPresenters()) {
            presenter.onCreatePresenter(savedState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (BasePresenter presenter : providers.getPresenters()) {
            presenter.onSaveInstanceState(outState);
        }
    }
}
