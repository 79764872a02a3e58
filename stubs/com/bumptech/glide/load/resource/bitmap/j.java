/*
 * Thin class: Glide's CenterCrop transformation under its shortened name.
 */
package com.bumptech.glide.load.resource.bitmap;

public class j extends CenterCrop {
}
