/*
 * Supplies the row views for an indexed list of UserEntity contacts. IndexableAdapter has it
 * create and bind title rows, which show the heading string handed in, and content rows, which
 * show one user's name, state, time and avatar. All layouts are inflated through the single
 * LayoutInflater made in the constructor. The bind methods rely on the holder types returned by
 * the matching create methods.
 */
package com.zallero.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.UserEntity;
import com.zallero.insurance.widget.contact.IndexableAdapter;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;

public class ContactSaleAdapter extends IndexableAdapter<UserEntity> {
    /**
     * Created once from the constructor's Context and shared by both create methods.
     */
    private LayoutInflater inflater;

    public ContactSaleAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the view, while parent
        // still supplies the layout params.
        View view = inflater.inflate(R.layout.item_index_contact, parent, false);
        return new ContactTitleViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_contact, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, final String indexTitle) {
        // This cast is valid only while onCreateTitleViewHolder keeps returning
        // ContactTitleViewHolder.
        ContactTitleViewHolder viewHolder = (ContactTitleViewHolder) holder;
        viewHolder.indexView.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, UserEntity entity) {
        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        viewHolder.nameView.setText(entity.getNameNes());
        // tv_mobile receives getState() and tv_date receives getTime().
        viewHolder.mobileView.setText(entity.getState());
        viewHolder.dateView.setText(entity.getTime());
        // 加载头像
        if (!StringUtils.isEmpty(entity.getHeadImg())) {
            // NO_CACHE skips Picasso's memory cache in both directions, so each bind loads the
            // image again; the result is cropped by CircleTransform.
            Picasso.get().load(entity.getHeadImg())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .transform(new CircleTransform())
                    .into(viewHolder.avatarView);
        } else {
            // Loading null makes no request, but Picasso cancels any load still pending for this
            // reused ImageView, so a previous row's image does not arrive afterwards.
            Picasso.get().load((String) null).into(viewHolder.avatarView);
        }
    }

    /**
     * Caches the four child views of item_contact when the row is inflated.
     */
    private class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView dateView;
        TextView mobileView;
        ImageView avatarView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            mobileView = (TextView) itemView.findViewById(R.id.tv_mobile);
            avatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
        }
    }

    private class ContactTitleViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        public ContactTitleViewHolder(View itemView) {
            super(itemView);
            indexView = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }
}
