// Stand-in for the ads module's load and show calls (com.example.ads.admobs.utils, Java facade
// AdsExtensionsKt), written from their callers. No ad is ever loaded or shown: a show call runs
// exactly one of its continuations, once, as after an ad that was not there; a rewarded ad reports
// the reward, so the app's own free unlock path runs; a load that reports its outcome reports a
// failure, so the app hides the ad's slot; a banner hides its container.
@file:JvmName("AdsExtensionsKt")

package com.example.ads.admobs.utils

import android.app.Activity
import android.view.View
import com.example.ads.model.AdConfigModel
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** Interstitial behind a click; [key] is the placement's remote switch. Runs [onAdFailedOrDismissed]. */
fun Activity.showInterstitial(
    onAdShowed: () -> Unit,
    onAdFailedOrDismissed: () -> Unit,
    key: Boolean,
) {
    onAdFailedOrDismissed()
}

/** Interstitial of the newer strategy, for the placement [adConfigModel]. Runs [onAdDismissed]. */
fun Activity.showNewInterstitial(adConfigModel: AdConfigModel?, onAdDismissed: () -> Unit) {
    onAdDismissed()
}

/** Interstitial after a save. Runs [onAdFailedOrDismissed]. */
fun Activity.showInterstitialSave(onAdShowed: () -> Unit, onAdFailedOrDismissed: () -> Unit) {
    onAdFailedOrDismissed()
}

/** Interstitial leaving the splash. Runs [onAdFailedOrDismissed]. */
fun Activity.showInterstitialSplash(onAdShowed: () -> Unit, onAdFailedOrDismissed: () -> Unit) {
    onAdFailedOrDismissed()
}

/** Rewarded ad: the user is rewarded, so [onAdDismiss] (the reward path) runs. */
fun Activity.showRewarded(onAdDismiss: () -> Unit, onFailed: () -> Unit) {
    onAdDismiss()
}

/** Rewarded interstitial: the user is rewarded, so [onDismiss] (the reward path) runs. */
fun Activity.showRewardedInterstitial(onDismiss: () -> Unit, onFailed: () -> Unit, key: Boolean) {
    onDismiss()
}

/** App-open ad. Runs [onDismiss]. */
fun Activity.showAppOpen(onDismiss: () -> Unit) {
    onDismiss()
}

/** Puts [nativeAd] into the layout [layoutId]; there is never an ad here, so [onFailed] runs. */
fun Activity.showNative(
    layoutId: Int,
    nativeAd: NativeAd?,
    onShown: (NativeAdView?) -> Unit,
    onFailed: () -> Unit,
) {
    onFailed()
}

/** Loads and shows a native ad in the caller's slot: the load fails, so [onFailed] runs. */
fun Activity.loadAndShowNativeOnBoarding(
    onLoaded: (NativeAdView?) -> Unit,
    onFailed: () -> Unit,
    adConfigModel: AdConfigModel?,
    adConfigModel2: AdConfigModel? = null,
    smallNative: Boolean = false,
    reverseAd: Boolean = false,
) {
    onFailed()
}

/** Native ad for the blend editor: none loads, so [proAdWork] (the slot without an ad) runs. */
fun Activity.loadNative(proAdWork: () -> Unit, adWork: (NativeAd?, NativeAdView?) -> Unit) {
    proAdWork()
}

/** Loads a native ad ahead of the screen that shows it: nothing is loaded. */
fun Activity.preLoadNative(adConfigModel: AdConfigModel?) {
}

fun Activity.loadInterstitial(
    onAdLoaded: () -> Unit,
    onAdFailedToLoad: () -> Unit,
    isSplashShown: Boolean = false,
    loadInterstitial: Boolean = true,
    adConfigModel: AdConfigModel? = null,
) {
    onAdFailedToLoad()
}

/** Loads the interstitial of the newer strategy: nothing loads, so [onLoaded] never runs. */
fun Activity.loadNewInterstitial(adConfigModel: AdConfigModel?, onLoaded: () -> Unit) {
}

fun Activity.loadNewInterstitialWithoutStrategyCheck(adConfigModel: AdConfigModel?, onLoaded: () -> Unit) {
}

fun Activity.loadRewarded(onLoaded: () -> Unit, onFailed: () -> Unit) {
    onFailed()
}

fun Activity.loadAppOpen(isSplash: Boolean) {
}

fun Activity.loadAppOpenBlendGuide() {
}

/** Banner at the bottom of a screen: none loads, so its container is hidden. */
fun Activity.onResumeBanner(
    adBannerContainer: View?,
    crossBannerIv: View?,
    adContainer: View?,
    shimmerViewContainer: View?,
    isAdaptive: Boolean = false,
    isRefresh: Boolean = false,
    hide: Boolean = false,
) {
    adBannerContainer?.visibility = View.GONE
}

fun Activity.onResumeSplashBanner(
    adBannerContainer: View?,
    crossBannerIv: View?,
    adContainer: View?,
    shimmerViewContainer: View?,
) {
    adBannerContainer?.visibility = View.GONE
}

/** On-boarding banner: none loads, so [onFailed] runs. */
fun Activity.onResumeOnBoardingBanner(
    adBannerContainer: View?,
    crossBannerIv: View?,
    adContainer: View?,
    shimmerViewContainer: View?,
    onFailed: () -> Unit,
) {
    onFailed()
}

fun onPauseBanner() {
}

fun onPauseONBoardingBanner() {
}
