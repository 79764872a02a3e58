/*
 * Shows one dynamic post with its comment thread. bindView builds the comment adapter and inflates
 * a header view for the post's author, text, counts and images, then requests the post detail and
 * the first page of comments. Comments page in ten at a time through swipe-to-refresh and the
 * adapter's load-more, both sharing pageNo and the commentItems list that the adapter holds. The
 * bottom bar sends either a top-level comment or, after a tap on a comment row's child view, a
 * reply addressed by the replyId and replyUserId stored from that row. Praising, sharing and
 * deleting each post the dynamicId and then update views or close the screen. Every network
 * callback writes into header views, so the header must be inflated before any request goes out.
 */
package com.zallero.insurance.activity.eva;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.eva.DynamicInfoAdapter;
import com.zallero.insurance.api.PlannerRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.eva.DynamicCommentEntity;
import com.zallero.insurance.entity.eva.DynamicDetailEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.pop.SharePopWindow;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class DynamicDetailActivity extends XActivity {
    /**
     * Keys of the per-comment string maps that initData builds and hands to the adapter. REPLYID
     * and REPLYUSERID are also read back in the row child-click handler to address a reply.
     */
    public static final String PHOTO = "PHOTO";//头像
    public static final String NICKNAME = "NICKNAME";//昵称
    public static final String EVALUATE = "EVALUATE";//评论内容
    public static final String DATA = "DATA";//评论时间设置
    public static final String REPLYID = "replyId";//回复信息id
    public static final String REPLYUSERID = "replyUserid";//内容用户id
    public static final String TYPE = "TYPE";//回复类型
    public static final String REPLYUSERNAME = "REPLYUSERNAME";
    public static final String REPLY2 = "REPLY2";
    /**
     * Holds "1" for a real comment row and "0" for the single placeholder row added when a refresh
     * returns no comments.
     */
    public static final String ISEMPTY = "ISEMPTY";

    /**
     * Values sent as the "type" field of a comment request. Only TYPE_REPLY makes sendComment add
     * replyId and replyUserid.
     */
    private static final String TYPE_COMMENT = "1";
    private static final String TYPE_REPLY = "2";
    private static final String TYPE_OTHER = "3";
    private static final String TYPE_FOURTH = "4";


    private static final String PAGE_SIZE_LARGE = "100";

    @BindView(R.id.et_sayadc)
    EditText etSayadc;
    @BindView(R.id.tv_sendadc)
    TextView tvSendadc;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_nocommadc)
    LinearLayout llNocommadc;
    @BindView(R.id.tv_praiseadc)
    ImageView tvPraiseadc;
    @BindView(R.id.ll_nonetlayout)
    LinearLayout llNonetlayout;
    @BindView(R.id.ll_praiseadc)
    LinearLayout llPraiseadc;
    @BindView(R.id.tv_shareadc)
    ImageView tvShareadc;
    @BindView(R.id.ll_shareadc)
    LinearLayout llShareadc;
    @BindView(R.id.rv_adn)
    RecyclerView recycler;
    @BindView(R.id.srl_adc)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_normaladw)
    LinearLayout llNormaladw;
    @BindView(R.id.ll_emptyerror)
    LinearLayout llEmptyerror;

    private ImageView ivHead;
    private TextView tvUserName;
    private TextView tvCompany;
    private TextView tvCreateTime;
    private ImageView ivCollect;
    private TextView tvCollect;
    private TextView tvPraiseCount;
    private TextView tvCommentCount;
    private TextView tvShareCount;
    private TextView tvContent;
    private ImageView ivPraiseHeader;
    private ImageView ivSingleImage;
    private RecyclerView recyclerImages;
    private LinearLayout llCollection;
    private LinearLayout llPraise;
    private LinearLayout llDelete;
    private LinearLayout llLineComment;
    private LinearLayout llAllComment;
    private LinearLayout llImages;
    private LinearLayout llContent;

    private RelativeLayout rlImages;
    private List<ImageView> imageViews;

    /**
     * Set by showImageGrid to the grid shape it chose for the current image count.
     */
    private int rowCount;
    private int columnCount;
    /**
     * Filled by loadDynamicDetail. togglePraise reads the post id and praise status from it and
     * flips that status after a successful call, so the detail must have loaded before a praise
     * tap.
     */
    DynamicDetailEntity detailEntity;
    private View headerView;
    LinearLayout llEmptyStub;

    LinearLayout llFooterStub;
    TextView tvStubOne;
    TextView tvStubTwo;
    ImageView ivStubOne;
    ImageView ivStubTwo;
    DynamicInfoAdapter adapter;
    List<DynamicCommentEntity.ResultBean.ListBean> commentList;
    int pendingCount;
    int pageTotal;
    private String mainTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamicnew;
    }

    /**
     * No presenter is used; every request goes through dynamicApi directly.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Handles the title bar and bottom bar buttons. Back returns RESULT_OK to the caller, and send
     * is refused with a toast while the input is empty.
     */
    @OnClick({R.id.iv_left, R.id.ll_praiseadc, R.id.ll_shareadc, R.id.tv_sendadc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ll_praiseadc:
                togglePraise();
                break;
            case R.id.ll_shareadc:
                showShareDialog();
                break;
            case R.id.tv_sendadc:
                if (etSayadc.getText().length() > 0) {
                    sendComment();
                } else {
                    ToastUtils.showShort("请输入评论的内容");
                }
                break;
        }
    }

    /**
     * Page of comments to request next. Refresh and a successful send reset it to 1, load-more
     * increments it before its request, and a failed load-more decrements it again.
     */
    int pageNo = 1;
    private String dynamicId;

    private List<String> imageUrls = new ArrayList<>();
    /**
     * The same list instance is given to the adapter in bindView. Refreshes clear and refill it in
     * place before passing it to setNewData, so the adapter's data and this field stay the same
     * object.
     */
    private List<Map<String, String>> commentItems = new ArrayList<>();

    /**
     * Switched to TYPE_REPLY by a tap on a comment row and back to TYPE_COMMENT only after a
     * successful send. replyId and replyUserId keep the values of the last tapped row.
     */
    private String commentType = TYPE_COMMENT;
    private String replyId = "";
    private String replyUserId = "";
    private String pendingType = "1";
    private String pendingFlag = "1";
    /**
     * Created in bindView; every request in this screen goes through it.
     */
    PlannerRequests dynamicApi;

    /**
     * 设置标题或者隐藏
     */
    private void setTitleOrHide(DynamicDetailEntity.ResultBean result, TextView tvContent, LinearLayout llContent) {
        // The title is shown only when it is longer than one character. null2Length0 turns null
        // into "", so null, empty and one-character titles all hide both views. For example, "Hi"
        // is shown and "A" is hidden.
        if (StringUtils.null2Length0(result.getTitle()).length() > 1) {
            llContent.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(StringUtils.null2Length0(result.getTitle()));
        } else {
            llContent.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * 设置点赞状态
     */
    private void setPraiseIcon(DynamicDetailEntity.ResultBean detailBean, ImageView ivPraiseHeader) {
        // A status of "1" shows the filled like icon; any other value shows the outline icon.
        if (detailBean.getPraiseStatus().equals("1")) {
            ivPraiseHeader.setImageResource(R.mipmap.dy_like);
        } else {
            ivPraiseHeader.setImageResource(R.mipmap.dy_like_no);
        }
    }


    /**
     * 点赞或者取消操作
     */
    private void togglePraise() {
        String types = "";
        // Status "2" means the post is not praised yet, so the praise endpoint is called; any
        // other status calls the cancel endpoint.
        if ("2".equals(detailEntity.getResult().getPraiseStatus())) {//当前是取消状态，需要转成点赞
            types = ApiUrls.DynamicUrls.praiseDynamicPath;
        } else {
            types = ApiUrls.DynamicUrls.cancelPraisePath;
        }
        Map map = new HashMap();
        map.put("dynamicId", detailEntity.getResult().getId() + "");
        dynamicApi.postWithBodyAndLog(types, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("code") == 200) {
                    // The new count is derived from the label text, not from the entity. When the
                    // label ends with the zaninfo suffix, the suffix is cut off, so "12" plus the
                    // suffix gives "12". Otherwise only the first character of the label is kept.
                    String str = tvPraiseCount.getText().toString();
                    String zanInfo = getString(R.string.zaninfo);
                    //去掉文字后缀，取完整的点赞数
                    String substring = str.endsWith(zanInfo)
                            ? str.substring(0, str.length() - zanInfo.length()) : str.substring(0, 1);
                    int count;
                    // A status of "1" means the call just cancelled the praise. The count is
                    // decremented but held at 0 when the label already reads "0", so "12" becomes
                    // "11" and "0" stays "0". Both the header icon and the bottom bar icon are
                    // switched. The status is also flipped locally, so the next tap picks the
                    // other endpoint without reloading the detail.
                    if (detailEntity.getResult().getPraiseStatus().equals("1")) {
                        ivPraiseHeader.setImageResource(R.mipmap.dy_like_no);
                        tvPraiseadc.setImageResource(R.mipmap.dy_like_no);
                        if (!substring.equals("0")) {
                            count = Integer.parseInt(substring);
                            count -= 1;
                        } else {
                            count = 0;
                        }
                        tvPraiseCount.setText(count + getString(R.string.zaninfo));
                        detailEntity.getResult().setPraiseStatus("2");
                    } else {
                        ivPraiseHeader.setImageResource(R.mipmap.dy_like);
                        tvPraiseadc.setImageResource(R.mipmap.dy_like);
                        // The praise was just added, so the parsed count goes up by one. For
                        // example, "4" becomes "5".
                        count = Integer.parseInt(substring);
                        tvPraiseCount.setText((count + 1) + getString(R.string.zaninfo));
                        detailEntity.getResult().setPraiseStatus("1");
                    }
                }
            }
        }, map);

    }

    /**
     * Deletes this post by dynamicId. On code 200 or 10000 it stores the "tab2" flag and closes
     * the screen. Code 50001 forces a logout with an empty message, and 50005 forces one with the
     * server's msg. Any other code shows the msg as a toast. The share and comment requests follow
     * the same code handling.
     */
    private void deleteDynamic() {
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        dynamicApi.postWithBodyAndLog(ApiUrls.DynamicUrls.delDynamicPath, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                    // This is the same preference flag that onBackPressed writes. The screen
                    // finishes here without calling setResult.
                    SPUtils.getInstance().put("tab2", true);
                    finish();
                } else if (jsonObject.getIntValue("code") == 50001) {
                    AppCommonUtils.forceLogout("");
                } else if (jsonObject.getIntValue("code") == 50005) {
                    AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                } else {
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }
            }
        }, params);
    }

    /**
     * Fetches the share settings for this post. On success it opens a SharePopWindow anchored on
     * commitOrShareImg, filled with the url, title, text and picture url from the response's
     * result object.
     */
    private void showShareDialog() {
        Map<String, String> map = new HashMap<>();
        map.put("dynamicId", dynamicId);
        dynamicApi.postWithBodyAndLog(ApiUrls.QuestionUrls.dynamicShareConfigPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject = JSON.parseObject(response);
                JSONObject jsonObject1 = JSON.parseObject(jsonObject.getString("result"));
                if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                    SharePopWindow window = new SharePopWindow(DynamicDetailActivity.this, R.id.commitOrShareImg);
                    window.setUrl(jsonObject1.getString("shareUrl"), jsonObject1.getString("shareTitle")
                            , jsonObject1.getString("shareText"), jsonObject1.getString("sharePicUrl"));
                    window.createPopupWindow();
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

    /**
     * Loads the post detail into the header views. Unlike the other requests, no path is passed,
     * and the response is parsed with Gson into DynamicDetailEntity rather than read field by
     * field.
     */
    private void loadDynamicDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("dynamicId", dynamicId);
        dynamicApi.postWithBodyAndLogJ(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                detailEntity = new Gson().fromJson(response, DynamicDetailEntity.class);
                if (detailEntity.getCode() == 200) {
                    DynamicDetailEntity.ResultBean detailBean = detailEntity.getResult();
                    if ("1".equals(detailBean.getPraiseStatus())) {
                        tvPraiseadc.setImageResource(R.mipmap.dy_like);
                    } else
                        tvPraiseadc.setImageResource(R.mipmap.dy_like_no);

                    Picasso.get().load(detailBean.getHeadurl()).transform(new CircleTransform()).into(ivHead);
                    tvUserName.setText(StringUtils.null2Length0(detailBean.getUserName()));
                    // Company and position are joined with " | ". A missing value leaves its side
                    // of the separator empty.
                    tvCompany.setText(StringUtils.null2Length0(detailBean.getCompany()) + " | " + (StringUtils.null2Length0(detailBean.getPosition())));
                    tvCreateTime.setText(StringUtils.null2Length0(detailBean.getCreateTime()));
                    tvPraiseCount.setText(StringUtils.null2Length0(detailBean.getPraiseAmount()) + getString(R.string.zaninfo));
                    tvShareCount.setText(StringUtils.null2Length0(detailBean.getTransmitAmount()) + getString(R.string.shareinfo));
                    setTitleOrHide(detailBean, tvContent, llContent);
                    //点赞状态
                    setPraiseIcon(detailBean, ivPraiseHeader);

                    // The picture field is a ";"-separated list of URLs. For example,
                    // "a.jpg;b.jpg" gives two URLs and takes the grid path in showImageGrid.
                    // imageUrls is cleared first so a reload does not append to old entries.
                    // imageViews is created here because loadImageInto adds to it.
                    if (detailBean.getPicture() != null) {
                        String[] imgUrls = detailBean.getPicture().split(";");
                        imageUrls.clear();
                        for (int i = 0; i < imgUrls.length; i++) {
                            imageUrls.add(imgUrls[i]);
                        }
                        if (imageViews == null) {
                            imageViews = new ArrayList<>();
                        }
                        llContent.setVisibility(View.VISIBLE);
                        showImageGrid(imageUrls, new ArrayList<ImageView>(), rlImages);
                    }

                } else {
                    ToastUtils.showShort(detailEntity.getMsg());
                }
            }
        }, map);
    }

    /**
     * 初始化头部视图
     */
    private void initHeaderView() {
        // The header is inflated with no parent and becomes the adapter's header in bindView.
        // Every header field used by the network callbacks is looked up here, so this must run
        // before those callbacks fire.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_dynamicnew_mine, null);
        ivHead = headerView.findViewById(R.id.iv_headurlidwe);
        tvUserName = headerView.findViewById(R.id.tv_nameidwe);
        tvCompany = headerView.findViewById(R.id.tv_companyidwe);
        tvCreateTime = headerView.findViewById(R.id.tv_dataidwe);
        tvCommentCount = headerView.findViewById(R.id.tv_cnumidwe);
        llCollection = headerView.findViewById(R.id.ll_collectionidwe);
        llDelete = headerView.findViewById(R.id.ll_delidwe);
        llPraise = headerView.findViewById(R.id.ll_zanidwe);
        ivCollect = headerView.findViewById(R.id.iv_collidwe);
        tvCollect = headerView.findViewById(R.id.tv_collidwe);
        rlImages = headerView.findViewById(R.id.rl_imgs);
        tvContent = headerView.findViewById(R.id.tv_contentidwe);
        tvPraiseCount = headerView.findViewById(R.id.tv_znumidwe);
        tvShareCount = headerView.findViewById(R.id.tv_sharenumidwe);
        tvContent = headerView.findViewById(R.id.tv_contentidwe);
        llContent = headerView.findViewById(R.id.ll_contentidwe);
        //点赞图标
        ivPraiseHeader = headerView.findViewById(R.id.iv_zanidwe);
        //图片以及图片的列表
        llImages = headerView.findViewById(R.id.ll_imgs);
        ivSingleImage = headerView.findViewById(R.id.ll_iv);

        llAllComment = headerView.findViewById(R.id.ll_allcommentidwe);
        llLineComment = headerView.findViewById(R.id.ll_linecomment);

        // Taps on the header's delete, praise and share-count views call the same methods as the
        // bottom bar.
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDynamic();
            }
        });
        llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePraise();

            }
        });
        tvShareCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

    }

    /**
     * 切换评论界面
     */
    private void toggleCommentInput(boolean res) {
        // true is passed while the input has text: the ll_nocommadc bar is hidden and the send
        // button is shown. false hides the keyboard and restores the bar. The visibility checks
        // skip setVisibility calls that would change nothing, since this runs on every keystroke.
        if (res) {//发表评论按钮
            if (llNocommadc.getVisibility() != View.GONE) {
                llNocommadc.setVisibility(View.GONE);
            }
            if (tvSendadc.getVisibility() != View.VISIBLE) {
                tvSendadc.setVisibility(View.VISIBLE);
            }
        } else {
            KeyboardUtils.hideSoftInput(this);
            if (llNocommadc.getVisibility() != View.VISIBLE) {
                llNocommadc.setVisibility(View.VISIBLE);
            }
            if (tvSendadc.getVisibility() != View.GONE) {
                tvSendadc.setVisibility(View.GONE);
            }

        }
    }

    /**
     * A null view or an empty URL returns early without touching visibility, so that cell keeps
     * the hidden state the grid reset gave it. Otherwise the image is loaded and the view is
     * tagged with its index and URL under resource-id keys. The view is added to both the caller's
     * list and imageViews, so imageViews must already exist.
     */
    private void loadImageInto(ImageView iv, String url, int index, List<ImageView> loadList) {
        if (iv == null) return;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        iv.setVisibility(View.VISIBLE);
        Picasso.get().load(url).into(iv);
        iv.setTag(R.string.ivTag, index);
        iv.setTag(R.string.urlTag, url);
        loadList.add(iv);
        imageViews.add(iv);
        ImageView headerIv = headerView.findViewById(iv.getId());
    }

    /**
     * 按图片数量以单图或宫格显示图片
     */
    private void showImageGrid(List<String> images, ArrayList<ImageView> localList, RelativeLayout container) {
        // With no images, both the outer container and the grid are hidden.
        if (images == null || images.size() == 0) {
            container.setVisibility(View.GONE);
            llImages.setVisibility(View.GONE);
            return;
        } else container.setVisibility(View.VISIBLE);

        // A single image goes into ivSingleImage, and the grid is left untouched.
        if (images.size() == 1) {
            loadImageInto(ivSingleImage, images.get(0), 0, localList);

        } else {
            llImages.setVisibility(View.VISIBLE);
            //先都隐藏，刷新
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    RelativeLayout childAt = (RelativeLayout) ((LinearLayout) llImages.getChildAt(row)).getChildAt(column);
                    View imageView = childAt.getChildAt(0);
                    if (imageView.getVisibility() != View.GONE) {
                        imageView.setVisibility(View.GONE);
                    }
                }
                llImages.getChildAt(row).setVisibility(View.GONE);
            }
            //按照图片顺序行列的顺序
            rowCount = 3;
            columnCount = 3;
            // The grid shape follows the image count. Two or three images use 1 row of 3, four use
            // 2×2, five or six use 2×3, and seven or more use 3×3. Because there are at most three
            // rows, no more than nine images are shown.
            if (images.size() < 4) {//行
                rowCount = 1;
            } else if (images.size() == 4) {//列
                columnCount = 2;
                rowCount = 2;
            } else if (images.size() <= 6) {
                rowCount = 2;
            }
            for (int row = 0; row < rowCount; row++) {
                //获取行视图、显示
                LinearLayout currentRow = (LinearLayout) llImages.getChildAt(row);
                currentRow.setVisibility(View.VISIBLE);
                for (int column = 0; column < columnCount; column++) {//列
                    // The image index is row * columnCount + column. With 4 images and 2 columns,
                    // row 1 column 0 gives index 2. With 5 images and 3 columns, row 1 column 2
                    // gives index 5, which is not below 5, so the loop breaks and that cell stays
                    // hidden.
                    if ((row * columnCount + column) < images.size()) {
                        RelativeLayout childAt = (RelativeLayout) currentRow.getChildAt(column);
                        ImageView imageView = (ImageView) childAt.getChildAt(0);
                        loadImageInto(imageView, images.get(row * columnCount + column), row * columnCount + column, localList);
                    } else break;
                }
            }
        }
    }

    /**
     * 提交评论
     */
    private void sendComment() {
        //type     1是对帖子回复 2是对回复信息回复
        //content 文本内容    dynamicId 动态id
        //replyId 回复信息id 当类型是2时传
        Map<String, String> map = new HashMap<>();
        map.put("type", commentType);
        // The content is trimmed before sending. The check in onViewClicked looks only at the
        // untrimmed length.
        map.put("content", etSayadc.getText().toString().trim());
        map.put("dynamicId", dynamicId);
        // In reply mode, the ids stored from the tapped comment row are sent along with the reply.
        if (commentType.equals(TYPE_REPLY)) {
            map.put("replyId", replyId);
            map.put("replyUserid", replyUserId);
        }
        dynamicApi.postWithBodyAndLog(ApiUrls.DynamicUrls.commentDynamicPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                    // The toast depends on the type that was sent. TYPE_COMMENT and TYPE_REPLY
                    // each have their own message, and any other value shows nothing.
                    switch (commentType) {
                        case TYPE_COMMENT:
                            ToastUtils.showShort("评论成功");
                            break;
                        case TYPE_REPLY:
                            ToastUtils.showShort("回复成功");
                            break;
                        default:
                            break;
                    }
                    // Clearing the text makes the TextWatcher see an empty input, which calls
                    // toggleCommentInput(false): the keyboard is hidden and the bar is restored.
                    etSayadc.getText().clear();
                    // After a successful send the screen returns to top-level comment mode until
                    // another comment row is tapped.
                    commentType = TYPE_COMMENT;
                    // The list reloads from page 1 with load-more off, as a pull to refresh does.
                    pageNo = 1;
                    adapter.setEnableLoadMore(false);
                    initData(true);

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

    /**
     * 加载评论列表数据
     */
    private void initData(final boolean isRefresh) {
        // Requests page pageNo with a page size of 10. isRefresh decides whether the result
        // replaces the list or is appended to it.
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");

        dynamicApi.postWithBodyAndLog(ApiUrls.DynamicUrls.dynamicCommentsPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                mSwipeRefreshLayout.setRefreshing(false);
                // A failed load-more undoes its page increment and marks the load as failed, so a
                // retry asks for the same page. A failed refresh only stops the spinner.
                if (!isRefresh) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                DynamicCommentEntity entity = new Gson().fromJson(response, DynamicCommentEntity.class);
                DynamicCommentEntity.ResultBean resultBean = entity.getResult();
                if (entity.getCode() == 200) {
                    List<Map<String, String>> pageItems = new ArrayList<>();
                    Map<String, String> map;
                    // Each server comment is flattened into a string map under the class's keys.
                    // The id is turned into text so it can be stored in the map.
                    for (int i = 0; i < resultBean.getList().size(); i++) {
                        map = new HashMap<>();
                        map.put(PHOTO, resultBean.getList().get(i).getUserHeaderUrl());
                        map.put(NICKNAME, resultBean.getList().get(i).getUserName());
                        map.put(DATA, resultBean.getList().get(i).getCreateTime());
                        map.put(EVALUATE, resultBean.getList().get(i).getContent());
                        map.put(TYPE, resultBean.getList().get(i).getType());
                        map.put(REPLYID, resultBean.getList().get(i).getId() + "");
                        map.put(REPLYUSERID, resultBean.getList().get(i).getUserid());
                        map.put(REPLYUSERNAME, resultBean.getList().get(i).getReplyUsername());


                        map.put(ISEMPTY, "1");//非空
                        pageItems.add(map);
                    }
                    // With no comments on refresh, one map with ISEMPTY "0" is added so the list
                    // still has a row to show in the empty state. The comment count and divider are
                    // hidden and paging is ended.
                    if (pageItems.size() < 1 && isRefresh) {//没数据
                        Map<String, String> map1 = new HashMap<>();
                        map1.put(ISEMPTY, "0");//空
                        commentItems.clear();
                        commentItems.add(map1);
                        adapter.setNewData(commentItems);
                        llAllComment.setVisibility(View.GONE);
                        llLineComment.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);
                        recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        // Load-more is enabled and then ended straight away, so the adapter shows
                        // the end state instead of asking for further pages.
                        adapter.setEnableLoadMore(true);
                        adapter.loadMoreEnd();
                    } else if (pageItems.size() < 1) {
                        adapter.loadMoreEnd();
                    } else {
                        llAllComment.setVisibility(View.VISIBLE);
                        llLineComment.setVisibility(View.VISIBLE);
                        // Shows the server's total, for example "(23)".
                        tvCommentCount.setText("(" + resultBean.getTotal() + ")");
                        // A refresh replaces the list and re-enables load-more, which the refresh
                        // listener had turned off. A load-more appends its page instead.
                        if (isRefresh) {
                            commentItems.clear();
                            commentItems.addAll(pageItems);
                            adapter.setNewData(commentItems);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            adapter.addData(pageItems);
                        }
                        // The server's pageSize decides whether more pages exist. A first page
                        // shorter than a full page means everything fits, so paging ends with the
                        // end footer hidden. A later short page ends paging with the footer shown,
                        // and a full page lets the next scroll request pageNo + 1. For example,
                        // with 23 comments and pages of 10, pages 1 and 2 complete, and page 3 has
                        // 3 rows and ends paging.
                        if (resultBean.getPageNum() == 1 && resultBean.getList().size() < resultBean.getPageSize()) {
                            adapter.loadMoreEnd(true);
                        } else {
                            if (resultBean.getList().size() < resultBean.getPageSize()) {
                                adapter.loadMoreEnd();
                            } else adapter.loadMoreComplete();
                        }
                    }

                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, params);
    }

    @Override
    public void bindView() {
        tvCenter.setText("动态详情");
        ivRight.setVisibility(View.GONE);
        // Every request in this screen posts this id from the intent extra "dynamicId".
        dynamicId = getIntent().getStringExtra("dynamicId");
        dynamicApi = new PlannerRequests();
        adapter = new DynamicInfoAdapter(commentItems);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // A tap on any child view of a comment row focuses the input, opens the keyboard
                // and stores that row's ids, so the next send is a reply to it.
                etSayadc.requestFocus();
                KeyboardUtils.showSoftInput(DynamicDetailActivity.this);
                replyId = commentItems.get(position).get(REPLYID);
                replyUserId = commentItems.get(position).get(REPLYUSERID);
                commentType = TYPE_REPLY;
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request; onError rolls it back if the request
                // fails.
                pageNo++;
                initData(false);
            }
        }, recycler);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is disabled while a refresh reloads page 1, so a scroll cannot append
                // pages at the same time. The refresh response turns it back on.
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                initData(true);
            }
        });

        etSayadc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text at all shows the send button; an empty input brings the bar back.
                if (s.length() > 0) {
                    toggleCommentInput(true);
                } else {
                    toggleCommentInput(false);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The header is inflated and attached before the two requests below, whose callbacks write
        // into its views.
        initHeaderView();
        adapter.setHeaderView(headerView);
        recycler.setAdapter(adapter);
        loadDynamicDetail();
        initData(true);

    }

    @Override
    public void onBackPressed() {
        // Going back stores the same "tab2" flag as a delete and returns RESULT_OK, like the title
        // bar's back button.
        SPUtils.getInstance().put("tab2", true);
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views after
        // super.onCreate.
        ButterKnife.bind(this);

    }

    @Override
    public void showToast() {

    }
}
