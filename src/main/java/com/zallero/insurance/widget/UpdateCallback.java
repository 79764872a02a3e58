/*
 * Base callback for an app-update check, with empty before, after and no-update hooks that
 * subclasses can override. It turns the update JSON into an UpdateAppBean and passes found-update
 * data to the manager's dialog.
 */
package com.zallero.insurance.widget;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.vector.update_app.UpdateAppBean;
import com.zallero.insurance.entity.update.AppUpdate;

public class UpdateCallback {
    protected void onBefore() {
    }

    protected void onAfter() {
    }

    /**
     * 解析json，失败时返回null
     */
    protected UpdateAppBean parseJson(String json) {
        UpdateAppBean updateAppBean = null;
        // Any parse exception is logged and swallowed, so callers must treat a null return as
        // unreadable JSON.
        try {
            updateAppBean = JSON.parseObject(json, UpdateAppBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("update", "UpdateCallback" + e.getMessage());
        }
        return updateAppBean;
    }

    /**
     * 有新版本，显示更新对话框
     *
     * @param updateApp     版本更新实体
     * @param updateAppManager 更新管理器
     * @param updateApkBean 对话框显示的更新数据
     */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager, AppUpdate.DataBean updateApkBean) {
        // The dialog is built from the AppUpdate data alone.
        updateAppManager.showDialogFragment(updateApkBean);
    }

    /**
     * 没有新版本
     */
    protected void noNewApp(String error) {
    }
}
