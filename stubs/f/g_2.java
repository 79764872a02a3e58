/*
 * Stand-in for the om-recorder library's PullTransport under its shortened name (library not
 * served): pulls chunks from the microphone through AudioRecord, no faster than the recording's
 * sample rate gives them, and hands each one to a d_2 listener (OnAudioChunkPulledListener) on the
 * main thread. b_2 is its default form.
 */
package f;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;

public interface g_2 {

    c_2 source();

    /** Reads the microphone into the stream until stop() is called. */
    void start(OutputStream outputStream) throws IOException;

    void stop();

    /** OnAudioChunkPulledListener */
    interface d_2 {
        void onAudioChunkPulled(f.b_2 audioChunk);
    }

    /** The default PullTransport. */
    class b_2 implements g_2 {

        private final c_2 source;
        private final d_2 listener;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private volatile boolean pulling;

        public b_2(c_2 source, d_2 listener) {
            this.source = source;
            this.listener = listener;
        }

        @Override
        public c_2 source() {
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
                        final f.b_2 chunk = new f.b_2(buffer.clone(), read, source.bitsPerSample() == 8);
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
