/*
 * Holds the inputs of one ad load: the app request, an optional banner height and width, and a
 * cache-request flag that the constructor always sets to true. equals, hashCode and toString use
 * these four values and leave out e. Each instance gets its own new b0 in e, so two loads built
 * from equal inputs still compare equal even though their e objects differ.
 */
package com.chartboost.sdk.impl;

import androidx.work.Operation$1;

public final class LoadParams {
    public final b1 appRequest;
    public final Integer bannerHeight;
    public final Integer bannerWidth;
    public final boolean isCacheRequest;
    public final b0 e;

    public LoadParams(b1 appRequest, Integer bannerHeight, Integer bannerWidth) {
        this.appRequest = appRequest;
        // No constructor path sets this to false, so the flag never tells apart two instances
        // built here.
        this.isCacheRequest = true;
        this.bannerHeight = bannerHeight;
        this.bannerWidth = bannerWidth;
        this.e = new b0();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameCacheRequest;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadParams)) {
            return false;
        }
        LoadParams loadParams = (LoadParams) obj;
        if (!Operation$1.areEqual(this.appRequest, loadParams.appRequest)) {
            return false;
        }
        if (this.isCacheRequest == loadParams.isCacheRequest) {
            sameCacheRequest = true;
        } else {
            sameCacheRequest = false;
        }
        if (!sameCacheRequest || !Operation$1.areEqual(this.bannerHeight, loadParams.bannerHeight) || !Operation$1.areEqual(this.bannerWidth, loadParams.bannerWidth)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with the multiplier 31. appRequest must be
        // non-null here, while a null banner size counts as 0.
        int hashCode = this.appRequest.hashCode() * 31;
        boolean cacheRequest = this.isCacheRequest;
        // A true flag adds 1. For example, an appRequest hash of 5 gives (155 + 1) * 31 = 4836
        // before the height hash is added.
        int i = (hashCode + (cacheRequest ? 1 : 0)) * 31;
        Integer height = this.bannerHeight;
        int i2 = 0;
        if (height == null) {
            hashCode = 0;
        } else {
            hashCode = height.hashCode();
        }
        int i3 = (i + hashCode) * 31;
        Integer width = this.bannerWidth;
        if (width != null) {
            i2 = width.hashCode();
        }
        return i3 + i2;
    }

    @Override
    public final String toString() {
        // Leaves out e, matching equals and hashCode.
        return "LoadParams(appRequest=" + this.appRequest + ", isCacheRequest=" + this.isCacheRequest + ", bannerHeight=" + this.bannerHeight + ", bannerWidth=" + this.bannerWidth + ')';
    }
}
