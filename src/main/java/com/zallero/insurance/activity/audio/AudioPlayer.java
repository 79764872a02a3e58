/*
 * Declares the playback controls: load a source, pause, stop, seek by milliseconds, resume, start
 * and release.
 */
package com.zallero.insurance.activity.audio;

/**
 * 音频播放器通用接口
 *<p>
 *     详情:实现播放，暂停，停止，继续播放，以及中间过程的响应操作
 *</p>
 */
public interface AudioPlayer {
    void play(Object dataSource);

    void pause();

    void stop();

    void seekTo(int milli);

    void resume();

    void start();

    void release();


}
