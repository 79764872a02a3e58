/*
 * Stand-in for the om-recorder library's AudioSource under its shortened name (library not
 * served): the microphone settings of a recording. a_2 is its default form, made from the
 * AudioRecord source, encoding, channel mask and sample rate.
 */
package f;

import android.media.AudioFormat;

public interface c_2 {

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
    class a_2 implements c_2 {

        private final int audioSource;
        private final int audioEncoding;
        private final int channelPositionMask;
        private final int frequency;

        public a_2(int audioSource, int audioEncoding, int channelPositionMask, int frequency) {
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
