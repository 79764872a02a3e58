/*
 * Lists team activity entries through CustomerPresenter, in pages of 10, with pull-to-refresh and
 * load-more. initData reads the list type and action from the fragment arguments, and lazyLoadData
 * triggers the first request. Both gestures set pageNo before calling loadGuests. The presenter
 * delivers rows to responseData, which replaces the list on page 1, appends on later pages, and
 * ends paging when a page comes back short or empty. Tapping a row opens that broker's profile.
 */
package com.zallero.insurance.fragment.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.team.TeamPersonInfoActivity;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseFragment;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.team.TeamDynamicList;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(presenter = CustomerPresenter.class)
public class ReceiveGuestsFragment extends BaseFragment<CustomerPresenter> implements DataView {
	@BindView(R.id.iRecyclerView)
    RecyclerView iRecyclerView;
	@BindView(R.id.emptyView)
	LinearLayout emptyView;
	@BindView(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	private GuestAdapter guestAdapter;
	private String dataType;
	private String action;
	/**
	 * 1-based page counter shared by refresh, load-more and responseData; responseData reads it to
	 * choose between replacing and appending.
	 */
	private int pageNo=1;


	@Override
	protected void init(Bundle savedInstanceState) {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		iRecyclerView.setLayoutManager(layoutManager);
		swipeRefreshLayout.setColorSchemeColors(0xff2fdfbd);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageNo = 1;
				loadGuests();
				// The spinner is stopped as soon as the request is issued, without waiting for the
				// reply.
				swipeRefreshLayout.setRefreshing(false);
			}
		});
		guestAdapter = new GuestAdapter(R.layout.item_new_team);
		iRecyclerView.setAdapter(guestAdapter);
		guestAdapter.openLoadAnimation(2);
		guestAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Advanced before the request so loadGuests sends the next page number.
				pageNo++;
				loadGuests();
			}
		}, iRecyclerView);
		guestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
			// The adapter holds TeamDynamicList items, so the cast matches its element type.
			TeamDynamicList teamDynamicList = (TeamDynamicList) adapter.getItem(position);
				Intent intent = new Intent(mContext, TeamPersonInfoActivity.class);
				intent.putExtra("brokerId", teamDynamicList.getBrokerId());
				mContext.startActivity(intent);
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Requires arguments carrying "type" and "action"; both are sent with every page request.
		dataType = getArguments().getString("type");
		action = getArguments().getString("action");
	}

	@Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        loadGuests();
	}

	private void loadGuests() {
		Map<String, String> map = new HashMap<>();
		map.put("action", action);
		map.put("type", dataType);
		map.put("pageNo", "" + pageNo);
		map.put("pageSize", "10");
		// For broker type "99", the type from the arguments is overwritten and the request targets
		// the broker stored under brokerId_other.
		if (SPUtils.getInstance().getString("brokerType").equals("99")){
			map.put("type", "99");
			map.put("brokerId", SPUtils.getInstance().getString("brokerId_other"));
		}
		getPresenter().requestList(ApiConstants.TeamUrls.teamDynamicListUrl, map, TeamDynamicList.class,0);
	}

	@Override
	public void responseData(String data, int flag) {
	}

	@Override
	public void responseData(List<?> datas, int flag) {
		if (datas != null && datas.size() >= 1) {
			if (pageNo == 1) {
				guestAdapter.setNewData((List<TeamDynamicList>) datas);
				if (datas.size() < 10) {
					// Passing true hides the end-of-list footer, so a short first page shows no
					// end row.
					guestAdapter.loadMoreEnd(true);
				}
			} else {
				guestAdapter.addData((List<TeamDynamicList>) datas);
				if (datas.size() < 10) {
					guestAdapter.loadMoreEnd();
				} else {
					guestAdapter.loadMoreComplete();
				}
			}
			swipeRefreshLayout.setRefreshing(false);
		} else {
			if (pageNo == 1) {
				// An empty first page drops the old rows, while an empty later page keeps what is
				// already loaded.
				guestAdapter.setNewData(null);
			}
			// Inflated against the RecyclerView's parent for layout parameters but not attached to
			// it; the adapter shows it when it has no rows.
			View empty = getLayoutInflater().inflate(R.layout.empty_view,(ViewGroup) iRecyclerView.getParent(),false);
			guestAdapter.setEmptyView(empty);
			guestAdapter.loadMoreEnd();
		}
	}

	@Override
    public int getLayoutId() {
        return R.layout.fragment_list_two;
    }

	class GuestAdapter extends BaseQuickAdapter<TeamDynamicList, BaseViewHolder> {
		public GuestAdapter(int layoutResId) {
			super(layoutResId);
		}
		@Override
		protected void convert(BaseViewHolder helper, TeamDynamicList item) {
			helper.setText(R.id.time, item.getDate());
			helper.setText(R.id.name, item.getBrokerName());
			helper.setText(R.id.position, item.getBrokerGrade());
			helper.setText(R.id.content, item.getNote());
			ImageView imageView = helper.getView(R.id.imageView);
			// The avatar is loaded asynchronously and cropped by CircleTransform before it is set
			// on the row's ImageView.
			Picasso.get().load(item.getHeadImg()).transform(new CircleTransform()).into(imageView);
		}
	}
}
