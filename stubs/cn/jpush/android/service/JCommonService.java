/*
 * Stand-in for the JPush SDK's common service base (no push service is reachable here). The
 * app's subclass is registered in the manifest; binding it gives a plain binder, as nothing of
 * the push process runs here.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class JCommonService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
