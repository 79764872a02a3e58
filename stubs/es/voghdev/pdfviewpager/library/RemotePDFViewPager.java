/*
 * Stand-in for pdfviewpager's RemotePDFViewPager (library not served): a ViewPager that, once
 * made, downloads the PDF at the URL into the app's cache directory (named by its last URL
 * segment) and tells the DownloadFile.Listener; the caller then sets a PDFPagerAdapter on it.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.remote.DownloadFileUrlConnectionImpl;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;

public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        File destination = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(pdfUrl));
        new DownloadFileUrlConnectionImpl(listener).download(pdfUrl, destination.getAbsolutePath());
    }
}
