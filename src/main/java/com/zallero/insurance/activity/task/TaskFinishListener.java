/*
 * Callback given to alert dialogs; HomeAlertManager uses taskFinish to chain alerts.
 */
package com.zallero.insurance.activity.task;

public interface TaskFinishListener {
    void taskFinish();
}
