/*
 * Shows an indexed customer list whose request "type" comes from listType, which is kept in the
 * fragment arguments so it can be restored. initView reads listType back, sets up the
 * IndexableLayout and ContactAdapter, creates the request and calls initData. The initData
 * callback parses a JSON object keyed "A" to "Z" and "#" into UserEntity objects in the shared
 * contacts list. Tapping an entry opens CustomerDetail2Activity with request code 0, and a
 * RESULT_OK reply clears the list and loads it again.
 */
package com.zallero.insurance.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;
import com.zallero.insurance.adapter.ContactAdapter;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.entity.UserEntity;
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
public class ContactFragment extends XFragment {
    private ContactAdapter adapter;
    MainApiRequests request;
    /**
     * initData only appends to this list, so the reload in onActivityResult clears it first.
     */
    List<UserEntity> contacts = new ArrayList<>();
    IndexableLayout indexableLayout;
    RelativeLayout emptyView;
    private String listType;

    /**
     * The system recreates the fragment through this one; initView takes listType back from the
     * arguments.
     */
    public ContactFragment() {
    }

    /**
     * listType is also kept in the arguments, so that it survives the system recreating the
     * fragment.
     */
    @SuppressLint("ValidFragment")
    public ContactFragment(String listType) {
        this.listType = listType;
        Bundle bundle = new Bundle();
        bundle.putString("listType", listType);
        setArguments(bundle);
    }

    /**
     * Sends listType as "type". The reply's "result" string must parse to an object with an array
     * under every key "A" to "Z" and "#". getJSONArray throws on the first missing key, and later
     * groups are then skipped.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        // listType is whatever initView read from the arguments; if the key was absent,
        // Bundle.getString gives null and that null is what gets put into the map.
        params.put("type", listType);
        request.postWithParamsH(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Errors are only logged, and the current list stays as it is.
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject object = new JSONObject(response);
                    String result = object.getString("result");
                    LogUtils.i(result);
                    JSONObject mainObj = new JSONObject(result);
                    // The bound 'A' + 26 = 91 is one past 'Z' (90), so the keys read are "A"
                    // through "Z".
                    for (char i = 'A'; i < 'A' + 26; i++) {
                        JSONArray array = mainObj.getJSONArray(String.valueOf(i));
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject customer = array.getJSONObject(j);
                            String customerName = customer.getString("name");
                            String customerRank = customer.getString("state");
                            String time = customer.getString("time");
                            String img = customer.getString("headImg");
                            String id = customer.getString("id");
                            // Lettered entries use the name in both the first and the last
                            // argument.
                            UserEntity userEntity = new UserEntity(customerName, customerRank, img, time, id, customerName);
                            contacts.add(userEntity);
                        }

                    }
                    JSONArray array = mainObj.getJSONArray("#");
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject customer = array.getJSONObject(j);
                        String customerName = customer.getString("name");
                        String customerRank = customer.getString("state");
                        String time = customer.getString("time");
                        String img = customer.getString("headImg");
                        String id = customer.getString("id");
                        // "#" entries are added after every lettered group, with "#" in the first
                        // argument instead of the name.
                        UserEntity userEntity = new UserEntity("#", customerRank, img, time, id, customerName);
                        contacts.add(userEntity);
                    }
                    // The adapter is set even for an empty list. The empty view is hidden only
                    // when there are entries and is otherwise left as it was.
                    adapter.setDatas(contacts);
                    indexableLayout.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    if (contacts.size() > 0){
                        emptyView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // Entries parsed before the failing key remain in contacts without being
                    // pushed to the adapter.
                    e.printStackTrace();
                }

            }
        }, params);
    }

    @Override
    protected void initView() {
        // Needs an arguments bundle holding "listType", as the one-argument constructor sets up.
        // This has to be read before initData, which sends it.
        listType = getArguments().getString("listType");
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        emptyView = (RelativeLayout) findViewById(R.id.rl_default);
        // 设置布局管理器
        indexableLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));
        // 比较模式设置
        indexableLayout.setCompareMode(0);
        // 是否显示全部字母
        indexableLayout.showAllLetter(false);
        adapter = new ContactAdapter(getContext());
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
                // originalPosition below zero identifies a header or footer row, which only gets a
                // toast.
                if (originalPosition >= 0) {
                    // Request code 0 is what onActivityResult matches to decide on a reload.
                    startActivityForResult(new Intent(getActivity(), CustomerDetail2Activity.class)
                            .putExtra("cid", entity.getId()), 0);
                } else {
                    ToastUtils.showShort("选中Header/Footer:" + entity.getName() + "  当前位置:" + currentPosition);
                }
            }
        });
        request = new MainApiRequests();
        initData();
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
    public int getLayoutId() {
        // initView expects this layout to contain R.id.indexableLayout and R.id.rl_default.
        return R.layout.fragment_contact;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result leaves the list untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            contacts.clear();
            initData();
        }
    }
}
