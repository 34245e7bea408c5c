// Stand-in for the ads module's ad placement settings (com.example.ads.model.AdConfigModel), written
// from its callers: the unit ids and switches one placement is loaded with. The stand-in loads nothing,
// so the values are only carried.
package com.example.ads.model

data class AdConfigModel(
    val adUnitId: String,
    val mediumAdUnitId: String = "",
    val backUpAdUnitId: String = "",
    val adCount: Int = 0,
    val admobEnable: Boolean = false,
    val preload: Boolean = false,
    val layoutId: Int = 0,
    val isRemoteAdDisable: Boolean = false,
    val adsClassification: AdsClassification = AdsClassification.INTERSTITIAL,
    val placementName: String = "",
)
