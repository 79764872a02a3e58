/*
 * Stand-in for pdfviewpager's DownloadFile under its shortened name (library not served):
 * a(url, destinationPath) downloads; a_3 is its Listener, told of progress, success or failure.
 */
package es.voghdev.pdfviewpager.library.c;

public interface a_2 {

    /** download(url, destinationPath) */
    void a(String url, String destinationPath);

    /** The Listener. */
    interface a_3 {

        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
