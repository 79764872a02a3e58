/*
 * Binds each reminder item from the weather reply into a RecyclerView row, showing its text and
 * count; the row layout id comes from the constructor, and the base adapter calls convert for each
 * item it shows.
 */
package com.zallero.insurance.activity.bot.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.bot.botbean.BotWeatherBean;
import com.zallero.insurance.api.AccountRequests;

public class TasksAdapter extends BaseQuickAdapter<BotWeatherBean.DataBean.RemindBean, BaseViewHolder> {


    private AccountRequests model;
    private Context context;

    public TasksAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BotWeatherBean.DataBean.RemindBean item) {
        helper.setText(R.id.tv_title, item.getText());
        helper.setText(R.id.tv_count, item.getCount() + "");
        // A zero count is hidden with INVISIBLE rather than GONE, so every row keeps the same
        // layout whether or not a count is shown.
        if (item.getCount() == 0) {
            helper.getView(R.id.tv_count).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tv_count).setVisibility(View.VISIBLE);
        }
    }


}
