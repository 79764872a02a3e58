/*
 * Binds a sectioned list of visit-event tags. Header rows show the section title, and item rows
 * show a tag's name with a background chosen by whether the tag is checked. The delete icon is
 * visible only while the tag is in edit mode. Taps on a header's edit button are handed to the
 * base adapter's child-click mechanism rather than handled here.
 */
package com.zallero.insurance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.EventSection;
import com.zallero.insurance.entity.VisitEventEntity;
import com.zallero.insurance.utils.AppCommonUtils;

import java.util.List;

public class AddVisitedAdapter extends BaseSectionQuickAdapter<EventSection, BaseViewHolder> {
    public AddVisitedAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EventSection item) {
        // Each section item wraps a LaberListBean in its t field, and every visual state of the
        // row is read from it.
        final VisitEventEntity.ResultBean.LaberListBean mData=item.t;
        ImageView iv = holder.getView(R.id.iv_delete);
        if (mData.isEdit()){
            iv.setVisibility(View.VISIBLE);
        }else{
            iv.setVisibility(View.GONE);
        }

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemMoved(holder.getAdapterPosition(),holder.getAdapterPosition()+1);
            }
        });

        TextView textView = holder.getView(R.id.tv_desc);
        // Checked tags use the icon_add_tag drawable; unchecked tags get a rounded drawable built
        // from white and colorControlNormal.
        if(mData.isChecked()){
            textView.setBackgroundResource(R.drawable.icon_add_tag);
        }else{
            textView.setBackground(AppCommonUtils.createRoundedDrawable(mContext.getResources().getColor(R.color.white),
                    mContext.getResources().getColor(R.color.colorControlNormal), 15));
        }
        holder.setText(R.id.tv_desc, mData.getName());
    }

    @Override
    protected void convertHead(BaseViewHolder helper, EventSection item) {
        helper.setText(R.id.header, item.header);
        // Every section except the one titled 默认拜访事件 shows its edit button; this branch only ever
        // sets it visible.
        if(!"默认拜访事件".equals(item.header)){
            helper.setVisible(R.id.tv_edit,true);
        }
        helper.addOnClickListener(R.id.tv_edit);
    }
}
