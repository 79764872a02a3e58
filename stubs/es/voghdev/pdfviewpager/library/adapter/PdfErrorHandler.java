/*
 * Stand-in for pdfviewpager's PdfErrorHandler (library not served).
 */
package es.voghdev.pdfviewpager.library.adapter;

public interface PdfErrorHandler {

    void onPdfError(Throwable t);
}
