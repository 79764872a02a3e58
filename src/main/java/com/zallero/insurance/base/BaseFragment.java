/*
 * Base fragment that inflates its layout once and reuses the same root view when its view is
 * re-created. Presenters are attached each time the view is created and detached when it is
 * destroyed. After view creation it calls init, then initData with the arguments, then tries a
 * lazy load. lazyLoadData runs at most once per view creation, the first time the fragment is both
 * prepared and marked visible through setUserVisibleHint. The load-state callbacks share one
 * holder built on first use, and onResume and onPause bracket page statistics.
 */
package com.zallero.insurance.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.mvp.base.BaseMvpView;
import com.zallero.insurance.mvp.base.BasePresenter;
import com.zallero.insurance.mvp.base.PresenterDispatch;
import com.zallero.insurance.mvp.base.PresenterProviders;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment  implements BaseMvpView {

    protected Context mContext;

    protected Activity mActivity;

    protected View mRootView;

    /**
     * Bound once with the first inflated root and released only in onDestroy, since the root view
     * outlives onDestroyView.
     */
    public Unbinder unbinder;

    private PresenterProviders mPresenterProviders;

    private PresenterDispatch mPresenterDispatch;

    protected com.billy.android.loading.Gloading.Holder mHolder;


    /**
     * Mirrors the last setUserVisibleHint value.
     */
    protected boolean isVisible;

    /**
     * True from onViewCreated until lazyLoad has run lazyLoadData once.
     */
    protected boolean isPrepared;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The cast assumes the host context is an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @LayoutRes
    public abstract int getLayoutId();

    protected abstract void init(@Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated only once. Later calls reuse it and first remove it from its old
        // parent, because a view with a parent cannot be added to a new container.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            mContext = mActivity = getActivity();
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // New providers and dispatch are created on every view creation and detached in
        // onDestroyView.
        mPresenterProviders = PresenterProviders.ofFragment(this);

        this.mPresenterDispatch = new PresenterDispatch(mPresenterProviders);
        this.mPresenterDispatch.attachView(getActivity(), this);
        this.mPresenterDispatch.onCreatePresenter(savedInstanceState);

        // Must be set before lazyLoad below, otherwise a fragment already visible would never
        // load.
        isPrepared = true;
        init(savedInstanceState);
        initData(getArguments());
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());// 统计页面

    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(this.getClass().getSimpleName());

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    protected void initData(Bundle arguments) {

    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mPresenterDispatch.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.mPresenterDispatch.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here; mContext keeps its reference.
        this.mActivity = null;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Returns presenter index 0 with an unchecked cast to P, and is valid only after
     * onViewCreated.
     */
    protected P getPresenter() {
        return mPresenterProviders.getPresenter(0);
    }

    public PresenterProviders getPresenterProviders() {
        return mPresenterProviders;
    }

    protected void initLoadingStatusViewIfNeed() {
        if (null == mHolder) {
            // Wraps the host activity, not this fragment's root view.
            mHolder = com.billy.android.loading.Gloading.getDefault().wrap(getActivity()).withRetry(new Runnable() {
                @Override
                public void run() {
                    onLoadRetry();
                }
            });
        }
    }
    /**
     * Unlike the activity version, it always starts a new login screen without checking the stack.
     */
    public void goToLogin() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(getActivity(), PwdLoginActivity.class));
            }
        });

    }

    protected void onLoadRetry() {

    }



    @Override
    public void onLoadSuccess() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }

    @Override
    public void onLoading() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    @Override
    public void onLoadEmpty() {
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }

    @Override
    public void onLoadFailed() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /**
     * Example: setUserVisibleHint(true) arrives before the view exists, so isVisible is true and
     * isPrepared is false, and nothing happens. onViewCreated then sets isPrepared and loads.
     * Showing the page again later does not reload, because isPrepared is now false.
     */
    private void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        lazyLoadData();
        isPrepared = false;
    }
    protected void lazyLoadData() {

    }


}
