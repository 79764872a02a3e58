/*
 * Drives one reusable MediaPlayer through a lazily created singleton, with a seek bar, a mm:ss
 * remaining-time label and a play/pause icon. startPlayback binds the views, resets the player to
 * a new URL and prepares it asynchronously. When the player is ready it starts playing, sizes the
 * seek bar to the duration in milliseconds and begins a one-second progress loop. togglePlayback,
 * pause and resume change the state of the loaded player, and releasing the seek bar thumb seeks
 * to that position. deleteRecord separately submits an id through BirthdayRemindApi and shows the
 * outcome as a toast.
 */
package com.zallero.insurance.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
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

public class AudioPlayerManager {

    /**
     * Created in the private constructor and only reset, never released, within this class, so the
     * same player is reused for every URL.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * These views come from the latest togglePlayback or startPlayback call. pause, resume and the
     * progress loop update whichever views were bound last.
     */
    private static SeekBar seekBar;
    private static TextView durationText;
    private static ImageView playIcon;

    private static final int UPDATE_INTERVAL = 1000; // in milliseconds
    private int status;

    /**
     * Stops ticking as soon as the player is not playing. startPlayback, resume and the start branch
     * of togglePlayback schedule updates again.
     */
    private Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(currentPosition);
                durationText.setText(formatTime(mediaPlayer.getDuration() - currentPosition)); // Update TextView with time
                // The test is exact equality, so a final tick a few milliseconds short does not
                // reset the bar here. The completion listener resets it instead, and the loop
                // stops because isPlaying is then false.
                if (mediaPlayer.getDuration() - currentPosition == 0){
                    seekBar.setProgress(0);
                    playIcon.setImageResource(R.mipmap.start_icon);
                }else {
                    scheduleProgressUpdate();
                }
            }
            return true;
        }
    });

    /**
     * With the holder-class idiom, the JVM initialises InstanceHolder on first access, so the
     * instance and its MediaPlayer are created once, lazily and without explicit locking.
     */
    public static AudioPlayerManager getInstance() {
        return AudioPlayerManager.InstanceHolder.instance;
    }

    /**
     * 静态内部类创建单例
     */
    private static class InstanceHolder {
        private final static AudioPlayerManager instance = new AudioPlayerManager();
    }

    private AudioPlayerManager() {
        mediaPlayer = new MediaPlayer();
    }


    /**
     * Returns the shared player to its idle state and drops its data source, so startPlayback must
     * run again before anything plays. Any pending progress tick then stops, because isPlaying is
     * false.
     */
    public static void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }


    // Utility function to format time in mm:ss format
    private String formatTime(int time) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(time));
    }

    private void scheduleProgressUpdate() {
        Message msg = Message.obtain();
        msg.arg1 = mediaPlayer.getCurrentPosition();
        progressHandler.sendMessageDelayed(msg, UPDATE_INTERVAL);
    }

    public void togglePlayback(Context context, SeekBar sb, String url, TextView tvDurtion, ImageView ivState) {
        seekBar = sb;
        durationText = tvDurtion;
        playIcon = ivState;
        // The url and context are used only when the player is null. Otherwise the current source
        // is paused, or restarted from where it stopped.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playIcon.setImageResource(R.mipmap.start_icon);
            } else {
                mediaPlayer.start();
                playIcon.setImageResource(R.mipmap.pause_icon);
                // Clearing queued ticks before scheduling a new one keeps a single loop. Without
                // it, a tick still queued from before the pause would run beside the new one and
                // update the views twice per second.
                progressHandler.removeCallbacksAndMessages(null);
                scheduleProgressUpdate();
            }
        } else {
            startPlayback(context, sb, url, tvDurtion, ivState);
        }
    }

    public void pause(Context context, SeekBar sb, String url, TextView tvDurtion, ImageView ivState) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                // Only the icon changes here; the progress loop stops at its next tick because the
                // handler checks isPlaying.
                mediaPlayer.pause();
                playIcon.setImageResource(R.mipmap.start_icon);
            }
        }
    }

    public void resume(Context context, SeekBar sb, String url, TextView tvDurtion, ImageView ivState) {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                playIcon.setImageResource(R.mipmap.pause_icon);
                progressHandler.removeCallbacksAndMessages(null);
                scheduleProgressUpdate();
            }
        }
    }

    public void startPlayback(Context context, SeekBar sb, String url, TextView tvDurtion, ImageView ivState) {
        seekBar = sb;
        durationText = tvDurtion;
        playIcon = ivState;
        try {
            // The icon shows pause from the moment loading begins and is set back to start if
            // setting the data source throws.
            ivState.setImageResource(R.mipmap.pause_icon);
            // reset is needed before setDataSource when the player already holds a source; it also
            // stops any current playback.
            mediaPlayer.reset();
            Uri uri = Uri.parse(url);
            mediaPlayer.setDataSource(context, uri);
            // prepareAsync() returns at once; playback starts when the source is ready.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();

                    // Setup SeekBar and TextView
                    seekBar.setProgress(0);
                    // The bar's range is the duration in milliseconds, so progress values and
                    // seekTo positions share one unit. For example, a 90000 ms clip gives max
                    // 90000, and a thumb released halfway seeks to 45000.
                    seekBar.setMax(mediaPlayer.getDuration());
                    durationText.setText(formatTime(mediaPlayer.getDuration()));

                    // Start updating progress
                    scheduleProgressUpdate();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            ivState.setImageResource(R.mipmap.start_icon);
            return;
        }

        // On completion the bar and label go back to the full duration. A later start from
        // togglePlayback or resume then plays again from the beginning.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                seekBar.setProgress(0);
                ivState.setImageResource(R.mipmap.start_icon);
                durationText.setText(formatTime(mediaPlayer.getDuration()));
            }
        });

        // SeekBar change listener
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                }
            }
        });
    }

    /**
     * Sends the id under the key "Id". A JSON code of 200 shows a success toast, any other code
     * shows the server's msg, and a body that cannot be parsed is only printed.
     */
    public void deleteRecord(String sId) {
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
                        ToastUtils.showShort("删除成功");
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }
}
