/*
 * Plain mutable holder for one audio item: id, name, URL, start time, formatted time and audio
 * time, all strings with a getter and a setter each.
 */
package com.zallero.insurance.entity;

public class AudioItemEntity {

    private String startTime;
    private String audioName;
    private String formatTime;
    private String audioUrl;
    private String audioTime;
    private String id;

    public String getStartTime() {
        return startTime;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public String getId() {
        return id;
    }

    /**
     * Setters store the value as given with no check, so null or empty strings reach the getters
     * unchanged.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public void setId(String id) {
        this.id = id;
    }
}
