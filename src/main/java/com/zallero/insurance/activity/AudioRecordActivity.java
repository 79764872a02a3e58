/*
 * Records a WAV take from the configured audio source, plays it back, uploads it to Qiniu storage
 * and then registers it with the backend. Record, play, restart and upload taps all arrive in
 * onViewClicked. Recording and playback share the recorder, the MediaPlayer, one tick Timer and
 * the recording flag, so each toggle first stops the other mode and switches 100 ms later, and
 * every start or stop cancels the running timer. Settings come from saved state or the launching
 * intent in init. After a successful upload, saveAudioRecord stores the record and a dialog offers
 * delete, continue or link to a customer.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.audio.AssociationCustomerActivity;
import com.zallero.insurance.activity.audio.InterviewAssistantActivity;
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.audiorecord.AndroidAudioRecorder;
import com.zallero.insurance.widget.audiorecord.AudioChannel;
import com.zallero.insurance.widget.audiorecord.AudioSampleRate;
import com.zallero.insurance.widget.audiorecord.AudioSource;
import com.zallero.insurance.widget.dialog.DeleteDialog3;
import com.zhy.http.okhttp.callback.StringCallback;

import omrecorder.AudioChunk;
import omrecorder.OmRecorder;
import omrecorder.PullTransport;
import omrecorder.Recorder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioRecordActivity extends BaseActivity implements PullTransport.OnAudioChunkPulledListener, MediaPlayer.OnCompletionListener {

    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.timer)
    TextView timer;
    @BindView(R.id.tv_yinchang)
    TextView tv_yinchang;

    @BindView(R.id.restart)
    ImageButton restart;


    @BindView(R.id.record)
    ImageButton record;


    @BindView(R.id.play)
    ImageButton play;

    /**
     * Created afresh for every playback and released by the next playback or by onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * At most one tick timer exists, because startTimer cancels the old one before scheduling a
     * new one, so recording and playback never tick together.
     */
    private Timer tickTimer;
    /**
     * Seconds of the current take, increased once per tick while recording and zeroed by
     * stopRecording or by a fresh take.
     */
    private int recordSeconds;
    private int playSeconds;

    private String filePath;
    private String startTime;
    /**
     * True only between startRecording and pauseRecording; the tick handler uses it to choose
     * which counter to advance.
     */
    private boolean recording;
    private AudioSource audioSource;
    private AudioChannel audioChannel;
    private AudioSampleRate sampleRate;
    private boolean autoStart;
    private boolean keepDisplayOn;
    private int color;
    /**
     * Null when no take is open and non-null while recording or paused, so a resume keeps writing
     * the same file.
     */
    private Recorder recorder;
    private String uploadToken;

    /**
     * Sends the record id as "Id" through BirthdayRemindApi.submitBirthdayRemind and toasts the
     * outcome; a code other than 200 shows the server's msg instead.
     */
    private void deleteAudio(String audioId) {
        BirthdayRemindApi api = new BirthdayRemindApi();
        Map<String, String> map = new HashMap<>();
        map.put("Id", audioId);
        api.submitBirthdayRemind(new StringCallback() {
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
                    // A reply that is not valid JSON is only printed, and no toast appears.
                    e.printStackTrace();
                }

            }

        }, map);
    }

    /**
     * MediaPlayer.isPlaying throws IllegalStateException in some player states, and that case
     * counts as not playing; the recording check keeps the playback counter idle during a take.
     */
    private boolean isPlayingAudio() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying() && !recording;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The recorder stays open, so the file and recordSeconds continue on the next start; restart
     * and play become visible so a paused take can be redone or heard.
     */
    private void pauseRecording() {
        recording = false;
        status.setText(R.string.aar_paused);
        status.setVisibility(View.VISIBLE);
        restart.setVisibility(View.VISIBLE);

        play.setVisibility(View.VISIBLE);
        record.setImageResource(R.mipmap.aar_ic_rec);
        play.setImageResource(R.mipmap.aar_ic_play);

        if (recorder != null) {
            recorder.pauseRecording();
        }
        cancelTimer();
    }

    private void startRecording() {
        recording = true;
        status.setText(R.string.aar_recording);
        status.setVisibility(View.VISIBLE);
        restart.setVisibility(View.INVISIBLE);

        play.setVisibility(View.INVISIBLE);
        record.setImageResource(R.mipmap.aar_ic_pause);
        play.setImageResource(R.mipmap.aar_ic_play);
        // Only a fresh take resets the counter and opens a WAV recorder on filePath with 8-bit PCM
        // at the configured source, channel and rate, while a paused take resumes on the existing
        // recorder.
        if (recorder == null) {
            timer.setText("00:00:00");
            recordSeconds = 0;

            recorder = OmRecorder.wav(new PullTransport.Default(
                    new omrecorder.AudioSource.Smart(audioSource.getSource(), AudioFormat.ENCODING_PCM_8BIT, audioChannel.getChannel(), sampleRate.getSampleRate()), this), new File(filePath));
        }

        recorder.startRecording();
        startTimer();
    }

    private void startPlayback() {
        try {
            // stopRecording drops the recorder, so playing back ends the current take; its length
            // is kept in recordSeconds and the next record press builds a new recorder.
            int seconds = recordSeconds;
            stopRecording();
            recordSeconds = seconds;

            // The previous player is released so each playback starts from a new MediaPlayer;
            // prepare blocks until the file is ready, and start then begins playback at once.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            timer.setText("00:00:00");

            status.setText(R.string.aar_playing);
            status.setVisibility(View.VISIBLE);
            play.setImageResource(R.mipmap.aar_ic_stop);
            playSeconds = 0;
            startTimer();
        } catch (Exception e) {
            // A failure here is only printed, so the playing label and stop icon are never shown.
            e.printStackTrace();
        }
    }

    private void startTimer() {
        cancelTimer();
        tickTimer = new Timer();
        // A delay of 0 runs the first tick immediately and then every 1000 ms; for example, a take
        // recorded for 3.5 s gets ticks at 0, 1, 2 and 3 s and reaches 4.
        tickTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                updateTimerDisplay();
            }
        }, 0, 1000);
    }

    private void stopPlayback() {
        status.setText("");
        status.setVisibility(View.INVISIBLE);
        play.setImageResource(R.mipmap.aar_ic_play);
        if (mediaPlayer != null) {
            // stop is invalid on a player that never started and throws; the catch logs it, and
            // the UI reset above still holds.
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
            } catch (Exception e) {
                LogUtils.d(e.getMessage());
            }
        }
        cancelTimer();
    }

    private void stopRecording() {
        recordSeconds = 0;
        if (recorder != null) {
            recorder.stopRecording();
            recorder = null;
        }
        cancelTimer();
    }

    private void cancelTimer() {
        if (tickTimer != null) {
            tickTimer.cancel();
            // purge drops the cancelled task from the queue, and nulling the field lets the next
            // startTimer or cancelTimer see that nothing is running.
            tickTimer.purge();
            tickTimer = null;
        }
    }

    private void updateTimerDisplay() {
        // TimerTask runs on the timer's own thread, so the counter and text change are posted to
        // the UI thread; when neither recording nor playing, a tick changes nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (recording) {
                    recordSeconds++;
                    timer.setText(AndroidAudioRecorder.formatSeconds(recordSeconds));
                } else if (isPlayingAudio()) {
                    playSeconds++;
                    timer.setText(AndroidAudioRecorder.formatSeconds(playSeconds));
                }
            }
        });
    }

    private void uploadAudio() {
        // 地区
        Configuration config = new Configuration.Builder().zone(FixedZone.zone0).build();
        // A new upload manager with a fixed zone is built for each upload.
        UploadManager uploadManager = new UploadManager(config);
        // The stored key is "Android_" plus TimeUtils.getNowMills() with an .aac suffix; the same key comes back in
        // complete and forms the media URL.
        String saveName = "Android_" + TimeUtils.getNowMills()+".aac";
        // This local copy feeds put, while the completion callback reads the field.
        String filePath = this.filePath;
        // The media token fetched on entry (init), under the key the other upload screens use.
        uploadToken = SPUtils.getInstance().getString("qnToken");
        LogUtils.i("PersonalInfo", "picPath: " + filePath);
        uploadManager.put(filePath, saveName, uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            // When the size text carries a KB unit, its last two characters are
                            // cut and the number is halved; for example, "120.00KB" becomes
                            // 120.00, then 60.0, then "60.0KB". Other units pass through
                            // unchanged.
                            String audioSize = FileUtils.getSize(AudioRecordActivity.this.filePath);
                            if (audioSize.contains("kb") || audioSize.contains("KB")){
                                double size = Double.parseDouble(audioSize.substring(0,audioSize.length() - 2)) /2.0;
                                audioSize = size +"KB";
                            }
                            String url = UrlConfig.mediaBaseUrl + key;
                            LogUtils.i("PersonalInfo", "complete: /" + url);
                            // recordSeconds, startTime and the timer text are read when the upload
                            // completes, so they reflect the screen at that moment; the record
                            // name is fixed text.
                            saveAudioRecord(url, "测试一", "" + recordSeconds, startTime, timer.getText().toString(), audioSize);
                        } else {
                            // A failed upload is only logged, and the user sees nothing beyond the
                            // earlier waiting toast.
                            LogUtils.i("PersonalInfo", "上传失败");
                        }
                    }
                }, null
        );
    }

    /**
     * @param audioUrl 音频地址
     * @param audioName 音频名称
     * @param audioTime 音频时间，单位秒
     */
    private void saveAudioRecord(String audioUrl, String audioName, String audioTime, String startTime, String formatTime, String fileSize) {
        // Posts the six values as one map through AppApi.postAudit. On code 200 the id from the
        // reply drives the dialog's three choices; any other code shows the server's msg.
        AppApi api = new AppApi();
        Map<String, String> map = new HashMap<>();
        map.put("audioUrl", audioUrl);
        map.put("audioName", audioName);
        map.put("audioTime", audioTime);
        map.put("startTime", startTime);
        map.put("formatTime", formatTime);
        map.put("fileSize", fileSize);
        api.postAudit(new StringCallback() {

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
                        String id = jsonObject.getString("id");
                        DeleteDialog3 dialog = new DeleteDialog3(AudioRecordActivity.this);
                        // The dialog lists start time, length and size as plain lines, because
                        // toString drops any span styling.
                        dialog.setMessage(new SpanUtils()
                                .appendLine("录音开始时间：" + startTime)
                                .appendLine("录音时长：" + formatTime)
                                .appendLine("录音文件大小：" + fileSize)
                                .create()
                                .toString());
                        // Dismisses the dialog, then deletes the record just saved, and this
                        // screen stays open.
                        dialog.setNoOnclickListener(new DeleteDialog3.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                dialog.dismiss();
                                deleteAudio(id);
                            }
                        });
                        // Opens InterviewAssistantActivity without finishing this screen, so back
                        // returns here.
                        dialog.setYesOnclickListener(new DeleteDialog3.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                dialog.dismiss();
                                ActivityUtils.startActivity(InterviewAssistantActivity.class);
                            }
                        });
                        dialog.setThreeOnclickListener(new DeleteDialog3.onThreeOnclickListener() {
                            @Override
                            public void onThreeClick() {
                                // Passes the saved id as the "audioId" extra and finishes this
                                // screen after dismissing the dialog.
                                startActivity(new Intent(AudioRecordActivity.this, AssociationCustomerActivity.class).putExtra("audioId", id));
                                dialog.dismiss();
                                finish();
                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Saved state takes precedence over the intent, so a recreated screen keeps its settings;
        // the "starTime" key must match the one written in onSaveInstanceState and the one read
        // from the intent.
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString("filePath");
            audioSource = (AudioSource) savedInstanceState.getSerializable("source");
            audioChannel = (AudioChannel) savedInstanceState.getSerializable("channel");
            sampleRate = (AudioSampleRate) savedInstanceState.getSerializable("sampleRate");
            color = savedInstanceState.getInt("color");
            autoStart = savedInstanceState.getBoolean("autoStart");
            keepDisplayOn = savedInstanceState.getBoolean("keepDisplayOn");
            startTime = savedInstanceState.getString("starTime");
        } else {
            filePath = getIntent().getStringExtra("filePath");
            audioSource = (AudioSource) getIntent().getSerializableExtra("source");
            audioChannel = (AudioChannel) getIntent().getSerializableExtra("channel");
            sampleRate = (AudioSampleRate) getIntent().getSerializableExtra("sampleRate");
            // Color falls back to black and both flags fall back to false when the launcher omits
            // them.
            color = getIntent().getIntExtra("color", Color.BLACK);
            autoStart = getIntent().getBooleanExtra("autoStart", false);
            keepDisplayOn = getIntent().getBooleanExtra("keepDisplayOn", false);
            startTime = getIntent().getStringExtra("starTime");
        }
        AppCommonUtils.fetchQiniuAudioToken();
        if (keepDisplayOn) {
            // Keeps the screen on for the life of this window.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_record;
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onAudioChunkPulled(AudioChunk audioChunk) {
        // maxAmplitude() is called only while recording; chunks arriving while paused are left
        // alone here.
        if (recording) {
            audioChunk.maxAmplitude();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopPlayback();
    }

    @Override
    protected void onDestroy() {
        // Closes any open take or stops playback and resets the views before the player is
        // released.
        restartRecording();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Reports RESULT_CANCELED to the caller in every case.
        setResult(RESULT_CANCELED);
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // With autoStart set, recording begins once the view is ready, after the 100 ms delay in
        // toggleRecording.
        if (autoStart && !recording) {
            toggleRecording();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys mirror init; the recorder, counters and recording flag are not written, so a
        // recreated screen starts idle.
        outState.putString("filePath", filePath);
        outState.putInt("color", color);
        outState.putSerializable("source", audioSource);
        outState.putSerializable("channel", audioChannel);
        outState.putSerializable("sampleRate", sampleRate);
        outState.putBoolean("autoStart", autoStart);
        outState.putBoolean("keepDisplayOn", keepDisplayOn);
        outState.putString("starTime", startTime);
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.restart, R.id.record, R.id.play, R.id.tv_yinchang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.restart:

                restartRecording();
                break;
            case R.id.record:

                toggleRecording();
                break;
            case R.id.play:

                togglePlaying();
                break;
            case R.id.tv_yinchang:
                ToastUtils.showShort("请稍等...上传中");
                uploadAudio();
                break;
        }
    }

    public void restartRecording() {
        // A paused take still holds a recorder, so it is closed too; playback is stopped only when
        // no recorder is open.
        if (recording || recorder != null) {
            stopRecording();
        } else if (isPlayingAudio()) {
            stopPlayback();
        }
        // Leaves only the record button visible and both counters at 0; the recorder is dropped
        // whenever one exists.
        status.setVisibility(View.INVISIBLE);
        restart.setVisibility(View.INVISIBLE);

        play.setVisibility(View.INVISIBLE);
        record.setImageResource(R.mipmap.aar_ic_rec);
        timer.setText("00:00:00");
        recordSeconds = 0;
        playSeconds = 0;
    }

    public void togglePlaying() {
        // Pausing keeps the recorder, and startPlayback then closes it; the play-or-stop choice
        // runs 100 ms later on the UI thread's handler.
        pauseRecording();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isPlayingAudio()) {
                    stopPlayback();
                } else {
                    startPlayback();
                }
            }
        }, 100);
    }

    public void toggleRecording() {
        // Playback is stopped first so both modes never run together; 100 ms later recording is
        // paused if running, or otherwise started or resumed.
        stopPlayback();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recording) {
                    pauseRecording();
                } else {
                    startRecording();
                }
            }
        }, 100);
    }
}
