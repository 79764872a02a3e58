/*
 * Draws RCImageTextMessage items in a RongIM conversation and handles taps on them. newView
 * inflates the item layout and stores its four views in an ImageTextHolder as the view's tag.
 * bindView later reads that holder to set the bubble side, title, detail and image for each
 * message. onItemClick opens EVAWebActivity only when the message's extra is an http or https
 * address, passing along the message's text and image. getContentSummary gives no summary text.
 */
package com.zallero.insurance.activity.im;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.EVAWebActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = RCImageTextMessage.class)
public class RCImageTextProvider extends IContainerItemProvider.MessageProvider<RCImageTextMessage> {

    @Override
    public void bindView(View v, int position, RCImageTextMessage content, UIMessage message) {
        // Relies on the view having come from newView, which sets this holder as its tag.
        ImageTextHolder holder = (ImageTextHolder) v.getTag();
        //设置左右两边箭头方向
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
            holder.contentLayout.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.contentLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
        // Recycled views keep their old text, so a null title or detail is cleared to an empty
        // string rather than left as it is.
        if (content != null) {
            //有标题时才设置标题
            if (content.getTitle() != null) {
                holder.titleView.setText(content.getTitle());
            } else {
                holder.titleView.setText("");
            }
            //有详情时才设置详情
            if (content.getDetail() != null) {
                holder.detailView.setText(content.getDetail());
            } else {
                holder.detailView.setText("");
            }
            // Runs even when the image URL is null or empty; an empty URL is passed as null.
            String imageUrl = TextUtils.isEmpty(content.getImageUrl()) ? null : content.getImageUrl();
            // Picasso rejects an empty path, hence the mapping above. With null it loads nothing
            // and cancels any earlier request on this recycled image view.
            Picasso.get().load(imageUrl).into(holder.imageView);
        }

    }

    @Override
    public Spannable getContentSummary(RCImageTextMessage rcImageTextMessage) {
        return null;
    }

    @Override
    public void onItemClick(View v, int position, RCImageTextMessage content, UIMessage message) {
        // A tap on a message with no extra, or whose extra is not an http or https address, does
        // nothing.
        if (content == null || !isWebUrl(content.getExtra())) {
            return;
        }
        Intent intent = new Intent(v.getContext(),EVAWebActivity.class);
        // extra is sent as both the page URL and the share URL, and the message's own shareUrl
        // field is not used here.
        intent.putExtra("url",content.getExtra());
        intent.putExtra("title",content.getTitle());
        intent.putExtra("subtitle",content.getDetail());
        intent.putExtra("imageUrl",content.getImageUrl());
        intent.putExtra("shareUrl",content.getExtra());
        intent.putExtra("contentId","");
        intent.putExtra("isShare",true);
        v.getContext().startActivity(intent);
    }

    /**
     * Trims the value, then compares the scheme without regard to case, so a value starting with
     * HTTPS in capitals passes. A bare word has no scheme, so getScheme returns null and both
     * checks fail.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        //通过xml加载消息的布局，并为他设计内容
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_text_image, null);
        ImageTextHolder imageTextHolder = new ImageTextHolder();
        imageTextHolder.titleView = view.findViewById(R.id.tv_message_title);
        imageTextHolder.detailView = view.findViewById(R.id.tv_message_detail);
        imageTextHolder.imageView = view.findViewById(R.id.imv_message_pic);
        //可以找到包裹图文的布局，然后才能改变气泡（箭头方向）
        imageTextHolder.contentLayout = view.findViewById(R.id.ll_rc_text_image_message);
        view.setTag(imageTextHolder);
        return view;
    }

    /**
     * Caches the views found in newView so bindView need not look them up again.
     */
    class ImageTextHolder {
        TextView titleView;
        TextView detailView;
        ImageView imageView;
        LinearLayout contentLayout;
    }
}
