package com.zallero.insurance.activity.find;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that shows at most three lines, ending with "…" when cut. After layout mIsFold tells
 * whether the text was cut; resetText shows the whole text while mIsFold is set. New text folds
 * again.
 */
public class FolderTextView extends AppCompatTextView {
    private static final int FOLD_LINES = 3;

    /**
     * Whether the text is cut to the first lines; resetText unfolds it while this is set.
     */
    public boolean mIsFold;

    public FolderTextView(Context context) {
        super(context);
        fold();
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fold();
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fold();
    }

    private void fold() {
        setMaxLines(FOLD_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fold();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (layout != null && getMaxLines() == FOLD_LINES && layout.getLineCount() > 0) {
            mIsFold = layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
        }
    }

    /**
     * Shows the whole text when mIsFold is set.
     */
    public void resetText() {
        if (mIsFold) {
            setEllipsize(null);
            setMaxLines(Integer.MAX_VALUE);
            mIsFold = false;
        }
    }
}
