/*
 * Drives one shared MediaPlayer for a list item whose play state lives in a caller-supplied
 * PlayState, which must be assigned before any call. togglePlay chooses between loading, pausing
 * and resuming by that state. play resets the player and loads the url asynchronously; once
 * prepared, it starts playback, seeks to the saved progress when resuming, and begins a one-second
 * progress loop. The handler loop reports position and duration back through PlayState and shows
 * remaining time in the TextView last passed to play, re-arming itself only while the state is
 * playing.
 */
package com.zallero.insurance.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;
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

public class AudioItemPlayer {


    /**
     * Delay between progress ticks; each tick schedules the next one only while the state is
     * playing.
     */
    private static final int PROGRESS_INTERVAL_MS = 1000;

    /**
     * Created on the first play and reused afterward; togglePlay's pause branch and seekTo call it
     * without a null check, so they rely on play having run first.
     */
    private static MediaPlayer mediaPlayer;
    private static SeekBar seekBar;
    private static TextView timeView;
    private static ImageView playIcon;
    /**
     * Must be set by the caller before togglePlay, play or the handler run; the class reads and
     * writes play state only through this object.
     */
    public static PlayState playState;// 0停止,2暂停，1播放
    private static Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each tick pushes the position and the duration captured at prepare time to
            // PlayState, then shows the remaining time; e.g. duration 185000 and position 60000
            // shows 02:05.
            int i = mediaPlayer.getCurrentPosition();
            Log.e("handerl", i + "");
            playState.setOnPlaying(i,duration);
            timeView.setText(formatTime(mediaPlayer.getDuration() - i));
            // Paused or stopped ends the loop; when the remaining time formats as 00:00 (under one
            // second left), the label falls back to the full length.
            if (playState.isPlaying() == 0 || playState.isPlaying() == 2) {
                if (formatTime(mediaPlayer.getDuration() - i).equals("00:00"))
                    timeView.setText(totalTime);
                return true;
            } else {
                // Still playing, so re-arm; startProgressUpdates also clears pending messages, so
                // only one tick is ever queued.
                startProgressUpdates();
            }
            return true;
        }
    });

    public interface ProgressListener{
        void onProgress(int progress,int dur);
    }

    public interface PlayState {
        int isPlaying();
        void setPlaying(int v);
        void setOnPlaying(int p,int dur);
        int getProgress();
    }

    public static void reset() {
        if (mediaPlayer != null)
            mediaPlayer.reset();
    }

    /**
     * State 0 loads and plays from the start; 1 pauses in place and the handler stops on its next
     * tick when it sees 2; 2 reloads the url through play, whose prepared callback seeks to the
     * saved progress.
     */
    public static void togglePlay(Context context, SeekBar bar, String url, TextView tv, ImageView imageView) {
        Log.e("state=" + playState.isPlaying(), "");
        playState.isPlaying();
        if (playState.isPlaying() == 0) {
            play(context, bar, url, tv, imageView);
        } else if (playState.isPlaying() == 1) {
            mediaPlayer.pause();
            playState.setPlaying(2);
            imageView.setImageResource(R.mipmap.start_icon);
        } else if (playState.isPlaying() == 2) {
            imageView.setImageResource(R.mipmap.pause_icon);
            play(context, bar, url, tv, imageView);
        }
    }

    /**
     * Uses playIcon, which is stored by an earlier play call.
     */
    public static void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            playState.setPlaying(2);
            playIcon.setImageResource(R.mipmap.start_icon);
        }
    }

    /**
     * Clearing queued ticks keeps the handler from reading the stopped player; state 0 makes the
     * next togglePlay reload from the start.
     */
    public static void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            playState.setPlaying(0);
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Full length as mm:ss, set on prepare and put back on the label at completion or when a tick
     * finds under a second left.
     */
    static String totalTime;

    /**
     * Length in ms captured at prepare and sent with every progress report.
     */
    private static int duration;

    /**
     * Always resets and reloads the url. prepareAsync() returns at once; playback starts when the
     * source is ready.
     */
    public static void play(Context context, SeekBar bar, String url, TextView tv, ImageView imageView) {
        timeView = tv;
        playIcon = imageView;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            // Returns the reused player to idle so setDataSource is accepted even after an earlier
            // track.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, Uri.parse(url));
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    duration = mediaPlayer.getDuration();
                    // State 2 here means a paused item is being resumed, so it seeks to the saved
                    // progress; a fresh start reports position 0 instead.
                    if (playState.isPlaying() == 2) {
                        mediaPlayer.seekTo(playState.getProgress());
                        playState.setPlaying(1);
                        Log.e("item.isPlaying()=" + playState.isPlaying(), "");
                    } else {
                        Log.e("start", "0");
                        playState.setOnPlaying(0,duration);
                    }
                    imageView.setImageResource(R.mipmap.pause_icon);
                    totalTime = formatTime(mediaPlayer.getDuration());
                    timeView.setText(formatTime(mediaPlayer.getDuration()));
                    // Sets state 1 and queues the first tick one second later.
                    startProgressUpdates();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // On a bad source the completion listener is not attached and the play state is left
            // unchanged.
            return;
        }
        // Completion reports progress 0 and state 0, so the next tick ends the loop and the next
        // togglePlay starts over.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.e("Completion", "0");
                timeView.setText(totalTime);
                playState.setOnPlaying(0,duration);
                playState.setPlaying(0);
                imageView.setImageResource(R.mipmap.start_icon);
            }
        });
    }

    /**
     * 按Id提交请求，code不为200时提示服务端返回的msg
     */
    private void requestDetail(String id) {
        // Network errors are only logged, code 200 does nothing, and a response without code or
        // msg ends in the caught JSONException.
        BirthdayRemindApi api = new BirthdayRemindApi();
        Map<String, String> map = new HashMap<>();
        map.put("Id", id);
        api.submitBirthdayRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 200) {

                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }


    private static boolean isMediaPlaying() {
        try {
            // The catch turns an exception from isPlaying, such as one for a player in a state
            // that does not allow the call, into false.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The UTC zone keeps the epoch-based Date from adding a local offset; an hour or more wraps,
     * e.g. 3725000 ms shows 02:05.
     */
    private static String formatTime(int millis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date(millis));
    }

    /**
     * Reports the new position at once, so listeners need not wait for the next tick.
     */
    public static void seekTo(int progress) {
        mediaPlayer.seekTo(progress);
        Log.e("touch",progress+"");
        playState.setOnPlaying(progress,duration);
    }

    private static void startProgressUpdates() {
        // The handler re-arms only while this stays 1.
        playState.setPlaying(1);
        Message msg = Message.obtain();
        msg.arg1 = mediaPlayer.getCurrentPosition();
        // Dropping queued messages first keeps a single pending tick, so repeated calls never
        // speed up the loop.
        progressHandler.removeCallbacksAndMessages(null);
        progressHandler.sendMessageDelayed(msg, PROGRESS_INTERVAL_MS);
    }
}
