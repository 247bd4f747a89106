package com.obdarel.eazytype.tamil.free.views;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * Glide image target whose lifecycle start and stop do nothing
 */
public class MyGlideDrawableImageViewTarget extends GlideDrawableImageViewTarget {

    protected MyGlideDrawableImageViewTarget() {
        super(null);
    }

    /**
     * Empty overrides skip the base target's starting and stopping of animated drawables on
     * lifecycle events.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
