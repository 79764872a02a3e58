/*
 * Carries a list of audio records with an int code and a message; each record also keeps play
 * state. Playback reports come in through setOnPlaying, which stores the position and forwards it
 * to the one attached AudioItemPlayer.ProgressListener, so a row's progress can change without
 * touching the list.
 */
package com.zallero.insurance.entity;

import com.zallero.insurance.utils.AudioItemPlayer;
import com.zallero.insurance.utils.AudioItemPlayer.PlayState;

import java.util.List;

public class AudioListEntity {

    private int code;
    private List<ResultBean> result;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * One audio record; it is a PlayState, so it can be handed to code that takes that type from
     * AudioItemPlayer.
     */
    public static class ResultBean implements PlayState {

        /**
         * Held as an int, not a boolean; isPlaying returns it as stored, 0 by default.
         */
        private int playing;
        private int progress;
        private String audioName;
        private String uploadTime;
        private String formatTime;
        private boolean select;
        private String id;
        private String customerName;
        private String audioUrl;
        private String localPath;
        private int iteamId;
        /**
         * At most one listener; setting a new one replaces the old, and null turns forwarding off.
         */
        private AudioItemPlayer.ProgressListener onPlayingListener;
        private String fileSize;
        private String audioTime;
        private String startTime;

        public int isPlaying() {
            return playing;
        }

        public int getProgress() {
            return progress;
        }

        public String getAudioName() {
            return audioName;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        public String getFormatTime() {
            return formatTime;
        }

        public boolean isSelect() {
            return select;
        }

        public String getId() {
            return id;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getLocalPath() {
            return localPath;
        }

        public int getIteamId() {
            return iteamId;
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getAudioTime() {
            return audioTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setPlaying(int playing) {
            this.playing = playing;
        }

        /**
         * Stores progress only; unlike setOnPlaying it never notifies the listener.
         */
        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setAudioName(String audioName) {
            this.audioName = audioName;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setIteamId(int iteamId) {
            this.iteamId = iteamId;
        }

        public void setOnPlayingListener(AudioItemPlayer.ProgressListener onPlayingListener) {
            this.onPlayingListener = onPlayingListener;
        }

        /**
         * Sets progress to p, then passes p and dur to the listener if one is attached; dur is not
         * kept. Example: setOnPlaying(3000, 60000) makes getProgress() return 3000 and calls
         * onProgress(3000, 60000).
         */
        public void setOnPlaying(int p, int dur) {
            this.progress = p;
            if (onPlayingListener != null) {
                onPlayingListener.onProgress(p, dur);
            }
        }
    }
}
