package com.project.common.viewmodels

import android.net.Uri
import androidx.lifecycle.ViewModel

/**
 * The picture just saved, for the last-saved screen that opens after a save: which feature made
 * it, its uri, and how the screen shows it. Set by the editor before the screen is opened.
 */
class LastSavedViewModel : ViewModel() {
    companion object {
        @JvmStatic var lastSavedShowing = false
        @JvmStatic var lastSavedTouchThresh = 0.0
        @JvmStatic var lastSavedInsertInGallery = false
        @JvmStatic var lastSavedFeatureTypes = ""
        @JvmStatic var uri: Uri? = null
    }
}
