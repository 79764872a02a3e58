package com.zallero.insurance.mvp.base;

import android.content.Context;
import android.os.Bundle;

/**
 * Presenter of BaseActivity and BaseFragment; PresenterProviders creates it from the screen's
 * annotations and PresenterDispatch attaches it and passes the lifecycle on. Its state bundle is
 * kept across the screen's recreation under the presenter's class name.
 */
public class BasePresenter<V extends BaseMvpView> {

    private Context context;
    private V view;
    private Bundle state = new Bundle();

    public void attachView(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    public void detachView() {
        view = null;
        context = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }

    public void onCreatePresenter(Bundle savedState) {
        if (savedState != null && savedState.getBundle(getClass().getName()) != null) {
            state = savedState.getBundle(getClass().getName());
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBundle(getClass().getName(), state);
    }
}
