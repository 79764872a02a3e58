/*
 * Stand-in for the om-recorder library's Recorder (library not served): startRecording() starts
 * recording, or goes on after a pause; pauseRecording() pauses; stopRecording() stops and closes
 * the file.
 */
package omrecorder;

public interface Recorder {

    void stopRecording();

    void startRecording();

    void pauseRecording();
}
