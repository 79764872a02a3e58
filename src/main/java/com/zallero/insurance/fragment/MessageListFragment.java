/*
 * Lists message categories from api/mail/list for the stored brokerId and opens a category's
 * screen on tap. The list is requested again on every resume, so counts refresh after the user
 * returns from a category. Each row shows an icon, a name, the latest text and a count badge that
 * is hidden when the count is zero.
 */
package com.zallero.insurance.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.CardReadActivity;
import com.zallero.insurance.activity.MessageDetailsActivity;
import com.zallero.insurance.entity.MessageListEntity;
import com.zallero.insurance.widget.recycler.BaseViewHolder;
import com.zallero.insurance.widget.recycler.RecycleViewDivider;

import java.util.HashMap;
import java.util.Map;

public class MessageListFragment extends XListFragment<MessageListEntity> {
    @Override
    public void showMessage(String json) {
        super.showMessage(json);
    }

    @Override
    protected void initView() {
        super.initView();
        // Adds a divider between rows on top of the base class's list setup.
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 25, 0));
    }

    @Override
    protected Class<MessageListEntity> getItemClass() {
        return MessageListEntity.class;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        params.put("URL", "api/mail/list");
        return params;
    }

    @Override
    public void showErrorDialog(String errorMsg) {
        super.showErrorDialog(errorMsg);
    }

    @Override
    protected void onItemClicked(View root, int position) {
        Intent intent;
        // Category 6 opens CardReadActivity with only the type; every other category opens
        // MessageDetailsActivity with its type and name.
        if (getData().get(position).getType() == 6) {

            ActivityUtils.startActivity(new Intent(getActivity(), CardReadActivity.class)
                    .putExtra("type", getData().get(position).getType()));

        } else {
            intent = new Intent(getActivity(), MessageDetailsActivity.class);
            intent.putExtra("type", getData().get(position).getType());
            intent.putExtra("name", getData().get(position).getName());
            startActivity(intent);
        }
    }

    @Override
    protected void convertItem(BaseViewHolder holder, final MessageListEntity item) {
        // A fixed query suffix is appended to the icon URL before loading.
        holder.setImageUrl(R.id.image, item.getIcon() + "?imageslim");
        holder.setText(R.id.title, item.getName());
        holder.setText(R.id.content, item.getLog());
        // A zero count removes the badge with GONE, so the row closes the gap.
        if (item.getCount() == 0) {
            holder.setVisible(R.id.countTxt, View.GONE);
        } else {
            holder.setVisible(R.id.countTxt, View.VISIBLE);
        }
        // The count text is set even when the badge is hidden, so it always holds the current
        // number.
        holder.setText(R.id.countTxt, item.getCount() + "");
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_message;
    }
}
