/*
 * Feeds an indexable contact list, where the base IndexableAdapter asks for two kinds of row.
 * Index titles are built from item_index_contact and contact entries from item_contact. Each bind
 * method casts the holder back to the type its matching create method made, so the two pairs must
 * stay matched. A content row shows the name, state, time and a round avatar.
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

/**
 * 电话簿联系人Adapter
 */
public class ContactAdapter extends IndexableAdapter<UserEntity> {
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;

    public ContactAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_index_contact, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_contact, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        // The index title arrives from the base adapter as a string and is shown unchanged.
        titleViewHolder.indexView.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, UserEntity entity) {
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        contentViewHolder.nameView.setText(entity.getNameNes());
        // getState() is what goes into the view held as mobileView, which is tv_mobile.
        contentViewHolder.mobileView.setText(entity.getState());
        contentViewHolder.dateView.setText(entity.getTime());
        // The avatar is requested with MemoryPolicy.NO_CACHE, and only when StringUtils.isEmpty(getHeadImg()) is
        // false.
        if (!StringUtils.isEmpty(entity.getHeadImg())) {
            Picasso.get().load(entity.getHeadImg()).memoryPolicy(MemoryPolicy.NO_CACHE).transform(new CircleTransform()).into(contentViewHolder.avatarView);
        } else {
            // A null path makes no request and cancels any earlier Picasso request for this avatar
            // view.
            Picasso.get().load((String) null).into(contentViewHolder.avatarView);
        }

    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            indexView = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView dateView;
        TextView mobileView;
        ImageView avatarView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            mobileView = (TextView) itemView.findViewById(R.id.tv_mobile);
            avatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
        }
    }
}
