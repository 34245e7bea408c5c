/*
 * Routes taps on five menu items to MainActivity.handleMenuItemSelection. Each item id is paired
 * with its own ad flag from Constants, and all taps share one lastSelected holder.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.view.MenuItem
import com.example.ads.Constants
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlin.jvm.internal.Ref

class MainActivityMenuItemListener(private val lastSelected: Ref.ObjectRef<*>,private val activity: MainActivity) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // currentPosition is the same Ref object, not a copy, so anything handleMenuItemSelection
        // stores in it is seen on the next tap.
        val currentPosition = lastSelected
        // Any other item id falls through with no call.
        when (item.itemId) {
            // For example, tapping nav_home calls handleMenuItemSelection(lastSelected, activity,
            // Constants.homeMenuShowAd, R.id.nav_home).
            R.id.nav_featured -> {
                MainActivity.handleMenuItemSelection(
                    currentPosition,
                    activity,
                    Constants.featureMenuShowAd,
                    item.itemId
                )
            }
            R.id.nav_templates_base -> {
                MainActivity.handleMenuItemSelection(
                    currentPosition,
                    activity,
                    Constants.templatesMenuShowAd,
                    item.itemId
                )
            }
            R.id.nav_home -> {
                MainActivity.handleMenuItemSelection(
                    currentPosition,
                    activity,
                    Constants.homeMenuShowAd,
                    item.itemId
                )
            }
            R.id.nav_styles -> {
                MainActivity.handleMenuItemSelection(
                    currentPosition,
                    activity,
                    Constants.styleMenuShowAd,
                    item.itemId
                )
            }
            R.id.nav_mywork -> {
                MainActivity.handleMenuItemSelection(
                    currentPosition,
                    activity,
                    Constants.myWorkMenuShowAd,
                    item.itemId
                )
            }
        }
        // Returning false leaves the click unconsumed, so the menu's normal item handling still
        // runs afterwards.
        return false
    }
}
