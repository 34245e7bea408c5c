/*
 * Immutable record of a banner's host view and its width and height, with value equality over all
 * three fields.
 */
package com.chartboost.sdk.impl;

import _COROUTINE._BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0;

import android.view.ViewGroup;

import androidx.work.Operation$1;

public final class AdUnitBannerData {

    public final ViewGroup bannerView;
    public final int bannerWidth;
    public final int bannerHeight;

    public AdUnitBannerData(ViewGroup bannerView, int bannerWidth, int bannerHeight) {
        this.bannerView = bannerView;
        this.bannerWidth = bannerWidth;
        this.bannerHeight = bannerHeight;
    }

    @Override
    public final int hashCode() {
        // Starts from the view's hash times 31, then mixes in the width with multiplier 31 and
        // adds the height's hash. bannerView must be non-null here, or the call throws
        // NullPointerException.
        return Integer.hashCode(this.bannerHeight) + _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.bannerWidth, this.bannerView.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "AdUnitBannerData(bannerView=" + this.bannerView + ", bannerWidth=" + this.bannerWidth + ", bannerHeight=" + this.bannerHeight + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdUnitBannerData)) {
            return false;
        }
        AdUnitBannerData adUnitBannerData = (AdUnitBannerData) obj;
        // The view is compared through Operation$1.areEqual and the two sizes with ==, so the same
        // view at a different size is unequal.
        return Operation$1.areEqual(this.bannerView, adUnitBannerData.bannerView) && this.bannerWidth == adUnitBannerData.bannerWidth && this.bannerHeight == adUnitBannerData.bannerHeight;
    }
}
