/*
 * Binds each recorded audio item to a list row with its name, upload time, an optional customer
 * label, a play/pause icon and a seek bar, and offers rename and delete actions. Playback goes
 * through the static AudioItemPlayer, whose shared playState points at the bean last started, so
 * one item is driven at a time. Each bean carries its play state (0, 1 or 2), its saved progress
 * and a progress listener that convert wires to the row's views. Rename and delete each open a
 * dialog and send a request through BirthdayRemindApi. On a response with code 200 they edit the
 * adapter's data and redraw the whole list.
 */
package com.zallero.insurance.adapter;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zallero.insurance.entity.AudioListEntity;
import com.zallero.insurance.utils.AudioItemPlayer;
import com.zallero.insurance.widget.dialog.DeleteDialog2;
import com.zallero.insurance.widget.dialog.InputDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioListAdapterAdapter extends BaseQuickAdapter<AudioListEntity.ResultBean, BaseViewHolder> {
    private MediaPlayer mediaPlayer;
    private static final int PROGRESS_INTERVAL = 1000;
    private int playingPosition = -1; // 最近点击播放的item位置，初始为-1

    public AudioListAdapterAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Runs on every bind, so each view state below is reset from the bean rather than left over
     * from a recycled row.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final AudioListEntity.ResultBean bean) {
        holder.setText(R.id.tv_audio_name, bean.getAudioName());
        holder.setText(R.id.tv_date, bean.getUploadTime());

        holder.addOnClickListener(R.id.tv_add_cus);
        final TextView totalTimeView = holder.getView(R.id.total_time_tv);
        final SeekBar seekBar = holder.getView(R.id.seekBar);
        final ImageView playIcon = holder.getView(R.id.iv_start);


        // A non-empty customer name swaps the tv_add_cus link for the tv_add_cus2 label. Only
        // tv_add_cus is registered as a child click target.
        if (!StringUtils.isEmpty(bean.getCustomerName())) {
            holder.getView(R.id.tv_add_cus2).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_add_cus).setVisibility(View.GONE);
            // The colour applies to the segment appended last, so only the name is blue and "客户："
            // keeps the default colour.
            holder.setText(R.id.tv_add_cus2, new SpanUtils().append("客户：").append(bean.getCustomerName()).setForegroundColor(mContext.getResources().getColor(R.color.BlueNew))
                    .create());
        } else {
            holder.getView(R.id.tv_add_cus2).setVisibility(View.GONE);
            holder.getView(R.id.tv_add_cus).setVisibility(View.VISIBLE);
        }
        Log.e("tag", holder.getAdapterPosition() + "");
        // Uses getAudioUrl() unless StringUtils.isEmpty flags it; in that case getLocalPath() is used.
        final String audioUrl = (!StringUtils.isEmpty(bean.getAudioUrl())) ? bean.getAudioUrl() : bean.getLocalPath();
        // 播放状态：0 未播放，1 播放中，2 暂停
        if (bean.isPlaying() == 2 || bean.isPlaying() == 0) {
            playIcon.setImageResource(R.mipmap.start_icon);
        } else {
            playIcon.setImageResource(R.mipmap.pause_icon);
        }

        // The bean records the adapter position it was bound at. The listener below compares this
        // with the holder's current position to tell whether the row still shows this bean.
        bean.setIteamId(holder.getAdapterPosition());
        bean.setOnPlayingListener(new AudioItemPlayer.ProgressListener() {
            @Override
            public void onProgress(int progress, int total) {
                //处理进度更新逻辑
                if (bean.isPlaying() == 1 && bean.getIteamId() == holder.getAdapterPosition()) {
                    Log.e("total=" + total, "progress=" + progress);
                    seekBar.setMax(total);
                    seekBar.setProgress(progress);
                } else if (bean.isPlaying() == 2 && bean.getIteamId() == holder.getAdapterPosition()) {
                    seekBar.setMax(total);
                    seekBar.setProgress(progress);
                    // A paused update also puts the start icon back.
                    playIcon.setImageResource(R.mipmap.start_icon);
                } else {
                    seekBar.setProgress(0);
                }
            }
        });

        holder.getView(R.id.iv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playingPosition = holder.getAdapterPosition();
                // If a different bean is playing, pause() is called before playState is
                // reassigned, so the call runs while playState still refers to that other bean.
                // Tapping the bean that is already playing skips this and leaves the toggling to
                // togglePlay.
                if (AudioItemPlayer.playState != null && AudioItemPlayer.playState.isPlaying() == 1) {
                    if (AudioItemPlayer.playState != bean) {
                        AudioItemPlayer.pause();
                    }
                }
                AudioItemPlayer.playState = bean;
                // togglePlay gets this row's seek bar, duration text and icon, so it acts on the
                // row that was tapped.
                AudioItemPlayer.togglePlay(mContext, seekBar, audioUrl, totalTimeView, playIcon);

            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 停止拖动
                if (bean.isPlaying() == 1) {
                    AudioItemPlayer.seekTo(seekBar.getProgress());
                } else {
                    bean.setProgress(seekBar.getProgress());
                }
            }
        });
        // Restores the bar after recycling. Playing and paused beans keep their saved progress,
        // and unplayed ones start at 0.
        if (bean.isPlaying() == 1) {
            seekBar.setProgress(bean.getProgress());
        } else if (bean.isPlaying() == 2) {
            seekBar.setProgress(bean.getProgress());
            seekBar.setMax(seekBar.getMax());
        } else {
            seekBar.setProgress(0);
        }

        holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //初始化弹窗
                final InputDialog dialog = new InputDialog(mContext);
                dialog.setYesOnclickListener(new InputDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        //调用修改接口
                        renameAudio(bean.getId() + "", dialog.getInput());
                        dialog.dismiss();
                    }
                });
                dialog.setNoOnclickListener(new InputDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                //显示弹窗
                dialog.show();
            }
        });
        holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //初始化弹窗
                final DeleteDialog2 dialog = new DeleteDialog2(mContext);
                // toString() drops the spans, so the dialog gets plain text on two lines.
                dialog.setMessage(new SpanUtils().appendLine("删除后将无法撤回").append("确定要删除吗").create().toString());
                dialog.setYesOnclickListener(new DeleteDialog2.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        deleteAudio(bean.getId() + "");
                        dialog.dismiss();
                    }
                });
                dialog.setNoOnclickListener(new DeleteDialog2.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                //显示弹窗
                dialog.show();
            }
        });
    }

    // 删除音频
    private void deleteAudio(String audioId) {
        BirthdayRemindApi birthdayRemindApi = new BirthdayRemindApi();
        Map<String, String> map = new HashMap<>();
        // The request carries only Id. The response is parsed as JSON with an int code and, on
        // failure, a msg string.
        map.put("Id", audioId);
        birthdayRemindApi.submitBirthdayRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure is only logged, and the row stays in the list.
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int resultCode = jsonObject.getInt("code");
                    // On code 200 the data is scanned by the string form of each id, and only the
                    // first match is removed. With no match the data is unchanged but the list
                    // still redraws. Any other code shows msg as a toast, and malformed JSON or a
                    // missing key is only printed.
                    if (resultCode == 200) {
                        for (int i = 0; i < getData().size(); i++) {
                            if ((getData().get(i).getId() + "").equals(audioId)) {
                                remove(i);
                                break;
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShort(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    /**
     * Sends Id and the new audioName. On code 200 every row whose id string equals audioId takes
     * the new name, then the list is redrawn. Any other code toasts msg.
     */
    private void renameAudio(String audioId, String audioName) {
        BirthdayRemindApi birthdayRemindApi = new BirthdayRemindApi();
        Map<String, String> map = new HashMap<>();
        map.put("Id", audioId);
        map.put("audioName", audioName);
        birthdayRemindApi.saveRemindDetail(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int resultCode = jsonObject.getInt("code");
                    if (resultCode == 200) {
                        // Unlike in deleteAudio, the loop has no break, so every row with a
                        // matching id is updated.
                        for (int i = 0; i < getData().size(); i++) {
                            if ((getData().get(i).getId() + "").equals(audioId)) {
                                getData().get(i).setAudioName(audioName);
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShort(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);

    }

}
