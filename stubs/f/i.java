/*
 * Stand-in for the om-recorder library's Recorder under its shortened name (library not served):
 * b() starts recording, or resumes it after a pause; d() pauses; a() stops and closes the file.
 */
package f;

public interface i {

    /** stopRecording() */
    void a();

    /** startRecording(), or resumeRecording() after a pause */
    void b();

    /** pauseRecording() */
    void d();
}
