package com.valvoza.shop.webcore.jssdk.image.imageselector;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the image selector: its name, its pictures and the one shown for it.
 */
public class ImageFolder {

    public String name;
    public ImageItem2 cover;
    public List<ImageItem2> images = new ArrayList<>();

    public ImageFolder(String name, ImageItem2 cover) {
        this.name = name;
        this.cover = cover;
    }
}
