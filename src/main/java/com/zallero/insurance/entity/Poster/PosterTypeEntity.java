/*
 * Holds a pair of name and code strings, readable only through getters.
 */
package com.zallero.insurance.entity.Poster;

public class PosterTypeEntity {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
