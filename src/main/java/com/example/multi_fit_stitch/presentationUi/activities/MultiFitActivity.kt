/*
 * Hosts the multi-fit navigation graph and decides which ad slot is shown: a native ad while on
 * the gallery in native mode, a banner on other screens, and nothing on the base flow or for pro
 * users. A destination listener sets the shared flags isGallery and isMulFitRequest, and adLogic,
 * loadBannerAd, loadAndShowNativeAd and onResume read them to choose a slot. While showAppOpen is
 * true, native and banner loads are held back. Hilt injects through Hilt_MultiFitActivity, whose
 * base is the Permissions class named in the annotation. On destroy, temporary images are deleted
 * in the background.
 */
package com.example.multi_fit_stitch.presentationUi.activities

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.example.ads.admobs.utils.interstitialBack
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.loadAppOpen
import com.example.ads.admobs.utils.loadNewInterstitial
import com.example.ads.admobs.utils.loadRewarded
import com.example.ads.admobs.utils.onPauseBanner
import com.example.ads.admobs.utils.onResumeBanner
import com.example.ads.admobs.utils.showAppOpen
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.example.ads.utils.galleryBottom
import com.example.inapp.helpers.Constants
import com.example.multi_fit_stitch.databinding.ActivityMultiFitBinding
import com.example.multi_fit_stitch.presentationUi.fragments.MultiFitEditor
import com.example.multi_fit_stitch.presentationUi.fragments.NewMultiFitGallery
import com.brivatec.newtruelovebyfahad.utils.Permissions
import com.project.common.utils.ConstantsCommon
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.hideNavigation
import com.project.common.utils.setLocale
import com.project.common.utils.setStatusAndNavigationLight
import com.project.common.utils.setStatusBarNavBarColor

@AndroidEntryPoint(Permissions::class)
class MultiFitActivity : Hilt_MultiFitActivity() {
    /**
     * True only while the gallery destination is shown and adSelectPhoto is "native"; every other
     * destination resets it to false, so native-ad code checks it again before showing anything.
     */
    var isGallery = false
    /**
     * Inflated lazily on first access, so the first read must happen on the main thread once
     * layoutInflater is usable; onCreate does this through setContentView.
     */
    val binding: ActivityMultiFitBinding by lazy {
        ActivityMultiFitBinding.inflate(layoutInflater)
    }

    /**
     * Held so getCurrentFragmentForAdVisibility can reach the nav controller and child fragments
     * later; stays null if the lookup in onCreate fails.
     */
    var navHostFragment: NavHostFragment? = null

    /**
     * Set true only on the baseFlow destination, where the banner must stay hidden; any other
     * destination clears it.
     */
    var isMulFitRequest = false

    /**
     * Hides or restores the ad slot that matches the current screen. Hiding uses INVISIBLE, so the
     * slot keeps its space and the layout does not jump. For example, with isGallery true and
     * adSelectPhoto "banner", both branches choose the banner path, not the native one.
     */
    fun adLogic(hideAds: Boolean) {
        if (hideAds) {
            if (isGallery && com.example.ads.Constants.adSelectPhoto == "native") {
                binding.flAdsNative?.visibility = View.INVISIBLE
            } else {
                binding.bannerContainer?.visibility = View.INVISIBLE
            }
        } else {
            if (isGallery && com.example.ads.Constants.adSelectPhoto == "native") {
                loadAndShowNativeAd()
            } else {
                if (!isMulFitRequest) {
                    loadBannerAd(false)
                } else {
                    // On the base flow, restoring ads keeps the banner hidden rather than loading
                    // it.
                    binding.bannerContainer?.hide()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        runCatching {
            // Applied before setContentView so the inflated views pick up the chosen language; a
            // failure only leaves the default locale.
            setLocale(this, com.example.ads.Constants.languageCode)
        }

        setContentView(binding.rootView)
        // A recreated activity is closed, setup still runs below
        if (savedInstanceState != null) {
            kotlin.runCatching { finish() }
        }
        kotlin.runCatching {
            navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        }

        // Preloads an interstitial and a rewarded ad with no-op callbacks, so they are ready when
        // later screens ask for them.
        this@MultiFitActivity.loadNewInterstitial(
            this@MultiFitActivity.interstitialBack()
        ) {}

        loadRewarded({}, {})
        hideNavigation(this)
        try {
            // removeObservers(this) drops only observers bound to this activity, so a repeat call
            // cannot stack duplicate handlers; other owners' observers stay.
            if (Constants.isProVersion.hasObservers()) {
                Constants.isProVersion.removeObservers(this)
            }

            // Only a true value hides both slots; a later false does not bring them back here, so
            // the navigation listener or onResume shows them again.
            Constants.isProVersion.observe(this) {
                if (it) {
                    binding.bannerContainer.visibility = View.GONE
                    binding.flAdsNative.visibility = View.GONE
                }
            }
        } catch (ignore: Exception) {
        }
        runCatching {
            // Looks up the host again locally, separate from the field set above, so the listener
            // is added even if that assignment failed.
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment

            navHostFragment?.navController?.addOnDestinationChangedListener { _, destination, _ ->

                when (destination.id) {

                    R.id.baseFlow -> {
                        // Destination changes can arrive while the activity is shutting down, so
                        // views are only touched while it is alive.
                        if (!(isFinishing || isDestroyed)) {
                            isMulFitRequest = true
                            isGallery = false

                            binding.bannerContainer.visibility = View.GONE
                            binding.flAdsNative.visibility = View.GONE
                        }
                    }

                    R.id.newMultiFitGallery -> {
                        isMulFitRequest = false
                        if (com.example.ads.Constants.adSelectPhoto == "native") {
                            if (!(isFinishing || isDestroyed)) {
                                binding.bannerContainer?.visibility = View.GONE
                                isGallery = true

                                val handler = Handler(Looper.getMainLooper())
                                // The 220 ms delay lets the gallery fragment settle before the
                                // native ad loads; the alive check runs again because the activity
                                // may close during the wait.
                                handler.postDelayed({
                                    if (!(isDestroyed || isFinishing)) {
                                        loadAndShowNativeAd()
                                    }
                                }, 220)
                            }
                        } else {
                            if (!(isFinishing || isDestroyed)) {
                                binding.flAdsNative?.visibility = View.GONE
                                isGallery = false
                                loadBannerAd(false)
                            }
                        }
                    }

                    else -> {
                        // Any other destination falls back to the banner, and the native slot is
                        // cleared.
                        isMulFitRequest = false
                        if (!(isFinishing || isDestroyed)) {
                            binding.flAdsNative?.visibility = View.GONE
                            isGallery = false
                            loadBannerAd(false)
                        }
                    }
                }

            }
        }


    }

    /**
     * While true, loadAndShowNativeAd does nothing and loadBannerAd only hides the banner;
     * runnable case 1 sets it back to false.
     */
    var showAppOpen = false

    /**
     * Acts only when the current destination is multiFitEditor, and then passes the flag to the
     * first child fragment of the host if it is a MultiFitEditor or NewMultiFitGallery. Any
     * exception is swallowed.
     */
    fun getCurrentFragmentForAdVisibility(isAdVisible: Boolean) {
        runCatching {

            val host = navHostFragment
            if (host != null) {
                val navController = host.navController

                if (navController.currentDestination?.id == R.id.multiFitEditor) {

                    val currentFragment = host.childFragmentManager.fragments.firstOrNull()

                    if (currentFragment != null) {
                        when (currentFragment) {

                            is MultiFitEditor -> {
                                currentFragment.hideOrShowAd(isAdVisible)
                            }

                            is NewMultiFitGallery -> {
                                currentFragment.hideOrShowAd(isAdVisible)
                            }

                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A Runnable that holds the activity directly and picks its work from classId: 0 shows the
     * app-open ad, 1 restores ads after it closes, and any other value loads the native ad if the
     * activity is alive.
     */
    private class MultiFitActivityRunnable(
        private val activity: MultiFitActivity,
        private val classId: Int
    ) : Runnable {
        override fun run() {
            when (classId) {
                0 -> {
                    activity.showAppOpen(ShowAppOpenAdCallback(activity))
                }

                1 -> {

                    // After the app-open ad, the editor or gallery fragment is told to show its
                    // ads, the next app-open ad is preloaded, and the flag is cleared before
                    // adLogic(false), because the banner and native loads return early while
                    // showAppOpen is true.
                    runCatching {
                        activity.getCurrentFragmentForAdVisibility(true)
                    }
                    activity.loadAppOpen(false)
                    activity.showAppOpen = false
                    activity.adLogic(false)
                }

                else -> {
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        activity.loadAndShowNativeAd()
                    }
                }
            }
        }
    }

    fun loadAndShowNativeAd() {
        // While an app-open ad is up, no native request is made at all.
        if (!showAppOpen) {
            runCatching {
                binding?.let {
                    // Pro users and banner mode get the native container hidden, not just emptied.
                    if (Constants.isProVersion() || com.example.ads.Constants.adSelectPhoto != "native") {
                        it.flAdsNative.hide()
                    } else {
                        if (!isGallery) {
                            it.flAdsNative.visibility = View.GONE
                        } else {
                            it.flAdsNative.visibility = View.VISIBLE
                            this@MultiFitActivity.loadAndShowNativeOnBoarding(
                                { ad ->
                                    runCatching {
                                        if (isFinishing || isDestroyed) return@runCatching
                                        // The load is asynchronous, so isGallery is checked again:
                                        // if the user has left the gallery, the ad is dropped
                                        // instead of shown.
                                        if (!isGallery) {
                                            it.flAdsNative.hide()
                                        } else {
                                            it.bannerContainer?.hide()

                                            it.flAdsNative.show()
                                            it.shimmerContainerNative.visibility = View.INVISIBLE
                                            it.flAdsNative.removeAllViews()
                                            // A View can have only one parent, and addView on an
                                            // attached child throws, so the ad is detached from
                                            // any earlier container first.
                                            ad?.parent?.let { parent ->
                                                (parent as ViewGroup).removeView(ad)
                                            }
                                            if (isFinishing || isDestroyed) {
                                                return@runCatching
                                            }
                                            it.flAdsNative.addView(ad)

                                        }
                                    }
                                },
                                {
                                    // A failed load hides both slots, so nothing is left empty on
                                    // screen.
                                    if (!(isFinishing || isDestroyed)) {
                                        it.bannerContainer?.hide()
                                        it.flAdsNative?.hide()
                                    }
                                },
                                this@MultiFitActivity.galleryBottom(),
                                this@MultiFitActivity.galleryBottom()
                            )

                        }
                    }

                }
            }
        }
    }


    /**
     * Passed to showAppOpen by runnable case 0; when invoked, it waits 800 ms on the main thread
     * and then runs case 1 to restore the screen's ads.
     */
    private class ShowAppOpenAdCallback(private val activity: MultiFitActivity) : Function0<Unit> {
        override fun invoke() {
            activity.binding
            Handler(Looper.getMainLooper()).postDelayed(
                MultiFitActivityRunnable(
                    activity,
                    1
                ), 800
            )
        }

    }

    /**
     * Shows and resumes the banner unless an app-open ad is up or the user is pro. Pro uses GONE
     * to free the space, while the app-open case uses INVISIBLE so the slot comes back without a
     * layout shift. The hide flag is passed through to onResumeBanner.
     */
    fun loadBannerAd(hide: Boolean) {
        runCatching {
            if (showAppOpen || Constants.isProVersion()) {

                try {
                    if (Constants.isProVersion()) {
                        binding?.bannerContainer?.visibility = View.GONE
                    } else {
                        binding?.bannerContainer?.visibility = View.INVISIBLE
                    }
                } catch (ex: Exception) {
                    Log.e("error", "onResume: ", ex)
                }

            } else {

                binding?.bannerContainer?.visibility = View.VISIBLE
                onResumeBanner(
                    binding.adBannerContainer,
                    binding.crossBannerIv,
                    binding.bannerLayout.adContainer,
                    binding.bannerLayout.shimmerViewContainer,
                    hide = hide
                )
            }
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        runCatching {
            setLocale(this@MultiFitActivity, com.example.ads.Constants.languageCode)
        }

        runCatching {
            setStatusBarNavBarColor(this@MultiFitActivity)
            // Only the night-mode bits are compared; UI_MODE_NIGHT_UNDEFINED matches neither
            // branch, so the bar appearance stays as set by setStatusBarNavBarColor.
            when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> setStatusAndNavigationLight(
                    this@MultiFitActivity,
                    true
                ) // Day mode
                Configuration.UI_MODE_NIGHT_YES -> setStatusAndNavigationLight(
                    this@MultiFitActivity,
                    false
                ) // Dark mode
            }
            // The color is looked up again so a day/night switch picks up the matching surface_clr
            // resource.
            binding.activityMultiFitRootV.setBackgroundColor(
                getColorWithSafetyCheck(
                    R.color.surface_clr, this@MultiFitActivity
                )
            )
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Navigation is hidden again each time focus is regained.
        if (hasFocus) {
            hideNavigation(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared draft flag so later screens do not treat the next session as a draft.
        ConstantsCommon.isDraft = false
        runCatching {
            // Runs in a new scope not tied to this activity's lifecycle, so the deletion can
            // finish after the activity is gone; failures are only logged.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val tempDir = File(filesDir, "TempDirectoryForSavingImages")
                    if (tempDir.exists()) {
                        tempDir.deleteRecursively()
                    }
                } catch (ignored: Exception) {
                    Log.e("TAG", "onDestroy: ", ignored)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the banner only off the native-mode gallery and off the base flow, the same
        // screens where the destination listener would load it.
        if (!isGallery && !isMulFitRequest) {
            loadBannerAd(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the banner started by onResumeBanner while the activity is not in the foreground.
        onPauseBanner()
    }
}
