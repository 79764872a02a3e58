/*
 * Shows the insurance products of one class in an XListFragment list and lets the user pick at
 * most maxSelect of them. getParams reads the class id and up to two preselected ids from the
 * fragment arguments. convertItem marks matching rows checked and adds them to selectedItems, and
 * row clicks add or remove items. addSelected and removeSelected keep selectedItems and each
 * entity's check flag in step and tell the SelectionListener whether the limit is reached, so
 * setSelectionListener must be called before any row is bound or clicked.
 */
package com.zallero.insurance.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zallero.insurance.R;
import com.zallero.insurance.entity.InsuranceEntity;
import com.zallero.insurance.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddInsuranceListFragment extends XListFragment<InsuranceEntity> {
    /**
     * Holds the chosen entities; each one has isCheck true while it is in this list.
     */
    private List<InsuranceEntity> selectedItems;
    /**
     * Lowered to 1 in getParams when checkedID is empty.
     */
    private int maxSelect = 2;
    private SelectionListener selectionListener;
    /**
     * Ids preselected by the caller, compared as strings against each entity's id.
     */
    private String checkedId;
    private String checkedId2;

    @Override
    protected Class<InsuranceEntity> getItemClass() {
        return InsuranceEntity.class;
    }

    @Override
    protected int getItemLayoutId() {
        // The selection list is recreated whenever the base class asks for the layout id, which
        // clears any earlier picks.
        selectedItems = new ArrayList<>();
        return R.layout.item_list_insurance_add;
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The arguments must hold "type", "checkedID" and "checkedID2"; a missing checkedID gives
        // null, and the equals call below then throws.
        String str = getArguments().getString("type");
        checkedId = getArguments().getString("checkedID");
        checkedId2 = getArguments().getString("checkedID2");
        if (checkedId.equals("")) {
            maxSelect = 1;
        }
        // The "URL" entry carries the endpoint path inside the params map, and intClasId selects
        // the insurance class.
        params.put("URL", "api/ins/insList");
        params.put("intClasId", str);
        return params;
    }

    @Override
    public void authAgain() {
    }

    @Override
    protected void convertItem(final BaseViewHolder holder, final InsuranceEntity entity) {
        holder.setText(R.id.title, entity.getInsName());
        holder.setImageUrl(R.id.image, entity.getInsImg());
        holder.setText(R.id.money, entity.getMiniPrem());
        holder.setChecked(R.id.checked, entity.isCheck());
        final AppCompatCheckBox checkBox = holder.getView(R.id.checked);
        // A preselected row is checked and added once. isSelectedId matches on the id, so binding
        // the same row again does not add it a second time.
        if (("" + entity.getId()).equals(checkedId) || ("" + entity.getId()).equals(checkedId2)) {
            holder.setChecked(R.id.checked, true);
            if (!isSelectedId(entity)) {
                addSelected(entity);
            }
        }
        if (entity.getIsHot() == 1) {
            holder.setVisible(R.id.hotView, View.VISIBLE);
        } else {
            holder.setVisible(R.id.hotView, View.GONE);
        }
        holder.setText(R.id.contentTwo, entity.getSup_2());
        holder.setText(R.id.contentThree, entity.getSup_3());
        holder.setOnClickListener(R.id.rl_main, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by the entity's flag: a checked item is removed, and an unchecked one is
                // added only while the list is below the limit; otherwise the box is forced off.
                // With maxSelect 2 and A and B picked, clicking C leaves C unchecked.
                if (entity.isCheck()) {
                    removeSelected(entity);
                    checkBox.setChecked(false);
                } else if (selectedItems.size() < maxSelect) {
                    addSelected(entity);
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
        });
        final RelativeLayout mainLayout = holder.getView(R.id.rl_main);
    }

    /**
     * Fires onSelectionChanged(true) only on the add that makes the size equal maxSelect. With a
     * limit of 2, the first pick sends nothing and the second sends true.
     */
    public void addSelected(InsuranceEntity entity) {
        if (selectedItems.size() < maxSelect) {
            selectedItems.add(entity);
            entity.setCheck(true);
            if (selectedItems.size() == maxSelect) {
                selectionListener.onSelectionChanged(true);
            }
        }
    }

    /**
     * Sends false on every removal, even when the list was already below the limit.
     */
    public void removeSelected(InsuranceEntity entity) {
        selectedItems.remove(entity);
        selectionListener.onSelectionChanged(false);
        entity.setCheck(false);
    }

    private boolean isSelectedId(InsuranceEntity entity) {
        for (InsuranceEntity item : selectedItems) {
            if (("" + item.getId()).equals("" + entity.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live list, not a copy, so later clicks change what the caller holds.
     */
    public List<InsuranceEntity> getSelected() {
        return selectedItems;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    @Override
    protected void onItemClicked(View view, int position) {

    }

    public interface SelectionListener {
        void onSelectionChanged(boolean enable);
    }
}
