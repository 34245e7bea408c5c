/*
 * Logs a "displayed" event under "setting" for a cross-promo item. It uses the same keys and value
 * formatting as the click handler and differs only in the action value.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.settings

import android.os.Bundle
import com.example.ads.crosspromo.api.retrofit.model.CrossPromoItem
import com.project.common.utils.firebaseAnalytics

private class CrossPromoDisplayLogger(
    private val placement: String,
) : (CrossPromoItem) -> Unit {
    override fun invoke(item: CrossPromoItem) {
        // When firebaseAnalytics is null the call is skipped and nothing is logged.
        firebaseAnalytics?.logEvent(
            "setting",
            Bundle().apply {
                putString("sub_screen", "slider_menu")
                putString("action", "displayed")
                putString(
                    "cross_promo_ad_title",
                    item.title.toString().replace(".", "_").lowercase(),
                )
                putString(
                    "cross_promo_ad_placement",
                    placement.replace(".", "_").lowercase(),
                )
                putString(
                    "cross_promo_ad_type",
                    item.adType.toString().replace(".", "_").lowercase(),
                )
            },
        )
    }
}
