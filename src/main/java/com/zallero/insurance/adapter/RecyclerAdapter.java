/*
 * Builds the home grid of shortcut entries from a list of IndexEntity, inflating item_index for
 * each row and showing the entry's name and image resource. A tap first checks the stored login
 * token. When the token is empty, entries that need login send the user to LoginActivity instead.
 * Otherwise the entry either runs its own getUrl() handler or opens the activity class it names.
 */
package com.zallero.insurance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.LoginActivity;
import com.zallero.insurance.entity.IndexEntity;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<PhotoTextHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Kept by reference, and read directly by binding and getItemCount. A change to this list
     * needs a matching notify call on the adapter.
     */
    private List<IndexEntity> indexList;

    public RecyclerAdapter(Context context, LayoutInflater inflater, List<IndexEntity> indexList) {
        this.context = context;
        this.inflater = inflater;
        this.indexList = indexList;
    }

    @Override
    public void onBindViewHolder(PhotoTextHolder holder, final int position) {
        holder.label.setText(indexList.get(position).getName());
        holder.image.setImageResource(indexList.get(position).getImg());
        // Only position 7 shows the divider; every other position hides it.
        if (position == 7) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里做统一拦截，没有登录就弹出登录界面
                if (SPUtils.getInstance().getString("token").equals("")) {
                    if (indexList.get(position).isNeedLogin()) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                }
                // The Intent is built even when the handler branch runs, and in that case it is
                // never started.
                Intent intent = new Intent(context, indexList.get(position).getClazz());
                if(indexList.get(position).getUrl()!=null){
                    // The handler's onClick receives null instead of a View.
                    indexList.get(position).getUrl().onClick(null);
                }else {
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public PhotoTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        View view = inflater.inflate(R.layout.item_index, parent, false);
        PhotoTextHolder holder = new PhotoTextHolder(view);
        return holder;
    }


    @Override
    public int getItemCount() {
        // One grid cell per list entry; an empty list shows no cells.
        return indexList.size();
    }
}
