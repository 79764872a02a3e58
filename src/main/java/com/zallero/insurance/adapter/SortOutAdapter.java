/*
 * Lists saved recordings with play/pause, a seek bar, a customer label, and delete and edit
 * actions. Playback runs through the static AudioItemPlayer: a play tap pauses any other item in
 * state 1, makes this item the player's playState and hands it this row's views. The item's
 * ProgressListener, replaced on every bind, draws progress into this row. Each item's isPlaying()
 * code drives the row: 1 shows the pause icon and seeks go to the player, 2 keeps its progress
 * with the start icon, and 0 resets. Deletion asks for confirmation, then a server call removes
 * the row.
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SortOutAdapter extends BaseQuickAdapter<AudioListEntity.ResultBean, BaseViewHolder> {
    private static final int PROGRESS_INTERVAL_MS = 1000;
    private MediaPlayer mediaPlayer;
    /**
     * Holds -1 until a play button is tapped, then the adapter position of the last tapped row.
     */
    private int playingPosition = -1;

    public SortOutAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * pd is the position read when the user confirmed. On code 200 that row is removed and
     * AudioItemPlayer.reset() is called; any other code toasts the server msg.
     */
    private void deleteAudio(String id, final int pd) {
        BirthdayRemindApi api = new BirthdayRemindApi();
        Map<String, String> params = new HashMap<>();
        params.put("Id", id);
        api.submitBirthdayRemind(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        remove(pd);
                        AudioItemPlayer.reset();
                        LogUtils.d("索引", pd);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * Sends the id and new name; on success it toasts and rebinds pos. The local item's name is
     * not changed here, so the row keeps its old name until the list is reloaded, which the toast
     * asks the user to do by pulling down.
     */
    private void renameAudio(String id, String name, final int pos) {
        BirthdayRemindApi api = new BirthdayRemindApi();
        Map<String, String> params = new HashMap<>();
        params.put("Id", id);
        params.put("audioName", name);
        api.saveRemindDetail(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtils.showShort("编辑录音名称成功，请下拉刷新当前列表");
                        notifyItemChanged(pos);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AudioListEntity.ResultBean item) {
        helper.setText(R.id.tv_audio_name, item.getAudioName());
        helper.setText(R.id.tv_date, item.getUploadTime());
        // Taps on the add-customer button go to the adapter's item-child click listener set by the
        // owner, as do taps on tv_edit below.
        helper.addOnClickListener(R.id.tv_add_cus);
        final TextView totalTimeView;
        final SeekBar seekBar;
        final ImageView playButton;
        totalTimeView = helper.getView(R.id.total_time_tv);
        seekBar = helper.getView(R.id.seekBar);
        playButton = helper.getView(R.id.iv_start);
        totalTimeView.setText(item.getFormatTime());

        // Both branches set both views' visibility because the holder may be recycled from a row
        // in the other state.
        if (!StringUtils.isEmpty(item.getCustomerName())) {
            helper.getView(R.id.tv_add_cus2).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_add_cus).setVisibility(View.GONE);
            helper.setText(R.id.tv_add_cus2, new SpanUtils()
                    .append("客户：")
                    .append(item.getCustomerName())
                    .setForegroundColor(mContext.getResources().getColor(R.color.BlueNew))
                    .create());
        } else {
            helper.getView(R.id.tv_add_cus2).setVisibility(View.GONE);
            helper.getView(R.id.tv_add_cus).setVisibility(View.VISIBLE);
        }
        Log.e("tag", "" + helper.getAdapterPosition());
        // fall back to the local file when there is no uploaded url
        final String audioPath = StringUtils.isEmpty(item.getAudioUrl()) ? item.getLocalPath() : item.getAudioUrl();

        // Codes 0 and 2 show the start icon; any other code shows the pause icon.
        if (item.isPlaying() == 2 || item.isPlaying() == 0) {
            playButton.setImageResource(R.mipmap.start_icon);

        } else {
            playButton.setImageResource(R.mipmap.pause_icon);
        }

        // Stores the bound position on the item; the listener below only draws while it still
        // equals the holder's current position. For example, an item bound at 3 whose holder is
        // later rebound at 7 falls to the last branch and only zeroes the bar.
        item.setIteamId(helper.getAdapterPosition());

        item.setOnPlayingListener(new AudioItemPlayer.ProgressListener() {
            @Override
            public void onProgress(int progress, int total) {
                if (item.isPlaying() == 1 && item.getIteamId() == helper.getAdapterPosition()) {
                    Log.e("total=" + total, "progress=" + progress);
                    seekBar.setMax(total);
                    seekBar.setProgress(progress);
                } else if (item.isPlaying() == 2 && item.getIteamId() == helper.getAdapterPosition()) {
                    seekBar.setMax(total);
                    seekBar.setProgress(progress);
                    playButton.setImageResource(R.mipmap.start_icon);
                } else {
                    seekBar.setProgress(0);
                }
            }
        });

        helper.getView(R.id.iv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playingPosition = helper.getAdapterPosition();
                // Only a different item that is in state 1 is paused; tapping the current item is
                // left to togglePlay. playState is assigned before togglePlay runs.
                if (AudioItemPlayer.playState != null && AudioItemPlayer.playState.isPlaying() == 1 && AudioItemPlayer.playState != item) {
                    AudioItemPlayer.pause();
                }
                AudioItemPlayer.playState = item;

                AudioItemPlayer.togglePlay(mContext, seekBar, audioPath, totalTimeView, playButton);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // While playing, the drag seeks the player; otherwise the position is kept on the item
            // and restored by the block below on the next bind.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (item.isPlaying() == 1) {
                    AudioItemPlayer.seekTo(seekBar.getProgress());
                } else {
                    item.setProgress(seekBar.getProgress());
                }
            }
        });

        // Restores saved progress for states 1 and 2; state 0 starts from 0.
        if (item.isPlaying() == 1) {
            seekBar.setProgress(item.getProgress());
        } else if (item.isPlaying() == 2) {
            seekBar.setProgress(item.getProgress());
            seekBar.setMax(seekBar.getMax());
        } else {
            seekBar.setProgress(0);
        }

        helper.addOnClickListener(R.id.tv_edit);
        helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeleteDialog2 dialog = new DeleteDialog2(mContext);
                dialog.setMessage(new SpanUtils()
                        .appendLine("删除后将无法撤回")
                        .append("确定要删除吗")
                        .create().toString());
                dialog.setYesOnclickListener(new DeleteDialog2.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // The position is read when the user confirms, not at bind time, so
                        // earlier removals do not shift the target. The dialog closes at once, and
                        // the result arrives later in deleteAudio's callback.
                        deleteAudio(item.getId() + "", helper.getAdapterPosition());
                        dialog.dismiss();
                    }
                });
                dialog.setNoOnclickListener(new DeleteDialog2.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

    }
}
