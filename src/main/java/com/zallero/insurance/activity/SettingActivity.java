/*
 * Builds the settings page and handles each row tap in place. The cache size label is computed
 * from disk when the screen binds and again after each clearing, using the same recursive walk
 * over the internal and external cache directories. Clearing empties those directories without
 * removing them. Logging out returns RESULT_OK, so the caller knows to reload its page.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.utils.AppCommonUtils;

import java.io.File;

/**
 * Settings reached from the "mine" tab. It leads to account security (with the "mobile" extra it
 * was started with), feedback and about, empties the app's cache, and logs out. Logging out clears
 * the stored login data and answers RESULT_OK, so the caller reloads its page.
 */
public class SettingActivity extends XActivity {
    private String mobile;
    private TextView tvCache;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void bindView() {
        super.bindView();
        // Kept only to pass on to the account security page. If the extra is absent, null is
        // passed on.
        mobile = getIntent().getStringExtra("mobile");
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        tvCache = findViewById(R.id.tv_cache);
        showCacheSize();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, AccountActivity.class).putExtra("mobile", mobile));
            }
        });
        findViewById(R.id.rl_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, FeedBackActivity.class));
            }
        });
        findViewById(R.id.rl_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
            }
        });
        findViewById(R.id.rl_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache directories themselves are kept and only their contents go.
                deleteContents(getCacheDir());
                // The external cache directory is null when shared storage is not available, so it
                // is skipped then.
                if (getExternalCacheDir() != null) {
                    deleteContents(getExternalCacheDir());
                }
                // The size is measured again rather than set to zero, so any file that could not
                // be deleted still shows in the label.
                showCacheSize();
                ToastUtils.showShort("缓存已清除");
            }
        });
        findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppCommonUtils.clearLoginData();
                // Set before finish so the caller receives this result.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void showCacheSize() {
        long size = sizeOf(getCacheDir());
        if (getExternalCacheDir() != null) {
            size += sizeOf(getExternalCacheDir());
        }
        // Bytes are divided by 1024 twice; for example 3,145,728 bytes shows as "3.00M".
        tvCache.setText(String.format("%.2fM", size / 1024f / 1024f));
    }

    /**
     * Sums file lengths depth-first. A null or missing path counts 0, a file counts its length,
     * and a directory counts the sum of its children.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable directory, which then counts 0 instead of
        // failing.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Empties dir depth-first but keeps dir itself; files that fail to delete are skipped quietly.
     */
    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory is emptied before its own delete, because File.delete does not remove a
            // non-empty directory.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
