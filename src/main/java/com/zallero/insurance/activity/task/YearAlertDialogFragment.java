/*
 * Shows an image-only pop-up built from a JSON string whose "data" object gives the picture under
 * "img" and a page address under "url". onCreate applies the dialog style, onCreateView inflates
 * the template layout, and onStart sizes the image to the screen and wires the taps, keeping the
 * layout's text panel hidden. Tapping the image and pressing close both store "isShowOpenActive"
 * as false, dismiss and call listener.taskFinish; the image tap first opens H5Activity with the
 * url.
 */
package com.zallero.insurance.activity.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.utils.ImageLoader;

/**
 * 开年活动弹图
 */
public class YearAlertDialogFragment extends DialogFragment {
    /**
     * Raw JSON string; onStart and the image tap handler each parse it separately.
     */
    private String dataJson;//数据
    private int imageWidth;//图片宽
    private int imageHeight;//图片高
    private FragmentManager fragmentManager;//fm
    private TaskFinishListener listener;//结束任务的回调
    private View contentView;
    private Activity activity;
    private ImageView imageView;
    private LinearLayout contentLayout;
    private TextView contentText;
    private ImageView closeButton;

    /**
     * The framework recreates a shown dialog with this one after a rotation or restore. It has no
     * data or listener then, so onCreate dismisses it.
     */
    public YearAlertDialogFragment() {
    }

    /**
     * 构造参数
     *
     * @param dataJson       json数据
     * @param imageWidth     图片宽
     * @param imageHeight    图片高
     * @param fragmentManager fm
     * @param listener       回调
     */
    public YearAlertDialogFragment(String dataJson, int imageWidth, int imageHeight, FragmentManager fragmentManager, TaskFinishListener listener) {
        this.dataJson = dataJson;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before DialogFragment builds its Dialog, so the untitled style and the theme
        // take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.UpdateAppDialog);
        activity = getActivity();
        if (dataJson == null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getContext() != null) {
            Dialog dialog = new Dialog(getContext(), getTheme());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setType(2001);
            }
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only once per instance; the view lookups below repeat on each call so the
        // fields point into the kept view.
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(R.layout.fragment_dialog_template, container, false);
        }
        imageView = contentView.findViewById(R.id.iv_image);
        contentLayout = contentView.findViewById(R.id.ll_content);
        contentText = contentView.findViewById(R.id.tv_content);
        closeButton = contentView.findViewById(R.id.iv_close);

        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Outside touches don't dismiss, so leaving takes the image tap, the close button or the
        // default back handling.
        getDialog().setCanceledOnTouchOutside(false);

        //解析json
        JSONObject data = JSON.parseObject(dataJson).getJSONObject("data");
        // The line above assumes dataJson has a "data" object and reads it with no null check.
        // Only the image is shown; the text panel stays hidden whatever the JSON contains.
        contentLayout.setVisibility(View.GONE);

        //设定图片大小
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int realWidth = imageWidth;
        int realHeight = imageHeight;
        // A width of 0 ends onStart here: the image isn't loaded and no tap or key listeners are
        // attached, so the close button does nothing.
        if (realWidth == 0)
            return;
        float density = dm.density;
        // For example, 300 x 200 at density 3 becomes 900 x 600, kept in locals so the fields stay
        // unscaled.
        int scaledWidth = imageWidth;
        int scaledHeight = imageHeight;
        if (density > 1) {
            scaledWidth = (int) (realWidth * density + 0.5f);
            scaledHeight = (int) (realHeight * density + 0.5f);
        }
        int basicSpace = DeviceScreenUtils.dpToPx(activity, 53);//window到屏幕的距离
        // The dialog keeps this margin on each side of the screen.
        int maxWidth = screenWidth - basicSpace * 2;
        // On a 1080px screen at density 3, maxWidth is 762, so 900 x 600 is shown as 762 x 508. An
        // image that fits keeps its scaled width and height.
        realWidth = scaledWidth;
        if (scaledWidth > maxWidth) {
            realWidth = maxWidth;
        }
        // Height keeps the image's aspect ratio; multiplying first stops integer division from
        // cutting the ratio to 0.
        realHeight = scaledHeight * realWidth / scaledWidth;
        // The picture source is the "img" string of the data object.
        ImageLoader.loadSlimImage(activity, data.getString("img"), imageView);
        imageView.getLayoutParams().width = realWidth;
        imageView.getLayoutParams().height = realHeight;
        imageView.requestLayout();

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Returns false for all keys, including back, so the default dialog key handling
                // always applies.
                if (i == KeyEvent.KEYCODE_BACK) {
                    return false;
                } else {
                    return false;
                }
            }
        });
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm3 = getContext().getResources().getDisplayMetrics();
        window.setAttributes(params);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No null check on "url" here: the tap always starts H5Activity, passing whatever
                // the key holds.
                JSONObject data = JSON.parseObject(dataJson).getJSONObject("data");
                Intent intent = new Intent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), H5Activity.class);
                intent.putExtra("url", data.getString("url"));
                startActivity(intent);
                // Both exit paths write this flag before dismissing, so opening the page and
                // closing leave the same stored state.
                SPUtils.getInstance().put("isShowOpenActive", false);
                dismiss();
                // Both the image tap and the close button report completion to the listener.
                listener.taskFinish();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils.getInstance().put("isShowOpenActive", false);
                dismiss();
                listener.taskFinish();
            }
        });
    }
}
