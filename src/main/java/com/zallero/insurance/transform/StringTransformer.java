/*
 * Single-method contract that maps one String to another.
 */
package com.zallero.insurance.transform;

public interface StringTransformer {
	String transform(String s);
}
