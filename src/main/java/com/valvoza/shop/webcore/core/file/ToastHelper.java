package com.valvoza.shop.webcore.core.file;

/**
 * The media types the media picker dialog names: the accept types of a page's file input.
 */
public class ToastHelper {

    public static final String TYPE_IMAGE = "image/*";
    public static final String TYPE_VIDEO = "video/*";
}
