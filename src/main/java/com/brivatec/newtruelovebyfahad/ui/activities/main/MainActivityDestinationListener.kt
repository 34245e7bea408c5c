/*
 * Keeps the main screen's surrounding views in step with navigation. On each destination change it
 * shows the bottom bar and four companion views for a fixed set of destinations and hides them
 * everywhere else. On the featured destination it also triggers the one-time home screen.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.brivatec.newtruelovebyfahad.utils.gone
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.normelia.collagemaker.photoeffects.photoeditor.R

class MainActivityDestinationListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Any destination outside these eight ids takes the else branch, so a new top-level
        // destination has to be added here or it opens with the bar hidden.
        if (destination.id == R.id.nav_featured || destination.id == R.id.nav_home || destination.id == R.id.nav_mywork || destination.id == R.id.nav_frame_types || destination.id == R.id.nav_coming_soon || destination.id == R.id.nav_favourite_menu || destination.id == R.id.nav_styles || destination.id == R.id.nav_templates_base) {
            // _binding is force-unwrapped, so the listener must only fire while the activity's
            // binding is set.
            val bottomBar = activity._binding!!.divL as BottomNavigationView
            bottomBar.visibility = View.VISIBLE
            val crossPromoAdsCv = activity._binding!!.percentageTxt as MaterialCardView
            crossPromoAdsCv.visibility = View.VISIBLE
            val adTv = activity._binding!!.adjustCatRecycler as MaterialTextView
            adTv.visibility = View.VISIBLE
            val addIcon = activity._binding!!.crossImg as ImageView
            addIcon.visibility = View.VISIBLE
            val imageFilterView = activity._binding!!.tickImg as ImageFilterView
            imageFilterView.visibility = View.VISIBLE
        } else {
            val bottomBar = activity._binding!!.divL as BottomNavigationView
            bottomBar.gone()
            val addIcon = activity._binding!!.crossImg as ImageView
            addIcon.gone()
            val imageFilterView = activity._binding!!.tickImg as ImageFilterView
            imageFilterView.gone()
            val crossPromoAdsCv = activity._binding!!.percentageTxt as MaterialCardView
            crossPromoAdsCv.gone()
            val adTv = activity._binding!!.adjustCatRecycler as MaterialTextView
            adTv.gone()
            // Banner loading with false is requested only on the hiding path; the showing path
            // leaves ads alone.
            activity.loadBannerAd(false)
        }
        if (destination.id == R.id.nav_featured) {
            if(MainActivity.isFirstTime){
                runCatching {
                    // The flag is cleared before showHomeScreen runs, so a throw swallowed by
                    // runCatching, or a re-entry into this listener, cannot call it a second time.
                    MainActivity.isFirstTime = false
                    activity.showHomeScreen()
                }
            }
        }
    }
}
