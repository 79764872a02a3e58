package com.valvoza.shop.webcore.jssdk.image.imageselector;

/**
 * A picture of the image selector: its file path and its size as shown (e.g. "1.2M").
 */
public class ImageItem2 {

    public String path;
    public String size;

    public ImageItem2(String path, String size) {
        this.path = path;
        this.size = size;
    }

    /**
     * One file, one item.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem2)) {
            return false;
        }
        return path != null && path.equalsIgnoreCase(((ImageItem2) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
