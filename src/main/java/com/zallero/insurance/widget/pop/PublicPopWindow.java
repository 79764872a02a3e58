/*
 * Shows a filter panel built from FilterButtonLinearLayout rows, added either from a JSONArray or
 * from FilterEntity objects. Each row is kept in list in the order it was added. OK joins the
 * rows' selections into one '#'-separated string for OkClickListener and closes the panel. Reset
 * returns every row to its default, and dismiss closes without reporting.
 */
package com.zallero.insurance.widget.pop;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zallero.insurance.R;
import com.zallero.insurance.entity.FilterEntity;
import com.zallero.insurance.widget.FilterButtonLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PublicPopWindow extends BasePopupWindow implements View.OnClickListener {

    private LinearLayout content;
    /**
     * Rows in display order; a row's position here fixes the position of its value in the string
     * OK produces.
     */
    private List<FilterButtonLinearLayout> list = new ArrayList<>();
    private OkClickListener okClickListener;

    public PublicPopWindow(Activity context, int anim) {
        super(context, anim);
    }

    @Override
    int getContentId() {
        return R.layout.pop_public;
    }

    @Override
    void bindView() {
        content = (LinearLayout) findViewById(R.id.content);
        findViewById(R.id.dismiss).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);
    }


    public OkClickListener getOkClickListener() {
        return okClickListener;
    }

    /**
     * Each call appends to both list and content without clearing, so a second call shows the
     * filters twice; content is assigned in bindView, which has to have run first. optJSONObject
     * gives null for an element that is not a JSON object, and that null goes to setData.
     */
    public void initInfo(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            FilterButtonLinearLayout buttonLinearLayout = new FilterButtonLinearLayout(mContext);
            buttonLinearLayout.setData(array.optJSONObject(i));
            list.add(buttonLinearLayout);
            content.addView(buttonLinearLayout);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dismiss:
                dismiss();
                break;
            case R.id.ok:
                // Example: three rows whose getSelect returns "a", "" and "c" give "a##c"; with no
                // rows the listener receives an empty string.
                String where = "";
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        where += list.get(i).getSelect();
                    } else {
                        where += "#" + list.get(i).getSelect();
                    }
                }

                // okClickListener must be set before OK is tapped, since it is called without a
                // null check.
                okClickListener.onLick(where);
                dismiss();
                break;
            case R.id.reset:
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setDefault();
                }
                break;
        }
    }

    public void setOkClickListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void initInfo(List<FilterEntity> entities) {
        for (int i = 0; i < entities.size(); i++) {
            FilterButtonLinearLayout buttonLinearLayout = new FilterButtonLinearLayout(mContext);
            buttonLinearLayout.setData(entities.get(i));
            list.add(buttonLinearLayout);
            content.addView(buttonLinearLayout);
        }
    }

    public interface OkClickListener {
        void onLick(String where);
    }
}
