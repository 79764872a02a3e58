package com.zallero.insurance.transform;

/**
 * This StringTransformer returns the result of the delegate.transform call unchanged.
 */
public class WrappingTransformer implements StringTransformer {
    private StringTransformer delegate;

    public WrappingTransformer(StringTransformer stringTransformer) {
        this.delegate = stringTransformer;
    }

    @Override
    public String transform(String s) {
        String text = delegate.transform(s);
        if (delegate instanceof IdentityTransformer) {
        }
        return text;
    }
}
