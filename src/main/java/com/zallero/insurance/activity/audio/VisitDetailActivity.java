/*
 * Shows one visit record fetched by the id passed in the intent. bindView reads that id and calls
 * initData, which sends it through BirthdayRemindApi.saveRemindRecord and parses the reply as
 * VisitDetailEntity. It fills the text views, loads up to three photos with Picasso from a
 * comma-separated string, and inflates one row per audio entry into llAudioList. Each row's play
 * button drives the AudioPlayerManager singleton. All rows share the result bean's index and
 * playing flag as their playback state. Leaving through the back image or system back calls
 * AudioPlayerManager.reset.
 */
package com.zallero.insurance.activity.audio;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.VisitDetailEntity;
import com.zallero.insurance.utils.AudioPlayerManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class VisitDetailActivity extends XActivity {
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.tv_sc_title)
    TextView tvScTitle;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.iv_sj)
    ImageView ivSj;
    @BindView(R.id.tv_sj_title)
    TextView tvSjTitle;
    @BindView(R.id.tv_sj)
    TextView tvSj;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state_title)
    TextView tvStateTitle;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;
    @BindView(R.id.tv_audio)
    TextView tv_audio;
    @BindView(R.id.tv_audio_title)
    TextView tvAudioTitle;
    @BindView(R.id.ll_audio_list)
    LinearLayout llAudioList;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.iv_photo1)
    ImageView ivPhoto1;
    @BindView(R.id.iv_photo2)
    ImageView ivPhoto2;
    @BindView(R.id.iv_photo3)
    ImageView ivPhoto3;
    @BindView(R.id.tv_photo_title)
    TextView tvPhotoTitle;
    @BindView(R.id.iv_bz)
    ImageView ivBz;
    @BindView(R.id.tv_bz_title)
    TextView tvBzTitle;
    @BindView(R.id.tv_bz)
    TextView tvBz;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    /**
     * Taken from the "id" extra and sent as the "id" request parameter.
     */
    private String recordId;

    private void initData() {
        BirthdayRemindApi birthdayRemindApi = new BirthdayRemindApi();
        Map<String, String> map = new HashMap<>();
        map.put("id", recordId);
        birthdayRemindApi.saveRemindRecord(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged, so the layout keeps its inflated contents and no
                // message is shown.
                LogUtils.e("VisitDetail", e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("VisitDetail", response);
                VisitDetailEntity visitDetailEntity = new Gson().fromJson(response, VisitDetailEntity.class);
                // Any code other than 200 leaves the screen untouched and passes getMsg to
                // ToastUtils.showShort.
                if (visitDetailEntity.getCode() == 200) {
                    VisitDetailEntity.ResultBean result = visitDetailEntity.getResult();
                    // Each text view is written only when StringUtils.isEmpty returns false for its value.
                    // Otherwise the layout's own text stays.
                    if (!StringUtils.isEmpty(result.getCname())) {
                        tvName.setText(result.getCname());
                    }
                    if (!StringUtils.isEmpty(result.getMobile())) {
                        tvPhone.setText(result.getMobile());
                    }
                    if (!StringUtils.isEmpty(result.getCommunicaDuration())) {
                        tvSc.setText(result.getCommunicaDuration());
                    }
                    if (!StringUtils.isEmpty(result.getTime())) {
                        tvSj.setText(result.getTime());
                    }
                    if (!StringUtils.isEmpty(result.getPlace())) {
                        tvAddress.setText(result.getPlace());
                    }
                    if (!StringUtils.isEmpty(result.getState())) {
                        tvState.setText(result.getState());
                    }
                    if (!StringUtils.isEmpty(result.getContent())) {
                        tvBz.setText(result.getContent());
                    }
                    //图片
                    String img = result.getImg();
                    if (!StringUtils.isEmpty(img)) {
                        // String.split drops trailing empty strings. "a,b,c,d" gives four parts,
                        // of which only the first three are shown. "a,,b" makes the second image
                        // view visible but loads nothing into it.
                        String[] split = img.split(",");
                        // This check matters because a value such as "," splits into a zero-length
                        // array. In that case the tv_photo placeholder stays visible.
                        if (split.length > 0) {
                            tv_photo.setVisibility(View.GONE);
                            ll_photo.setVisibility(View.VISIBLE);
                            ivPhoto1.setVisibility(View.VISIBLE);
                            if (!StringUtils.isEmpty(split[0])) {
                                Picasso.get().load(split[0]).into(ivPhoto1);
                            }
                        }
                        if (split.length > 1) {
                            ivPhoto2.setVisibility(View.VISIBLE);
                            if (!StringUtils.isEmpty(split[1])) {
                                Picasso.get().load(split[1]).into(ivPhoto2);
                            }
                        }
                        if (split.length > 2) {
                            ivPhoto3.setVisibility(View.VISIBLE);
                            if (!StringUtils.isEmpty(split[2])) {
                                Picasso.get().load(split[2]).into(ivPhoto3);
                            }
                        }
                    }
                    //音频
                    if (result.getAudioInfo() != null && result.getAudioInfo().size() > 0) {
                        // The placeholder text is hidden as soon as at least one audio entry
                        // exists.
                        tv_audio.setVisibility(View.GONE);
                        for (int i = 0; i < result.getAudioInfo().size(); i++) {
                            // llAudioList is passed only for layout params; the row is attached
                            // explicitly by addView below.
                            View view = getLayoutInflater().inflate(R.layout.item_visit_detail, llAudioList, false);
                            TextView totalTimeView = view.findViewById(R.id.total_time_tv);
                            // This local tvName shadows the field inside the loop, so the customer
                            // name set above is unaffected.
                            TextView tvName = view.findViewById(R.id.tv_name);
                            TextView tvDate = view.findViewById(R.id.tv_date);
                            ImageView ivStart = view.findViewById(R.id.iv_start);
                            SeekBar seekBar = view.findViewById(R.id.seekBar);
                            tvName.setText(result.getAudioInfo().get(i).getAudioName());
                            tvDate.setText(result.getAudioInfo().get(i).getStartTime());
                            totalTimeView.setText(result.getAudioInfo().get(i).getTime());
                            llAudioList.addView(view);
                            String audioUrl = result.getAudioInfo().get(i).getAudioUrl();
                            // After the loop the shared index holds the last row's position until
                            // a button is tapped.
                            result.setIndex(i);
                            // The final copy lets each anonymous listener remember which row it
                            // belongs to.
                            final int position = i;
                            ivStart.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // One index and playing flag on result serve every row. When
                                    // nothing is playing, a tap stores its row and starts
                                    // playback. While something plays, only the row matching the
                                    // stored index pauses. For example, with row 0 playing,
                                    // tapping row 1 does nothing, and tapping row 0 pauses and
                                    // clears the flag.
                                    if (!result.isPlaying()) {
                                        result.setIndex(position);
                                        if (position == result.getIndex()) {
                                            // The manager receives this row's seek bar, time label
                                            // and button, so it updates only this row.
                                            AudioPlayerManager.getInstance().startPlayback(getBaseContext(), seekBar, audioUrl, totalTimeView, ivStart);
                                            result.setPlaying(true);
                                        }
                                    } else {
                                        if (position == result.getIndex()) {
                                            AudioPlayerManager.getInstance().pause(getBaseContext(), seekBar, audioUrl, totalTimeView, ivStart);
                                            result.setPlaying(false);
                                        }
                                    }
                                }
                            });

                        }
                    }
                } else {
                    ToastUtils.showShort(visitDetailEntity.getMsg());
                }
            }
        }, map);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        // initData runs right after the id is read, so the request uses whatever the extra holds.
        recordId = getIntent().getStringExtra("id");
        initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving by system back clears the player the same way the iv_back button does.
        AudioPlayerManager.reset();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visit_detail;
    }

    @OnClick({R.id.iv_back, R.id.iv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Reset runs before finish, so playback started on this screen does not outlive
                // it.
                AudioPlayerManager.reset();
                finish();
                break;
            // iv_edit is bound for clicks, but tapping it has no effect.
            case R.id.iv_edit:
                break;
        }
    }
}
