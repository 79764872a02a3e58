/*
 * Stand-in for pdfviewpager's PdfErrorHandler under its shortened name (library not served).
 */
package es.voghdev.pdfviewpager.library.adapter;

public interface c_2 {

    void onPdfError(Throwable t);
}
