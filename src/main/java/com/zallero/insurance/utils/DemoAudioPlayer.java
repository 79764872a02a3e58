/*
 * Plays one audio url through a single static MediaPlayer tied to a SeekBar, a remaining-time
 * TextView and a play/pause icon. play creates and prepares a new player through prepareAndPlay
 * when none exists, and otherwise toggles pause and resume. When preparation finishes, playback
 * starts, the bar's max becomes the duration, and a one-second handler loop moves the bar and
 * label. Completion, or a tick that reads zero remaining time, sets the player to null so the next
 * play loads from scratch. The views are held in static fields set by prepareAndPlay and read by
 * the handler and toggle.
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

public class DemoAudioPlayer {

    private static final int PROGRESS_INTERVAL_MS = 1000;

    private static MediaPlayer mediaPlayer;
    private static SeekBar seekBar;
    private static TextView timeView;
    private static ImageView playIcon;
    private static Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Null means finished or never loaded, so the loop ends without re-arming; after
            // completion nulls the field, the next tick stops here.
            if (mediaPlayer!=null){
                int i = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(i);
                // Shows the remaining time; e.g. duration 90000 at position 30000 shows 01:00.
                timeView.setText(formatTime(mediaPlayer.getDuration()-i));
                // Only an exact zero remaining ends the loop from here; a tick that lands short of
                // the end re-arms and runs again.
                if (mediaPlayer.getDuration()-i==0){
                    mediaPlayer=null;
                    seekBar.setProgress(0);
                    playIcon.setImageResource(R.mipmap.start_icon);
                }else {
                    startProgressUpdates();
                }
            }
            return true;
        }
    });
    /**
     * Only acts on an existing player, flipping between pause and start and updating the stored
     * icon; it never loads the url. The progress loop keeps ticking while paused.
     */
    public static void toggle(Context context, SeekBar bar, String url, TextView tv, ImageView imageView,String id) {
        if (mediaPlayer!=null){
            if (mediaPlayer.isPlaying()){
                mediaPlayer.pause();
                playIcon.setImageResource(R.mipmap.start_icon);
            }else {
                mediaPlayer.start();
                playIcon.setImageResource(R.mipmap.pause_icon);
            }
        }
    }

    /**
     * Resumes an existing player; the result is always 0.
     */
    public static int start(){
        if (mediaPlayer!=null){
            mediaPlayer.start();
            playIcon.setImageResource(R.mipmap.pause_icon);
        }
        return 0;
    }

    /**
     * Loads only when no player exists; otherwise it behaves like toggle but updates the icon
     * passed in rather than the stored one.
     */
    public static void play(Context context, SeekBar bar, String url, TextView tv, ImageView imageView,String id) {
        if (mediaPlayer == null){
            prepareAndPlay(context,bar,url,tv,imageView,id);
        }else {
            if (mediaPlayer.isPlaying()){
                mediaPlayer.pause();
                imageView.setImageResource(R.mipmap.start_icon);
            }else {
                mediaPlayer.start();
                imageView.setImageResource(R.mipmap.pause_icon);
            }
        }
    }

    /**
     * Builds a new player on every call and stores the views that the handler and listeners use.
     * prepareAsync() returns at once; playback starts when the source is ready.
     */
    public static int prepareAndPlay(Context context, SeekBar bar, String url, TextView tv, ImageView imageView,String id) {
        seekBar = bar;
        timeView = tv;
        playIcon = imageView;
        // A fresh player on every call; any earlier one held in the field is replaced.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, Uri.parse(url));
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    imageView.setImageResource(R.mipmap.pause_icon);
                    seekBar.setProgress(0); // 进度条进度
                    seekBar.setMax(mediaPlayer.getDuration()); // 进度条最大进度
                    timeView.setText(formatTime(mediaPlayer.getDuration()));
                    startProgressUpdates();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing is loaded, so the next play() loads again.
            mediaPlayer.release();
            mediaPlayer = null;
            return 0;
        }
        // Releases the finished player and nulls the field, so the handler stops and the next play
        // prepares again.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                mediaPlayer =null;
                seekBar.setProgress(0);
                imageView.setImageResource(R.mipmap.start_icon);
            }
        });

        // Seeks only when the touch ends, not in onProgressChanged, because the handler's
        // setProgress calls also fire that callback each second.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // 用户操作结束时触发
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 获取seekBar中位置
                int progress = seekBar.getProgress();
                // 播放器不为空时跳转到该位置
                if (mediaPlayer!= null){
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }
        });
        // The result is always 0, including after a successful start of preparation.
        return 0;
    }

    /**
     * Stops playback but leaves the player reference and any queued tick in place.
     */
    public static void stop(){
        if (mediaPlayer!=null){
            mediaPlayer.stop();
        }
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



    private static boolean isMediaPlaying(){
        try {
            // The catch turns an exception from isPlaying into false.
            return mediaPlayer!=null && mediaPlayer.isPlaying();
        }catch (Exception e){
            return false;
        }
    }

    private static String formatTime(int millis) {
        // The UTC zone keeps the local offset out of the mm:ss result; an hour or more wraps
        // around.
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date(millis));
    }

    /**
     * Each tick queues exactly one successor one second later; arg1 carries the position at the
     * moment of scheduling.
     */
    private static void startProgressUpdates() {
        Message msg = Message.obtain();
        msg.arg1 = mediaPlayer.getCurrentPosition();
        progressHandler.sendMessageDelayed(msg, PROGRESS_INTERVAL_MS);
    }
}
