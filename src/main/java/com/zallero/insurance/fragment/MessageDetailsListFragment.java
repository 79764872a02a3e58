/*
 * Shows the messages of one category, loaded from api/mail/listDetail with the stored brokerId and
 * the category number passed in the fragment arguments under "type", which is 7 when absent. Items
 * are marked read locally when tapped or when the user leaves with back. A tap on categories 1, 2
 * or 3 opens the matching detail screen.
 */
package com.zallero.insurance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.NewsReadActivity;
import com.zallero.insurance.activity.PlanDetailsActivity;
import com.zallero.insurance.activity.RiskTestResultActivity;
import com.zallero.insurance.entity.MessageDetailsEntity;
import com.zallero.insurance.widget.recycler.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailsListFragment extends XStringListFragment<MessageDetailsEntity> {
    /**
     * When the response text contains "list" anywhere, it is parsed as an object and only its
     * "list" array is kept, so {"list":[{...}],"total":1} becomes [{...}]. A missing array becomes
     * "[]", and a parse error leaves the text unchanged for fromJson.
     */
    @Override
    public void showMessage(String json) {
        if (json.contains("list")) {
            try {
                JSONArray list = new JSONObject(json).optJSONArray("list");
                json = list != null ? list.toString() : "[]";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        showList(MessageDetailsEntity.fromJson(json));
    }

    @Override
    protected Class<MessageDetailsEntity> getItemClass() {
        return MessageDetailsEntity.class;
    }

    @Override
    protected Map<String, String> getParams() {
        // Expects arguments to be set. It also stores the category in messageType, which
        // onItemClicked reads, so clicks follow the category of the latest request.
        Bundle arguments = getArguments();
        messageType = arguments.getInt("type", 7);
        Map<String, String> params = new HashMap<>();
        params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        params.put("URL", "api/mail/listDetail");
        params.put("type", "" + messageType);
        return params;
    }

    @Override
    public boolean onBackPressed() {
        // Marks every loaded item read and redraws the list before the base class handles back.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setState(1);
        }
        getAdapter().notifyDataSetChanged();
        return super.onBackPressed();
    }

    /**
     * Category used to choose the click target; 7 until getParams first runs.
     */
    private int messageType = 7;

    @Override
    protected void onItemClicked(View root, int position) {
        Intent intent = null;
        // Category 3 sends the item id under "extId" and the category as text. Category 1 parses
        // extId as an int, so non-numeric text throws NumberFormatException. Category 2 sends the
        // id. Any other category opens nothing, but the item is still marked read below.
        if (messageType == 3) {
            intent = new Intent(getContext(), RiskTestResultActivity.class);
            intent.putExtra("extId", getData().get(position).getId());
            intent.putExtra("type", messageType + "");
        } else if (messageType == 1) {
            intent = new Intent(getActivity(), PlanDetailsActivity.class);
            intent.putExtra("planID", Integer.parseInt(getData().get(position).getExtId()));
            intent.putExtra("readId", getData().get(position).getId());
        } else if (messageType == 2) {
            intent = new Intent(getActivity(), NewsReadActivity.class);
            intent.putExtra("id", getData().get(position).getId());
        }
        if (intent != null) {
            startActivity(intent);
        }
        getData().get(position).setState(1);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void convertItem(BaseViewHolder holder, final MessageDetailsEntity item) {

        holder.setText(R.id.time, item.getShowTime());
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.content, item.getLog());
        // A read item's marker becomes INVISIBLE so the row keeps its layout, while a hidden time
        // uses GONE and gives up its space.
        if (item.getState() == 1) {
            holder.setVisible(R.id.state, View.INVISIBLE);
        } else {
            holder.setVisible(R.id.state, View.VISIBLE);
        }
        if (item.isShow()) {
            holder.setVisible(R.id.time, View.VISIBLE);
        } else {
            holder.setVisible(R.id.time, View.GONE);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_message_details;
    }
}
