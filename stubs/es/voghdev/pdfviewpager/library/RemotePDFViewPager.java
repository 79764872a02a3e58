/*
 * Stand-in for pdfviewpager's RemotePDFViewPager (library not served): a ViewPager that, once
 * made, downloads the PDF at the URL into the app's cache directory (named by its last URL
 * segment) and tells the a_2.a_3 listener; the caller then sets a PDFPagerAdapter on it.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import es.voghdev.pdfviewpager.library.c.DownloadFileUrlConnection;
import es.voghdev.pdfviewpager.library.c.a_2;
import es.voghdev.pdfviewpager.library.d.b_2;

import java.io.File;

public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, String pdfUrl, a_2.a_3 listener) {
        super(context);
        File destination = new File(context.getCacheDir(), b_2.b(pdfUrl));
        new DownloadFileUrlConnection(listener).a(pdfUrl, destination.getAbsolutePath());
    }
}
