package com.example.inapp.helpers

import androidx.lifecycle.MutableLiveData

/**
 * Purchase state shared by the whole app. isProVersion starts false and only GoogleBilling sets
 * it, from what Play billing answers about the user's purchases.
 */
object Constants {
    /** Observed by screens that hide ads and locks for pro users. */
    @JvmField
    val isProVersion = MutableLiveData(false)

    /** The current value of isProVersion; false until billing has said otherwise. */
    @JvmStatic
    fun isProVersion(): Boolean = isProVersion.value == true

    /** Set when an editor opens the subscription screen itself. */
    var isFormSubs = false

    const val SINGULAR_API_KEY = "YOUR_SINGULAR_API_KEY"
    const val SINGULAR_SECRET = "YOUR_SINGULAR_SECRET"
}
