/*
 * Holds one visit record in ResultBean. It has event, communicaTime, place, address, content,
 * cname, mobile and img fields, plus a list of AudioInfoBean clips, each with a startTime,
 * audioName and time. Every level has setters as well as getters, so a caller can build or edit a
 * record field by field and read it back. The outer class holds only result, with no code or msg.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class EditVisiRecord2Entity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * result is null until setResult is called, so getResult on a fresh instance returns null.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String event;
        /**
         * communicaTime and the clip times are plain strings; no format is enforced when they are
         * set or read.
         */
        private String communicaTime;
        private String place;
        private String address;
        private String content;
        private String cname;
        private String mobile;
        private List<AudioInfoBean> audioInfo;
        private String img;

        public String getEvent() {
            return event;
        }

        public String getCommunicaTime() {
            return communicaTime;
        }

        public String getPlace() {
            return place;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public String getCname() {
            return cname;
        }

        public String getMobile() {
            return mobile;
        }

        public List<AudioInfoBean> getAudioInfo() {
            return audioInfo;
        }

        public String getImg() {
            return img;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public void setCommunicaTime(String communicaTime) {
            this.communicaTime = communicaTime;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * setAudioInfo stores the caller's list itself, not a copy, so later additions to that
         * list appear in the record without another call.
         */
        public void setAudioInfo(List<AudioInfoBean> audioInfo) {
            this.audioInfo = audioInfo;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * One recorded clip. startTime and time are kept separately as text, and nothing checks
         * that they agree.
         */
        public static class AudioInfoBean {

            private String startTime;
            private String audioName;
            private String time;

            public String getStartTime() {
                return startTime;
            }

            public String getAudioName() {
                return audioName;
            }

            public String getTime() {
                return time;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setAudioName(String audioName) {
                this.audioName = audioName;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
