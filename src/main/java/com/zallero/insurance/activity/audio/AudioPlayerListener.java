/*
 * Callbacks a player raises as playback changes; most carry the current data source as a tag and
 * the manager that raised them.
 */
package com.zallero.insurance.activity.audio;

public interface AudioPlayerListener {

    void onProgress(int progress, Object tag,AudioPlayerManager audioPlayerManager);
    void onSeeked(Object tag,AudioPlayerManager audioPlayerManager);
    void onStarted(Object tag,AudioPlayerManager audioPlayerManager);
    void onStopped(Object tag,AudioPlayerManager audioPlayerManager);
    void onCompleted(Object tag,AudioPlayerManager audioPlayerManager);
    void onReset(Object tag,AudioPlayerManager audioPlayerManager);
    void onPaused(Object tag,AudioPlayerManager audioPlayerManager);
    /**
     * Takes no tag or manager; the manager calls it once the player is prepared, passing the
     * player's duration in milliseconds.
     */
    void onDurationReady(int duration);
    void onError(Object tag,AudioPlayerManager audioPlayerManager);

    /**
     * Carries no tag; the progress is the buffered percentage passed through from the player.
     */
    void onBufferingUpdate(int progress,AudioPlayerManager audioPlayerManager);

}
