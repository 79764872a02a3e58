/*
 * Stand-in for the RongCloud IM kit's built-in text item provider (no IM SDK is served here).
 * It renders text messages, and any content that has no provider of its own as "[object name]".
 */
package io.rong.imkit.widget.provider;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<MessageContent> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView view = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(Color.BLACK);
        return view;
    }

    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
        TextView view = (TextView) v;
        view.setText(getContentSummary(content));
        view.setBackgroundColor(message.getMessageDirection() == Message.MessageDirection.SEND
                ? Color.rgb(0xC8, 0xE6, 0xC9) : Color.rgb(0xEE, 0xEE, 0xEE));
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        if (data instanceof TextMessage) {
            return new SpannableString(((TextMessage) data).getContent());
        }
        return new SpannableString("[" + Message.objectNameOf(data.getClass()) + "]");
    }

    /**
     * Copies the shown text to the clipboard.
     */
    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        // In this stub a plain tap copies the text, while in the real kit copying a text message
        // is offered from the long-press menu.
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("message", getContentSummary(content)));
        Toast.makeText(view.getContext(), "已复制", Toast.LENGTH_SHORT).show();
    }
}
