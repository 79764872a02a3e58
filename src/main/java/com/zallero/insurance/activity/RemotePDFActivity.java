/*
 * Downloads a PDF named by the "pdfURL" extra and shows it as swipeable pages, with a row of dots
 * under them and an optional share button. init reads the extras and creates the
 * RemotePDFViewPager with this activity as its download listener, and the library then calls
 * onSuccess or onFailure. onSuccess builds the page adapter from the downloaded file and rebuilds
 * the root layout. It sizes the dot indicator to the page count, and only then can the share icon
 * appear. The adapter opened in onSuccess is closed in onDestroy.
 */
package com.zallero.insurance.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.widget.pop.SharePopWindow;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.adapter.PdfErrorHandler;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class RemotePDFActivity extends BaseActivity implements DownloadFile.Listener, PdfErrorHandler {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.magic_indicator1)
    MagicIndicator magicIndicator1;
    @BindView(R.id.pb_bar)
    ProgressBar pbBar;
    @BindView(R.id.remote_pdf_root)
    RelativeLayout remotePdfRoot;

    private String pdfUrl = "";
    private String pdfName = "";

    private RemotePDFViewPager pdfViewPager;
    private PDFPagerAdapter pdfAdapter;
    public String title;
    /**
     * The initial true is always replaced in init by the "isShare" extra, which defaults to false.
     */
    private boolean isShare = true;
    /**
     * Read from extras in init and passed unchanged to the share popup on each tap.
     */
    String subtitle, imageUrl, shareUrl, contentId;
    private SharePopWindow sharePopWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_pdf;
    }

    @Override
    protected void requestData() {
    }

    /**
     * Draws one circle per page. Tapping a circle jumps the pager to that page, and
     * ViewPagerHelper.bind keeps the highlighted circle in step with swipes.
     */
    private void initIndicator(int number) {
        CircleNavigator circleNavigator = new CircleNavigator(this);
        circleNavigator.setCircleCount(number);
        circleNavigator.setCircleColor(Color.RED);
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                pdfViewPager.setCurrentItem(index);
            }
        });
        magicIndicator1.setNavigator(circleNavigator);
        ViewPagerHelper.bind(magicIndicator1, pdfViewPager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        pdfUrl = getIntent().getStringExtra("pdfURL");
        pdfName = getIntent().getStringExtra("name");
        LogUtils.d("下载url：" + pdfUrl);
        // The "name" extra becomes the toolbar title; the "title" extra is kept only for sharing.
        tvTitle.setText(pdfName);
        initPdfView();
        title = getIntent().getStringExtra("title");
        isShare = getIntent().getBooleanExtra("isShare", false);
        // The share icon stays hidden until the download succeeds and refreshPdfLayout decides
        // whether to show it.
        ivEdit.setVisibility(View.GONE);

        shareUrl = getIntent().getStringExtra("shareUrl");
        imageUrl = getIntent().getStringExtra("imageUrl");
        subtitle = getIntent().getStringExtra("subtitle");
        contentId = getIntent().getStringExtra("contentId");

        Log.e("jsonDate=", shareUrl + "zzzz");

        // When StringUtils.isEmpty(shareUrl) holds, the PDF URL itself is used as the share link.
        if (StringUtils.isEmpty(shareUrl)) {
            shareUrl = getIntent().getStringExtra("pdfURL");
        }
        LogUtils.d(shareUrl + title + subtitle + imageUrl);


        // The popup is created once here; its content is filled in only when the share icon is
        // tapped.
        sharePopWindow = new SharePopWindow(this, R.id.iv_edit);
    }

    protected void initPdfView() {
        // Passing this as the listener sends the download result to onSuccess or onFailure. The
        // pager is not placed in any layout until onSuccess.
        pdfViewPager = new RemotePDFViewPager(this, pdfUrl, this);
        pdfViewPager.setId(R.id.pdfViewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the adapter only exists once the download has succeeded
        if (pdfAdapter != null) {
            pdfAdapter.close();
        }
    }

    @Override
    public void onSuccess(String url, String filename) {
        pbBar.setVisibility(View.GONE);
        // Only the file name part of the URL is handed to PDFPagerAdapter; for example, a URL
        // ending in /docs/plan.pdf yields plan.pdf.
        String file = FileUtil.extractFileNameFromURL(url);

        pdfAdapter = new PDFPagerAdapter(RemotePDFActivity.this, file, RemotePDFActivity.this);
        pdfViewPager.setAdapter(pdfAdapter);
        refreshPdfLayout();
    }

    private void refreshPdfLayout() {
        // Every child of the root is removed, and then the pager and the indicator are added back
        // in that order. The indicator, added last, draws over the pager.
        remotePdfRoot.removeAllViewsInLayout();
        remotePdfRoot.addView(pdfViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        remotePdfRoot.addView(magicIndicator1);
        // Called after the adapter is set, so getCount gives the real page count.
        initIndicator(pdfAdapter.getCount());
        if (!isShare)
            ivEdit.setVisibility(View.GONE);
        else
            ivEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Exception e) {
        pbBar.setVisibility(View.GONE);
        ToastUtils.showShort("数据加载错误");
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
    }


    @Override
    public void onPdfError(Throwable t) {
    }


    @OnClick({R.id.iv_back, R.id.iv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ivEdit.setVisibility(View.GONE);
                finish();
                break;
            case R.id.iv_edit:
                sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl, contentId);
                sharePopWindow.createPopupWindow();
                break;
        }
    }
}
