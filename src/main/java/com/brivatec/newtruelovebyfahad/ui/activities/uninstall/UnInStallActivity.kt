/*
 * Hosts the uninstall flow in a navigation host whose current child is one of three uninstall
 * screens. The system navigation is hidden on create and again whenever the window regains focus.
 * hideAds reaches into the current child fragment and either makes one of its views INVISIBLE or
 * asks it to load its native ad. UnInStallRunnable calls hideAds once its app-open step is done.
 * The lazily inflated binding must be set as content before the nav host fragment can be found by
 * id.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.uninstall

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.project.common.utils.hideNavigation
import com.example.ads.Constants
import com.brivatec.newtruelovebyfahad.databinding.ActivityUnInStallBinding
import com.brivatec.newtruelovebyfahad.ui.fragments.uninstall.ProblemUsingAppFragment
import com.brivatec.newtruelovebyfahad.ui.fragments.uninstall.ThankYouScreenFragment
import com.brivatec.newtruelovebyfahad.ui.fragments.uninstall.WhyDoYouWantToUninstallFragment
import com.brivatec.newtruelovebyfahad.utils.Permissions
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Permissions::class)
class UnInStallActivity : Hilt_UnInStallActivity() {
    /**
     * Inflated on first access, which happens in onCreate through setContentView;
     * ShowAppOpenAction also reads it.
     */
    val binding: ActivityUnInStallBinding by lazy {
        ActivityUnInStallBinding.inflate(layoutInflater)
    }

    /**
     * Flag for the app-open step; UnInStallRunnable resets it to false in its non-zero branch.
     */
    var showAppOpen = false


    /**
     * Acts only on the first child of the nav host. For the three known uninstall fragments it
     * hides one view or loads the native ad; any other fragment, or a missing nav host, matches no
     * branch and nothing happens.
     */
    fun hideAds(isHide: Boolean) {
        try {
            val navHostFragment: Fragment? =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment_un_in_stall)
            // get(0) throws when the nav host has no child fragment yet; the catch below absorbs
            // that case.
            val childFragment = navHostFragment?.childFragmentManager?.fragments?.get(0)
            // When ads are not hidden, the native ad is loaded only if enabled; otherwise its container is hidden
            when (childFragment) {
                is WhyDoYouWantToUninstallFragment -> {
                    val fragment = childFragment as? WhyDoYouWantToUninstallFragment
                    if (isHide) {
                        fragment?._binding?.discardBtn?.visibility = View.INVISIBLE
                    } else {
                        if (Constants.nativeReasonUninstall) fragment?.loadAndShowNativeAd()
                        else fragment?._binding?.discardBtn?.visibility = View.INVISIBLE
                    }
                }

                is ProblemUsingAppFragment -> {
                    val fragment = childFragment as? ProblemUsingAppFragment
                    if (isHide) {
                        fragment?._binding?.downloadingTv?.visibility = View.INVISIBLE
                    } else {
                        if (Constants.nativeReasonUninstall) fragment?.loadAndShowNativeAd()
                        else fragment?._binding?.downloadingTv?.visibility = View.INVISIBLE
                    }
                }

                is ThankYouScreenFragment -> {
                    val fragment = childFragment as? ThankYouScreenFragment
                    if (isHide) {
                        fragment?._binding?.disable?.visibility = View.INVISIBLE
                    } else {
                        if (Constants.nativeReasonUninstall) fragment?.loadAndShowNativeAd()
                        else fragment?._binding?.disable?.visibility = View.INVISIBLE
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is only logged and not rethrown, so a failed lookup leaves every view
            // as it was.
            Log.e("error", "hideAds: $e")
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any findFragmentById call, because the nav host fragment only exists
        // once this layout is attached.
        setContentView(binding.root)



        runCatching {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment_un_in_stall) as? NavHostFragment
        }

        hideNavigation(this)


    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Navigation is hidden again when the window regains focus.
        if (hasFocus) hideNavigation(this)
    }


}
