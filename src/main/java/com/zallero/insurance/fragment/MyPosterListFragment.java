/*
 * Shows the user's own posters in a three-column grid, loaded from a/poster/myPosterList and paged
 * by pageNo, using the list, paging and empty-view handling of XGridFragment. Each back press
 * flips a delete mode that shows or hides a delete button on every cell. Confirming in
 * PosterDeleteDialog removes the poster from the local list and calls the presenter's deletePoster
 * with its id. Tapping a cell opens ReadPosterActivity with the whole loaded list and the tapped
 * position, and the poster listener opens PosterCreateActivity.
 */
package com.zallero.insurance.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.R;
import com.zallero.insurance.activity.poster.PosterCreateActivity;
import com.zallero.insurance.activity.poster.ReadPosterActivity;
import com.zallero.insurance.entity.Poster.PosterEntity;
import com.zallero.insurance.widget.dialog.PosterDeleteDialog;
import com.zallero.insurance.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPosterListFragment extends XGridFragment<PosterEntity> {

    /**
     * Read by convertItem for every bound cell. onBackPressed flips it and rebinds all cells, so
     * the delete buttons appear or disappear together.
     */
    private boolean deleteMode = false;
    /**
     * Filled from the idFromH5 argument in getBaseParams, or empty when that argument is absent,
     * and forwarded to ReadPosterActivity on each tap.
     */
    private String h5Id;

    @Override
    protected void convertItem(BaseViewHolder holder, final PosterEntity entity, final int position) {
        holder.setImageUrl(R.id.imagePoster, entity.getImgUrl(), R.mipmap.poster_loading);
        holder.setVisible(R.id.contentPoster, View.GONE);
        if (deleteMode) {
            holder.setVisible(R.id.delete, View.VISIBLE);
        } else {
            holder.setVisible(R.id.delete, View.GONE);
        }
        // The listener is attached on every bind, even while the button is hidden. It captures
        // entity rather than position, so it still targets the right poster after earlier removals
        // shift the positions.
        holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PosterDeleteDialog dialog = new PosterDeleteDialog(getActivity());
                dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The poster leaves the local list at once, whatever the outcome of the
                        // deletePoster request. notifyItemRemoved uses the poster's current index
                        // in the list.
                        int index = getDataList().indexOf(entity);
                        getDataList().remove(entity);
                        getP().deletePoster(entity.getId());
                        if (index >= 0) {
                            getAdapter().notifyItemRemoved(index);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void showList(List<PosterEntity> data) {
        super.showList(data);
    }

    @Override
    protected void initView() {
        super.initView();
        setPosterListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PosterCreateActivity.class);
                startActivity(intent);
            }
        });
        setEmptyView(R.mipmap.pic_default_2, "您还未创建海报");
    }

    @Override
    protected Class<PosterEntity> getEntityClass() {
        return PosterEntity.class;
    }

    @Override
    public boolean onBackPressed() {
        // Every back press toggles the mode, and notifyDataSetChanged makes convertItem run again
        // with the new value. Whether the press is consumed is decided by the base class's result.
        deleteMode = !deleteMode;
        getAdapter().notifyDataSetChanged();
        return super.onBackPressed();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {

        return new GridLayoutManager(getActivity(), 3);
    }

    @Override
    protected Map<String, String> getBaseParams() {
        Map<String, String> map = new HashMap<>();
        String url = "a/poster/myPosterList";
        map.put("URL", url);
        // Runs whenever the base class asks for params. getArguments() must be non-null here, or
        // this line throws NullPointerException.
        h5Id = getArguments().containsKey("idFromH5") ? getArguments().getString("idFromH5") : "";
        return map;
    }

    @Override
    protected void onItemClick2(View view, int position) {
        Intent intent = new Intent(getActivity(), ReadPosterActivity.class);
        // The cast requires getDataList() to return an ArrayList at runtime. The position is
        // passed unchanged as id, so it indexes into that full list.
        intent.putExtra("urls", (ArrayList) getDataList());
        intent.putExtra("id", position);
        intent.putExtra("idFromH5", h5Id);
        startActivity(intent);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_my_poster_list;
    }

    @Override
    public String getPaginationKey() {
        return "pageNo";
    }
}
