/*
 * Hides the remove-ads button when given true; false or null leave it unchanged, and an exception
 * while setting visibility is logged, not thrown.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import android.util.Log
import android.view.View

internal class RemoveAdsVisibility(private val activity: SaveAndShareActivity) :
    Function1<Boolean?, Unit> {
    override fun invoke(b: Boolean?) {
        if (b != null) {
            if (b) {
                try {
                    activity._binding?.removeAdsButton?.visibility = View.GONE
                } catch (e: Exception) {
                    Log.e("error", "onCreateView: ", e)
                }
            }
        }
    }
}
