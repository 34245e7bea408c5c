/*
 * Pairs an image target with a URL list that starts with the one URL given to the constructor. The
 * list stays mutable, so callers can append more URLs.
 */
package com.chartboost.sdk.impl;

import java.util.ArrayList;

public final class PendingLoad {

    public final ImageViewTarget target;

    public final ArrayList urls;

    public PendingLoad(ImageViewTarget imageViewTarget, String str) {
        this.target = imageViewTarget;
        ArrayList arrayList = new ArrayList();
        this.urls = arrayList;
        arrayList.add(str);
    }
}
