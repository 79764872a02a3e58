/*
 * Thin class: Glide's CircleCrop transformation under its shortened name.
 */
package com.bumptech.glide.load.resource.bitmap;

public class l extends CircleCrop {
}
