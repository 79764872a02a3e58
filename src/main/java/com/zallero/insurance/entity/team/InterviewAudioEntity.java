/*
 * Models an audio list response whose items also carry playback state: each AudioListBean has
 * read-only track data plus mutable playing, progress and iteamId values and one progress
 * listener. Progress comes in through setOnPlaying, which records the position and then forwards
 * it, with the duration, to the listener attached last. The enclosing ResultBean and the top-level
 * code and msg are read-only.
 */
package com.zallero.insurance.entity.team;

import com.zallero.insurance.utils.AudioItemPlayer;
import com.zallero.insurance.utils.AudioItemPlayer.PlayState;

import java.util.List;

public class InterviewAudioEntity {

    private int code;
    private ResultBean result;
    private String msg;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public static class ResultBean {

        private List<AudioListBean> audioList;
        private String cname;
        private String state;
        private String cimg;

        public List<AudioListBean> getAudioList() {
            return audioList;
        }

        public String getCname() {
            return cname;
        }

        public String getState() {
            return state;
        }

        public String getCimg() {
            return cimg;
        }

        /**
         * Implements AudioItemPlayer.PlayState, so it can be passed wherever that interface is
         * expected. Track fields such as audioId, audioUrl and times have no setters, but play
         * state does.
         */
        public static class AudioListBean implements PlayState {

            private int playing;
            private int progress;
            private String audioId;
            private String audioName;
            private String startTime;
            private String time;
            private String audioUrl;
            private int iteamId;
            /**
             * Holds at most one listener. Each setOnPlayingListener call replaces the previous
             * one, and passing null detaches it.
             */
            private AudioItemPlayer.ProgressListener onPlayingListener;

            /**
             * Returns the raw int last stored by setPlaying, 0 by default, not a boolean.
             */
            public int isPlaying() {
                return playing;
            }

            public int getProgress() {
                return progress;
            }

            public String getAudioId() {
                return audioId;
            }

            public String getAudioName() {
                return audioName;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getTime() {
                return time;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public int getIteamId() {
                return iteamId;
            }

            public void setPlaying(int playing) {
                this.playing = playing;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public void setAudioName(String audioName) {
                this.audioName = audioName;
            }

            public void setIteamId(int iteamId) {
                this.iteamId = iteamId;
            }

            public void setOnPlayingListener(AudioItemPlayer.ProgressListener onPlayingListener) {
                this.onPlayingListener = onPlayingListener;
            }

            /**
             * Stores p as the current progress before notifying, so a listener that calls
             * getProgress sees the new value. dur is passed through but never stored. Example:
             * setOnPlaying(30, 120) sets progress to 30 and calls onProgress(30, 120); with no
             * listener, only progress becomes 30.
             */
            public void setOnPlaying(int p, int dur) {
                this.progress = p;
                if (onPlayingListener != null) {
                    onPlayingListener.onProgress(p, dur);
                }
            }
        }
    }
}
