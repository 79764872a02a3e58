/*
 * Wraps an AudioPlayerListener so that each of the ten callbacks overridden here reaches the
 * wrapped listener on the main thread. Every override copies its arguments into a Runnable and
 * passes it to run. run calls it at once when already on the main thread and otherwise posts it to
 * one shared main-looper Handler. Callbacks posted from one background thread therefore arrive in
 * the order they were raised, but after the call that raised them has returned.
 */
package com.zallero.insurance.activity.audio;

import android.os.Handler;
import android.os.Looper;

/**
 * wrap gives a listener that hands every player callback to the given one on the main thread, so
 * the screens may touch their views from any callback.
 */
public class AudioPlayerHelper {
    /**
     * Created once for the class and bound to the main looper, so it can be built from any thread
     * and always delivers on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Each call returns a new wrapper. The given listener is captured by reference, so every
     * callback reaches that same object.
     */
    public static AudioPlayerListener wrap(final AudioPlayerListener listener) {
        return new AudioPlayerListener() {
            @Override
            public void onProgress(final int progress, final Object tag, final AudioPlayerManager manager) {
                run(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(progress, tag, manager);
                    }
                });
            }

            @Override
            public void onSeeked(final Object tag, final AudioPlayerManager manager) {
                run(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSeeked(tag, manager);
                    }
                });
            }

            @Override
            public void onStarted(final Object tag, final AudioPlayerManager manager) {
                run(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStarted(tag, manager);
                    }
                });
            }

            @Override
            public void onStopped(final Object tag, final AudioPlayerManager manager) {
                run(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStopped(tag, manager);
                    }
                });
            }

            @Override
            public void onCompleted(final Object tag, final AudioPlayerManager manager) {
                run(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCompleted(tag, manager);
                    }
                });
            }

            @Override
            public void onReset(final Object tag, final AudioPlayerManager manager) {
                run(new Runnable() {
                    @Override
                    public void run() {
                        listener.onReset(tag, manager);
                    }
                });
            }

            @Override
            public void onPaused(final Object tag, final AudioPlayerManager manager) {
                run(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPaused(tag, manager);
                    }
                });
            }

            // Unlike the other callbacks it passes only the duration, with no tag or manager.
            @Override
            public void onDurationReady(final int duration) {
                run(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDurationReady(duration);
                    }
                });
            }

            @Override
            public void onError(final Object tag, final AudioPlayerManager manager) {
                run(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(tag, manager);
                    }
                });
            }

            @Override
            public void onBufferingUpdate(final int progress, final AudioPlayerManager manager) {
                run(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBufferingUpdate(progress, manager);
                    }
                });
            }
        };
    }

    /**
     * On the main thread the callback runs synchronously inside the player's call and sees the
     * same state. From any other thread it is queued, and the caller returns before the listener
     * runs.
     */
    private static void run(Runnable runnable) {
        // Comparing loopers tells whether the current thread is the main thread. A thread with no
        // looper gets null here and so takes the post branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
