/*
 * Thin class: Glide's RequestOptions under its shortened name (its static factories, such as
 * bitmapTransform, are RequestOptions' own).
 */
package com.bumptech.glide.request;

public class h_2 extends RequestOptions {
}
