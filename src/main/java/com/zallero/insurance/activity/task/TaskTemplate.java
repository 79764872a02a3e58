/*
 * Holds a task template as plain mutable data: a version number, a title and one nested detail
 * record. The detail record carries many text fields, three int fields and a list of strings, each
 * reached only through its getter and setter, with no checks, defaults or conversions beyond
 * Java's own zero and null.
 */
package com.zallero.insurance.activity.task;

import java.util.List;

public class TaskTemplate {

    /**
     * Stays 0 until setVersion is called; no range is enforced.
     */
    private int version;
    /**
     * Null until setDetail is called, so getDetail can return null and callers must check before
     * reading detail fields.
     */
    private TaskTemplateDetail detail;
    private String title;


    public int getVersion() {
        return version;
    }

    public TaskTemplateDetail getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setDetail(TaskTemplateDetail detail) {
        this.detail = detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static, so a detail can be built and filled without a TaskTemplate instance; the outer class
     * only keeps a reference to one.
     */
    public static class TaskTemplateDetail {
        private String tag;
        private String name;
        private String subtitle;
        private String category;
        private String icon;
        private String image;
        private String url;
        private String link;
        private String content;
        private String label;
        private String description;
        /**
         * Like level and sort, this int reads 0 when never set, so an unset value can't be told
         * apart from an explicit 0.
         */
        private int count;
        private String type;
        private String code;
        private String summary;
        private String author;
        private String thumb;
        private String extra;
        /**
         * Start and end dates are kept as raw strings; nothing parses them or checks that the
         * start comes before the end.
         */
        private String startDate;
        private String endDate;
        private int level;
        private int sort;
        private String remark;
        /**
         * Holds whatever list reference setItems received, including null.
         */
        private List<String> items;


        public void setCode(String code) {
            this.code = code;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes the caller makes to that
         * list show through getItems.
         */
        public void setItems(List<String> items) {
            this.items = items;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getTag() {
            return tag;
        }

        public String getLabel() {
            return label;
        }

        public String getCode() {
            return code;
        }

        public String getThumb() {
            return thumb;
        }

        public String getAuthor() {
            return author;
        }

        public String getIcon() {
            return icon;
        }

        public String getImage() {
            return image;
        }

        public int getCount() {
            return count;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getSummary() {
            return summary;
        }

        public int getLevel() {
            return level;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes items changes this
         * detail's state; it is null when setItems was never called or was given null.
         */
        public List<String> getItems() {
            return items;
        }

        public String getDescription() {
            return description;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getCategory() {
            return category;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getSort() {
            return sort;
        }

        public String getExtra() {
            return extra;
        }

        public String getRemark() {
            return remark;
        }
    }
}
