package com.zallero.insurance.widget.audiorecord;

import android.media.AudioFormat;

/**
 * Mono or stereo recording; getChannel gives the AudioFormat input channel mask.
 */
public enum AudioChannel {
    STEREO(AudioFormat.CHANNEL_IN_STEREO),
    MONO(AudioFormat.CHANNEL_IN_MONO);

    private final int channel;

    AudioChannel(int channel) {
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }
}
