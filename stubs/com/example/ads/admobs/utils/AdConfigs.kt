// Stand-in for the ads module's placement settings, one getter per placement, written from their
// callers (some reached them under the shrinker's names okio.* and Okio__OkioKt.*). No placement is
// configured in the stand-in, so each answers null and the callers load and show nothing.
package com.example.ads.admobs.utils

import android.app.Activity
import com.example.ads.model.AdConfigModel

fun Activity.interstitialBack(): AdConfigModel? = null

fun Activity.interstitialSave(): AdConfigModel? = null

fun Activity.saveInterstitial(): AdConfigModel? = null

fun Activity.homeInterstitial(): AdConfigModel? = null

fun Activity.interstitialMyWork(): AdConfigModel? = null

fun Activity.unInstallInterstitial(): AdConfigModel? = null

fun Activity.nativeDialogsConfig(): AdConfigModel? = null

fun Activity.nativeProcessingConfig(): AdConfigModel? = null

fun Activity.unInstallNative(): AdConfigModel? = null

fun Activity.unInstallNative2nd(): AdConfigModel? = null

fun Activity.onBoardNativeTwo(): AdConfigModel? = null

fun Activity.onBoardNativeThree(): AdConfigModel? = null

fun Activity.fullNativeOne(): AdConfigModel? = null

fun Activity.fullNativeTwo(): AdConfigModel? = null
