/*
 * Renders image-and-text chat messages in a Rong IM conversation list and handles taps on them.
 * newView inflates the item layout once and stores an ImageTextViewHolder in the view's tag.
 * bindView reads that tag back, so it only works on views that newView created. For each message
 * it picks the bubble side, fills the title and detail, and loads the image. A tap opens
 * EVAWebActivity only when the message's extra holds an http or https URL.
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

/**
 * The tag ties this provider to RCImageTextMessage content.
 */
@ProviderTag(messageContent = RCImageTextMessage.class)
public class ImageTextMessageProvider extends IContainerItemProvider.MessageProvider<RCImageTextMessage> {

    /**
     * Caches the child views found in newView so bindView does not look them up again for each
     * row.
     */
    class ImageTextViewHolder {
        TextView titleView;
        TextView detailView;
        ImageView imageView;
        LinearLayout bubbleLayout;
    }


    @Override
    public void bindView(View v, int position, RCImageTextMessage content, UIMessage message) {
        // The tag is set in newView, so v must be a view this provider inflated.
        ImageTextViewHolder holder = (ImageTextViewHolder) v.getTag();

        if (message.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的

            holder.bubbleLayout.setBackgroundResource(R.drawable.rc_ic_bubble_right);

        } else {

            holder.bubbleLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left);

        }
        if (content != null) {
            // A null title or detail clears whatever text the recycled view already showed.
            if (content.getTitle() != null)
                holder.titleView.setText(content.getTitle());
            else
                holder.titleView.setText("");
            if (content.getDetail() != null)
                holder.detailView.setText(content.getDetail());
            else
                holder.detailView.setText("");
            // An empty URL is turned into null, because Picasso throws on an empty path string but
            // treats null as nothing to load.
            Picasso.get().load(TextUtils.isEmpty(content.getImageUrl()) ? null : content.getImageUrl()).into(holder.imageView);
        }

    }



    @Override
    public Spannable getContentSummary(RCImageTextMessage rcImageTextMessage) {
        return null;
    }

    @Override
    public void onItemClick(View view, int i, RCImageTextMessage content, UIMessage uiMessage) {
        String url = content.getExtra();
        // An empty or non-web extra stops here.
        if (TextUtils.isEmpty(url) || !isWebUrl(url)) {
            return;
        }
        Intent intent = new Intent(view.getContext(), EVAWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", content.getTitle());
        intent.putExtra("subtitle", content.getDetail());
        intent.putExtra("imageUrl", content.getImageUrl());
        // The same extra is sent as both the page URL and the share URL.
        intent.putExtra("shareUrl", content.getExtra());
        intent.putExtra("contentId", "");
        intent.putExtra("isShare", true);
        view.getContext().startActivity(intent);
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // With a null parent, the layout root's own layout parameters are not resolved against any
        // container.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_text_image,null);
        ImageTextViewHolder holder = new ImageTextViewHolder();
        holder.titleView = view.findViewById(R.id.tv_message_title);
        holder.detailView = view.findViewById(R.id.tv_message_detail);
        holder.imageView = view.findViewById(R.id.imv_message_pic);
        holder.bubbleLayout = view.findViewById(R.id.ll_rc_text_image_message);
        view.setTag(holder);
        return view;
    }

}
