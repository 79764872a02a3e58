/*
 * Shows posters of one category, chosen by the type argument, in a three-column grid loaded from
 * a/nt/poster/list and paged by pageNo. Each cell shows a thumbnail and the author name. A tap
 * opens ReadPosterActivity only when a token is stored, passing a window of at most 600 loaded
 * posters and the tapped poster's index inside that window. Without a token it shows a toast
 * asking the user to log in, and the poster listener opens PosterCreateActivity.
 */
package com.zallero.insurance.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.poster.PosterCreateActivity;
import com.zallero.insurance.activity.poster.ReadPosterActivity;
import com.zallero.insurance.entity.Poster.PosterEntity;
import com.zallero.insurance.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosterListFragment extends XGridFragment<PosterEntity> {

    /**
     * Set from the idFromH5 argument each time params are built, or empty when that argument is
     * absent, and forwarded on taps.
     */
    String h5Id;

    @Override
    public void showList(List<PosterEntity> data) {
        super.showList(data);
    }

    @Override
    public void showPagedList(List<PosterEntity> data, int totalNo, int totalPage) {
        super.showPagedList(data, totalNo, totalPage);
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
        setEmptyView(R.mipmap.pic_default_2, "暂无数据");
    }

    @Override
    protected Class<PosterEntity> getEntityClass() {
        return PosterEntity.class;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), 3);
    }

    @Override
    protected Map<String, String> getBaseParams() {
        Map<String, String> map = new HashMap<>();

        // The type argument is sent as the code parameter as it is, so a missing argument puts
        // null into the map. getArguments() itself must be non-null.
        String code = getArguments().getString("type");
        h5Id = getArguments().containsKey("idFromH5") ? getArguments().getString("idFromH5") : "";
        String url = "a/nt/poster/list";
        map.put("URL", url);
        map.put("code", code);
        return map;
    }

    @Override
    protected void onItemClick2(View view, int position) {
        String token = SPUtils.getInstance().getString("token");
        // An empty stored token means not logged in, and SPUtils returns an empty string for a
        // missing key.
        if (!token.isEmpty()) {
            Intent intent = new Intent(getActivity(), ReadPosterActivity.class);
            // Pass at most 600 posters, starting up to 300 before the clicked one
            ArrayList<PosterEntity> pager = new ArrayList<>();
            int start;
            // Worked cases: with 1000 posters and a tap at 450, start is 150 and the window holds
            // 150..749. A tap at 900 gives start 600 but only 400 items, 600..999, because the
            // loop stops at the end of the list. A tap at 100 gives start 0 and the window 0..599.
            if (dataList.size() >= 600) {
                if (position >= 300) {
                    start = position-300;
                    for (int i = start; i < dataList.size(); i++) {
                        pager.add(dataList.get(i));
                        if (pager.size() >= 600) {
                            break;
                        }
                    }
                } else {
                    // Below position 300 the window cannot start before 0, so it holds the first
                    // 600 posters and the tapped one keeps its position.
                    start = 0;
                    for (int i = 0; i < dataList.size(); i++) {
                        pager.add(dataList.get(i));
                        if (pager.size() >= 600) {
                            break;
                        }
                    }
                }
            } else {
                // With fewer than 600 posters the whole list is passed, so id equals position.
                start = 0;
                pager.addAll(dataList);
            }
            LogUtils.d("海报12345", "" + dataList.size());
            LogUtils.d("海报1234", "" + pager);
            intent.putExtra("urls", pager);
            // Shifts the tapped position into the window so ReadPosterActivity opens on the same
            // poster, for example 450 - 150 = 300.
            intent.putExtra("id", position - start);
            intent.putExtra("idFromH5", h5Id);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "请登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void convertItem(BaseViewHolder holder, PosterEntity entity, int position) {
        // Unlike MyPosterListFragment, cells load the image through setImageSuolueUrl and show the
        // author name in contentPoster instead of hiding it.
        holder.setImageSuolueUrl(R.id.imagePoster, entity.getImgUrl(), R.mipmap.poster_loading);
        holder.setText(R.id.contentPoster, entity.getListAuthorName());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.fragment_poster_list;
    }

    @Override
    public String getPaginationKey() {
        return "pageNo";
    }
}
