/*
 * Holds a name and code pair, both set once by the constructor.
 */
package com.zallero.insurance.entity;

public class Pickers {

    private String name;
    private String code;

    public Pickers(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
