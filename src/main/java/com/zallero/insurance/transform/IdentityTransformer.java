package com.zallero.insurance.transform;

/**
 * This StringTransformer just returns whatever String is passed in.
 */
public class IdentityTransformer implements StringTransformer {
    @Override
    public String transform(String s) {
        return s;
    }
}
