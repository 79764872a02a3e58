/*
 * Shows a preview of the bitmap held in HBEditActivity.bitmap and lets the user share it. bindView
 * puts the static bitmap into the poster view and sends clicks on back and yulan to onClick, where
 * yulan opens a share popup. While the popup is showing, the back key closes the popup instead of
 * the screen.
 */
package com.zallero.insurance.activity.hb;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.widget.pop.ShareBitmapPopWindow;

public class HBYLActivity extends XActivity implements View.OnClickListener {

    @BindView(R.id.buttonBack)
    ImageButton buttonBack;
    @BindView(R.id.action_bar)
    RelativeLayout actionBar;
    @BindView(R.id.poster)
    ImageView poster;
    @BindView(R.id.yulan)
    TextView yulan;
    /**
     * Created anew on each share and null until the first one, which is why onBackPressed checks
     * for null.
     */
    ShareBitmapPopWindow sharePopWindow;

    /**
     * 布局文件
     *
     * @return 布局文件资源 Id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_hb_yl;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindView() {
        // Reads the static bitmap set by HBEditActivity. If it is null, the poster is shown
        // without an image.
        poster.setImageBitmap(HBEditActivity.bitmap);
        buttonBack.setOnClickListener(this);
        yulan.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back is consumed only to close a visible popup. Otherwise the normal back handling
        // finishes the activity.
        if (sharePopWindow != null && sharePopWindow.isShowing()) {
            sharePopWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonBack:
                finish();
                break;
            case R.id.yulan:
                shareInfo();
                break;
        }
    }

    public void shareInfo() {
        sharePopWindow = new ShareBitmapPopWindow(HBYLActivity.this, android.R.id.content);
        // The static bitmap is preferred. When it is null, the bitmap comes from ConvertUtils.view2Bitmap applied to
        // the poster view instead.
        if (HBEditActivity.bitmap != null) {
            sharePopWindow.setUrl(HBEditActivity.bitmap, "分享了贺报", "");
        } else {
            Bitmap bitmap = ConvertUtils.view2Bitmap(poster);
            sharePopWindow.setUrl(bitmap, "分享了贺报", "");
        }
        // Called after setUrl, so the popup is created with the bitmap and text already supplied.
        sharePopWindow.createPopupWindow();
    }
}
