/*
 * Shows a letter-indexed list of customers of one type, fetched from the server, and opens a
 * detail screen when one is tapped. initView builds the indexable list and its adapter around the
 * shared customers list, then creates the API client and calls initData. initData posts the type,
 * fills customers from the A–Z and '#' groups of the reply, and notifies the adapter. Returning
 * from the detail screen with RESULT_OK clears the list and fetches it again.
 */
package com.zallero.insurance.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;
import com.zallero.insurance.adapter.AssocCustomerAdapter;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.entity.UserEntity;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.widget.contact.IndexableAdapter;
import com.zallero.insurance.widget.contact.IndexableLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class AssocCustomerFragment extends XFragment {
	IndexableLayout indexableLayout;
	/**
	 * Shared with the adapter through setDatas, so filling or clearing this list and then
	 * notifying the adapter changes what is shown; initData only appends to it.
	 */
	List<UserEntity> customers = new ArrayList<>();
	private AssocCustomerAdapter adapter;
	MainApiRequests customerApi;
	RelativeLayout defaultLayout;
	private String customerType;

	/**
	 * The type is passed in the constructor rather than through arguments, which is why lint's
	 * ValidFragment check is suppressed.
	 */
	@SuppressLint("ValidFragment")
	public AssocCustomerFragment(String customerType) {
		this.customerType = customerType;
	}

	/**
	 * Needs customerApi, adapter and defaultLayout to be set already, so it is called only at the
	 * end of initView and from onActivityResult.
	 */
	private void initData() {
		Map<String, String> params = new HashMap<>();
		params.put("type", customerType);
		customerApi.postWithParamsH(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				LogUtils.d(e.getMessage());
			}

			@Override
			public void onResponse(String response) {
				LogUtils.i(response);
				JSONObject temp = null;
				try {
					temp = new JSONObject(response);
					// The "result" field holds the groups as a JSON string, which is parsed a
					// second time below.
					String result = temp.getString("result");
					LogUtils.i(result);
					JSONObject mJsonObject = new JSONObject(result);
					// Customers are grouped by initial letter A-Z, followed by the "#" group
					char i = 'A';
					// i walks from 'A' to 'Z' in step with k: k = 0 reads key "A" and k = 25 reads
					// "Z". Every letter key must be present; a missing one throws JSONException,
					// which ends parsing before the adapter is notified.
					for (int k = 0; k < 26; k++) {
						JSONArray mResultsData = mJsonObject.getJSONArray(String.valueOf(i));
						for (int j = 0; j < mResultsData.length(); j++) {
							JSONObject dataJson = mResultsData.getJSONObject(j);
							String name = dataJson.getString("name");
							String state = dataJson.getString("state");
							String time = dataJson.getString("time");
							String headImg = dataJson.getString("headImg");
							String id = dataJson.getString("id");
							// In the letter groups the name is passed as the first argument as
							// well as the last.
							UserEntity dynamic = new UserEntity(name, state, headImg, time, id, name);
							customers.add(dynamic);
						}
						i++;
					}
					JSONArray mResultsData = mJsonObject.getJSONArray("#");
					for (int j = 0; j < mResultsData.length(); j++) {
						JSONObject dataJson = mResultsData.getJSONObject(j);
						String name = dataJson.getString("name");
						String state = dataJson.getString("state");
						String time = dataJson.getString("time");
						String headImg = dataJson.getString("headImg");
						String id = dataJson.getString("id");
						// Here the first argument is the literal "#" instead of the name, while
						// the name is still passed last.
						UserEntity dynamic = new UserEntity("#", state, headImg, time, id, name);
						customers.add(dynamic);
					}
					adapter.notifyDataSetChanged();
					// The placeholder is only hidden here; an empty reply leaves its visibility
					// unchanged.
					if (customers.size() > 0)
						defaultLayout.setVisibility(View.GONE);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, params);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_contact;
	}

	@Override
	public Object newP() {
		return null;
	}

	@Override
	public void showToast() {

	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	protected void initView() {
		indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
		defaultLayout = (RelativeLayout) findViewById(R.id.rl_default);
		indexableLayout.setLayoutManager(new LinearLayoutManager(getContext()));
		indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));
		indexableLayout.setCompareMode(0);
		indexableLayout.showAllLetter(false);

		adapter = new AssocCustomerAdapter(getContext());
		adapter.setDatas(customers);
		indexableLayout.setAdapter(adapter);
		adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
			@Override
			public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
				// A non-negative original position is a data row and opens the detail screen;
				// other rows are handled as header or footer rows and only toast the name and
				// current position.
				if (originalPosition >= 0) {
					// Request code 0 is the code that onActivityResult reloads on.
					startActivityForResult(new Intent(getActivity(), CustomerDetail2Activity.class)
							.putExtra("cid", entity.getId()), 0);
				} else {
					ToastUtils.showShort("选中Header/Footer:" + entity.getName() + "  当前位置:" + currentPosition);
				}
			}
		});
		customerApi = new MainApiRequests();
		initData();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 0:
					// Cleared first because initData appends; without this, every customer would
					// appear twice.
					customers.clear();
					initData();
					break;
			}
		}
	}
}
