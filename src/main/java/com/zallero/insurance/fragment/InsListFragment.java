/*
 * Lists insurance products of one class from api/ins/list, sending the type argument as insClass.
 * showMessage takes the reply, a JSON array of groups that each hold insTag and insList, and
 * flattens it into one list where every item carries its group's tag. It then shows that list
 * through XStringListFragment. Tapping an item opens the details screen with the item converted to
 * an insurance entity.
 */
package com.zallero.insurance.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.gavin.com.library.StickyDecoration;
import com.gavin.com.library.listener.GroupListener;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.InsuranceDetailsActivity;
import com.zallero.insurance.entity.InsListFragmentEntity;
import com.zallero.insurance.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsListFragment extends XStringListFragment<InsListFragmentEntity> {
    List<InsListFragmentEntity> entities = null;

    @Override
    public void showMessage(String msg) {
        entities = new ArrayList<>();
        entities.clear();

        try {
            JSONArray data = new JSONArray(msg);
            // Groups are read in order, so items keep the reply's grouping, for example both items
            // of the first group come before any item of the second.
            for (int i = 0; i < data.length(); i++) {
                JSONObject o = data.optJSONObject(i);
                String type = o.optString("insTag");
                JSONArray array = o.optJSONArray("insList");
                if (array !=  null){
                    for (int j = 0; j < array.length(); j++) {
                        String indexData = array.optJSONObject(j).toString();
                        InsListFragmentEntity insListFragmentEntity = new Gson().fromJson(indexData, InsListFragmentEntity.class);
                        insListFragmentEntity.setType(type);
                        entities.add(insListFragmentEntity);

                    }
                }
            }
        } catch (JSONException e) {
            // On a JSON error, the items parsed so far are kept and still shown.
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

    /**
     * Declared before stickyDecoration because field initializers run in textual order and the
     * builder needs this callback already set.
     */
    GroupListener sectionCallback =new GroupListener() {
        @Override
        public String getGroupName(int itemPosition) {
            // Positions outside the inherited list get a null group name.
            if (itemPosition < 0) return null;
            if (itemPosition >= list.size()) return null;
            return list.get(itemPosition).getType();
        }
    };
    // Sticky headers grouped by each item's insurance tag
    StickyDecoration stickyDecoration = StickyDecoration.Builder.init(sectionCallback)
            .setGroupBackground(Color.parseColor("#FFFFFF"))
            .setGroupTextColor(Color.parseColor("#000000"))
            .setGroupHeight(45)
            .setDivideHeight(1)
            .build();

    @Override
    protected Class<InsListFragmentEntity> getItemClass() {
        return InsListFragmentEntity.class;
    }

    @Override
    protected void initView() {
        super.initView();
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
        // Opens the details screen without checking for a stored token.
        Intent intent = new Intent(getActivity(), InsuranceDetailsActivity.class);
        intent.putExtra("entity", getData().get(posoition).toInsuranceEntity());
        startActivity(intent);
    }

    private int pendingState = 0;

    @Override
    protected void convertItem(BaseViewHolder viewHoler, InsListFragmentEntity o) {
        viewHoler.setText(R.id.title, o.getInsName());
        // Appends an image-processing query for rounded corners to the image URL.
        viewHoler.setImageUrl(R.id.image, o.getInsImg() + "?imageslim|roundPic/radius/5");
        viewHoler.setText(R.id.typeName, o.getShortInsurerName());
        viewHoler.setText(R.id.money, o.getMiniPrem() + "");
        // Hides viewSSS only when the layout position equals the item count, for example position
        // 10 with 10 items.
        if (viewHoler.getLayoutPosition() == getData().size()){
            viewHoler.setVisible(R.id.viewSSS, View.INVISIBLE);

        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tiem_insurance_item, null, false);

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_list_insurance;
    }



}
