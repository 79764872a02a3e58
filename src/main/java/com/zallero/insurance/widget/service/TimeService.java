package com.zallero.insurance.widget.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.zallero.insurance.fragment.HomeFragment4;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Recording clock. While it runs it broadcasts HomeFragment4.timeChangedAction once a second with
 * the time since it was started under "time" (HH:mm:ss); it stops when stopped. gettime gives the
 * current wall-clock time, which the recording keeps as its start.
 */
public class TimeService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startElapsed;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - startElapsed) / 1000;
            Intent intent = new Intent(HomeFragment4.timeChangedAction);
            intent.setPackage(getPackageName());
            intent.putExtra("time", String.format(Locale.CHINA, "%02d:%02d:%02d",
                    seconds / 3600, (seconds % 3600) / 60, seconds % 60));
            sendBroadcast(intent);
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String gettime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(tick);
        startElapsed = SystemClock.elapsedRealtime();
        handler.post(tick);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
