/*
 * Stand-in for the om-recorder library's AudioChunk (library not served): one block of PCM samples
 * read from the microphone.
 */
package omrecorder;

public class AudioChunk {

    private final byte[] bytes;
    private final int length;
    private final boolean eightBit;

    AudioChunk(byte[] bytes, int length, boolean eightBit) {
        this.bytes = bytes;
        this.length = length;
        this.eightBit = eightBit;
    }

    /** The largest sample distance from silence in this chunk. */
    public double maxAmplitude() {
        int max = 0;
        if (eightBit) {
            for (int i = 0; i < length; i++) {
                max = Math.max(max, Math.abs((bytes[i] & 0xFF) - 128));
            }
        } else {
            for (int i = 0; i + 1 < length; i += 2) {
                short sample = (short) ((bytes[i] & 0xFF) | (bytes[i + 1] << 8));
                max = Math.max(max, Math.abs((int) sample));
            }
        }
        return max;
    }
}
