package com.zallero.insurance.adapter.eva;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.eva.BusinessListSection;

import java.util.List;

/**
 * Header rows show the section title, and other rows show the business held in item.t.
 */
public class BusinessListAdapter extends BaseSectionQuickAdapter<BusinessListSection, BaseViewHolder> {
    /**
     * @param layoutResId      The layout resource id of each item.
     * @param sectionHeadResId The section head layout id for each item
     * @param data             The section data
     */
    public BusinessListAdapter(int layoutResId, int sectionHeadResId, List<BusinessListSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BusinessListSection item) {
        String header = item.header;
        helper.setText(R.id.head,header);
    }


    @Override
    protected void convert(BaseViewHolder helper, BusinessListSection item) {
        // Registering the child click lets the adapter's child-click listener react to taps on
        // this item.
        helper.setText(R.id.cbx_item_topic, item.t.getBusName())
                .addOnClickListener(R.id.cbx_item_topic);
    }
}
