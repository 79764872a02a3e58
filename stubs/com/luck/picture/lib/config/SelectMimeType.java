/*
 * Stand-in for PictureSelector's SelectMimeType (library not served): which media the picker shows.
 */
package com.luck.picture.lib.config;

public final class SelectMimeType {
    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /** the mime types (prefixes) the picker shows for a chooseMode */
    public static String[] mimeTypesOf(int chooseMode) {
        return new String[]{"image/"};
    }
}
