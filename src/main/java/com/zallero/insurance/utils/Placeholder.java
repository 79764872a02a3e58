/*
 * Declares an empty public class with no fields or methods.
 */
package com.zallero.insurance.utils;

public class Placeholder {
}
