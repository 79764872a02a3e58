/*
 * Stand-in for pdfviewpager's DownloadFile (library not served): download(url, destinationPath)
 * downloads; its Listener is told of progress, success or failure.
 */
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    void download(String url, String destinationPath);

    interface Listener {

        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
