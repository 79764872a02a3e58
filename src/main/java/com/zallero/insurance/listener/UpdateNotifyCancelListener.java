package com.zallero.insurance.listener;

import com.vector.update_app.UpdateAppBean;

/**
 * Called when the user cancels the update notice dialog.
 */
public interface UpdateNotifyCancelListener {

    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
