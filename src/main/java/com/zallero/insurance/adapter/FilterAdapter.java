/*
 * Backs a list of filter buttons and tracks one selected filter in two places that must stay in
 * step: the isClick flag on each FilterEntity.Filters item, and this adapter's selectedPosition
 * and selectedName. The constructor reads the starting selection from the flags. A tap or
 * resetSelection moves it, and notifyDataSetChanged redraws every button from the flags.
 */
package com.zallero.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallero.insurance.R;
import com.zallero.insurance.entity.FilterEntity;
import com.zallero.insurance.widget.FilterButton;

import java.util.List;

public class FilterAdapter extends BaseAdapter {

    private Context context;
    private List<FilterEntity.Filters> filters;
    private int selectedPosition = 0;
    private String selectedName = "";

    public FilterAdapter(Context context, List<FilterEntity.Filters> filters) {
        this.context = context;
        this.filters = filters;

        // Takes the first item flagged as clicked; if no item is flagged, the position stays 0 and
        // the name stays empty.
        for(int i=0;i<filters.size();i++){

            if(filters.get(i).isClick()){
                selectedName = filters.get(i).getFilterName();
                selectedPosition = i;
                break;
            }
        }
    }

    public String getSelectedName(){
        return selectedName;
    }

    public void resetSelection(){
        // Already on the first item, so no flag changes and no redraw is requested.
        if(selectedPosition == 0){
            return;
        }
        filters.get(selectedPosition).setClick(false);
        filters.get(0).setClick(true);
        selectedPosition = 0;
        selectedName = filters.get(0).getFilterName();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int i) {
        return filters.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call, so each button's state comes only from its
        // item's isClick flag.
        View mView = LayoutInflater.from(context).inflate(R.layout.item_filter_pop,null);
        final FilterButton button = mView.findViewById(R.id.button);
        button.setClick(filters.get(i).isClick());

        String filterName = filters.get(i).getFilterName();
        String fillterCount = filters.get(i).getFilterCount();
        // A non-empty count goes on a second line in parentheses, e.g. name "Car" with count "12"
        // shows "Car\n(12)".
        if(!fillterCount.equals("")){
            button.setText(filterName+"\n("+fillterCount+")");
        }else{
            button.setText(filterName);
        }


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedName = filters.get(i).getFilterName();
                // The old flag is cleared before the new one is set, so tapping the button that is
                // already selected leaves it selected.
                filters.get(selectedPosition).setClick(false);
                filters.get(i).setClick(true);

                selectedPosition = i;
                notifyDataSetChanged();
            }
        });

        return mView;
    }
}
