/*
 * Stand-in for the om-recorder library's OmRecorder (library not served): wav(transport, file)
 * gives a Recorder that writes the pulled PCM samples to a WAV file.
 * Pausing ends the current read; resuming appends to the same file; stopping writes the WAV
 * header with the final sizes.
 */
package omrecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public final class OmRecorder {

    private OmRecorder() {
    }

    public static Recorder wav(PullTransport pullTransport, File file) {
        return new WavRecorder(pullTransport, file);
    }

    private static final class WavRecorder implements Recorder {

        private static final int HEADER_SIZE = 44;

        private final PullTransport transport;
        private final File file;
        private OutputStream outputStream;
        private Thread thread;

        WavRecorder(PullTransport transport, File file) {
            this.transport = transport;
            this.file = file;
        }

        /**
         * om-recorder's Recorder has a separate resumeRecording, but this stub resumes through
         * another startRecording after a pause. The call then appends to the same open stream and
         * writes no new header.
         */
        @Override
        public synchronized void startRecording() {
            if (thread != null) {
                return;
            }
            try {
                if (outputStream == null) {
                    outputStream = new FileOutputStream(file);
                    outputStream.write(new byte[HEADER_SIZE]);
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot write " + file, e);
            }
            final OutputStream out = outputStream;
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        transport.start(out);
                    } catch (IOException e) {
                        transport.stop();
                    }
                }
            }, "wav-recorder");
            thread.start();
        }

        @Override
        public synchronized void pauseRecording() {
            endPull();
        }

        /**
         * In this stub a failed close or header write comes out as IllegalStateException, whereas
         * om-recorder's stopRecording declares IOException.
         */
        @Override
        public synchronized void stopRecording() {
            endPull();
            if (outputStream == null) {
                return;
            }
            try {
                outputStream.close();
                outputStream = null;
                writeHeader();
            } catch (IOException e) {
                throw new IllegalStateException("cannot finish " + file, e);
            }
        }

        private void endPull() {
            if (thread == null) {
                return;
            }
            transport.stop();
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }

        private void writeHeader() throws IOException {
            AudioSource source = transport.source();
            int channels = source.channels();
            int bits = source.bitsPerSample();
            int sampleRate = source.frequency();
            long dataSize = file.length() - HEADER_SIZE;
            int byteRate = sampleRate * channels * bits / 8;
            byte[] h = new byte[HEADER_SIZE];
            putAscii(h, 0, "RIFF");
            putInt(h, 4, (int) (dataSize + 36));
            putAscii(h, 8, "WAVE");
            putAscii(h, 12, "fmt ");
            putInt(h, 16, 16);
            putShort(h, 20, 1);
            putShort(h, 22, channels);
            putInt(h, 24, sampleRate);
            putInt(h, 28, byteRate);
            putShort(h, 32, channels * bits / 8);
            putShort(h, 34, bits);
            putAscii(h, 36, "data");
            putInt(h, 40, (int) dataSize);
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            try {
                raf.seek(0);
                raf.write(h);
            } finally {
                raf.close();
            }
        }

        private static void putAscii(byte[] b, int at, String s) {
            for (int k = 0; k < s.length(); k++) {
                b[at + k] = (byte) s.charAt(k);
            }
        }

        private static void putInt(byte[] b, int at, int v) {
            b[at] = (byte) v;
            b[at + 1] = (byte) (v >> 8);
            b[at + 2] = (byte) (v >> 16);
            b[at + 3] = (byte) (v >> 24);
        }

        private static void putShort(byte[] b, int at, int v) {
            b[at] = (byte) v;
            b[at + 1] = (byte) (v >> 8);
        }
    }
}
