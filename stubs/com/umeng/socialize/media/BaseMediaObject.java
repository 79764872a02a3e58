/*
 * Stand-in for the Umeng share SDK's shared media base (no share platform is reachable here):
 * title, description and thumbnail of what is shared.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    private String title;
    private String description;
    private UMImage thumb;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public UMImage getThumbImage() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /**
     * The text handed to the target app: title, description and link, one a line.
     */
    public String toShareText() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, description, toUrl()}) {
            if (part != null && !part.trim().isEmpty()) {
                text.append(text.length() == 0 ? "" : "\n").append(part);
            }
        }
        return text.toString();
    }

    public abstract String toUrl();
}
