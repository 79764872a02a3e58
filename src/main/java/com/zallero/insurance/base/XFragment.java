/*
 * Base fragment for the app. onCreate requires the host activity to implement
 * FragmentSelectListener and registers with EventBus. onCreateView inflates getLayoutId only once
 * and caches the result in contentView. Later calls reuse that view after removing it from its old
 * parent. Each onStart reports the fragment to the host as the selected one. The presenter is
 * created and attached lazily through getP, and onDestroy detaches it, closes the loading dialog
 * and unregisters from EventBus.
 */
package com.zallero.insurance.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.zallero.insurance.activity.login.LoginActivity;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.basemvp.oldmvp.DefaultViewHelper;
import com.zallero.insurance.basemvp.oldmvp.IView;
import com.zallero.insurance.basemvp.oldmvp.MvpPresenter;
import com.zallero.insurance.basemvp.oldmvp.ViewHelper;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.widget.dialog.LoadingProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * fragment 父类
 */
public abstract class XFragment<P extends MvpPresenter> extends Fragment implements IView<P> {
    private P presenter;
    private Unbinder unbinder;
    private ViewHelper vDelegate;
    /**
     * Survives view recreation: the first onCreateView inflates it and later calls return the same
     * instance.
     */
    protected View contentView;
    /**
     * Set in onAttach, so it is available from then on.
     */
    protected  Context mContext;

    protected <T extends View> T findViewById(@IdRes int id) {
        // Looks up the id inside contentView, so it works only after onCreateView has set
        // contentView.
        return id == id ? contentView.<T>findViewById(id) : null;
    }
    protected FragmentSelectListener mBackHandledInterface;
    /**
     * 获取 Presenter
     *
     * @return presenter
     */
    protected P getP() {
        // Creates the presenter through newP on first use and reattaches this fragment whenever
        // the presenter reports no view.
        if (presenter == null) {
            presenter = newP();
        }
        if (presenter != null && !presenter.isViewAttached()) {
            presenter.attachView(this);
        }
        return presenter;
    }

    private LoadingProgressDialog loadingProgressDialog;

    /**
     * 提供view代理操作
     *
     * @return default:DefaultViewHelper
     */
    protected ViewHelper getvDelegate() {
        // Built from getActivity on first call, so it needs the fragment to be attached.
        if (vDelegate == null) {
            vDelegate = DefaultViewHelper.create(getActivity());
        }
        return vDelegate;
    }

    /**
     * Each call creates a new dialog; only the latest is kept in loadingProgressDialog for
     * dismissLoadingDialog.
     */
    public void showLoadingDialog(String msg) {
        loadingProgressDialog = LoadingProgressDialog.createDialog(getActivity());
        if (msg != null && !msg.equals("")) {
            loadingProgressDialog.setMessage(msg);
        }
        loadingProgressDialog.show();

    }

    @Override
    public void dismissLoadingDialog() {
        // Dismisses only a dialog that is showing; the reference is kept afterwards.
        if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
            loadingProgressDialog.dismiss();
        }
    }

    /**
     * eventbus 回调 可在子类重写
     *
     * @param event 发送的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {

    }

    /**
     * 收到信息后处理事件
     */
    public void refreshDate() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails fast when the host cannot take the setSelectedFragment call made in onStart.
        if (!(getActivity() instanceof FragmentSelectListener)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        }
        mBackHandledInterface = (FragmentSelectListener) getActivity();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still belong to the previous container. Android will not add a view
        // that has a parent, so it is detached before being returned. initView runs again on every
        // reuse.
        if (contentView != null) {
            ViewGroup viewGroup = (ViewGroup) contentView.getParent();
            initView();
            if (viewGroup != null) {
                viewGroup.removeView(contentView);
            }
        } else {
            // A layout id of 0 is rejected before inflation.
            if (getLayoutId() == 0) {
                throw new RuntimeException("getViewById() can't return 0,please set id in getViewById();");
            }
            contentView = inflater.inflate(getLayoutId(), container, false);
            // ButterKnife binding happens only on first inflation; reused views keep their earlier
            // bindings.
            unbinder = ButterKnife.bind(this, contentView);
            initView();
        }
        return contentView;
    }

    /**
     * 方法描述：通过Class跳转界面
     **/
    public <T> void startActivity(Class<T> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getP() != null) {
            getP().detachView();
        }
        getvDelegate().hideLoading();
        dismissLoadingDialog();
        presenter = null;
        vDelegate = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        getvDelegate().pause();
        // Page end is recorded on every pause, matching onPageStart in onResume, with no consent
        // check.
        MobclickAgent.onPageEnd(getClass().getSimpleName());// 和 onResume 成对调用，标记上 Fragment 结束
    }

    @Override
    public void onResume() {
        super.onResume();
        getvDelegate().showLoading();
        MobclickAgent.onPageStart(getClass().getSimpleName());// 标记当前 Fragment 名称
    }

    @Override
    public void showErrorDialog(String message) {

    }

    /**
     * **菜单/返回键响应**
     */
    public abstract boolean onBackPressed();

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 告诉FragmentActivity，当前Fragment在栈顶
        mBackHandledInterface.setSelectedFragment(this);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    @Override
    public void authAgain() {

    }

    @Override
    public void loginAgain() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        // Finishing the host activity means back navigation from the login screen does not return
        // here.
        getActivity().finish();
    }

    public void goToLogin() {
        // Requires an attached activity, since getActivity is called before the Runnable is posted
        // to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(getActivity(), PwdLoginActivity.class));
            }
        });
    }

}
