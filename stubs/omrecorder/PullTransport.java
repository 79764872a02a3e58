/*
 * Stand-in for the om-recorder library's PullTransport (library not served): pulls chunks from the
 * microphone through AudioRecord, no faster than the recording's sample rate gives them, and hands
 * each one to an OnAudioChunkPulledListener on the main thread. Default is its default form.
 */
package omrecorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;

public interface PullTransport {

    AudioSource source();

    /** Reads the microphone into the stream until stop() is called. */
    void start(OutputStream outputStream) throws IOException;

    void stop();

    interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk audioChunk);
    }

    /** The default PullTransport. */
    class Default implements PullTransport {

        private final AudioSource source;
        private final OnAudioChunkPulledListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private volatile boolean pulling;

        public Default(AudioSource source, OnAudioChunkPulledListener listener) {
            this.source = source;
            this.listener = listener;
        }

        @Override
        public AudioSource source() {
            return source;
        }

        @Override
        public void start(OutputStream outputStream) throws IOException {
            int bufferSize = AudioRecord.getMinBufferSize(source.frequency(), source.channelPositionMask(),
                    source.audioEncoding());
            if (bufferSize <= 0) {
                bufferSize = 4096;
            }
            AudioRecord audioRecord = new AudioRecord(source.audioSource(), source.frequency(),
                    source.channelPositionMask(), source.audioEncoding(), bufferSize);
            pulling = true;
            audioRecord.startRecording();
            long started = System.nanoTime();
            long pulled = 0;
            long bytesPerSecond = (long) source.frequency() * source.channels() * source.bitsPerSample() / 8;
            try {
                byte[] buffer = new byte[bufferSize];
                while (pulling) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read <= 0) {
                        continue;
                    }
                    // A microphone gives its samples at the recording's rate: a read that answers
                    // sooner (the host's) waits until its samples' time has passed.
                    pulled += read;
                    long early = pulled * 1000 / bytesPerSecond - (System.nanoTime() - started) / 1000000;
                    if (early > 0) {
                        try {
                            Thread.sleep(early);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                    outputStream.write(buffer, 0, read);
                    if (listener != null) {
                        final AudioChunk chunk = new AudioChunk(buffer.clone(), read, source.bitsPerSample() == 8);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onAudioChunkPulled(chunk);
                            }
                        });
                    }
                }
            } finally {
                audioRecord.stop();
                audioRecord.release();
            }
        }

        @Override
        public void stop() {
            pulling = false;
        }
    }
}
