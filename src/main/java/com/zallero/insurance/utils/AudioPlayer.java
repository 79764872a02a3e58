/*
 * Plays one audio URL at a time through a static MediaPlayer shared by all calls, and shows a
 * mm:ss countdown of the remaining time next to a play/pause icon. start binds the text and icon
 * views, releases any earlier player and prepares the new one asynchronously. Once the source is
 * prepared, playback starts and a handler re-posts itself every second to refresh the countdown.
 * The loop ends when the remaining time reaches zero or when the player has been cleared. play,
 * stop and togglePlayPause act on whichever player is current and do nothing when it is null.
 */
package com.zallero.insurance.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioPlayer {

    /**
     * Null when nothing is loaded. It is set to null after release on completion, on a failed data
     * source, or when the countdown reaches zero, so the public methods check it first.
     */
    private static MediaPlayer mediaPlayer;
    private static TextView durationText;
    private static ImageView playIcon;

    private static final int UPDATE_INTERVAL = 1000; // in milliseconds
    private int status = 99;


    /**
     * Each message refreshes the countdown and, while time remains, posts the next one, so a
     * single queued message keeps the loop going. The loop does not check isPlaying, so it keeps
     * ticking while playback is paused.
     */
    private static Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (mediaPlayer != null) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                durationText.setText(formatTime(mediaPlayer.getDuration() - currentPosition)); // Update TextView with time
                // The test is exact equality. If the last tick lands a few milliseconds short, the
                // loop continues, and the completion listener's release and null assignment end it
                // at the following tick.
                if (mediaPlayer.getDuration() - currentPosition == 0){
                    mediaPlayer.release();
                    mediaPlayer = null;
                    playIcon.setImageResource(R.mipmap.start_icon);
                }else {
                    scheduleProgressUpdate();
                }
            }
            return true;
        }
    });


    public static void start(Context context, String url, TextView tvDurtion, ImageView ivState) {
        //setting url to Media Player
        durationText = tvDurtion;
        playIcon = ivState;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Clearing queued ticks stops the old countdown loop, so it does not run on against the
        // new player.
        progressHandler.removeCallbacksAndMessages(null);
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();

            Uri uri = Uri.parse(url);
            mediaPlayer.setDataSource(context, uri);
            // prepareAsync() returns at once; playback starts when the source is ready.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    ivState.setImageResource(R.mipmap.pause_icon);

                    // Update TextView with initial duration
                    durationText.setText(formatTime(mp.getDuration()));

                    // Start updating progress
                    scheduleProgressUpdate();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // Releasing the player and returning here skips the completion listener and leaves no
            // player; the icon stays as it was.
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }

        //when the song  is finished
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                AudioPlayer.mediaPlayer = null;
                ivState.setImageResource(R.mipmap.start_icon);
            }
        });

    }

    public static int play() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            playIcon.setImageResource(R.mipmap.pause_icon);
        }
        // Always returns 0, whether or not a player exists.
        return 0;
    }

    public static void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    private void requestDelete(String sId) {
        BirthdayRemindApi birthdayRemindApi = new BirthdayRemindApi();
        Map<String, String> params = new HashMap<>();
        params.put("Id", sId);
        birthdayRemindApi.submitBirthdayRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());

            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    private static boolean isPlaying() {
        try {
            // isPlaying can throw IllegalStateException on a player in an invalid state; that case
            // is reported as false.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    // Utility function to format time in mm:ss format
    private static String formatTime(int time) {
        // Formats milliseconds as a Date in UTC and wraps at one hour: 125000 ms
        // gives "02:05", as does 3725000 ms.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(time));
    }

    /**
     * Requires a non-null mediaPlayer. It is only reached from onPrepared, or from a tick that has
     * just found a player with time remaining.
     */
    private static void scheduleProgressUpdate() {
        Message msg = Message.obtain();
        msg.arg1 = mediaPlayer.getCurrentPosition();
        progressHandler.sendMessageDelayed(msg, UPDATE_INTERVAL);
    }

    /**
     * Resuming does not need to reschedule progress updates, because the countdown loop keeps
     * running while playback is paused.
     */
    public static void togglePlayPause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playIcon.setImageResource(R.mipmap.start_icon);
            } else {
                mediaPlayer.start();
                playIcon.setImageResource(R.mipmap.pause_icon);
            }
        }
    }
}
