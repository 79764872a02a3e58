/*
 * Drives one shared Android MediaPlayer through a hand-kept state field and reports each change to
 * a single listener. Callers configure the singleton with setContext, setCallback and optionally
 * setDataSource, then call play with a source or start to reuse the stored one. play resets or
 * recreates the player, loads the source and prepares it asynchronously. The prepared, error,
 * completion, seek-complete and buffering listeners installed there update the state and forward
 * to the callback, and while the state is STARTED a main-looper Handler reposts a runnable each
 * second to report the position. A callback must be set before any play, since every listener
 * calls it without a null check.
 */
package com.zallero.insurance.activity.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * 音频播放器管理类
 */
public class AudioPlayerManager implements AudioPlayer {

    /**
     * Used only to resolve Uri sources in play; String and FileDescriptor sources do not need it.
     */
    Context context;

    /**
     * Position in milliseconds to seek to once prepared instead of starting; play clears it to 0
     * before each load.
     */
    int pendingSeek;


    /**
     * Lazily created shared instance, also passed to every callback as the manager argument.
     */
    private static AudioPlayerManager instance;
    /**
     * Current source, used when it is a String path, FileDescriptor or Uri; the completion
     * listener clears it to null.
     */
    private Object dataSource;
    private MediaPlayer mediaPlayer;
    private Handler handler;
    private Runnable progressRunnable;
    /**
     * Holds one of the PlayState codes; the int default 0 is IDLE, so a new manager starts IDLE.
     */
    private int state;

    AudioPlayerListener callback;

    public static AudioPlayerManager getInstance() {
        if (instance == null) instance = new AudioPlayerManager();
        return instance;
    }

    private AudioPlayerManager() {
    }

    /**
     * Reports the position in milliseconds and reschedules itself one second later while STARTED;
     * in any other state it cancels the pending tick, so after a pause, stop, seek or completion
     * the loop ends at its next run.
     */
    private void updateProgress() {
        if (state == PlayState.STARTED) {
            callback.onProgress(mediaPlayer.getCurrentPosition(), dataSource, instance);
            // Cancelling first means a call from resume or onPrepared while a tick is queued does
            // not start a second, parallel loop.
            handler.removeCallbacks(progressRunnable);
            handler.postDelayed(progressRunnable, 1000);
        } else {
            handler.removeCallbacks(progressRunnable);
        }
    }

    @Override
    public void release() {
        // Drops the player reference as well, so the next play or start builds a new MediaPlayer.
        if (state != PlayState.RELEASED) {
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = null;
            state = PlayState.RELEASED;
        }
    }

    @Override
    public void pause() {
        // Acts only while STARTED, so a second pause is a no-op.
        if (state == PlayState.STARTED) {
            state = PlayState.PAUSED;
            mediaPlayer.pause();
            callback.onPaused(dataSource, instance);

        }
    }

    @Override
    public void stop() {
        // Allowed from STARTED, PAUSED or PREPARED; a stopped player needs a reset and a new
        // prepare, which the next play performs.
        if (state == PlayState.STARTED || state == PlayState.PAUSED || state == PlayState.PREPARED) {
            state = PlayState.STOPPED;
            mediaPlayer.stop();
            callback.onStopped(dataSource, instance);
        }
    }

    @Override
    public void seekTo(int msec) {
        // The state drops to INITIALIZED until onSeekComplete runs, so meanwhile pause, stop and
        // further seeks are ignored and the progress loop stops. Example: seekTo(5000) while
        // paused goes INITIALIZED, then back to PAUSED with no onStarted.
        if (state == PlayState.STARTED || state == PlayState.PAUSED || state == PlayState.PREPARED) {
            state = PlayState.INITIALIZED;
            mediaPlayer.seekTo(msec);
            callback.onSeeked(dataSource, instance);
        }
    }

    @Override
    public void resume() {
        // Valid only from PAUSED; notifies the listener, then restarts the progress loop.
        if (state == PlayState.PAUSED) {
            state = PlayState.STARTED;
            mediaPlayer.start();
            callback.onStarted(dataSource, instance);
            updateProgress();
        }
    }


    /**
     * Returns this so calls can be chained off getInstance.
     */
    public AudioPlayerManager setCallback(AudioPlayerListener callback) {
        this.callback = callback;
        return this;
    }

    public AudioPlayerManager setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Sets the source that start and play(null) reuse.
     */
    public AudioPlayerManager setDataSource(Object dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    @Override
    public void start() {
        // Creates the player, handler and runnable if missing, then calls play(null): in PAUSED
        // this resumes, in STARTED it pauses, otherwise it reloads the stored source.
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        if (progressRunnable == null) {
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                }
            };
        }
        play(null);
    }

    @Override
    public void play(Object url) {
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        if (progressRunnable == null) {
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                }
            };
        }
        // Clears any pending seek so a fresh load starts from the beginning.
        pendingSeek = 0;

        // A null argument means the current source.
        boolean isSameUrl = url == null || url.equals(dataSource);
        if (!isSameUrl) {
            dataSource = url;
        } else {
            if (state == PlayState.PAUSED) {
                resume();
                return;
            } else if (state == PlayState.STARTED) {
                pause();
                return;
            }
        }
        // setDataSource needs an idle player, so the player is reset first; after an error the
        // player is always reset, and after release a new player is created.
        switch (state) {
            case PlayState.INITIALIZED:
            case PlayState.PAUSED:
            case PlayState.PREPARED:
            case PlayState.STARTED:
            case PlayState.COMPLETED:
            case PlayState.STOPPED:
                mediaPlayer.reset();
                break;
            case PlayState.ERROR:
                mediaPlayer.reset();
                break;
            case PlayState.RELEASED:
                if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        }
        state = PlayState.IDLE;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置媒体的类型
        LogUtils.e("AudioPlayerManager", dataSource);
        try {
            if (dataSource instanceof String) {
                String path = (String) dataSource;
                mediaPlayer.setDataSource(path);
            } else if (dataSource instanceof FileDescriptor) {
                FileDescriptor fileDescriptor = (FileDescriptor) dataSource;
                mediaPlayer.setDataSource(fileDescriptor);
            } else if(dataSource instanceof Uri) {
                mediaPlayer.setDataSource(context,(Uri)dataSource);
            }

            state = PlayState.INITIALIZED;
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Reports the duration, then either seeks to pendingSeek or starts playback
                    // and the progress loop. Example: with pendingSeek 3000 the player seeks while
                    // not playing, so onSeekComplete sets PAUSED and onStarted is not sent.
                    state = PlayState.PREPARED;
                    callback.onDurationReady(mediaPlayer.getDuration());
                    if (pendingSeek > 0) {
                        state = PlayState.INITIALIZED;
                        mediaPlayer.seekTo(pendingSeek);
                    } else {
                        mediaPlayer.start();
                        state = PlayState.STARTED;
                        callback.onStarted(dataSource, instance);
                        updateProgress();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    // Returning false makes MediaPlayer also call the completion listener, which
                    // then sets COMPLETED and clears the source.
                    state = PlayState.ERROR;
                    callback.onError(dataSource, instance);
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Notifies before the source is cleared so the listener still receives the
                    // finished item as its tag.
                    state = PlayState.COMPLETED;
                    callback.onCompleted(dataSource, instance);
                    // 资源回收清除
                    dataSource = null;
                }
            });
            // 播放期间seek所在地
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mediaPlayer) {
                    // A seek made while paused, or from onPrepared, leaves the player not playing,
                    // so the state returns to PAUSED without a callback; a seek while playing
                    // restores STARTED and restarts the progress loop.
                    if (!mediaPlayer.isPlaying()) {
                        state = PlayState.PAUSED;
                        return;
                    }
                    state = PlayState.STARTED;
                    callback.onStarted(dataSource, instance);
                    updateProgress();
                }
            });
            // 更新bufferingupdate情况
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                    callback.onBufferingUpdate(i, instance);
                }
            });
        } catch (IOException e) {
            // The ERROR state makes the next play reset the player before loading again.
            e.printStackTrace();
            state = PlayState.ERROR;
            callback.onError(dataSource, instance);
        }
    }

    /**
     * Plain int codes stored in the state field; the listener methods in play and the control
     * methods compare against them.
     */
    public interface PlayState {
        int IDLE = 0;
        int INITIALIZED = 2;
        int PREPARED = 3;
        int STARTED = 4;
        int PAUSED = 5;
        int COMPLETED = 6;
        int STOPPED = 7;
        int ERROR = 8;
        int RELEASED = 9;
    }

}
