/*
 * Builds a shareable card for a question and its answer from values stored in SPUtils. init fills
 * in the title, the answer, the answer count, the broker line, the avatar and a QR code of the
 * answer share link. Tapping the share button hides it and pins the description block to the
 * bottom. It then captures rlMain as a bitmap after the next layout and hands it to a share
 * window. The back arrow just finishes the activity.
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

import c.k.a.a.d_2;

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
 * 问答分享
 */
public class QuestionAndAnswerShareActivity extends BaseActivity {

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
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_ans_count)
    TextView tv_ans_count;
    @BindView(R.id.tv_broker)
    TextView tvBroker;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * Set anew on every share, so it holds the window created last.
     */
    ShareBitmapPopWindow sharePopWindow;
    /**
     * Share link template read from preferences, with its placeholders replaced in init; this is
     * the text encoded into the QR code.
     */
    private String answerShareUrl;

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. The view must already be
     * laid out, because a width or height of 0 makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);

        return returnedBitmap;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ivRight.setVisibility(View.GONE);
        tvCenter.setText("问答分享");
        answerShareUrl = SPUtils.getInstance().getString("answerShare");
        // Example: a stored template "share?b=#BROKERID#&id=#ID#" with brokerId "7" and answerId
        // "42" becomes "share?b=7&id=42"; replace swaps every occurrence of each token.
        answerShareUrl = answerShareUrl.replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"));
        answerShareUrl = answerShareUrl.replace("#ID#", SPUtils.getInstance().getString("answerId"));
        Bitmap barcode = QRCodeEncoder.syncEncodeQRCode(answerShareUrl, 200);
        ivCode.setImageBitmap(barcode);
        String teamName = SPUtils.getInstance().getString("teamName");
        // Two-line broker label: the team name on the first line at 14 sp, then the fixed caption
        // at 12 sp.
        SpanUtils.with(tvBroker)
                .appendLine(teamName).setFontSize(14, true)
                .append("专属保险顾问").setFontSize(12, true)
                .create();
        // The avatar is loaded only when a profile picture URL is stored; otherwise ivHeadimage
        // keeps the image from the layout.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("profilePicture"))){
            d_2.d().h(SPUtils.getInstance().getString("profilePicture"))
                    .a(360.0F)
                    .g(ivHeadimage);
        }
        tv_ans_count.setText("共" + SPUtils.getInstance().getString("total") + "个回答");
        tvAnswer.setText(SPUtils.getInstance().getString("answer"));
        tvContent.setText(SPUtils.getInstance().getString("content"));
        tvQuestion.setText(SPUtils.getInstance().getString("title"));
        // Grade and name are joined with no separator; for example, grade "G", name "N" and time
        // "T" give "GN T回答".
        tvDate.setText(SPUtils.getInstance().getString("brokeGrade")+SPUtils.getInstance().getString("answerName") + " " + SPUtils.getInstance().getString("time") + "回答");
        tvShare.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew),
                getResources().getColor(R.color.colorAccentNew),100));
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questionanswer_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked through the generated binding class
        // once super.onCreate has returned.
        ButterKnife.bind(this);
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
        }
    }

    /**
     * 查看方式分享
     */
    public void shareInfo() {
        // The button is hidden so it is left out of the capture. Nothing here shows it again, and
        // a GONE view takes no clicks, so tv_share cannot trigger this again while it stays
        // hidden.
        tvShare.setVisibility(View.GONE);
        // The new params copy llDesc's width and height, then add 40 dp side margins, a 35 dp
        // bottom margin and bottom alignment, which moves the block to the foot of rlMain.
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(llDesc.getLayoutParams());
        localLayoutParams.setMargins(ConvertUtils.dp2px(40.0F), 0, ConvertUtils.dp2px(40.0F), ConvertUtils.dp2px(35.0F));
        localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDesc.setLayoutParams(localLayoutParams);
        // The capture waits for the relayout that the hidden button and the new params ask for,
        // so the image shows them.
        rlMain.post(() -> {
            Bitmap bitmap = getViewBitmap(rlMain);
            sharePopWindow = new ShareBitmapPopWindow(QuestionAndAnswerShareActivity.this, android.R.id.content);
            // The answer text and the stored answerId go to the window together with the bitmap.
            sharePopWindow.setUrl(bitmap, "分享了回答", tvAnswer.getText().toString(),SPUtils.getInstance().getString("answerId"));
            sharePopWindow.createPopupWindow();
        });
    }
}
