/*
 * Shows a full-screen pager over a list of image URLs read from the launching Intent, with a page
 * counter and a toolbar that a tap on the photo toggles. readIntent reads the extras, bindViews
 * finds the views, and loadImages builds one PhotoView page per URL and attaches the page
 * listener. In read-only mode a long press starts the save flow: a permission check, an optional
 * rationale dialog through SaveClickListener and SavePermissionCallback, a confirm dialog, then a
 * background download and write. Otherwise the delete button is shown, and deleteImage returns the
 * chosen index to the caller as the result.
 */
package com.valvoza.shop.webcore.jssdk.image.preview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import sdk.shop.web.core.R;
import sdk.shop.web.core.base.util.FileUtils;

import com.valvoza.shop.webcore.core.imageloader.ImageLoader;
import com.valvoza.shop.webcore.jssdk.utils.permission.PermissionUtils2;
import com.valvoza.shop.webcore.jssdk.image.preview.widget.photoview.PhotoGestureHandler;
import com.valvoza.shop.webcore.jssdk.image.preview.widget.photoview.PhotoView;
import com.valvoza.shop.webcore.jssdk.image.preview.widget.photoview.PhotoViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 说明：浏览多图
 */
public class MoreImageShowActivity extends AppCompatActivity {
    private PhotoViewPager pager;
    /**
     * Index of the current pager page, or -1 when no start item was passed; outside read-only mode
     * the caller's index counts from the other end of the list.
     */
    private int currentIndex;
    private List<String> imageUrls = new ArrayList<>();
    private TextView indicator;
    private RelativeLayout toolbar;
    private ProgressDialog progressDialog;
    private boolean onlyRead;
    /**
     * Set when the user confirms a save; saveImage copies it before starting the task.
     */
    private String savePath;
    /**
     * Created in loadImages and shut down in onDestroy; stays null when no URLs arrive.
     */
    private ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_image_show);
        readIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageLoader != null) {
            imageLoader.shutdown();
        }
    }

    /**
     * 读取传递的数据
     */
    private void readIntent() {
        final Intent intent = getIntent();
        // onlyRead must be read before bindViews, which uses it to hide the delete button, and
        // bindViews must run before loadImages, which uses the pager and indicator.
        currentIndex = intent.getIntExtra("current_item", -1);
        onlyRead = intent.getBooleanExtra("onlyRead", false);
        String urls_json = intent.getStringExtra("images");
        bindViews();
        loadImages(urls_json);
    }

    /**
     * 读取图片资源
     */
    private void loadImages(String urls_json) {
        // An empty or missing JSON string leaves the pager without an adapter.
        if (TextUtils.isEmpty(urls_json))
            return;
        List<View> imageViews = new ArrayList<>();
        // Replaces the empty initial list, so imageUrls and the pages stay in the same order.
        imageUrls = FileUtils.parseUrlList(urls_json);
        imageLoader = new ImageLoader.ImageLoaderBuilder(this).loggingEnabled(true).build();
        for (final String  url : imageUrls) {
            View view = View.inflate(this, R.layout.item_more_image, null);
            final PhotoView image = (PhotoView) view.findViewById(R.id.image);
            // The same default drawable is shown while loading and on failure.
            imageLoader.load(url).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(image);
            image.setOnPhotoTapListener(new PhotoGestureHandler.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Each tap on any page flips the shared toolbar between shown and hidden.
                    if (toolbar.getVisibility() == View.GONE) {
                        toolbar.setVisibility(View.VISIBLE);
                    } else {
                        toolbar.setVisibility(View.GONE);
                    }
                }
            });
            if (onlyRead) {
                image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press.
                        requestSavePermission(url);
                        return true;
                    }
                });
            }
            imageViews.add(view);
        }

        pager.setAdapter(new ImagePagerAdapter(imageViews));
        if (currentIndex != -1) {
            if (!onlyRead) {
                // Outside read-only mode the caller's index is mirrored: with 5 URLs, current_item
                // 0 opens page 4 and current_item 4 opens page 0.
                currentIndex = imageUrls.size() - 1 - currentIndex;
            }
            pager.setCurrentItem(currentIndex);
            // The counter is 1-based, so page 4 of 5 URLs is shown with the values 5 and 5 in the
            // viewpager_indicator format.
            indicator.setText(getString(R.string.viewpager_indicator, currentIndex + 1, imageUrls.size()));
        }
        // Added after setCurrentItem, so the initial jump does not go through onPageSelected.
        addPageChangeListener();
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        pager = (PhotoViewPager) findViewById(R.id.viewPager);
        indicator = (TextView) findViewById(R.id.dt);
        TextView delete = (TextView) findViewById(R.id.delete);
        toolbar = (RelativeLayout) findViewById(R.id.rl_bar);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (onlyRead) {
            delete.setVisibility(View.GONE);
        }
        progressDialog = new ProgressDialog(this);
    }

    /**
     * 请求用户同意保存
     */
    private void requestSavePermission(final String url) {
        final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // If both storage permissions are already held, the confirm dialog opens directly;
        // otherwise an explanation appears first, and the permissions are requested only if the
        // user taps the positive button.
        if (PermissionUtils2.hasPermissions(this, permissions)) {
            showSaveConfirm(url);
        } else {
            new AlertDialog.Builder(this).setMessage("为保证图片保存成功，请允许使用手机的外部存储权限").setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton("允许", new SaveClickListener(this, permissions, url)).show();
        }
    }

    /**
     * 添加页面切换监听
     */
    private void addPageChangeListener() {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex as the pager position; deleteImage mirrors it back.
                currentIndex = position;
                indicator.setText(getString(R.string.viewpager_indicator, currentIndex + 1, imageUrls.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * 显示保存提示
     */
    @SuppressLint("SimpleDateFormat")
    final void showSaveConfirm(final String url) {
        // The file name is the current time to the second with a png extension, under
        // shopSdk/image in external storage, and it is fixed when the dialog opens, not when
        // saving.
        final String imagePath = Environment.getExternalStorageDirectory() + "/shopSdk/image/" + new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date()) + ".png";
        new AlertDialog.Builder(this).setMessage("图片保存到：" + imagePath).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stored before saveImage runs, because saveImage reads savePath.
                savePath = imagePath;
                saveImage(dialog, url);
            }
        }).show();
    }

    /**
     * 保存图片
     */
    @SuppressLint("StaticFieldLeak")
    private void saveImage(final DialogInterface dialog, final String url) {
        // Copied so the task writes to this path even if savePath changes later.
        final String targetPath = savePath;
        new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return saveInBackground(params);
            }

            @Override
            protected void onPostExecute(String result) {
                // Runs on the main thread after the work finishes.
                showResult(result);
            }

            protected void showResult(String result) {
                dismissSavingProgress();
                // A non-null result is the written path, which is also passed to
                // FileUtils.refreshGallery.
                if (result != null) {
                    showToast("已保存到：" + result);
                    FileUtils.refreshGallery(MoreImageShowActivity.this, result);
                } else {
                    showToast("保存失败");
                }
            }

            // Runs on the main thread before the work starts: closes the confirm dialog and shows
            // progress.
            protected void onPreExecute() {
                dialog.dismiss();
                showSavingProgress();
            }

            @SuppressLint("SimpleDateFormat")
            protected String saveInBackground(Void... params) {
                final String imagePath = targetPath;
                boolean result = FileUtils.saveToFile(FileUtils.loadImage(MoreImageShowActivity.this, url), imagePath);
                return result ? imagePath : null;
            }
        }.execute();
    }

    /**
     * 显示保存进度
     */
    private void showSavingProgress() {
        progressDialog.setMessage("正在保存...");
        progressDialog.show();
    }

    /**
     * 隐藏进度
     */
    private void dismissSavingProgress() {
        progressDialog.dismiss();
    }


    public void deleteImage(View view) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("您确定要删除该图片吗？").setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // With no start index, confirming does nothing and the screen stays open.
                if (currentIndex != -1) {
                    Intent intent = new Intent();
                    if (!onlyRead) {
                        // Undoes the mirroring from loadImages so the caller gets its own index;
                        // with 5 URLs, page 4 returns 0.
                        currentIndex = imageUrls.size() - 1 - currentIndex;
                    }
                    // The result key is currentItem, unlike the current_item extra read at start.
                    intent.putExtra("currentItem", currentIndex);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }).show();
    }

    /**
     * Pages are built once in advance; instantiateItem adds the stored view and destroyItem
     * removes it, so pages are reused rather than rebuilt.
     */
    private static class ImagePagerAdapter extends PagerAdapter {
        private List<View> views;

        ImagePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its own view, so comparing identity is enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }
    }

    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
}
