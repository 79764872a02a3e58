/*
 * Shows a paged list of visitors that two header labels can sort, and lets the user link a visitor
 * to a customer. Each list request goes through the presenter to visitorIndexUrl with pageNo,
 * pageSize 20, order and orderby. The reply comes back in responseData, which replaces or appends
 * rows. The sort fields are shared state: the header labels set them, and requestData reuses them
 * for refreshes and later pages. Linking takes two steps: a row's link icon stores the visitor ID
 * in preferences and opens a picker with request code 99, then onActivityResult posts the stored
 * customer and visitor IDs to customerRelevanceUrl.
 */
package com.zallero.insurance.activity.customer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zallero.insurance.utils.ImageLoader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.BaseListActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.VisiterCenterEntity;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@RequiresPresenter(presenter = CustomerPresenter.class)
public class VisiterCenterActivity extends BaseListActivity {
    /**
     * Each label keeps its own toggle, starting at false. The first tap flips it to true and so
     * sends "asc". Tapping the other label does not reset this flag.
     */
    private boolean timeAscending = false;
    private boolean countAscending = false;
    /**
     * The orderby value sent with every list request: "1" after a tap on the time label, "2" after
     * a tap on the count label.
     */
    private String sortOrder = "1";
    /**
     * Paired with sortOrder. It stays "desc" until a label is tapped, then becomes "asc" whenever
     * that label's toggle is true.
     */
    private String sortDirection = "desc";
    /**
     * Read from the launching intent; it is 11 when the extra is absent.
     */
    int modelId;

    @Override
    public BaseQuickAdapter getAdapter() {
        return new VisiterCenter(R.layout.item_visiter_center);
    }

    @Override
    public void initOther() {
        tvCenter.setText("访客中心");
        modelId = getIntent().getIntExtra("modelId", 11);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VisiterCenterEntity.ResultBeanX.ResultBean rb = (VisiterCenterEntity.ResultBeanX.ResultBean) adapter.getItem(position);
                // A visitor with isRelation 0 opens the visitor detail for result with request 99,
                // so a link made there comes back through onActivityResult. Any other value opens
                // the customer detail with no result expected.
                if (rb.getIsRelation() == 0) {
                    startActivityForResult(new Intent(VisiterCenterActivity.this, VisiterDetailActivity.class).putExtra("cid", rb.getCid()), 99);
                } else {
                    ActivityUtils.startActivity(new Intent(VisiterCenterActivity.this, CustomerDetail2Activity.class).putExtra("cid", rb.getCid()));
                }
            }
        });
        // Inflated with no parent and added as the adapter header at the end of initOther, so it
        // scrolls with the rows.
        View header = getLayoutInflater().inflate(R.layout.head_visiter_center, null);
        TextView timeView = (TextView) header.findViewById(R.id.tv_time);
        TextView countView = (TextView) header.findViewById(R.id.tv_count);
        timeView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // Example from the start state: the first tap makes timeAscending true, shows
                // icon_visited_down and sends order "asc"; the second tap shows icon_visited_up
                // and sends "desc".
                timeAscending = !timeAscending;
                if (timeAscending) {
                    Drawable rightDrawable = getDrawable(R.drawable.icon_visited_down);
                    timeView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                    // The 5 dp gap between text and arrow is converted to pixels for the current
                    // screen density.
                    timeView.setCompoundDrawablePadding(ConvertUtils.dp2px(5.0F));
                } else {
                    Drawable rightDrawable = getDrawable(R.drawable.icon_visited_up);
                    timeView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                    timeView.setCompoundDrawablePadding(ConvertUtils.dp2px(5.0F));
                }
                // Sent from the time label with orderby "1". It starts again from page 1, asks for
                // 20 rows per page and keeps the order for later pages.
                mPageNo = 1;
                sortOrder = "1";
                sortDirection = timeAscending ? "asc" : "desc";
                Map<String, String> map = new HashMap<>();
                map.put("pageNo", mPageNo + "");
                map.put("pageSize", "" + 20);
                map.put("order", sortDirection);
                map.put("orderby", sortOrder);
                // The reply reaches responseData, which sees mPageNo 1 and so replaces the whole
                // list.
                getPresenter().request(ApiConstants.CustomerUrls.visitorIndexUrl, map, 0);
            }
        });
        countView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // Works like the time label but with its own toggle; the arrow on the time label
                // is left as it was.
                countAscending = !countAscending;
                if (countAscending) {
                    Drawable rightDrawable = getDrawable(R.drawable.icon_visited_down);
                    countView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                    countView.setCompoundDrawablePadding(ConvertUtils.dp2px(5.0F));
                } else {
                    Drawable rightDrawable = getDrawable(R.drawable.icon_visited_up);
                    countView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                    countView.setCompoundDrawablePadding(ConvertUtils.dp2px(5.0F));
                }
                // Sent from the count label with orderby "2". It starts again from page 1, asks for
                // 20 rows per page and keeps the order for later pages.
                mPageNo = 1;
                sortOrder = "2";
                sortDirection = countAscending ? "asc" : "desc";
                Map<String, String> map = new HashMap<>();
                map.put("pageNo", mPageNo + "");
                map.put("pageSize", "" + 20);
                map.put("orderby", sortOrder);
                map.put("order", sortDirection);
                getPresenter().request(ApiConstants.CustomerUrls.visitorIndexUrl, map, 0);
            }
        });
        mAdapter.addHeaderView(header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns with request 99 are handled. Both the row click and the link
        // dialog use that code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 99) {
                Map<String, String> map = new HashMap<>();
                // The customer ID comes from preferences under "selectCustoerID", and the visitor
                // ID is the one the last tapped link icon stored under "visiterID".
                map.put("cid", SPUtils.getInstance().getString("selectCustoerID"));
                map.put("visitorId", SPUtils.getInstance().getString("visiterID"));
                PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.customerRelevanceUrl, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure is only logged; the list and the screen stay as they
                        // were.
                        LogUtils.d(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Codes 200 and 10000 both count as success and reload from page 1 with
                        // the current sort. 50001 forces logout with no message, 50005 forces
                        // logout with the server's msg, and any other code shows msg as a toast.
                        if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                            ToastUtils.showShort("关联成功");
                            mPageNo = 1;
                            requestData();
                        } else if (jsonObject.getIntValue("code") == 50001) {
                            AppCommonUtils.forceLogout("");
                        } else if (jsonObject.getIntValue("code") == 50005) {
                            AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    }
                }, map);

            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs every time the screen comes back to the foreground, including returns from the
        // detail screens, and it starts again from page 1.
        mPageNo = 1;
        // The sort fields keep their values across stops, so a chosen sort still applies after
        // returning from another screen.
        requestData();
    }

    @Override
    protected void requestData() {
        // Uses the chosen sort, ordered by "1" descending until a label is tapped; 20 rows per page.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", mPageNo + "");
        map.put("pageSize", "" + 20);
        map.put("order", sortDirection);
        map.put("orderby", sortOrder);
        getPresenter().request(ApiConstants.CustomerUrls.visitorIndexUrl, map, 0);
    }


    /**
     * Page 1 either replaces the list or, when empty, clears it for the empty view; later pages append.
     * Fewer than 10 rows ends paging. For example, 7 rows on page 1 gives loadMoreEnd(true), 4
     * rows on page 3 gives loadMoreEnd(), and 10 rows on page 3 gives loadMoreComplete so another
     * page may load.
     */
    @Override
    public void responseData(String result, int key) {
        // The key is ignored, and the whole reply is parsed as a ResultBeanX; only its result list
        // is used.
        VisiterCenterEntity.ResultBeanX entity = JSON.parseObject(result, VisiterCenterEntity.ResultBeanX.class);
        List<VisiterCenterEntity.ResultBeanX.ResultBean> entityResult = entity.getResult();
        if (mPageNo == 1) {
            // For a null or empty first page, the empty view is set and then the rows are cleared,
            // so the adapter shows the empty layout.
            if (entityResult == null || entityResult.size() < 1) {
                View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
                mAdapter.setEmptyView(emptyView);
                mAdapter.setNewData(null);
            } else {
                mAdapter.setNewData(entityResult);
                if (entityResult.size() < 10) {
                    mAdapter.loadMoreEnd(true);
                }
            }
        } else {
            mAdapter.addData(entityResult);
            if (entityResult.size() < 10) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
        // Stops the pull-to-refresh spinner for first pages and later pages alike.
        mSwipeRefreshLayout.setRefreshing(false);
        // Runs after every list response, so after each page load, sort tap and reload.
        AppCommonUtils.showAdPopup(this, "3");
    }

    /**
     * Binds one visitor into each item_visiter_center row.
     */
    public class VisiterCenter extends BaseQuickAdapter<VisiterCenterEntity.ResultBeanX.ResultBean, BaseViewHolder> {

        /**
         * A single field shared by all rows. convert assigns it in every branch before using it,
         * so a row never shows the previous row's value.
         */
        private String sexText = "未知";

        public VisiterCenter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final VisiterCenterEntity.ResultBeanX.ResultBean item) {
            // "0" gives 男 and "1" gives 女. Anything else, null included, gives 未知.
            if ("0".equals(item.getSex())) {
                sexText = "男";
            } else if ("1".equals(item.getSex())) {
                sexText = "女";
            } else {
                sexText = "未知";
            }
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_sex, "性别：" + sexText)
                    .setText(R.id.tv_action, "最新访问：" + item.getType())
                    .setText(R.id.tv_count, "互动次数：" + item.getCountx() + "次")
                    .setText(R.id.tv_time, "最新时间：" + item.getTime());
            ImageView headImage = helper.getView(R.id.iv_head);
            // A null or empty URL shows the default head icon; otherwise the image loads with
            // corner radius 100.
            if (!StringUtils.isEmpty(item.getHeadImg())) {
                ImageLoader.getInstance().load(item.getHeadImg()).radius(100.0F).into(helper.getView(R.id.iv_head));
            } else {
                headImage.setImageResource(R.drawable.icon_man_new);
            }
            ImageView relationView = helper.getView(R.id.iv_contact);
            // isRelation 1 shows the linked icon and disables it, so the click listener below
            // never fires for linked visitors. Rows are recycled, so both branches set the enabled
            // state explicitly.
            if (item.getIsRelation() == 1) {
                relationView.setImageResource(R.drawable.icon_vis_wgl);
                relationView.setEnabled(false);
            } else {
                relationView.setImageResource(R.drawable.icon_vis_guanlian);
                relationView.setEnabled(true);
            }
            relationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRelationDialog();
                    // Saved for onActivityResult, which sends it as visitorId once the picker
                    // returns with request 99.
                    SPUtils.getInstance().put("visiterID", item.getCid());
                }
            });
        }

        //显示关联
        private void showRelationDialog() {

            // Builds a full-width dialog with two choices. Both start their screen with flag 1 and
            // request code 99, so either path ends in the same link post in onActivityResult.
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_cusdea_guanlian, null);
            TextView tvAddNew = (TextView) dialogView.findViewById(R.id.tv_add_new);//新增客户
            TextView tvGuanlian = (TextView) dialogView.findViewById(R.id.tv_guanlian);//关联客户
            TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);//关闭
            final Dialog dialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
            dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            // 设置显示动画
            window.setWindowAnimations(R.style.popupWindow_anim_style);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            // Setting the y offset to the full display height places the dialog as far down as the
            // screen allows.
            wl.y = getWindowManager().getDefaultDisplay().getHeight();
            // 以下这两句是为了保证按钮可以水平满屏
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 设置显示位置
            dialog.onWindowAttributesChanged(wl);
            // 设置点击外围解散
            dialog.setCanceledOnTouchOutside(true);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tvAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //新增客户
                    startActivityForResult(new Intent(VisiterCenterActivity.this, CreateCustomerActivity.class).putExtra("flag", 1), 99);
                    dialog.dismiss();
                }
            });
            tvGuanlian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(VisiterCenterActivity.this, RelationCustomerActivity.class).putExtra("flag", 1), 99);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
