package com.project.common.utils

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

/**
 * The app's analytics instance, set once the app starts; while it is null nothing is logged.
 */
@JvmField
var firebaseAnalytics: FirebaseAnalytics? = null

/** The screen a frame list or the photo selection was opened from, sent with their events. */
var parentScreen = ""

/**
 * Logs a tap on a gallery or editor screen: the event is named after the screen (bundleKey), with
 * the button tapped (name) and whether the tap shows an ad (clickAd).
 */
fun eventForGalleryAndEditor(bundleKey: String, name: String, clickAd: Boolean = false) {
    firebaseAnalytics?.logEvent(
        bundleKey,
        bundleOf(
            "action" to "clicked",
            "button" to name,
            "click_ad" to clickAd
        )
    )
}

/**
 * A category or search text as an analytics value: trimmed, lower case, words joined by "_"
 * ("Birthday Frames " gives "birthday_frames"); null gives "".
 */
fun String?.getEventCategoryName(): String {
    return this?.trim()?.lowercase(Locale.ROOT)?.replace(Regex("\\s+"), "_") ?: ""
}
