/*
 * Wraps an ImageView for overlay reporting, fixing overlayType to OTHER and the description to a
 * constant label.
 */
package com.chartboost.sdk.impl;

import android.widget.ImageView;

public final class ImageViewTarget {

    public final ViewTarget viewTarget;
    public final String className;

    public final OverlayType overlayType = OverlayType.OTHER;

    public final String description = "Industry Icon";

    public ImageViewTarget(ImageView imageView) {
        this.viewTarget = new ViewTarget(imageView);
        // getCanonicalName returns null for anonymous and local view classes, so className can be
        // null.
        this.className = imageView.getClass().getCanonicalName();
    }
}
