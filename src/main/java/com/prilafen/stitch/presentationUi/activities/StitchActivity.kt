/*
 * Hosts the stitch navigation graph and switches the bottom ad area between a banner and a native
 * ad as the user moves between destinations. A destination listener set up in onCreate sets
 * isGallery and isStitchRequest. adLogic, loadBannerAd and loadAndShowNativeAd read those flags,
 * together with showAppOpen and the pro state, to decide what to show. StitchActivityRunnable
 * clears showAppOpen after an app-open ad and calls adLogic(false) to bring the ad area back.
 * onDestroy deletes a temporary image directory on a background thread.
 */
package com.prilafen.stitch.presentationUi.activities

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.example.ads.Constants.adSelectPhoto
import com.example.ads.Constants.languageCode
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.loadNewInterstitial
import com.example.ads.admobs.utils.loadRewarded
import com.example.ads.admobs.utils.onResumeBanner
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.example.inapp.helpers.Constants
import com.brivatec.newtruelovebyfahad.utils.Permissions
import com.project.common.utils.ConstantsCommon
import com.example.ads.utils.galleryBottom
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.hideNavigation
import com.example.ads.admobs.utils.interstitialBack
import com.project.common.utils.setLocale
import com.project.common.utils.setStatusAndNavigationLight
import com.project.common.utils.setStatusBarNavBarColor
import com.prilafen.stitch.databinding.ActivityStitchBinding
import com.prilafen.stitch.presentationUi.fragments.StitchEditorFragment
import com.prilafen.stitch.presentationUi.fragments.StitchGallery
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(Permissions::class)
class StitchActivity : Hilt_StitchActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later
     * visibility change works on this same instance.
     */
    val binding by lazy {
        ActivityStitchBinding.inflate(layoutInflater)
    }

    /**
     * Cached in onCreate. It stays null if the fragment is missing or is not a NavHostFragment,
     * and then getCurrentFragmentForAdVisibility does nothing.
     */
    private var navHostFragment: NavHostFragment? = null
    /**
     * While true, neither the banner nor the native ad is shown: loadBannerAd makes the banner
     * INVISIBLE (GONE for pro users) and loadAndShowNativeAd returns without doing anything.
     */
    var showAppOpen = false
    /**
     * True only while the current destination is stitchGallery and adSelectPhoto is "native".
     * adLogic and the native-ad callback use it to choose the native container over the banner.
     */
    private var isGallery = false
    /**
     * True only while the destination is baseFlow; adLogic then hides the banner instead of
     * loading it.
     */
    var isStitchRequest = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Locale errors are swallowed, so the activity still opens in the default locale.
            setLocale(this, languageCode)
        } catch (_: Throwable) {
        }

        setContentView(binding.rootView)

        // When the activity is recreated with saved state, it calls finish instead of restoring.
        // The rest of onCreate still runs on this instance.
        if (savedInstanceState != null) {
            try {
                finish()
            } catch (_: Throwable) {
            }
        }
        try {
            navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        } catch (_: Throwable) {
        }

        // Preloads an interstitial and a rewarded ad with empty callbacks, so they are ready for
        // later use.
        loadNewInterstitial(interstitialBack()) {}
        loadRewarded({}) { }

        try {
            // Removes any observers this activity already owns before adding its own. A true value
            // hides both ad containers; a false value leaves visibility unchanged.
            Constants.isProVersion.apply {
                if (hasObservers()) {
                    removeObservers(this@StitchActivity)
                }
                observe(this@StitchActivity) { isPro ->
                    if (isPro) {
                        binding.bannerContainer.visibility = View.GONE
                        binding.flAdsNative.visibility = View.GONE
                    }
                }
            }
        } catch (_: Exception) {
        }

        hideNavigation(this)
        // Example: going to stitchGallery with adSelectPhoto "native" hides the banner, sets
        // isGallery and loads the native ad 220 ms later. Any other destination except baseFlow
        // hides the native container and loads the banner. baseFlow hides both containers and sets
        // isStitchRequest.
        try {
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)?.navController?.addOnDestinationChangedListener { _, destination, _ ->

                destination.id.apply {
                    if (this != R.id.baseFlow) {
                        isStitchRequest = false
                        if (!isFinishing && !isDestroyed) {
                            if (this == R.id.stitchGallery && adSelectPhoto == "native") {
                                binding.bannerContainer.visibility = View.GONE
                                isGallery = true
                                // The lifecycle is checked again after the delay, because the
                                // activity may finish during those 220 ms.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (!this@StitchActivity.isDestroyed && !this@StitchActivity.isFinishing) {
                                        loadAndShowNativeAd()
                                    }

                                }, 220L)

                            } else {
                                if (!isFinishing && !isDestroyed) {
                                    binding.flAdsNative.visibility = View.GONE
                                    isGallery = false
                                    loadBannerAd(false)
                                }
                            }
                        }

                    } else {
                        if (!isFinishing && !isDestroyed) {
                            isStitchRequest = true
                            isGallery = false
                            binding.bannerContainer.visibility = View.GONE
                            binding.flAdsNative.visibility = View.GONE
                        }
                    }
                }


            }
        } catch (_: Throwable) {
        }
    }

    /**
     * After a night-mode change, reapplies the bar colours, picks light or dark bar icons and
     * resets the root background. uiMode values other than NO or YES leave the icons as they are.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            setStatusBarNavBarColor(this)
            when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> setStatusAndNavigationLight(this, true)
                Configuration.UI_MODE_NIGHT_YES -> setStatusAndNavigationLight(this, false)
            }
            binding.activityStitchRootV.setBackgroundColor(
                getColorWithSafetyCheck(R.color.surface_clr, this)
            )
        } catch (_: Throwable) {
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Navigation is hidden again whenever the window gains focus; losing focus changes
        // nothing.
        if (hasFocus) {
            hideNavigation(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared draft flag whenever this activity is destroyed.
        ConstantsCommon.isDraft = false
        try {
            // The scope is not tied to the activity lifecycle, so the deletion can run to
            // completion after onDestroy returns. Any failure is only logged.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val directory = File(filesDir, "TempDirectoryForSavingImages")
                    if (directory.exists()) {
                        directory.deleteRecursively()
                    }
                } catch (e: Exception) {
                    Log.e("TAG", "onDestroy: ", e)


                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * hideAds true makes the active container INVISIBLE, so it keeps its layout space. hideAds
     * false reloads it. Example: in the gallery with "native", false calls loadAndShowNativeAd. On
     * baseFlow (isStitchRequest), false hides the banner instead.
     */
    fun adLogic(hideAds: Boolean) {
        if (hideAds) {
            if (isGallery && adSelectPhoto == "native") {
                binding.flAdsNative.visibility = View.INVISIBLE
            } else {
                binding.bannerContainer.visibility = View.INVISIBLE
            }
        } else {
            if (isGallery && adSelectPhoto == "native") {
                loadAndShowNativeAd()
            } else {
                if (!isStitchRequest) {
                    loadBannerAd(false)
                } else {
                    binding.bannerContainer.hide()
                }
            }
        }
    }


    /**
     * Acts only when the current destination is stitchEditor. It passes hideAnimation to the first
     * child fragment of the nav host if that fragment is a StitchEditorFragment or a
     * StitchGallery. Any other fragment, or an empty list, is ignored.
     */
    fun getCurrentFragmentForAdVisibility(hideAnimation: Boolean) {
        try {
            // Use the NavHostFragment found in onCreate.
            val navHostFragment = this.navHostFragment

            // Check if the NavController is available.
            val navController = navHostFragment?.navController

            // Check the current destination from the NavController.
            val currentDestination = navController?.currentDestination
            val stitchFrag = currentDestination?.id == R.id.stitchEditor
            // Check the current fragment from the NavHostFragment's child fragment manager.
            if (navHostFragment != null && stitchFrag) {
                val fragments = navHostFragment.childFragmentManager.fragments
                val currentFragment = fragments.firstOrNull()
                currentFragment?.let {
                    when (it) {
                        is StitchEditorFragment -> {
                            it.hideOrShowAd(hideAnimation)
                        }

                        is StitchGallery -> {
                            it.hideOrShowAd(hideAnimation)
                        }
                    }
                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Pro users get the banner container GONE. Non-pro users get it INVISIBLE while showAppOpen is
     * true. Otherwise the container is made VISIBLE and onResumeBanner fills it, with from passed
     * straight through.
     */
    fun loadBannerAd(from: Boolean) {
        try {
            if (showAppOpen || Constants.isProVersion()) {
                try {
                    if (Constants.isProVersion()) {
                        binding.bannerContainer.visibility = View.GONE
                    } else {
                        binding.bannerContainer.visibility = View.INVISIBLE
                    }

                } catch (e: Exception) {
                    Log.e("error", "onResume: ", e)
                }

            } else {
                if (binding != null) {
                    binding.bannerContainer.visibility = View.VISIBLE
                    onResumeBanner(
                        binding.adBannerContainer,
                        binding.crossBannerIv,
                        binding.bannerLayout.adContainer,
                        binding.bannerLayout.shimmerViewContainer,
                        false,
                        from
                    )
                }

            }

        } catch (_: Throwable) {
        }
    }


    /**
     * Runs only when no app-open ad is showing. The native container is shown and loaded only for
     * non-pro users in the gallery with the "native" setting. Outside the gallery it is GONE; when
     * the user is pro or the setting is not "native", it is hidden.
     */
    fun loadAndShowNativeAd() {
        try {
            if (!showAppOpen) {
                binding?.flAdsNative?.apply {
                    if (!Constants.isProVersion() && adSelectPhoto == "native") {
                        if (isGallery) {
                            visibility = View.VISIBLE
                            // Both config arguments come from the same galleryBottom() call
                            // target.
                            this@StitchActivity.loadAndShowNativeOnBoarding(onLoaded = { view ->
                                try {
                                    // The load finishes asynchronously, so the lifecycle check is
                                    // repeated here.
                                    if (isFinishing || isDestroyed) {
                                        return@loadAndShowNativeOnBoarding
                                    }

                                    // isGallery is checked again because the user may have left
                                    // the gallery while the ad was loading. In that case the
                                    // container is hidden instead of filled.
                                    if (isGallery) {
                                        binding.bannerContainer.hide()
                                        binding.flAdsNative.apply {
                                            show()
                                            binding.shimmerContainerNative.visibility = View.INVISIBLE
                                            removeAllViews()
                                            // A View can have only one parent, so the ad view is
                                            // detached from any previous container. Without this,
                                            // addView would throw.
                                            if (view?.parent != null) {
                                                (view.parent as ViewGroup).removeView(view)
                                            }
                                            if (!isFinishing && !isDestroyed) {
                                                addView(view)
                                            }
                                        }
                                    } else {
                                        binding.flAdsNative.hide()
                                    }
                                } catch (_: Throwable) {
                                }
                            }, onFailed = {
                                if (!this@StitchActivity.isFinishing && !this@StitchActivity.isDestroyed) {
                                    // A failed native load hides both containers, so the banner is
                                    // not used as a fallback here.
                                    binding.bannerContainer?.hide()
                                    binding.flAdsNative?.hide()
                                }
                            }, adConfigModel = this@StitchActivity.galleryBottom(), adConfigModel2 = this@StitchActivity.galleryBottom(),
                                false
                            )
                        } else {
                            visibility = View.GONE
                        }
                    } else {
                        hide()
                    }
                }
            }
        } catch (_: Throwable) {
        }
    }


}
