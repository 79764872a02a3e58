/*
 * Thin class: Glide's SimpleTarget (request.target) under its shortened name. A subclass may take
 * the loaded resource in either form of onResourceReady: with Glide's Transition, or with the
 * shortened f_2 (the first form hands on to the second).
 */
package com.bumptech.glide.request.k;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.l.f_2;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class e_2<Z> extends SimpleTarget<Z> {

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable final Transition<? super Z> transition) {
        f_2<? super Z> shortTransition = null;
        if (transition instanceof f_2) {
            shortTransition = (f_2<? super Z>) transition;
        } else if (transition != null) {
            shortTransition = new f_2<Z>() {
                @Override
                public boolean transition(Z current, ViewAdapter adapter) {
                    return ((Transition<Z>) transition).transition(current, adapter);
                }
            };
        }
        onResourceReady(resource, shortTransition);
    }

    /**
     * The shortened form. A subclass overrides this one or the Transition form above; one that
     * overrides neither keeps no resource.
     */
    public void onResourceReady(@NonNull Z resource, @Nullable f_2<? super Z> transition) {
    }
}
