/*
 * Shows one titled group of filter options. The pop_public_item layout is inflated into this
 * vertical container, and setData fills the title with a FilterEntity's group name and backs the
 * grid with a FilterAdapter over that entity's filters. The entity is either passed in directly or
 * parsed from a JSONObject with Gson. getSelect and setDefault use fields that only setData
 * assigns, so setData must run first.
 */
package com.zallero.insurance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.FilterAdapter;
import com.zallero.insurance.entity.FilterEntity;

import org.json.JSONObject;

public class FilterButtonLinearLayout extends LinearLayout {

    private TextView textView;
    private GridView gridView;
    private FilterEntity filterEntity;
    private FilterAdapter adapter;

    public FilterButtonLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.pop_public_item, this,
                true);
    }

    public String getSelect() {
        // Joins the group name and the adapter's selected name with a hyphen, so group "Type" with
        // selection "Car" gives "Type-Car".
        return filterEntity.getGroupName() + "-" + adapter.getSelectedName();
    }

    public void setData(JSONObject jsonObject) {
        textView = findViewById(R.id.type);
        // Converts the object back to JSON text so that Gson can map its keys onto FilterEntity's
        // fields.
        filterEntity = new Gson().fromJson(jsonObject.toString(), FilterEntity.class);
        textView.setText(filterEntity.getGroupName());
        gridView = findViewById(R.id.gridView);
        // Each setData call builds a new adapter, which drops any selection the previous adapter
        // held.
        adapter = new FilterAdapter(getContext(), filterEntity.getFilters());
        gridView.setAdapter(adapter);
    }

    public void setDefault() {
        adapter.resetSelection();
    }

    public FilterButtonLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.pop_public_item, this,
                true);
    }

    public FilterButtonLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.pop_public_item, this,
                true);
    }

    public void setData(FilterEntity filterEntity) {
        textView = findViewById(R.id.type);
        this.filterEntity = filterEntity;
        textView.setText(filterEntity.getGroupName());
        gridView = findViewById(R.id.gridView);
        adapter = new FilterAdapter(getContext(), this.filterEntity.getFilters());
        gridView.setAdapter(adapter);
    }
}
