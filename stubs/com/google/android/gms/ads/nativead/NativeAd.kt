// Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not served here), with only what
// the app's own code uses: the type. No native ad is ever loaded, so no instance exists.
package com.google.android.gms.ads.nativead

abstract class NativeAd
