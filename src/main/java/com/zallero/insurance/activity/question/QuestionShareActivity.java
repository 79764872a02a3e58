/*
 * Shows a question, its answer and the broker's card, all read from SPUtils, beside a QR code of a
 * share link whose #BROKERID# and #ID# placeholders are filled from the stored brokerId and pid.
 * Tapping share hides the share button, pins llDesc to the bottom of rlMain, forces a synchronous
 * measure and layout, and draws rlMain into a bitmap. That bitmap, the answer text and the pid go
 * to a new ShareBitmapPopWindow. ButterKnife binding in onCreate must come before init touches any
 * field.
 */
package com.zallero.insurance.activity.question;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallero.insurance.utils.ImageLoader;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.pop.ShareBitmapPopWindow;

/**
 * 保险顾问 问答中心 分享图片
 */
public class QuestionShareActivity extends BaseActivity {
    /**
     * Assigned directly by QuestionShareActivity_ViewBinding, so these fields stay non-private;
     * they are null after unbind.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.iv_ques)
    ImageView ivQues;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_broker)
    TextView tvBroker;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_ans_count)
    TextView tv_ans_count;

    /**
     * Replaced with a new popup on every share tap.
     */
    ShareBitmapPopWindow sharePopWindow;
    String shareUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questionshare;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks every view up in the window's decor view and throws if a required id is absent, so
        // the layout must already be in the window.
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ivRight.setVisibility(View.GONE);
        tvCenter.setText("问答分享");
        shareUrl = SPUtils.getInstance().getString("problemShare");
        shareUrl = shareUrl.replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"));
        shareUrl = shareUrl.replace("#ID#", SPUtils.getInstance().getString("pid"));
        // Encodes synchronously on the calling thread into a 200-pixel square bitmap.
        Bitmap mBitmap = QRCodeEncoder.syncEncodeQRCode(shareUrl, 200);
        ivCode.setImageBitmap(mBitmap);
        String text = SPUtils.getInstance().getString("teamName");
        // Team name on its own line at 14dp, then the fixed suffix at 12dp; the true flag makes
        // the sizes dp, not px.
        SpanUtils.with(tvBroker).appendLine(text).setFontSize(14, true)
                .append("专属保险顾问").setFontSize(12, true).create();
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("profilePicture"))) {
            ImageLoader.getInstance().load(SPUtils.getInstance().getString("profilePicture")).setRadius(360).into(ivHeadimage);
        }
        tv_ans_count.setText("共" + SPUtils.getInstance().getString("total") + "个回答");
        tvAnswer.setText(SPUtils.getInstance().getString("content"));
        tvQuestion.setText(SPUtils.getInstance().getString("title"));
        // Name and time are joined with no separator before the "提问" suffix.
        tvDate.setText(SPUtils.getInstance().getString("name") + SPUtils.getInstance().getString("time") + "提问");
        tvShare.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew),
                getResources().getColor(R.color.colorAccentNew), 100));
    }

    @OnClick({R.id.iv_left, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_share:
                shareInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 分享图片
     */
    public void shareInfo() {
        // Hidden first so the button does not appear in the captured image. It is shown again once
        // the image is captured.
        tvShare.setVisibility(View.GONE);
        // Copying llDesc's current params keeps its width and height; only the margins and the
        // bottom rule are new. These params stay after the capture; only tvShare is restored.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(llDesc.getLayoutParams());
        params.setMargins(ConvertUtils.dp2px(40), 0, ConvertUtils.dp2px(40), ConvertUtils.dp2px(35));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        llDesc.setLayoutParams(params);
        // Measuring at exactly the current size and laying out at the current bounds applies the
        // hidden button and the new llDesc params now, because the draw below happens before the
        // next layout pass.
        rlMain.measure(View.MeasureSpec.makeMeasureSpec(rlMain.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rlMain.getHeight(), View.MeasureSpec.EXACTLY));
        rlMain.layout(rlMain.getLeft(), rlMain.getTop(), rlMain.getRight(), rlMain.getBottom());
        Bitmap bitmap = getViewBitmap(rlMain);
        tvShare.setVisibility(View.VISIBLE);

        sharePopWindow = new ShareBitmapPopWindow(this,
                android.R.id.content);
        // The bitmap is the image shared; the answer text and pid travel with it.
        sharePopWindow.setUrl(bitmap, "分享了问题",
                tvAnswer.getText().toString(),  SPUtils.getInstance().getString("pid"));
        sharePopWindow.createPopupWindow();
    }

    /**
     * Snapshots a view at its current size as ARGB_8888, four bytes per pixel, so 1080×1600 takes
     * about 6.9 MB. createBitmap throws if the width or height is 0, so the view must already be
     * laid out.
     */
    public static Bitmap getViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Nothing is fetched here; every displayed value comes from SPUtils in init.
     */
    @Override
    protected void requestData() {

    }
}
