/*
 * Wraps one visit detail in a response shell of an int code, a message and a ResultBean, which
 * holds the visit's text fields and a list of AudioInfoBean entries. Most fields can only be read
 * from outside. Only index and playing in ResultBean have setters, so callers can keep playback
 * state on the record itself while everything else stays as it was built.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class VisitDetailEntity {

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

        private String cname;
        private String mobile;
        private String communicaDuration;
        private String time;
        private String place;
        private String state;
        private String content;
        private String img;
        private List<AudioInfoBean> audioInfo;
        /**
         * index and playing are the only fields callers may change; they start at 0 and false.
         */
        private int index;
        private boolean playing;

        public String getCname() {
            return cname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCommunicaDuration() {
            return communicaDuration;
        }

        public String getTime() {
            return time;
        }

        public String getPlace() {
            return place;
        }

        public String getState() {
            return state;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public List<AudioInfoBean> getAudioInfo() {
            return audioInfo;
        }

        public int getIndex() {
            return index;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        /**
         * Each audio entry carries four strings with getters only; audioInfo itself may be null or
         * empty, since no code in this class fills it.
         */
        public static class AudioInfoBean {

            private String audioName;
            private String startTime;
            private String time;
            private String audioUrl;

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
        }
    }
}
