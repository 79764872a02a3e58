/*
 * Stand-in for ElasticDownloadView (library not served). The app only places it in a popup's
 * layout and calls none of its members, so it is a plain FrameLayout holding a horizontal
 * progress bar.
 */
package it.michelelacorte.elasticprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ElasticDownloadView extends FrameLayout {

    public ElasticDownloadView(Context context) {
        this(context, null);
    }

    public ElasticDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
