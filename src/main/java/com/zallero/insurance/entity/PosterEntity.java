/*
 * Scopes a ResultBean that holds one image URL string, readable only through its getter.
 */
package com.zallero.insurance.entity;

public class PosterEntity {

    public static class ResultBean {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
