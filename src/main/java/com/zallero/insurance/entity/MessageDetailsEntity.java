/*
 * Turns a JSON array of messages into a list of these objects, parsing each element with Gson. It
 * then fills two display fields on each item: a relative time label built from crateTime, and a
 * show flag set by comparing each item with the one before it. dateformatTime picks its label by
 * testing this year first, then today, yesterday and this week, and otherwise uses month-day or
 * full formats. Each helper compares against a fresh current Date in the default time zone.
 */
package com.zallero.insurance.entity;

import com.google.gson.Gson;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * title : 交易消息
 * log : 平台交易成功
 * state : 2
 * type : JYXX
 * crateTime : 2018-05-29 18:03:38
 */
public class MessageDetailsEntity {
    /**
     * Expects text in yyyy-MM-dd HH:mm:ss form. A message from an earlier year always gets the
     * yyyy-MM-dd HH:mm label, even if it was sent yesterday, because the year test comes first.
     */
    public static String dateformatTime(String dates) {

        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dates, new ParsePosition(0));
        long time = date.getTime();
        //是不是今年
        if (isThisYear(date)) {
            //现在的时分
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            //是不是今天
            if (isToday(date)) {
                // Counts whole minutes, with the remainder dropped. 90 seconds gives 1 and so
                // "刚刚", and 150 seconds gives 2 and so "2分钟前". A time slightly in the future gives
                // 0 or less and also shows "刚刚".
                int times = minutesAgo(time);
                //如果在一个小时内
                if (times < 60) {
                    //时间是否大于1
                    if (times > 1) {
                        return times + "分钟前";
                    } else {
                        //小于等于1分钟显示“刚刚”
                        return "刚刚";
                    }


                } else {
                    // Same day but 60 or more minutes ago. The result is "今天" directly followed by
                    // HH:mm with no space, while the yesterday label has a space.
                    return "今天" + format.format(date);
                }
            } else if (isYestYesterday(date)) { //是不是昨天
                // Checked only after today fails. Yesterday is the calendar day before today.
                return "昨天 " + format.format(date);
            } else if (isThisWeek(date)) { //是不是一周内
                // Date.getDay counts 0 for Sunday through 6 for Saturday, so getDay() 3 maps to
                // "周三".
                String weekDay = null;
                if (date.getDay() == 1) {
                    weekDay = "周一";
                }
                if (date.getDay() == 2) {
                    weekDay = "周二";
                }
                if (date.getDay() == 3) {
                    weekDay = "周三";
                }
                if (date.getDay() == 4) {
                    weekDay = "周四";
                }
                if (date.getDay() == 5) {
                    weekDay = "周五";
                }
                if (date.getDay() == 6) {
                    weekDay = "周六";
                }
                if (date.getDay() == 0) {
                    weekDay = "周日";
                }
                return weekDay + " " + format.format(date);
            } else {
                SimpleDateFormat f = new SimpleDateFormat("MM-dd HH:mm");
                return f.format(date);
            }
        } else {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return f.format(date);
        }
    }

    /**
     * 解析 JSON 数据为 {@link MessageDetailsEntity} 对象列表.
     *
     * @param json 要解析的 json
     * @return {@link MessageDetailsEntity} 对象列表
     */
    public static List<MessageDetailsEntity> fromJson(String json) {
        // The list grows by exactly one per loop pass, so list.size() equals i and list.get(i - 1)
        // is always the item just before this one.
        List<MessageDetailsEntity> list = new ArrayList<>();
        Gson gson = new Gson();
        try {
            // If json is not a JSON array, this constructor throws JSONException; the exception is
            // printed and the empty list is returned.
            JSONArray jArr = new JSONArray(json);
            for (int i = 0; i < jArr.length(); i++) {
                JSONObject jObj = jArr.optJSONObject(i);
                String str = jObj.toString();
                MessageDetailsEntity info = gson.fromJson(str, MessageDetailsEntity.class);
                // Must run after Gson has filled crateTime, since the label is computed from it.
                info.setShowTime(dateformatTime(info.getCrateTime()));
                // The first item always shows. A later item is hidden when the previous crateTime
                // contains this one's first 12 characters, which in yyyy-MM-dd HH:mm:ss text are
                // the date, the space and the first hour digit.
                if (list.size() == 0) {
                    info.setShow(true);
                } else if (list.get(i - 1).getCrateTime()
                        .contains(info.getCrateTime().substring(0, 12))) {
                    info.setShow(false);
                } else {
                    info.setShow(true);
                }

                list.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 判断是否一周内
     */
    private static boolean isThisWeek(Date date) {
        Date nowDate = new Date();
        // Needs the same year and month, and a day-of-month gap of one to six days.
        if (date.getYear() == nowDate.getYear() && date.getMonth() == nowDate.getMonth() && (nowDate.getDate() - date.getDate()) > 0 && (nowDate.getDate() - date.getDate()) < 7 && (nowDate.getDay() - date.getDay()) < (nowDate.getDay())) {
            return true;
        }
        return false;
    }

    /**
     * 计算分钟数
     */
    private static int minutesAgo(long date) {
        long a = (System.currentTimeMillis() - date) / (1000 * 60);
        return (int) a;
    }

    /**
     * 判断是不是今天
     */
    private static boolean isToday(Date date) {
        Date nowDate = new Date();
        if (date.getYear() == nowDate.getYear() && date.getMonth() == nowDate.getMonth() && date.getDate() == nowDate.getDate()) {
            return true;
        }
        return false;
    }

    /**
     * 判断是不是昨天
     */
    private static boolean isYestYesterday(Date date) {
        Date nowDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(nowDate);
        // Calendar.add on DAY_OF_MONTH rolls back across month and year ends, so on the first of a
        // month this gives the last day of the previous month.
        c.add(Calendar.DAY_OF_MONTH, -1);
        Date yest = c.getTime();
        if (date.getYear() == yest.getYear() && date.getMonth() == yest.getMonth() && date.getDate() == yest.getDate()) {
            return true;
        }
        return false;
    }

    /**
     * 判断是不是今年
     */
    private static boolean isThisYear(Date date) {
        Date nowDate = new Date();
        if (date.getYear() == nowDate.getYear()) {
            return true;
        }
        return false;
    }

    private String title;
    /**
     * 平台交易成功
     */
    private String log;
    /**
     * 2
     */
    private int state;
    /**
     * JYXX
     */
    private String type;
    /**
     * Gson fills fields by their names by default, so renaming crateTime would stop it being
     * filled from the JSON key.
     */
    private String crateTime;
    private String extId;
    private String id;
    private String showTime;
    /**
     * Starts true. fromJson overwrites it for every parsed item, and setShow returns this so calls
     * can be chained.
     */
    private boolean isShow = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCrateTime() {
        return crateTime;
    }

    public void setCrateTime(String crateTime) {
        this.crateTime = crateTime;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public boolean isShow() {
        return isShow;
    }

    public MessageDetailsEntity setShow(boolean show) {
        isShow = show;
        return this;
    }
}
