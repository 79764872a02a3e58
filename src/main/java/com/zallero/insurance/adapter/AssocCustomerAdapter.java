/*
 * Fills an indexed customer list in which title rows show an index title and content rows show a
 * customer's name, a round avatar and a choose icon. IndexableAdapter calls the two create methods
 * to inflate each row kind and the two bind methods to fill them. A tap on a content row marks
 * that entity selected, stores the choice and redraws the list so the chosen icon appears. A
 * background thread then clears the flag again after 300 ms.
 */
package com.zallero.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.UserEntity;
import com.zallero.insurance.widget.contact.IndexableAdapter;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;

/**
 * Indexed customer list for picking one customer. Tapping a row passes its id and name to SPUtils under
 * fixed keys.
 */
public class AssocCustomerAdapter extends IndexableAdapter<UserEntity> {
    /**
     * Created once from the constructor's context and reused to inflate every title and content
     * row.
     */
    private LayoutInflater inflater;
    private boolean showSelection;
    private String selectionKey;

    public AssocCustomerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final UserEntity entity) {
        ContentViewHolder h = (ContentViewHolder) holder;
        h.nameText.setText(entity.getNameNes());
        // A non-empty image URL is loaded and cropped round by CircleTransform; an empty one leads
        // to a load with a null path instead.
        if (!StringUtils.isEmpty(entity.getHeadImg())) {
            Picasso.get().load(entity.getHeadImg()).transform(new CircleTransform()).into(h.avatarImage);
        } else {
            Picasso.get().load((String) null).into(h.avatarImage);
        }
        // choose_icon marks a selected entity and icon_choose an unselected one; the icon is
        // re-decided from the flag at every bind.
        if (entity.isSelect()) {
            h.chooseImage.setImageResource(R.mipmap.choose_icon);
        } else {
            h.chooseImage.setImageResource(R.mipmap.icon_choose);
        }

        h.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before notifyDataSetChanged so the rebind already shows the
                // selected icon.
                entity.setSelect(true);
                SPUtils.getInstance().put("selectCustoerID", entity.getId());
                SPUtils.getInstance().put("selectCustoerName", entity.getName());
                notifyDataSetChanged();
                // The reset runs on a new thread after a 300 ms sleep and does not notify the
                // adapter, so the unselected icon appears only when the row is next bound; if the
                // sleep is interrupted the flag stays true.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(300);
                            entity.setSelect(false);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        TitleViewHolder h = (TitleViewHolder) holder;
        h.indexText.setText(indexTitle);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_assoc_customer, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_index_contact, parent, false);
        return new TitleViewHolder(view);
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView indexText;

        public TitleViewHolder(View view) {
            super(view);
            indexText = (TextView) view.findViewById(R.id.tv_index);
        }
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, subtitleText, summaryText;
        ImageView avatarImage, chooseImage;
        RelativeLayout container;

        /**
         * The casts require item_assoc_customer to hold these ids with these view types; rl_con in
         * particular must be a RelativeLayout.
         */
        public ContentViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            avatarImage = (ImageView) view.findViewById(R.id.img_avatar);
            chooseImage = (ImageView) view.findViewById(R.id.iv_choose);
            container = (RelativeLayout) view.findViewById(R.id.rl_con);
        }
    }
}
