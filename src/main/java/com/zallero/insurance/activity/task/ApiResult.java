/*
 * Holds a response envelope made of an integer status code, a message string and one nested
 * AlertInfo record. The nested record carries activity display settings plus personal and team
 * reward tallies and premium levels. Neither class computes anything: every member is a plain
 * field with a getter and setter that store or return the value as given, so callers may fill and
 * read objects in any order. Unset int fields read as 0 and unset object fields as null, so a
 * reader cannot tell a missing count from a real zero.
 */
package com.zallero.insurance.activity.task;

import java.util.List;

/**
 * Each instance owns at most one AlertInfo through data. The code value is kept exactly as set and
 * nothing here checks it against msg or data, so a caller must inspect code itself before relying
 * on data.
 */
public class ApiResult {
    /**
     * 状态码
     */
    private int code;

    /**
     * 返回数据信息
     */
    private String msg;

    /**
     * 返回数据
     */
    private AlertInfo data;

    /**
     * Returns 0 when setCode was never called, because an int field defaults to zero.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns null until setData is called, so callers reading nested fields need a null check
     * first.
     */
    public AlertInfo getData() {
        return data;
    }

    public void setData(AlertInfo data) {
        this.data = data;
    }

    /**
     * Declared static, so an AlertInfo can be created and filled without an enclosing ApiResult
     * and attached later with setData. Amounts, levels and dates are all kept as strings, so no
     * parsing, comparison or arithmetic happens here; any numeric check must convert them first.
     */
    public static class AlertInfo {
        /**
         * 活动状态
         */
        private String status;

        /**
         * 是否弹出
         */
        private String isAlert;
        /**
         * 开始时间
         */
        private String startDate;
        /**
         * 结束时间
         */
        private String endDate;

        /**
         * 活动界面链接
         */
        private String url;

        /**
         * 图片地址
         */
        private String img;

        /**
         * Holds whatever list reference was passed to setPrizeList; it may be null, and its
         * ordering and any duplicates are exactly what the caller supplied.
         */
        private List<String> prizeList;

        private String userRole;

        private String allPrem;

        /**
         * 个人累计奖励份数
         */
        private int personalRewardNum;

        /**
         * 团队累计奖励份数
         */
        private int teamRewardNum;

        /**
         * 获得百万共享奖人数
         */
        private int oneMillionNum;

        /**
         * 个人件均保费
         */
        private String personalPrem;

        /**
         * 件均保费下一领取奖励
         */
        private String nextPrize;

        /**
         * 距离下级件均奖励保费差距
         */
        private String nextPrizeDiffPrem;

        /**
         * 弹框状态
         */
        private String alertStatus;

        /**
         * 团队件均保费
         */
        private String teamPrem;

        /**
         * 团队件均保费对应等级
         */
        private String teamPrize;

        /**
         * 团队件均保费下一领取奖励
         */
        private String teamNextPrize;

        /**
         * 团队件均保费下一级别保费差
         */
        private String teamNextPrizeDiffPrem;

        /**
         * 个人首年总保费
         */
        private String personalTotalPrem;

        /**
         * 个人首年总保费对应等级
         */
        private String personalPrize;

        /**
         * 个人首年总保费下一领取奖励
         */
        private String personalNextPrize;

        /**
         * 个人首年总保费下一级差
         */
        private String personalNextPrizeDiffPrem;

        public String getAlertStatus() {
            return alertStatus;
        }

        public void setAlertStatus(String alertStatus) {
            this.alertStatus = alertStatus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIsAlert() {
            return isAlert;
        }

        public void setIsAlert(String isAlert) {
            this.isAlert = isAlert;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * Returns the same list object that was stored, not a copy, so changes made through the
         * returned list show up in this AlertInfo and in any other holder of that list.
         */
        public List<String> getPrizeList() {
            return prizeList;
        }

        /**
         * Keeps the caller's list rather than copying it, so later edits the caller makes to that
         * list are visible here too.
         */
        public void setPrizeList(List<String> prizeList) {
            this.prizeList = prizeList;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        public String getAllPrem() {
            return allPrem;
        }

        public void setAllPrem(String allPrem) {
            this.allPrem = allPrem;
        }

        /**
         * Like the other int counters, this reads 0 when never set, which looks the same as a
         * genuine count of zero.
         */
        public int getPersonalRewardNum() {
            return personalRewardNum;
        }

        public void setPersonalRewardNum(int personalRewardNum) {
            this.personalRewardNum = personalRewardNum;
        }

        public int getTeamRewardNum() {
            return teamRewardNum;
        }

        public void setTeamRewardNum(int teamRewardNum) {
            this.teamRewardNum = teamRewardNum;
        }

        public int getOneMillionNum() {
            return oneMillionNum;
        }

        public void setOneMillionNum(int oneMillionNum) {
            this.oneMillionNum = oneMillionNum;
        }

        public String getPersonalPrem() {
            return personalPrem;
        }

        public void setPersonalPrem(String personalPrem) {
            this.personalPrem = personalPrem;
        }

        public String getNextPrize() {
            return nextPrize;
        }

        public void setNextPrize(String nextPrize) {
            this.nextPrize = nextPrize;
        }

        /**
         * Returned exactly as stored; the gap is not recalculated from personalPrem or nextPrize,
         * so the fields agree only if the caller sets them together.
         */
        public String getNextPrizeDiffPrem() {
            return nextPrizeDiffPrem;
        }

        public void setNextPrizeDiffPrem(String nextPrizeDiffPrem) {
            this.nextPrizeDiffPrem = nextPrizeDiffPrem;
        }

        public String getTeamPrem() {
            return teamPrem;
        }

        public void setTeamPrem(String teamPrem) {
            this.teamPrem = teamPrem;
        }

        public String getPersonalTotalPrem() {
            return personalTotalPrem;
        }

        public void setPersonalTotalPrem(String personalTotalPrem) {
            this.personalTotalPrem = personalTotalPrem;
        }

        public String getPersonalPrize() {
            return personalPrize;
        }

        public void setPersonalPrize(String personalPrize) {
            this.personalPrize = personalPrize;
        }

        public String getPersonalNextPrize() {
            return personalNextPrize;
        }

        public void setPersonalNextPrize(String personalNextPrize) {
            this.personalNextPrize = personalNextPrize;
        }

        /**
         * Stored independently of personalTotalPrem and personalPrize, so nothing here keeps this
         * gap in step with the total or its level.
         */
        public String getPersonalNextPrizeDiffPrem() {
            return personalNextPrizeDiffPrem;
        }

        public void setPersonalNextPrizeDiffPrem(String personalNextPrizeDiffPrem) {
            this.personalNextPrizeDiffPrem = personalNextPrizeDiffPrem;
        }

        public String getTeamPrize() {
            return teamPrize;
        }

        public void setTeamPrize(String teamPrize) {
            this.teamPrize = teamPrize;
        }

        public String getTeamNextPrize() {
            return teamNextPrize;
        }

        public void setTeamNextPrize(String teamNextPrize) {
            this.teamNextPrize = teamNextPrize;
        }

        /**
         * Like nextPrizeDiffPrem, this team gap is independent of teamPrem and teamPrize, and no
         * method here keeps the three consistent.
         */
        public String getTeamNextPrizeDiffPrem() {
            return teamNextPrizeDiffPrem;
        }

        public void setTeamNextPrizeDiffPrem(String teamNextPrizeDiffPrem) {
            this.teamNextPrizeDiffPrem = teamNextPrizeDiffPrem;
        }
    }
}
