/*
 * Thin type: Glide's Transition (request.transition.Transition) under its shortened name.
 */
package com.bumptech.glide.request.l;

import com.bumptech.glide.request.transition.Transition;

public interface f_2<R> extends Transition<R> {
}
