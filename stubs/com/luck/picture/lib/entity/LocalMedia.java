/*
 * Stand-in for PictureSelector's LocalMedia (library not served): one picked picture, its own path
 * and the path of the copy handed on for upload ("compressed").
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String realPath;
    private final String compressPath;

    public LocalMedia(String realPath, String compressPath) {
        this.realPath = realPath;
        this.compressPath = compressPath;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

}
