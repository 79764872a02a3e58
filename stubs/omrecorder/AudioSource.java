/*
 * Stand-in for the om-recorder library's AudioSource (library not served): the microphone
 * settings of a recording. Smart is its default form, made from the AudioRecord source, encoding,
 * channel mask and sample rate.
 */
package omrecorder;

import android.media.AudioFormat;

public interface AudioSource {

    int audioSource();

    int audioEncoding();

    int channelPositionMask();

    int frequency();

    default int channels() {
        return channelPositionMask() == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
    }

    default int bitsPerSample() {
        return audioEncoding() == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }

    /** The default AudioSource. */
    class Smart implements AudioSource {

        private final int audioSource;
        private final int audioEncoding;
        private final int channelPositionMask;
        private final int frequency;

        public Smart(int audioSource, int audioEncoding, int channelPositionMask, int frequency) {
            this.audioSource = audioSource;
            this.audioEncoding = audioEncoding;
            this.channelPositionMask = channelPositionMask;
            this.frequency = frequency;
        }

        @Override
        public int audioSource() {
            return audioSource;
        }

        @Override
        public int audioEncoding() {
            return audioEncoding;
        }

        @Override
        public int channelPositionMask() {
            return channelPositionMask;
        }

        @Override
        public int frequency() {
            return frequency;
        }
    }
}
