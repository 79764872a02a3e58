/*
 * Stand-in for utilcode's SpanUtils: the app calls it under its real name with both its real and
 * its shortened (shrunk-build) member names; replaces the served class (no other class of the
 * library calls it). Builds a SpannableStringBuilder: each setter styles the text of the last
 * append.
 */
package com.blankj.utilcode.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public final class SpanUtils {

    private static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    private CharSequence text;
    private int foregroundColor;
    private boolean hasForegroundColor;
    private int fontSize = -1;
    private boolean fontSizeIsDp;
    private boolean bold;
    private ClickableSpan clickSpan;

    public SpanUtils() {
        this(null);
    }

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    /** A builder whose create() also puts the text into the view. */
    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        flush();
        this.text = text;
        return this;
    }

    public SpanUtils appendLine() {
        return append(LINE_SEPARATOR);
    }

    public SpanUtils appendLine(CharSequence text) {
        flush();
        this.text = new StringBuilder().append(text).append(LINE_SEPARATOR);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        hasForegroundColor = true;
        return this;
    }

    /** Size in pixels. */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        fontSize = size;
        fontSizeIsDp = isDp;
        return this;
    }

    public SpanUtils setBold() {
        bold = true;
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        this.clickSpan = clickSpan;
        if (textView != null && textView.getMovementMethod() == null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    public SpannableStringBuilder create() {
        flush();
        if (textView != null) {
            textView.setText(builder);
        }
        return builder;
    }

    /** Writes the pending text with its styles, then clears the styles. */
    private void flush() {
        if (text != null) {
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (hasForegroundColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (fontSize != -1) {
                builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, flag);
            }
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, flag);
            }
        }
        text = null;
        hasForegroundColor = false;
        fontSize = -1;
        fontSizeIsDp = false;
        bold = false;
        clickSpan = null;
    }

    /** with(TextView) */
    public static SpanUtils c0(TextView textView) {
        return with(textView);
    }

    /** append */
    public SpanUtils a(CharSequence text) {
        return append(text);
    }

    /** appendLine */
    public SpanUtils k(CharSequence text) {
        return appendLine(text);
    }

    /** setFontSize(size, isDp) */
    public SpanUtils E(int size, boolean isDp) {
        return setFontSize(size, isDp);
    }

    /** setFontSize(px) */
    public SpanUtils D(int size) {
        return setFontSize(size);
    }

    /** setBold */
    public SpanUtils t() {
        return setBold();
    }

    /** setForegroundColor */
    public SpanUtils G(int color) {
        return setForegroundColor(color);
    }

    /** create */
    public SpannableStringBuilder p() {
        return create();
    }
}
