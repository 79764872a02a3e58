package com.zallero.insurance.widget.audiorecord;

import android.media.MediaRecorder;

/**
 * Where a recording takes its sound from; getSource gives the MediaRecorder.AudioSource value.
 */
public enum AudioSource {
    MIC(MediaRecorder.AudioSource.MIC),
    CAMCORDER(MediaRecorder.AudioSource.CAMCORDER);

    private final int source;

    AudioSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}
