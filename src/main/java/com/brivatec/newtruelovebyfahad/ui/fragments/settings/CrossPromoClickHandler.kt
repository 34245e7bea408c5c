/*
 * Handles a tap on a cross-promo item. Items with a null or blank link are ignored. Otherwise a
 * "setting" analytics event records the click with the item's title, placement and ad type, and
 * the link is opened through the fragment's activity.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.settings

import android.net.Uri
import android.os.Bundle
import com.example.ads.crosspromo.api.retrofit.model.CrossPromoItem
import com.example.ads.crosspromo.helper.openUrl
import com.project.common.utils.firebaseAnalytics

private class CrossPromoClickHandler(
    private val fragment: SettingsFragment,
    private val placement: String,
) : (CrossPromoItem) -> Unit {
    override fun invoke(item: CrossPromoItem) {
        val link = item.link
        // The return comes before logging, so a tap on an item without a link records no event.
        if (link.isNullOrBlank()) return
        firebaseAnalytics?.logEvent(
            "setting",
            Bundle().apply {
                putString("sub_screen", "slider_menu")
                putString("action", "clicked")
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
        // The link is not opened if the fragment has no activity.
        fragment.activity?.let { act ->
            act.openUrl(Uri.parse(link))
        }
    }
}
