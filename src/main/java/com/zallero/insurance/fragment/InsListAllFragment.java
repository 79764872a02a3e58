/*
 * Lists insurance products of one class, grouped under sticky headers by tag. getParams asks
 * api/ins/list for the class held in the type argument. The reply string reaches showMessage,
 * which flattens each group's insList into one list, tags every item with its group's insTag, and
 * then shows the list. The sticky decoration reads those tags back by position to group the rows.
 * Tapping an item opens its details when a login token is stored, and the login screen otherwise.
 */
package com.zallero.insurance.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gavin.com.library.StickyDecoration;
import com.gavin.com.library.listener.GroupListener;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.InsuranceDetailsActivity;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.entity.InsListFragmentEntity;
import com.zallero.insurance.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsListAllFragment extends XStringListFragment<InsListFragmentEntity> {
    List<InsListFragmentEntity> entities = null;

    @Override
    public void showMessage(String msg) {
        // Example: a reply of [{insTag A, insList [p, q]}, {insTag B, insList [r]}] becomes p and
        // q tagged A, then r tagged B; a group without insList adds nothing.
        entities = new ArrayList<>();
        entities.clear();

        try {
            JSONArray data = new JSONArray(msg);

            for (int i = 0; i < data.length(); i++) {

                JSONObject o = data.optJSONObject(i);
                String type = o.optString("insTag");
                JSONArray array = o.optJSONArray("insList");
                if (array != null) {
                    for (int j = 0; j < array.length(); j++) {
                        String indexData = array.optJSONObject(j).toString();

                        InsListFragmentEntity insListFragmentEntity = new Gson().fromJson(indexData, InsListFragmentEntity.class);
                        insListFragmentEntity.setType(type);
                        entities.add(insListFragmentEntity);

                    }
                }
            }

        } catch (JSONException e) {
            // On a JSON error, the items parsed so far are kept and still shown; text that is not
            // a JSON array gives an empty list.
            e.printStackTrace();
        }
        // Needs arguments with a non-null type, otherwise this call throws.
        if (getArguments().getString("type").equals("0")){
            this.showList(entities);
        }
        else {
            super.showList(entities);
        }

    }

    @Override
    public void showList(List<InsListFragmentEntity> list) {
        super.showList(list);
    }

    StickyDecoration stickyDecoration;
    GroupListener sectionCallback = new GroupListener() {
        @Override
        public String getGroupName(int itemPosition) {
            // Returns null outside the bounds of the inherited list, so those positions get no
            // group.
            if (itemPosition < 0) return null;
            if (itemPosition >= list.size()) return null;
            return list.get(itemPosition).getType();
        }
    };

    // Sticky headers grouped by each item's insurance tag
    {
        // Instance initializers run in textual order after the field initializers above them, so
        // sectionCallback is already set when the builder takes it.
        stickyDecoration = StickyDecoration.Builder.init(sectionCallback)
                .setGroupBackground(Color.parseColor("#FFFFFF"))
                .setGroupTextColor(Color.parseColor("#000000"))
                .setGroupHeight(45)
                .setDivideHeight(1)
                .build();
    }

    @Override
    protected Class<InsListFragmentEntity> getItemClass() {
        return InsListFragmentEntity.class;
    }
    /**
     * Stops a second decoration from being stacked if initView runs again; a repeat call also
     * skips super.initView.
     */
    private boolean decorationAdded = false;

    @Override
    protected void initView() {
        if (!decorationAdded) {
            super.initView();
            recyclerView.addItemDecoration(stickyDecoration);
            decorationAdded = true;
        }
    }



    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        // URL carries the endpoint path, and insClass carries the category taken from the type
        // argument.
        map.put("URL", "api/ins/list");
        map.put("insClass", getArguments().getString("type"));
        return map;
    }

    @Override
    protected void onItemClicked(View v, int posoition) {
        // A non-empty stored token is treated as logged in.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            Intent intent = new Intent(getActivity(), InsuranceDetailsActivity.class);
            // posoition indexes getData(), so it must be a data position.
            intent.putExtra("entity", getData().get(posoition).toInsuranceEntity());
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), PwdLoginActivity.class));

        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_list_insurance;
    }

    @Override
    protected void convertItem(BaseViewHolder viewHoler, InsListFragmentEntity o) {
        viewHoler.setText(R.id.title, o.getInsName());
        // Appends an image-processing query for rounded corners to the image URL.
        viewHoler.setImageUrl(R.id.image, o.getInsImg() + "?imageslim|roundPic/radius/5");
        viewHoler.setText(R.id.typeName, o.getShortInsurerName());
        viewHoler.setText(R.id.money, o.getMiniPrem() + "");
        // Hides viewSSS only when the layout position equals the item count, for example position
        // 10 with 10 items.
        if (viewHoler.getLayoutPosition() == getData().size()) {

            viewHoler.setVisible(R.id.viewSSS, View.INVISIBLE);

        }

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tiem_insurance_item, null, false);


    }


}
