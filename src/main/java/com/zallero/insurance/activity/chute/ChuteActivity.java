/*
 * Shows a fixed image loaded from the app's resources and lets the user save it by long-pressing
 * it. onCreate binds the views, and init then creates the share presenter, sets the title, wires
 * the back button and decodes the bitmap once into qrBitmap. A long press opens a bottom dialog
 * whose save button hands that bitmap to the presenter. The activity is also the presenter's
 * ShareView, so failures come back through showErrorToast.
 */
package com.zallero.insurance.activity.chute;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallero.insurance.R;
import com.zallero.insurance.activity.map.ToastHelper;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.image.contract.ImageContract;
import com.zallero.insurance.image.share.ImageSharePresenter;
import com.zallero.insurance.utils.AppCommonUtils;

public class ChuteActivity extends BaseActivity implements ImageContract.ShareView{
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.chute_code)
    ImageView mChuteCode;

    /**
     * Decoded once in init and reused for every save, so repeated saves hand the presenter the
     * same bitmap without re-reading the resource.
     */
    Bitmap qrBitmap;
    /**
     * Created in init. The dialog's save button dereferences it, so init must have run before the
     * image can be long-pressed.
     */
    ImageContract.SharePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chute;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the layout's views are in the window. The lookup throws if
        // any of the five required ids is missing or has the wrong view type.
        ButterKnife.bind(this);
    }
    /**
     * 保存对话框
     */
    private void showSaveDialog() {
        // Reuses the photo chooser layout: the gallery button and its divider line are hidden and
        // the camera button is relabelled as the save action, so only save and cancel remain.
        View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        //设置自定义对话框的基情样式和弹出动画
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 设置显示动画
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsetting y by the full display height pushes the dialog to the bottom edge. With the
        // width set to MATCH_PARENT below, it spans the screen like a bottom sheet.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置显示位置
        dialog.onWindowAttributesChanged(wl);
        //设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        Button btnAlumb = view.findViewById(R.id.btn_gallery);
        btnAlumb.setVisibility(View.GONE);
        TextView textView = view.findViewById(R.id.tv_line);
        textView.setVisibility(View.GONE);
        Button btnCamara = view.findViewById(R.id.btn_camera);
        btnCamara.setText("保存图片");
        btnCamara.setBackground(AppCommonUtils.createSelectorDrawable(getResources().getDrawable(R.drawable.photo_cancel_normal), getResources().getDrawable(R.drawable.shape_corner_5_gray)));
        btnCamara.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity is passed both as the context and as the ShareView that
                        // receives the presenter's error callbacks.
                        presenter.saveBitmapImage(ChuteActivity.this,qrBitmap,false,ChuteActivity.this);
                    }
                });
                // The dialog closes as soon as the save is requested, without waiting for the
                // presenter's result.
                dialog.dismiss();
            }
        });
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setBackground(AppCommonUtils.createSelectorDrawable(getResources().getDrawable(R.drawable.photo_cancel_normal), getResources().getDrawable(R.drawable.shape_corner_5_gray)));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        presenter = new ImageSharePresenter(this, this);
        mTvTitle.setText("吐槽");
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        qrBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.iv_chute_code);
        // Returning true consumes the long press, so no ordinary click is delivered after the
        // dialog opens.
        mChuteCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSaveDialog();
                return true;
            }
        });
    }



    @Override
    public void showErrorToast(String msg) {
        // Called back by the presenter when saving fails, and shows the given message as a toast.
        ToastHelper.show(this, msg);
    }

    @Override
    public void doShareImageFile(String file) {

    }
}
