package com.zallero.insurance.basemvp.oldmvp;

import java.lang.ref.WeakReference;

/**
 * Holds its view weakly, so a finished activity is not kept alive by a pending request;
 * requireView() is null once the view is detached or collected.
 */
public class WeakPresenter<V extends IView> implements MvpPresenter<V> {

    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    protected V requireView() {
        return viewRef == null ? null : viewRef.get();
    }
}
