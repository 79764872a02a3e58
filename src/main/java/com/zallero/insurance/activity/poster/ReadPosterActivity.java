/*
 * Shows the posters passed in the intent as swipeable pages and stamps each page with an avatar,
 * name, phone and a business-card QR code, taken either from the signed-in account or from the
 * poster's author. The visible page can be shared or saved as a bitmap. bindView inflates one page
 * per poster and builds the pager, then loadPosterInfo fetches display switches (company name,
 * phone, card) and rebuilds the pager so every page is rebound with them. currentPosition and
 * startIndex track the visible page for save, share, replace and the share-event push, and
 * returning from the profile screen reloads the switches.
 */
package com.zallero.insurance.activity.poster;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.CustomPosterInfosActivity;
import com.zallero.insurance.activity.PersonalInfoActivity;
import com.zallero.insurance.activity.beans.MyPosterInfoBeans;
import com.zallero.insurance.activity.login.LoginActivity;
import com.zallero.insurance.api.CommonApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.datapush.DataKeyBean;
import com.zallero.insurance.datapush.DataMessageBean;
import com.zallero.insurance.datapush.ParamMaker;
import com.zallero.insurance.entity.Poster.PosterEntity;
import com.zallero.insurance.image.contract.ImageContract;
import com.zallero.insurance.image.share.ImageSharePresenter;
import com.zallero.insurance.service.DataPushService;
import com.zallero.insurance.utils.UrlFileUtils;
import com.zallero.insurance.widget.TransFormer;
import com.zallero.insurance.widget.pop.ShareBitmapPopWindow;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import io.alterac.blurkit.BlurKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadPosterActivity extends XActivity implements View.OnClickListener, ImageContract.ShareView {
    /**
     * Read from the "urls" intent extra; replaceInfo() overwrites author fields of entries in
     * place, so later rebinding of that page shows the account's data.
     */
    private List<PosterEntity> posters;

    private List<View> pageViews; //视图

    /**
     * Index of the visible page; every capture, share and replace action reads it, so it must
     * match the pager's selection.
     */
    private int currentPosition=0;

    /**
     * Pixel size of the generated QR code; onClick also passes it as the request code when opening
     * the profile screen.
     */
    private int qrCodeSize = 250;
    /**
     * Initial page from the "id" extra; onPageSelected keeps it equal to currentPosition so a
     * pager rebuild after a reload stays on the same page.
     */
    private int startIndex; //开始的位置
    private View changeImageView;
    private TextView friendView;
    private TextView circleView;
    private TextView downloadView;
    private View previewView;
    private View replaceMyView;
    /**
     * Null until the first successful loadPosterInfo response; while null, the bind methods leave
     * company name blank and keep the layout's default visibility for QR code, slogan and phone.
     */
    MyPosterInfoBeans.DataBean posterInfo;
    private ViewPager viewPager;
    ReadPosterActivity.ViewPagerAdapter pagerAdapter;
    ShareBitmapPopWindow shareWindow;

    Button customButton;
    private HttpRequester httpPresenter;
    ImageContract.SharePresenter presenter13;
    /**
     * Empty when the "idFromH5" extra is absent, which turns off the schedule-completion report in
     * onMessageEvent.
     */
    String idFromH5 = "";

    /**
     * Captures the page at currentPosition and hands it to the presenter, which is created on
     * first use and reused afterwards.
     */
    private void saveBitmap() {
        if (presenter13 == null) {
            presenter13 = new ImageSharePresenter(this, this);
        }
        Bitmap map = convertViewToBitmap(pageViews.get(currentPosition));
        presenter13.saveBitmapImage(this,map, false, this);
    }
    /**
     * Posts platform, userId and orgNo from shared preferences; a response with code 10000 stores
     * the data and rebuilds the pager, any other code shows the server message, and transport
     * errors are only logged.
     */
    private void loadPosterInfo() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("platCode", "Android");
        requestMap.put("userId", SPUtils.getInstance().getString("userId"));
        requestMap.put("orgNo", SPUtils.getInstance().getString("orgNo"));
        httpPresenter.doPostJson(LoginApi.HomeUrls.posterPersonalConfigDetailUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.json(response);
                Gson gson = new Gson();
                MyPosterInfoBeans info = gson.fromJson(response, MyPosterInfoBeans.class);
                if (info.getCode() == 10000) {
                    posterInfo = info.getData();
                    // Rebuilding is needed because pages already instantiated were bound while
                    // posterInfo was still null or stale.
                    setupViewPager();
                } else {
                    ToastUtils.showShort(info.getMsg());
                }
            }
        }, requestMap);
    }

    /**
     * Runs once from bindView and again after each successful load; each run creates a fresh
     * adapter, so every page is instantiated and rebound with the current posterInfo.
     */
    private void setupViewPager() {
        pagerAdapter = new ReadPosterActivity.ViewPagerAdapter(pageViews, posterInfo);
        viewPager.setAdapter(pagerAdapter);
        // Resets to startIndex rather than keeping the old value, relying on onPageSelected to
        // have kept startIndex current.
        currentPosition = startIndex;
        viewPager.setCurrentItem(currentPosition);

        //设置监听
        viewPager.clearOnPageChangeListeners();
        // Listeners are cleared first because this method runs more than once and a stacked
        // listener would repeat replaceUI on each page change.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            /**
             * 页面滑动监听回调
             * @param position 当前页
             * @param positionOffset 偏移量的百分比
             * @param positionOffsetPixels  偏移的像素量
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.d(state + "<<<");
                // State 1 is ViewPager's dragging state, so the custom button is hidden while the
                // finger is moving the pages and shown again when idle or settling.
                if (1 == state) {
                    customButton.setVisibility(View.INVISIBLE);
                } else {
                    customButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                startIndex = currentPosition;
                // Refreshes the action buttons for the new page; for a page not marked as the
                // user's own this also rewrites it with the account's info, or opens login when no
                // token is stored.
                replaceUI(currentPosition);
                setBlur(currentPosition);
            }
        });
        // Applies the same per-page logic to the start page, since onPageSelected does not fire
        // for the item set before the listener was added.
        replaceUI(currentPosition);
    }


    /**
     * Order matters: the page views must exist before setupViewPager hands them to the adapter,
     * and httpPresenter must be created before loadPosterInfo uses it.
     */
    @Override
    public void bindView() {
        MobclickAgent.onEvent(this, "ReadPosterActivity");
        BlurKit.init(this);
        friendView = (TextView)findViewById(R.id.friend);
        circleView = (TextView)findViewById(R.id.circle);
        downloadView = findViewById(R.id.download);
        friendView.setOnClickListener(this);
        circleView.setOnClickListener(this);
        downloadView.setOnClickListener(this);
        httpPresenter = new HttpRequester();
        changeImageView = findViewById(R.id.changeImage);
        previewView = findViewById(R.id.yulan);
        replaceMyView = findViewById(R.id.replaceMy);
        changeImageView.setOnClickListener(this);
        previewView.setOnClickListener(this);
        replaceMyView.setOnClickListener(this);
        posters = (List<PosterEntity>) getIntent().getSerializableExtra("urls");
        LogUtils.i("海报123",posters+"");

        LogUtils.i("海报123","完成2");
        startIndex = getIntent().getIntExtra("id", 0);
        idFromH5 = getIntent().hasExtra("idFromH5") ? getIntent().getStringExtra("idFromH5") : "";
        pageViews = new ArrayList<View>();
        customButton = findViewById(R.id.btn_custom);
        customButton.setOnClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(ReadPosterActivity.this);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.dp_4));
        // One inflated page per poster, so pageViews and posters share indices and sizes.
        for (int i = 0; i < posters.size(); i++) {
            View pagerHeader = inflater.inflate(R.layout.view_pager_poster_itme2, null);
            pageViews.add(pagerHeader);
        }
        //配置viewpager的缓存页数为3
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(false, new TransFormer());
        setupViewPager();
        loadPosterInfo();
    }
    /**
     * Renders a view through its drawing cache; the bitmap is created before the cache is
     * destroyed and caching is switched back off, so each call starts from a fresh cache.
     */
    public Bitmap convertViewToBitmap(View view){
        //打开图像缓存
        view.setDrawingCacheEnabled(true);
        //调用此方法获取图像
        view.buildDrawingCache();
        //获取缓存的bitmap对象
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(true));

        //销毁缓存信息
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);

        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any return, whatever the request or result code, so edits made on the profile
        // screen show up on the pages.
        loadPosterInfo();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open share pop-up and clears the reference; only a second press
        // leaves the activity.
        if (shareWindow != null && shareWindow.isShowing()) {
            shareWindow.dismiss();
            shareWindow = null;
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poster_read;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.friend:
                shareInfoWithNoDialog(false);
                break;
            case R.id.circle:
                shareInfoWithNoDialog(true);
                break;
            case R.id.download:
                // On API 33 and later the check uses READ_MEDIA_IMAGES, earlier it uses
                // WRITE_EXTERNAL_STORAGE.
                if (ContextCompat.checkSelfPermission(ReadPosterActivity.this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? Manifest.permission.READ_MEDIA_IMAGES
                        : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The dialog only informs the user; confirming calls saveBitmap, the same path
                    // taken when the permission is already granted.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ReadPosterActivity.this);
                    builder.setTitle("授权提示");
                    builder.setMessage(UrlFileUtils.getPermissionTip("相册"));
                    builder.setPositiveButton("已知晓", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveBitmap();
                        }
                    });
                    builder.show();
                    return;
                }
                saveBitmap();
                break;
            case R.id.changeImage:
                Intent intent = new Intent(ReadPosterActivity.this, PersonalInfoActivity.class);
                // The result is handled in onActivityResult, which reloads the poster
                // configuration.
                startActivityForResult(intent, qrCodeSize);
                break;
            case R.id.replaceMy:
                replaceInfo();
                break;
            case R.id.yulan:
                MobclickAgent.onEvent(this, "ReadPosterShare");
                shareInfo();
                break;
            case R.id.btn_custom:
                CustomPosterInfosActivity.startActivity(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object message) {
        super.onMessageEvent(message);
        // Each DataMessageBean records a share for the poster at startIndex, guarded so an index
        // outside the list is skipped, and reports schedule completion when the screen was opened
        // with an idFromH5.
        if (message instanceof DataMessageBean) {
            String view = ((DataMessageBean) message).getType();
            new DataKeyBean();
            if(null != posters && posters.size() > startIndex) {
                PosterEntity shareBean = posters.get(startIndex);
                DataPushService.startPush(this, ParamMaker.getPosterShare(view,shareBean.getClassCode(),shareBean.getId()));
            }
            if (!TextUtils.isEmpty(idFromH5)) {
                CommonApi commonApi = new CommonApi();
                Map<String, Object> params = new HashMap<>();
                params.put("id", idFromH5);
                commonApi.reportScheduleComplete(params);
            }
        }
    }

    /**
     * Binds a page in full, including its main image, and stores the poster's cardUrl in shared
     * preferences. The page counts as the user's own when the author id or phone is empty; then
     * avatar, phone and team name come from preferences, otherwise from the poster's author
     * fields.
     */
    public void replaceInfo(View reView, PosterEntity posterEntity) {
        SPUtils.getInstance().put("cardUrl",posterEntity.getCardUrl());
        ImageView mainImage = reView.findViewById(R.id.image);

        ImageView photo = reView.findViewById(R.id.photo);
        ImageView qrcode = reView.findViewById(R.id.qrCode);
        TextView tel = reView.findViewById(R.id.tel);
        TextView name = reView.findViewById(R.id.name);
        ImageView iv_slogen = reView.findViewById(R.id.iv_slogen);
        LogUtils.d("封面：" + posterEntity.getImgUrl());
        Glide.with(this).load(posterEntity.getImgUrl()).into(mainImage);
        String imgUrl = null;
        if (posterEntity.getAuthorUserId().equals("") || posterEntity.getAuthorUserPhone().equals("")) {
            //是自己的
            imgUrl = SPUtils.getInstance().getString("profilePicture");
            tel.setText(SPUtils.getInstance().getString("phone"));
            // The company name is prefixed only when posterInfo is loaded and its companyNameOpen
            // flag equals 1.
            name.setText((null == posterInfo || posterInfo.getCompanyNameOpen() != 1 ?"":posterInfo.getCompanyName()) + SPUtils.getInstance().getString("teamName"));
            String companyCardCode = SPUtils.getInstance().getString("cardUrl");
        } else {
            //更换他人
            imgUrl = posterEntity.getAuthorHeadimgUrl();
            tel.setText(posterEntity.getAuthorUserPhone());
            name.setText((null == posterInfo || posterInfo.getCompanyNameOpen() != 1 ?"":posterInfo.getCompanyName()) + posterEntity.getAuthorWxNick());
            String cardUrl = posterEntity.getCardUrl();
        }

        // Appends the imageslim query only once, e.g. "a.jpg" becomes "a.jpg?imageslim" and a URL
        // already holding it is left unchanged.
        if (!imgUrl.contains("imageslim")) {
            imgUrl += "?imageslim";
        }
        Picasso.get().load(imgUrl).transform(new CircleTransform()).into(photo);

        // The formatted URL always contains both "?" and "userId", so the first inner branch runs:
        // userId 42 gives "...posterCard?userId=42&sharePoster=1", which is encoded into the QR
        // code.
        String urlFormatter = com.zallero.insurance.config.UrlConfig.trusteeshipApiUrl + "posterCard?userId=%s";
        String cardUrlFmt = String.format(urlFormatter, SPUtils.getInstance().getString("userId"));
        String url = cardUrlFmt;
        if (url.contains("?")) {
            if (url.contains("userId")) {
                url += "&sharePoster=1";
            }else{
                url += "&" + String.format("userId=%s&sharePoster=1", SPUtils.getInstance().getString("userId"));
            }
        } else {
            if (url.contains("userId")) {
                url += "?sharePoster=1";
            }else{
                url += "?" + String.format("userId=%s&sharePoster=1", SPUtils.getInstance().getString("userId"));
            }
        }
        qrcode.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(url, qrCodeSize));
        if (null !=posterInfo ) {
            // The slogan and the QR code occupy the page alternately: the slogan is shown exactly
            // when businessCardOpen is not 1 and the QR code is hidden.
            qrcode.setVisibility(posterInfo.getBusinessCardOpen() == 1 ? View.VISIBLE : View.GONE);
            iv_slogen.setVisibility(qrcode.getVisibility() ==View.VISIBLE ? View.GONE : View.VISIBLE);
            tel.setVisibility(posterInfo.getPhoneOpen() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same binding as replaceInfo but leaves the main image untouched and decides ownership by
     * isOnePerson being 0, which is the flag replaceInfo() sets just before calling it.
     */
    public void replaceInfoNoImage(View reView, PosterEntity posterEntity) {
        String imgUrl = null;
        ImageView photo = reView.findViewById(R.id.photo);
        ImageView qrcode = reView.findViewById(R.id.qrCode);
        TextView tel = reView.findViewById(R.id.tel);
        TextView name = reView.findViewById(R.id.name);
        ImageView iv_slogen = reView.findViewById(R.id.iv_slogen);
        if (posterEntity.getIsOnePerson()==0) {
            //是自己的
            imgUrl = SPUtils.getInstance().getString("profilePicture");
            tel.setText(SPUtils.getInstance().getString("phone"));
            name.setText((null == posterInfo || posterInfo.getCompanyNameOpen() != 1 ?"":posterInfo.getCompanyName()) + SPUtils.getInstance().getString("teamName"));
            String companyCardCode = SPUtils.getInstance().getString("cardUrl");
        } else {
            //更换他人
            imgUrl = posterEntity.getAuthorHeadimgUrl();
            tel.setText(posterEntity.getAuthorUserPhone());
            name.setText((null == posterInfo || posterInfo.getCompanyNameOpen() != 1 ?"":posterInfo.getCompanyName()) + posterEntity.getAuthorWxNick());
            String cardUrl = posterEntity.getCardUrl();
        }
        if (!imgUrl.contains("imageslim")) {
            imgUrl += "?imageslim";
        }
        Picasso.get().load(imgUrl).transform(new CircleTransform()).into(photo);
        String urlFormatter = com.zallero.insurance.config.UrlConfig.trusteeshipApiUrl + "posterCard?userId=%s";
        String cardUrlFmt = String.format(urlFormatter, SPUtils.getInstance().getString("userId"));
        String url = cardUrlFmt;
        if (url.contains("?")) {
            if (url.contains("userId")) {
                url += "&sharePoster=1";
            }else{
                url += "&" + String.format("userId=%s&sharePoster=1", SPUtils.getInstance().getString("userId"));
            }
        } else {
            if (url.contains("userId")) {
                url += "?sharePoster=1";
            }else{
                url += "?" + String.format("userId=%s&sharePoster=1", SPUtils.getInstance().getString("userId"));
            }
        }
        qrcode.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(url, qrCodeSize));
        if (null !=posterInfo ) {
            qrcode.setVisibility(posterInfo.getBusinessCardOpen() == 1 ? View.VISIBLE : View.GONE);
            iv_slogen.setVisibility(qrcode.getVisibility() ==View.VISIBLE ? View.GONE : View.VISIBLE);
            tel.setVisibility(posterInfo.getPhoneOpen() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Both branches set the same button visibility; the difference is that a page not marked
     * isOnePerson 0, or any page while no token is stored, goes through replaceInfo().
     */
    public void replaceUI(int index) {
        if (!SPUtils.getInstance().getString("token").equals("") && posters.get(index).getIsOnePerson()==0) {
            //自己的
            replaceMyView.setVisibility(View.GONE);
            changeImageView.setVisibility(View.VISIBLE);
            previewView.setVisibility(View.VISIBLE);//预览直接展示
        } else {
            //不是自己的
            replaceMyView.setVisibility(View.GONE);
            changeImageView.setVisibility(View.VISIBLE);
            previewView.setVisibility(View.VISIBLE);//预览直接展示
            // This does not recurse endlessly: with a token, replaceInfo() sets isOnePerson to 0
            // and calls back here, which then takes the first branch; without a token it only
            // opens login.
            replaceInfo();
        }
    }

    public void setBlur(int position) {
        View ds = pageViews.get(position);
    }

    /**
     * Captures the visible page and opens the pop-up so the user picks a share target.
     */
    public void shareInfo() {
        Bitmap bitmap = convertViewToBitmap(pageViews.get(currentPosition));
        shareWindow = new ShareBitmapPopWindow(this, android.R.id.content);
        shareWindow.setUrl(bitmap,"分享了海报","");
        shareWindow.createPopupWindow();
    }
    /**
     * Captures the visible page and shares straight to the target chosen by isCircle through the
     * pop-up's share methods, without showing the pop-up's own chooser.
     */
    public void shareInfoWithNoDialog(boolean isCircle) {
        Bitmap bitmap = convertViewToBitmap(pageViews.get(currentPosition));
        shareWindow = new ShareBitmapPopWindow(this, android.R.id.content);
        shareWindow.setUrl(bitmap,"分享了海报","");
        if(isCircle){
            shareWindow.shareWeCircle();
        }else{
            shareWindow.shareWechat();
        }
    }
    @Override
    public void doShareImageFile(String fileName) {

    }

    @Override
    public void showErrorToast(String message) {
        ToastUtils.showLong(message);
    }

    /**
     * 用当前登录账户的信息替换当前海报的作者信息，未登录时跳转登录
     */
    public void replaceInfo() {
        // The stored token being empty is treated as signed out.
        String string = SPUtils.getInstance().getString("token");
        if (string.equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            //设置为本帐户信息
            posters.get(currentPosition).setAuthorHeadimgUrl(SPUtils.getInstance().getString("profilePicture"));
            posters.get(currentPosition).setAuthorWxNick(SPUtils.getInstance().getString("teamName"));
            posters.get(currentPosition).setAuthorUserPhone(SPUtils.getInstance().getString("phone"));
            posters.get(currentPosition).setAuthorUserId(SPUtils.getInstance().getString("brokerId"));
            posters.get(currentPosition).setIsOnePerson(0);
            replaceInfoNoImage(pageViews.get(currentPosition),posters.get(currentPosition));
            replaceUI(currentPosition);
        }

    }

    /**
     * Pages are pre-inflated and reused; the adapter only attaches, detaches and rebinds them,
     * reading the activity's posters and posterInfo when binding.
     */
    public class ViewPagerAdapter extends PagerAdapter {


        // 界面列表
        private List<View> pageViews;
        MyPosterInfoBeans.DataBean posterInfo;

        public ViewPagerAdapter(List<View> views, MyPosterInfoBeans.DataBean posterInfo) {
            pageViews = views;
            this.posterInfo = posterInfo;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Because pageViews has one entry per poster and getCount returns posters.size(), the
            // modulo leaves position unchanged and the same view is removed that instantiateItem
            // added.
            viewPager.removeView(pageViews.get(position%pageViews.size()));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position % pageViews.size());


            viewPager.addView(view);
            // Each time a page is attached it is re-bound from its poster entry, which is how a
            // new adapter after loadPosterInfo applies fresh display switches.
            replaceInfo(view, posters.get(position));
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page view itself serves as the key object returned by instantiateItem, so
            // identity comparison suffices.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // The count follows the posters list, which must stay the same size as pageViews for
            // the indexing above to hold.
            return posters.size();
        }
    }

}
