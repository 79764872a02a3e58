/*
 * Shows one published poster passed in through Intent extras and lets the user like it or share
 * it. bindView fills the poster image, creator, time and like count, marks the like icon as used
 * when the extras say the post is already liked, and adds a round avatar for each entry of the
 * JSON "list" extra. A like tap posts the id to the server and keeps the icon disabled while the
 * request runs; on success the count label and the avatar row grow by one. Sharing opens a popup
 * with the bitmap that HBEditActivity left in its static field, or with a snapshot of this
 * screen's poster view when that field is null.
 */
package com.zallero.insurance.activity.hb;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallero.insurance.utils.ImageLoader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.widget.pop.ShareBitmapPopWindow;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HBDetailctivity extends XActivity {


    @BindView(R.id.action_bar)
    RelativeLayout actionBar;
    @BindView(R.id.buttonBack)
    ImageButton buttonBack;
    @BindView(R.id.poster)
    ImageView poster;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_praised)
    TextView tvPraised;
    @BindView(R.id.ll_zan_list)
    LinearLayout llZanList;
    /**
     * Post id from the "id" extra, sent as the "id" parameter of the like request; it is 0 when
     * the extra is absent.
     */
    int postId;
    /**
     * Like count shown in tvPraised; read from the "count" extra and raised by one after each
     * successful like.
     */
    int praisedCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hb_detail;
    }

    @Override
    public void bindView() {
        ImageLoader.getInstance().load(getIntent().getStringExtra("url")).into(poster);
        praisedCount = getIntent().getIntExtra("count", 0);
        int liked = getIntent().getIntExtra("isLike", 0);
        tvPraised.setText(praisedCount + "人已赞");
        tvDate.setText(getIntent().getStringExtra("time"));
        tvName.setText("创建人：" + getIntent().getStringExtra("name"));
        postId = getIntent().getIntExtra("id", 0);
        // A liked flag of 1 shows the red icon and disables the button, so the same post cannot be
        // liked a second time from here; any other value leaves the button active.
        if (liked == 1) {
            ivZan.setImageResource(R.drawable.icon_zan_red);
            ivZan.setEnabled(false);
        }

        // "list" is parsed as a JSON array of avatar URL strings, and a missing or empty array
        // adds nothing. A null entry still gets an empty 25dp slot, so the row keeps one view per
        // array entry.
        JSONArray array = JSON.parseArray(getIntent().getStringExtra("list"));
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                final ImageView circleImageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = ConvertUtils.dp2px(25);
                layoutParams.height = ConvertUtils.dp2px(25);
                // setMargins takes raw pixels, so the gap is 5 px on each side, while the avatar
                // size itself is converted from dp.
                layoutParams.setMargins(5, 0, 5, 0);
                circleImageView.setLayoutParams(layoutParams);
                String head = (String) array.get(i);
                if (head != null) {
                    Picasso.get().load(head).transform(new CircleTransform()).into(circleImageView);
                }
                llZanList.addView(circleImageView);
            }
        }
    }

    /**
     * Popup created anew by shareInfo on each share tap; onBackPressed checks it so that back
     * closes the popup before it leaves the screen.
     */
    ShareBitmapPopWindow sharePopWindow;

    @Override
    public void onBackPressed() {
        if (sharePopWindow != null && sharePopWindow.isShowing()) {
            sharePopWindow.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.buttonBack, R.id.iv_zan, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonBack:
                finish();
                break;
            case R.id.iv_share:
                shareInfo();
                break;
            case R.id.iv_zan:
                String url = LoginApi.InsuranceUrls.congratsThumbsUpUrl;
                Map<String, String> params = new HashMap<>();

                params.put("id", postId + "");
                params.put("type", "1");

                // Disabled before the request so repeated taps cannot post the like twice; onError
                // and a non-success code turn it back on.
                ivZan.setEnabled(false);
                new HttpRequester().doPostJson(url, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.d(e.getMessage());
                        ivZan.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i(response);
                        JSONObject responseJo = JSON.parseObject(response);
                        int code = responseJo.getIntValue("code");
                        // Only code 10000 counts as success; any other code shows the server's
                        // "msg" and re-enables the button for a retry.
                        if (code == 10000) {
                            ivZan.setImageResource(R.drawable.icon_zan_red);
                            if (praisedCount == 0) {
                                praisedCount = 1;
                                tvPraised.setText(praisedCount + "人已赞");
                                addZanAvatar();
                                ivZan.setEnabled(false);
                            } else {
                                // For example, a count of 3 becomes 4 and, being under 8, appends
                                // an avatar; a count of 8 becomes 9 and only the label changes.
                                praisedCount = praisedCount + 1;
                                tvPraised.setText(praisedCount + "人已赞");
                                ivZan.setEnabled(false);
                                // only a limited number of avatars is shown in the list
                                if (praisedCount < 8) {
                                    addZanAvatar();
                                }
                            }
                        } else {
                            ToastUtils.showShort(responseJo.getString("msg"));
                            ivZan.setEnabled(true);
                        }

                    }
                }, params);
                break;
        }

    }

    /**
     * Appends one 25dp round avatar loaded from the URL stored under "profilePicture" in shared
     * preferences, sized and spaced like the avatars built in bindView.
     */
    private void addZanAvatar() {
        final ImageView circleImageView = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ConvertUtils.dp2px(25);
        layoutParams.height = ConvertUtils.dp2px(25);
        layoutParams.setMargins(5, 0, 5, 0);
        circleImageView.setLayoutParams(layoutParams);
        String head = SPUtils.getInstance().getString("profilePicture");
        Picasso.get().load(head).transform(new CircleTransform()).into(circleImageView);
        llZanList.addView(circleImageView);
    }

    /**
     * Prefers the static bitmap HBEditActivity stores when it renders a poster, which covers its
     * whole poster container; once that activity is destroyed the field is null and a snapshot of
     * this screen's poster ImageView is shared instead.
     */
    public void shareInfo() {
        sharePopWindow = new ShareBitmapPopWindow(this , android.R.id.content);
        if(HBEditActivity.bitmap != null){
            sharePopWindow.setUrl(HBEditActivity.bitmap , "分享了贺报", "");
        }else {
            Bitmap   bitmap = ConvertUtils.view2Bitmap(poster);
            sharePopWindow.setUrl(bitmap , "分享了贺报", "");
        }
        sharePopWindow.createPopupWindow();
    }
}
