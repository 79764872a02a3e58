/*
 * Shows the broker's card: name, grade, personal text, company text, a round head photo and a
 * horizontal strip of personal images. bindView wires the buttons and asks BrokerPresenter for the
 * broker info. getInfoSuccess stores the returned entity, fills the views and clears the
 * infoLoaded flag. The WeChat dialog and the edit action read that flag and do nothing until data
 * has arrived. showErrorDialog sets the flag back. Sharing builds a link to the card page from the
 * stored brokerId and opens a SharePopWindow, which a back press closes before the activity does.
 */
package com.zallero.insurance.activity.card;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.PersonalInfoActivity;
import com.zallero.insurance.adapter.StyleShowAdapterNoAdd;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.StyleShowEntity;
import com.zallero.insurance.listener.contract.StyleShowView;
import com.zallero.insurance.presenter.BrokerPresenter;
import com.zallero.insurance.widget.dialog.WeChatDialog;
import com.zallero.insurance.widget.pop.SharePopWindow;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;

/**
 * ~业务员名片
 */
public class BusinessCardActivity extends XActivity<BrokerPresenter> implements StyleShowView, View.OnClickListener {

    private TextView typeText;
    private TextView nameText;
    private TextView personDescribeText;
    private TextView publicDescribeText;
    private RecyclerView imagesView;
    private ImageView photoView;

    private StyleShowEntity entity;
    /**
     * Starts true and becomes false only in getInfoSuccess, once entity is set; showErrorDialog
     * sets it back to true, and the WeChat and edit clicks act only while it is false.
     */
    private boolean infoLoaded = true;
    SharePopWindow sharePopWindow;
    @Override
    public int getLayoutId() {
        return R.layout.activity_businiess_card;
    }

    @Override
    public void bindView() {
        String intentExtra = getIntent().getStringExtra("type");
        // The "noEdit" extra hides the edit button; a missing extra or any other value leaves it
        // visible.
        if (intentExtra != null) {
            if (intentExtra.equals("noEdit")) {
                findViewById(R.id.editName).setVisibility(View.GONE);
            }
        }
        nameText = (TextView) findViewById(R.id.name);
        personDescribeText = (TextView) findViewById(R.id.personDescribe);
        typeText = (TextView) findViewById(R.id.type);
        publicDescribeText = (TextView) findViewById(R.id.publicDescribe);
        imagesView = (RecyclerView) findViewById(R.id.recyclerView);
        photoView = (ImageView) findViewById(R.id.imagePhoto);
        findViewById(R.id.addWeChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because the flag is cleared only after entity is assigned, entity is non-null
                // whenever this branch runs.
                if (!infoLoaded) {
                    WeChatDialog weChatDialog = new WeChatDialog(BusinessCardActivity.this, R.style.CustomDialog, entity.getWechat());
                    weChatDialog.setInfo(entity.getHeadImg(), entity.getName(), entity.getIndividual());
                    weChatDialog.show();
                }
            }
        });

        findViewById(R.id.iv_shared).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCard();
            }
        });
        // Starts the broker info request; getInfoSuccess is the view callback that applies loaded
        // data.
        getPresenter().loadBrokerInfo();
    }

    @Override
    public BrokerPresenter newP() {
        return new BrokerPresenter();
    }

    @Override
    public void getInfoSuccess(StyleShowEntity entity) {
        infoLoaded = false;
        this.entity = entity;
        // Concatenating with "" turns any value into text, so a null name or grade is displayed as
        // "null".
        nameText.setText(entity.getName() + "");
        typeText.setText(entity.getBrokeGrade() + "");
        personDescribeText.setText(entity.getIndividual());
        publicDescribeText.setText(entity.getCompanyPro());
        Picasso.get().load(entity.getHeadImg()).transform(new CircleTransform()).into(photoView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imagesView.setLayoutManager(layoutManager);
        // The adapter is set only when a list is present, so a null image list leaves the strip
        // empty.
        if (entity.getPersonImgs() != null) {
            StyleShowAdapterNoAdd adapter = new StyleShowAdapterNoAdd(entity.getPersonImgs());
            imagesView.setAdapter(adapter);
        }
    }

    /**
     * Hands an edited entity to the presenter's editBrokerInfo.
     */
    public void updateInfo(StyleShowEntity entity) {
        getPresenter().editBrokerInfo(entity);
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open share popup and drops the reference, so a second press
        // is needed to leave the screen.
        if(null!=sharePopWindow && sharePopWindow.isShowing()){
            sharePopWindow.dismiss();
            sharePopWindow=null;
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editName:
                // Opens PersonalInfoActivity only after broker info has loaded.
                if (!infoLoaded) {
                    startActivity(new Intent(this, PersonalInfoActivity.class));
                }
                break;
        }
    }

    public void shareCard(){

        sharePopWindow=new SharePopWindow(this,R.id.iv_shared);
        StringBuilder sb=new StringBuilder();
        // Builds a link such as API_URL + "ourCards.html?brokerId=42&platCode=iOS&isShare=true"
        // for brokerId "42"; the id is appended as stored in SPUtils, without encoding.
        sb.append(UrlConfig.API_URL).append("ourCards.html?")
                .append("brokerId=").append(SPUtils.getInstance().getString("brokerId"))
                .append("&").append("platCode=").append("iOS")
                .append("&").append("isShare=").append("true");
        // The share title is the displayed name followed by "个人名片", so it depends on
        // getInfoSuccess having filled nameText.
        sharePopWindow.setUrl(sb.toString(),nameText.getText().toString()+"个人名片","让生活更美好，让保险更简单");
        sharePopWindow.createPopupWindow();
    }

    @Override
    public void showErrorDialog(String msg) {
        super.showErrorDialog(msg);
        // Resetting the flag keeps the WeChat and edit actions disabled after a failed load.
        infoLoaded = true;
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
