/*
 * Text field that caps input at 180 characters and rejects characters that fail a per-char Unicode
 * check, which catches emoji stored as surrogate pairs. A length filter shows a toast when the
 * user types into a full field. A TextWatcher saves the text before each change and inspects the
 * new chars after it. When a rejected char appears, it restores the saved text and puts the cursor
 * back. onTextContextMenuItem keeps the pre-paste text for that restore, and afterTextChanged
 * reports the new length to an optional listener.
 */
package com.zallero.insurance.utils.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.zallero.insurance.activity.map.ToastHelper;

/*
    * 能检查emoji和控制长度,到180
    * */
    public class ContainsEmojiEditText extends androidx.appcompat.widget.AppCompatEditText {

        private final int maxLength = 180;
        private String previousText;
        private Context context;
        private EmojiEditListener emojiListener;

        public ContainsEmojiEditText(Context context) {
            super(context);
            this.context = context;
            setupInputListeners();
        }

        public ContainsEmojiEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.context = context;
            setupInputListeners();
        }

        public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            this.context = context;
            setupInputListeners();
        }

        /**
         * Returns true at the first char that isValidChar rejects, and false for an empty string.
         * An emoji outside the Basic Multilingual Plane arrives as two chars in 0xD800–0xDFFF, and
         * both fail the check.
         */
        public static boolean containsEmoji(String source) {
            int len = source.length();

            for (int i = 0; i < len; i++) {
                char codePoint = source.charAt(i);

                if (!isValidChar(codePoint))
                    return true;
            }

            return false;
        }

        /**
         * Accepts NUL, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD; surrogates, 0xFFFE, 0xFFFF and
         * other control chars below 0x20 fail.
         */
        private static boolean isValidChar(char codePoint) {
            if (codePoint == 0x0)
                return true;

            // If the code point is in the low ranges defined by the unicode charts
            if (codePoint <= 0xFFFF) {
                if ((codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) ||
                        (codePoint >= 0x20 && codePoint <= 0xD7FF) ||
                        (codePoint >= 0xE000 && codePoint <= 0xFFFD))
                    return true;
            }
            // Supplementary range, never reached for a single char
            else if (codePoint <= 0x10FFFF) {
                return true;
            }

            return false;
        }

        private void setupInputListeners() {
            //设置字符最大长度
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    // Warns only when text is added to a field already holding 180 chars; the
                    // superclass filter still trims the insertion to fit.
                    if (source.length() > 0 && dest.length() == maxLength) {
                        ToastHelper.show(context, "输入超出长度了");
                    }
                    return super.filter(source, start, end, dest, dstart, dend);
                }

            }});
            addTextChangedListener(new TextWatcher() {

                private final int maxLength = 180;
                int previousLength;

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //如果输入了，则判断是不是表情
                    if (previousLength < s.length()) {
                        // 此处会捕获到“正在编辑的” emoji表情
                        int newStart = start + before;
                        int newEnd = start + count;
                        // Checks the chars from start + before to start + count; typing one
                        // two-char emoji at index 5 with nothing replaced checks 5 to 7.
                        if (newStart < newEnd && containsEmoji(s.subSequence(newStart, newEnd).toString())) {
                            // The setText below re-enters this watcher, but the text then shrinks,
                            // so the length test skips the check and no loop follows.
                            ToastHelper.show(context, "请不要输入表情!");
                            //此处还原上一个的字符串
                            setText(previousText);
                            //将光标放回原处
                            moveCursorTo(newStart);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // previousLength lets onTextChanged tell insertions from deletions, so
                    // deleting never runs the emoji check.
                    previousLength = s.length();
                    // The paste flag was set in onTextContextMenuItem. It covers exactly one
                    // change, so previousText keeps the text saved before the paste.
                    if (pasting) { // 粘贴后的操作
                        pasting = false;
                    } else {
                        //此处保存文本
                        previousText = s.toString();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every change, including the restore done by setText, so the
                    // listener always sees the current length.
                    int currentLen = getText().length();
                    if (emojiListener != null) {
                        emojiListener.onTextLengthChanged(currentLen);
                    }
                }
            });
        }

        private void moveCursorTo(int i) {
            Editable etext = getText();
            if (etext instanceof Spannable) {
                Selection.setSelection(etext, i);
            }
        }

        private boolean pasting;
        private static final int PASTE_MENU_ID = android.R.id.paste;

        @Override
        public boolean onTextContextMenuItem(int id) {
            // Saving here lets a pasted emoji be undone in one step; pasting is cleared again
            // after super returns in case no text change consumed the flag.
            if (id == PASTE_MENU_ID) {
                pasting = true;
                previousText = getText().toString();// 保存粘贴前的文本
            }
            boolean handled = super.onTextContextMenuItem(id);
            pasting = false;
            return handled;
        }

        public void setOnEmojiEditLisen(EmojiEditListener emojiEditLisen) {
            this.emojiListener = emojiEditLisen;
        }

        public interface EmojiEditListener {
            void onTextLengthChanged(int length);
        }
    }
