/*
 * Shows an alphabetically indexed list of customers for one category, loaded from the server
 * through the injected presenter. newInstance stores the category in the fragment arguments,
 * initData(Bundle) copies it into categoryId, and lazyLoadData then sends the list request with
 * that category as "type". The string response arrives in responseData, which rebuilds
 * allCustomers from the "A" to "Z" and "#" groups and, for category 0 only, a starred header list,
 * then hands them to the IndexableLayout. Opening a customer's detail screen uses request code 0,
 * and a RESULT_OK return reloads the whole list.
 */
package com.zallero.insurance.activity.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.annotation.InjectPresenter;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseFragment;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.CustomerEntity;
import com.zallero.insurance.widget.contact.IndexableAdapter;
import com.zallero.insurance.widget.contact.IndexableHeaderAdapter;
import com.zallero.insurance.widget.contact.IndexableLayout;
import com.zallero.insurance.widget.pop.UploadAudioPopup;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
@RequiresPresenter(presenter = CustomerPresenter.class)
public class CustomerCenterFragment extends BaseFragment implements DataView {


    /**
     * Alphabetical list view that hosts both the starred header adapter and the main
     * ContactAdapter2; it is configured in init and only filled in responseData.
     */
    IndexableLayout indexableLayout;
    /**
     * Container for the placeholder shown when the list is empty; responseData hides it as soon as
     * at least one customer is parsed.
     */
    RelativeLayout defaultLayout;
    ImageView defaultImage;
    ImageView emptyImage;
    TextView waitText;
    private ContactAdapter2 adapter;
    MainApiRequests dataManager;
    /**
     * Customer category sent as the request's "type" value; it stays 0 when no arguments bundle is
     * given, and 0 is also the only value that builds the starred header.
     */
    int categoryId;
    /**
     * Rebuilt from scratch on each response: every "A" to "Z" group in letter order, then the "#"
     * group, so a reload never keeps stale entries.
     */
    List<CustomerEntity> allCustomers = new ArrayList<>();
    /**
     * Starred customers shown above the indexed list; only filled when categoryId is 0.
     */
    List<CustomerEntity> starCustomers = new ArrayList<>();
    /**
     * Kept in a field so the next category-0 response can remove the previous header before adding
     * a new one, which prevents stacked duplicate star sections.
     */
    HeaderAdapter headerAdapter;
    UploadAudioPopup uploadAudioPopup;
    @InjectPresenter
    private CustomerPresenter presenter;

    /**
     * Factory that passes the category through the arguments bundle under "categoryId", the key
     * initData(Bundle) reads back.
     */
    public static CustomerCenterFragment newInstance(int categoryId) {
        CustomerCenterFragment customerCenterFragment = new CustomerCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        customerCenterFragment.setArguments(bundle);
        return customerCenterFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        indexableLayout = mRootView.findViewById(R.id.indexableLayout);
        defaultLayout = mRootView.findViewById(R.id.rl_default);
        defaultImage = mRootView.findViewById(R.id.iv_default);
        emptyImage = mRootView.findViewById(R.id.iv_empty);
        waitText = mRootView.findViewById(R.id.tv_wait);

        indexableLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));
        // Compare mode 0 and a hidden full letter bar are passed straight to IndexableLayout;
        // their exact effect lies in that widget.
        indexableLayout.setCompareMode(0);
        indexableLayout.showAllLetter(false);
        adapter = new ContactAdapter2(getContext());
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CustomerEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CustomerEntity entity) {
                // A non-negative originalPosition marks a row from the main list and opens its
                // detail screen. A negative one is treated as a header or footer row and only
                // shows a toast with the row's name and current position.
                if (originalPosition >= 0) {
                    Intent intent = new Intent(getActivity(), CustomerDetail2Activity.class);
                    intent.putExtra("cid", entity.getId());
                    // Request code 0 is the only code onActivityResult reacts to, so the list
                    // refreshes after the detail screen returns RESULT_OK.
                    startActivityForResult(intent, 0);
                } else {
                    ToastUtils.showShort("选中Header/Footer:" + entity.getName() + "  当前位置:" + currentPosition);
                }
            }
        });
        dataManager = new MainApiRequests();
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        initData();
    }

    @Override
    protected void initData(Bundle b) {
        super.initData(b);
        // A null bundle leaves categoryId at its current value, 0 by default, so the request then
        // asks for type "0". A missing key also gives 0.
        if (b != null) {
            categoryId = b.getInt("categoryId", 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    allCustomers.clear();
                    initData();
                    break;
            }
        }
    }

    @Override
    public void responseData(String result, int flag) {
        LogUtils.i(result);
        try {
            JSONObject j = new JSONObject(result);
            allCustomers.clear();
            // customers are grouped by initial letter A..Z
            int k = 65;
            for (int i = 0; i < 26; i++) {

                char c = (char) k;
                // getJSONArray throws when a letter key is absent, so the server must send all 26
                // letter keys, even as empty arrays.
                JSONArray jsonArray = j.getJSONArray(String.valueOf(c));
                for (int m = 0; m < jsonArray.length(); m++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(m);
                    String img = jsonObject.getString("img");
                    String name = jsonObject.getString("name");
                    String mobile = jsonObject.getString("mobile");
                    int count = jsonObject.getInt("count");
                    String id = jsonObject.getString("id");
                    String nickName = jsonObject.getString("nickName");
                    int nearBir = jsonObject.getInt("nearBir");
                    int isCount = jsonObject.getInt("isCount");
                    int star = jsonObject.getInt("star");
                    // The same nine fields are read for every customer in each group; getInt and
                    // getString throw if a field is missing or cannot be converted.
                    CustomerEntity customerEntity = new CustomerEntity(img, name, mobile, count, id, nearBir, isCount, star, nickName);
                    allCustomers.add(customerEntity);
                }
                k++;
            }

            // Customers whose names fall under no letter come under "#" and are appended after
            // "Z", so they appear last in allCustomers.
            JSONArray jsonArray = j.getJSONArray("#");
            for (int n = 0; n < jsonArray.length(); n++) {
                JSONObject jsonObject = jsonArray.getJSONObject(n);
                String img = jsonObject.getString("img");
                String name = jsonObject.getString("name");
                String mobile = jsonObject.getString("mobile");
                int count = jsonObject.getInt("count");
                String id = jsonObject.getString("id");
                String nickName = jsonObject.getString("nickName");
                int nearBir = jsonObject.getInt("nearBir");
                int isCount = jsonObject.getInt("isCount");
                int star = jsonObject.getInt("star");
                CustomerEntity customerEntity = new CustomerEntity(img, name, mobile, count, id, nearBir, isCount, star, nickName);
                allCustomers.add(customerEntity);
            }

            // Only category 0 carries a "star" array. The old header is removed before parsing so
            // a reload never stacks a second star section.
            if (categoryId == 0) {
                starCustomers.clear();
                indexableLayout.removeHeaderAdapter(headerAdapter);
                JSONArray jsonArray2 = j.getJSONArray("star");
                for (int o = 0; o < jsonArray2.length(); o++) {
                    JSONObject jsonObject = jsonArray2.getJSONObject(o);
                    String img = jsonObject.getString("img");
                    String name = jsonObject.getString("name");
                    String mobile = jsonObject.getString("mobile");
                    int count = jsonObject.getInt("count");
                    String id = jsonObject.getString("id");
                    String nickName = jsonObject.getString("nickName");
                    int nearBir = jsonObject.getInt("nearBir");
                    int isCount = jsonObject.getInt("isCount");
                    int star = jsonObject.getInt("star");
                    CustomerEntity customerEntity = new CustomerEntity(img, name, mobile, count, id, nearBir, isCount, star, nickName);
                    starCustomers.add(customerEntity);
                }
                // The header is added only when at least one starred customer exists; it uses "☆"
                // as its index and "☆星标客户" as its title.
                if (starCustomers.size() > 0) {
                    headerAdapter = new HeaderAdapter("☆", "☆星标客户", starCustomers);
                    indexableLayout.addHeaderAdapter(headerAdapter);
                }

                // Both branches give the adapter the rebuilt list, attach it and refresh; the
                // branches differ only in the header handling above.
                adapter.setDatas(allCustomers);
                indexableLayout.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                adapter.setDatas(allCustomers);
                indexableLayout.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            // With no customers, the placeholder shows the empty image and hides the waiting text
            // and default image; otherwise the whole placeholder is hidden.
            if (allCustomers.size() > 0) {
                defaultLayout.setVisibility(View.GONE);
            } else {
                defaultLayout.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.VISIBLE);
                waitText.setVisibility(View.GONE);
                defaultImage.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the list request with categoryId as the string "type" value and flag 0; the reply
     * comes back through responseData(String, int).
     */
    public void initData() {
        Map<String, Object> categoryIds = new HashMap<>();
        categoryIds.put("type", categoryId + "");
        presenter.request(ApiConstants.CustomerUrls.customerListUrl, categoryIds, 0);
    }

    @Override
    public void responseData(List<?> result, int flag) {

    }

    /**
     * Header section that lists starred customers above the letter groups, using the same row
     * layout as the main list, plus a whole-row click that opens the detail screen.
     */
    public class HeaderAdapter extends IndexableHeaderAdapter<CustomerEntity> {
        private static final int TYPE_HEADER = 1;

        public HeaderAdapter(String index, String indexCompare, List<CustomerEntity> datas) {
            super(index, indexCompare, datas);
        }

        @Override
        public int getItemViewType() {
            // Every row of this header reports view type 1.
            return TYPE_HEADER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_customer_center, parent, false);
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder h, final CustomerEntity entity) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) h;
            viewHolder.nameText.setText(entity.getName());
            // With no mobile number, the row shows a prompt in the accent colour. With a number
            // and a nickname, SpanUtils rebuilds the text as number plus WeChat nickname and
            // colours the nickname segment appended just before setForegroundColor. With a number
            // and no nickname, the plain number set first is kept.
            if (StringUtils.isEmpty(entity.getMobile())) {
                viewHolder.mobileText.setText("暂无客户联系方式，点击补全信息");
                SpanUtils.with(viewHolder.mobileText)
                        .append("暂无客户联系方式，点击补全信息")
                        .setForegroundColor(getResources().getColor(R.color.colorAccentNew))
                        .create();
            } else {
                viewHolder.mobileText.setText(entity.getMobile());
                if (!StringUtils.isEmpty(entity.getNickName())) {
                    SpanUtils.with(viewHolder.mobileText)
                            .append(entity.getMobile())
                            .append("  微信：" + entity.getNickName())
                            .setForegroundColor(getResources().getColor(R.color.colorTime))
                            .create();
                }
            }
            // Rows without an image URL get an empty avatar view.
            if (!StringUtils.isEmpty(entity.getImg())) {
                // NO_CACHE skips Picasso's memory cache for this load; CircleTransform crops the
                // avatar to a circle.
                Picasso.get().load(entity.getImg())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .transform(new CircleTransform())
                        .into(viewHolder.avatarImage);
            } else {
                // Loading a null path still binds the target, so a reused row does not keep an
                // earlier customer's avatar.
                Picasso.get().load((String) null).into(viewHolder.avatarImage);
            }

            // Each flag shows its icon only when its value is exactly 1; any other value hides the
            // icon.
            if (entity.getNearBir() == 1) {
                viewHolder.stateImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.stateImage.setVisibility(View.GONE);
            }
            if (entity.getIsCount() == 1) {
                viewHolder.stateImage2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.stateImage2.setVisibility(View.GONE);
            }
            if (entity.getStar() == 1) {
                viewHolder.starImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.starImage.setVisibility(View.GONE);
            }

            // Shows the policy count, for example "保单:3份" when count is 3.
            viewHolder.bdText.setText("保单:" + entity.getCount() + "份");

            //拨打电话
            viewHolder.phoneImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dials right away when CALL_PHONE is already granted. Otherwise a permission
                    // request is built whose callback dials on grant and shows a toast on denial,
                    // and whose rationale handler always asks again.
                    if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                        PhoneUtils.dial(entity.getMobile());
                    } else {
                        PermissionUtils permission = PermissionUtils.permission(Manifest.permission.CALL_PHONE);
                        permission.request();
                        permission.callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onDenied() {
                                ToastUtils.showShort("请允许开启打电话权限");
                            }

                            @Override
                            public void onGranted() {
                                PhoneUtils.dial(entity.getMobile());
                            }
                        });
                        permission.rationale(new PermissionUtils.OnRationaleListener() {
                            @Override
                            public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest request) {
                                request.again(true);
                            }
                        });
                    }
                }
            });

            // Header rows handle their own whole-row click here with request code 0, so returning
            // from the detail screen reloads the list just as a click on the main list does.
            viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), CustomerDetail2Activity.class);
                    intent.putExtra("cid", entity.getId());
                    startActivityForResult(intent, 0);
                }
            });

        }

        /**
         * Holds the views of one item_customer_center row; mainLayout exists only here because
         * header rows need their own click target.
         */
        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            ImageView avatarImage;
            TextView mobileText;
            ImageView phoneImage;
            ImageView stateImage;
            ImageView stateImage2;
            ImageView starImage;
            TextView bdText;
            RelativeLayout mainLayout;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                bdText = itemView.findViewById(R.id.tv_bd);
                nameText = itemView.findViewById(R.id.tv_name);
                mobileText = itemView.findViewById(R.id.tv_mobile);
                avatarImage = itemView.findViewById(R.id.img_avatar);
                phoneImage = itemView.findViewById(R.id.iv_phone);
                stateImage = itemView.findViewById(R.id.iv_state);
                stateImage2 = itemView.findViewById(R.id.iv_state2);
                starImage = itemView.findViewById(R.id.iv_star);
                mainLayout = itemView.findViewById(R.id.rl_main);
            }
        }
    }

    /**
     * Main indexed adapter: title rows show the group letter, and content rows bind a customer the
     * same way HeaderAdapter does. Row clicks are handled by the listener set in init, not by this
     * adapter.
     */
    public class ContactAdapter2 extends IndexableAdapter<CustomerEntity> {
        private LayoutInflater inflater;

        public ContactAdapter2(Context context) {
            // The inflater is created once from the context passed in and reused for every title
            // and content row.
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ContactAdapter2.TitleViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_index_contact, parent, false);
            return new ContactAdapter2.TitleViewHolder(view);
        }

        @Override
        public ContactAdapter2.ContactViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_customer_center, parent, false);
            return new ContactAdapter2.ContactViewHolder(view);
        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            ContactAdapter2.TitleViewHolder h = (ContactAdapter2.TitleViewHolder) holder;
            h.indexTextView.setText(indexTitle);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final CustomerEntity entity) {
            ContactAdapter2.ContactViewHolder viewHolder = (ContactAdapter2.ContactViewHolder) holder;
            viewHolder.nameText.setText(entity.getName());
            // An empty mobile number shows a prompt in the accent colour instead of a number; the
            // phone button still calls PhoneUtils.dial with the empty value.
            if (StringUtils.isEmpty(entity.getMobile())) {
                viewHolder.mobileText.setText("暂无客户联系方式，点击不全信息");
                SpanUtils.with(viewHolder.mobileText)
                        .append("暂无客户联系方式，点击不全信息")
                        .setForegroundColor(getResources().getColor(R.color.colorAccentNew))
                        .create();
            } else {
                viewHolder.mobileText.setText(entity.getMobile());
                if (!StringUtils.isEmpty(entity.getNickName())) {
                    SpanUtils.with(viewHolder.mobileText)
                            .append(entity.getMobile())
                            .append("  微信：" + entity.getNickName())
                            .setForegroundColor(getResources().getColor(R.color.colorTime))
                            .create();
                }
            }
            if (!StringUtils.isEmpty(entity.getImg())) {
                Picasso.get().load(entity.getImg())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .transform(new CircleTransform())
                        .into(viewHolder.avatarImage);
            } else {
                // Binding a null path clears what a reused row showed before.
                Picasso.get().load((String) null).into(viewHolder.avatarImage);
            }

            if (entity.getNearBir() == 1) {
                viewHolder.stateImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.stateImage.setVisibility(View.GONE);
            }
            if (entity.getIsCount() == 1) {
                viewHolder.stateImage2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.stateImage2.setVisibility(View.GONE);
            }
            if (entity.getStar() == 1) {
                viewHolder.starImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.starImage.setVisibility(View.GONE);
            }

            viewHolder.bdText.setText("保单:" + entity.getCount() + "份");

            //拨打电话
            viewHolder.phoneImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same permission flow as in the header rows: dial at once if granted,
                    // otherwise request CALL_PHONE and dial or show a toast in the callback.
                    if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                        PhoneUtils.dial(entity.getMobile());
                    } else {
                        PermissionUtils permission = PermissionUtils.permission(Manifest.permission.CALL_PHONE);
                        permission.request();
                        permission.callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onDenied() {
                                ToastUtils.showShort("请允许开启打电话权限");
                            }

                            @Override
                            public void onGranted() {
                                PhoneUtils.dial(entity.getMobile());
                            }
                        });
                        permission.rationale(new PermissionUtils.OnRationaleListener() {
                            @Override
                            public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest request) {
                                request.again(true);
                            }
                        });
                    }
                }
            });

        }

        /**
         * Holder for a group-letter title row, holding only its index text.
         */
        private class TitleViewHolder extends RecyclerView.ViewHolder {

            private TextView indexTextView;

            public TitleViewHolder(View itemView) {
                super(itemView);
                indexTextView = itemView.findViewById(R.id.tv_index);
            }
        }

        /**
         * Same views as HeaderViewHolder except mainLayout, since clicks on these rows come
         * through the adapter's item-click listener.
         */
        private class ContactViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            ImageView avatarImage;
            TextView mobileText;
            ImageView phoneImage;
            ImageView stateImage;
            ImageView stateImage2;
            ImageView starImage;
            TextView bdText;

            public ContactViewHolder(View itemView) {
                super(itemView);
                bdText = itemView.findViewById(R.id.tv_bd);
                nameText = itemView.findViewById(R.id.tv_name);
                mobileText = itemView.findViewById(R.id.tv_mobile);
                avatarImage = itemView.findViewById(R.id.img_avatar);
                phoneImage = itemView.findViewById(R.id.iv_phone);
                stateImage = itemView.findViewById(R.id.iv_state);
                stateImage2 = itemView.findViewById(R.id.iv_state2);
                starImage = itemView.findViewById(R.id.iv_star);
            }
        }

    }

}
