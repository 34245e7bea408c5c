/*
 * Hosts the frame-placing navigation graph and decides, for each destination, whether the bottom
 * slot shows a native ad or a banner. onCreate builds the binding by hand from the inflated layout
 * and preloads interstitial and rewarded ads. It also starts OpenCV loading and registers a
 * destination listener that sets isGallery and picks the ad format. adLogic, loadAndShowNativeAd
 * and loadBannerAd share isGallery, showAppOpen and the binding, and both loaders back off while
 * showAppOpen is true. The navigate overloads move only when the controller sits at an expected
 * destination, and onDestroy clears a temporary image directory off the main thread.
 */
package com.project.frame_placer.ui.main.activity

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.example.ads.Constants
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.loadAppOpen
import com.example.ads.admobs.utils.loadNewInterstitial
import com.example.ads.admobs.utils.loadRewarded
import com.example.ads.admobs.utils.onPauseBanner
import com.example.ads.admobs.utils.onResumeBanner
import com.example.ads.admobs.utils.showAppOpen
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.example.ads.databinding.BannerLayoutBinding
import com.example.ads.utils.galleryBottom
import com.example.ads.admobs.utils.interstitialBack
import com.example.ai_enhancer.databinding.ActivityAienhancerBinding
import com.example.ai_enhancer.ui.main.activity.AIEnhancerLoaderCallback
import com.facebook.shimmer.ShimmerFrameLayout
import com.project.common.databinding.ExitDialogBinding
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.hideNavigation
import com.project.common.utils.setLocale
import com.project.common.utils.setStatusAndNavigationLight
import com.project.common.utils.setStatusBarNavBarColor
import com.project.frame_placer.ui.main.fragments.FrameEditor
import com.project.frame_placer.ui.main.fragments.Gallery
import com.project.frame_placer.ui.main.fragments.GalleryAndPreEditor
import com.project.frame_placer.ui.main.fragments.PipEditor
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader

@AndroidEntryPoint(AppCompatActivity::class)
class FramePlacerActivity : Hilt_FramePlacerActivity() {
  /**
   * Passed to OpenCVLoader.initAsync in onCreate and onResume, and called directly with SUCCESS in
   * onResume when initDebug reports the library already loaded.
   */
  var mLoaderCallback: AIEnhancerLoaderCallback? = null
  private var _binding: ActivityAienhancerBinding? = null
  /**
   * Throws if read before onCreate assigns _binding; the ad paths read _binding with safe calls
   * instead, so callbacks that arrive late simply do nothing.
   */
  private val binding get() = _binding!!
  /**
   * While true, loadAndShowNativeAd returns at once and loadBannerAd hides the banner; the delayed
   * action with id 1 resets it to false.
   */
  private var showAppOpen = false
  /**
   * Set in onCreate by a safe cast, so it stays null if the container holds another fragment type,
   * and getCurrentFragmentForAdVisibility then returns without acting.
   */
  var navHostFragment: NavHostFragment? = null

  /**
   * True only while the gallery destination is shown and adSelectPhoto is "native"; the native ad
   * success callback hides its container when this is false.
   */
  private var isGallery: Boolean = false

  init {
    // The scaled size is computed but not kept
    try {
      (resources.displayMetrics.densityDpi.toFloat() / 160 * 24f).roundToInt()
    } catch (e: Exception) {
    }
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    runCatching {
      setLocale(this, Constants.languageCode)
    }
    val view = layoutInflater.inflate(R.layout.activity_frame_placer, null, false)
    // Looks up a required child view, failing like generated view binding when it is absent
    fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
      ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    val rootLayout = view as ConstraintLayout
    val adBannerContainer = requireChild<ConstraintLayout>(R.id.ad_banner_container)
    val bannerContainer = requireChild<ConstraintLayout>(R.id.banner_container)
    val bannerLayout = BannerLayoutBinding.bind(requireChild(R.id.banner_layout))
    val crossBannerIv = requireChild<ImageView>(R.id.cross_banner_iv)
    val flAdsNative = requireChild<FrameLayout>(R.id.flAdsNative)
    // The binding result is discarded, but bind still throws if the native_ad_container subtree
    // lacks the views that binding requires.
    ExitDialogBinding.bind(requireChild(R.id.native_ad_container))
    val navHostFragmentView = requireChild<FragmentContainerView>(R.id.nav_host_fragment)
    val parentLayout = requireChild<FrameLayout>(R.id.parent_layout)
    val shimmerContainerNative = requireChild<ShimmerFrameLayout>(R.id.shimmer_container_native)
    // Every view passed here was looked up above, so a missing id fails during onCreate rather
    // than later when an ad callback touches it.
    _binding = ActivityAienhancerBinding(rootLayout, rootLayout, adBannerContainer, bannerContainer, bannerLayout,
      crossBannerIv, flAdsNative, navHostFragmentView, parentLayout, shimmerContainerNative, 2)
    ConstantsCommon.isOpenCVSuccess = false
    setContentView(binding.rootView)
    // finish does not return from onCreate, so the rest of setup still runs for a recreated
    // activity before it closes.
    if (savedInstanceState != null) {
      runCatching {
        finish()
      }
    }
    loadNewInterstitial(interstitialBack()) {}

    runCatching {
      navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
    }
    loadRewarded({}, {})
    mLoaderCallback = AIEnhancerLoaderCallback()
    runCatching {
      OpenCVLoader.initAsync(this.applicationContext, mLoaderCallback)
    }.onFailure { ConstantsCommon.isOpenCVSuccess = false }

    try {
      // removeObservers(this) drops only observers tied to this activity's lifecycle, so a single
      // pro observer remains; it hides the banner and native slots on pro but never shows them
      // again.
      if (com.example.inapp.helpers.Constants.isProVersion.hasObservers()) {
        com.example.inapp.helpers.Constants.isProVersion.removeObservers(this)
      }
      com.example.inapp.helpers.Constants.isProVersion.observe(this) { isPro ->
        if (isPro) {
          _binding?.bannerContainer?.visibility = View.GONE
          _binding?.flAdsNative?.visibility = View.GONE
        }
      }
    } catch (e: Exception) {
    }

    runCatching {
      val navHostFragment = this.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
      val navController = navHostFragment?.navController
      // Picks the ad format per destination. For example, entering gallery with adSelectPhoto
      // "native" hides the banner, sets isGallery true and schedules the native ad. Entering
      // gallery with any other setting, or any destination but base, hides the native slot and
      // loads a banner. Base only clears isGallery.
      navController?.addOnDestinationChangedListener { navController, destination, arguments ->
        when (destination.id) {
          R.id.base -> {
            isGallery = false
          }
          R.id.gallery ->{
            if(Constants.adSelectPhoto == "native")
            {
              _binding?.bannerContainer?.visibility = View.GONE
              isGallery = true
              // Id 2 falls into the runnable's else branch, which calls loadAndShowNativeAd(false)
              // only if the activity is neither finishing nor destroyed when it runs 220 ms later.
              Handler(Looper.getMainLooper()).postDelayed(ActivityRunnable(this@FramePlacerActivity,2),220)

            }else{
              _binding?.flAdsNative?.visibility = View.GONE
              isGallery = false
              loadBannerAd(false)
            }
          }
          else ->{
            _binding?.flAdsNative?.visibility = View.GONE
            isGallery = false
            loadBannerAd(false)
          }
        }
      }
    }
    hideNavigation(this)
  }

  /**
   * Returns 0 when the binding is null or the root's layout params are not margin params.
   */
  fun getMarginTop() = (_binding?.root?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

  // Delayed actions: 0 shows the app-open ad, 1 restores the ads once it is closed, otherwise loads the gallery native ad
  private class ActivityRunnable(private val activity1: FramePlacerActivity, private val classId :Int): Runnable {

       override fun run() {
            when(classId)
            {
              0 ->{
                // ShowAppOpenAdAction is passed as the completion callback; it posts id 1 after
                // 800 ms, which tells the editor fragment to show its ad, reloads app-open, clears
                // showAppOpen and restores the bottom ad through adLogic(false).
                activity1.showAppOpen(ShowAppOpenAdAction(activity1))
              }
              1 ->{
                runCatching {
                  activity1.getCurrentFragmentForAdVisibility(true)
                }

                activity1.loadAppOpen(false)
                activity1.showAppOpen = false
                activity1.adLogic(false)

              }
              else ->{
                if (!activity1.isDestroyed && !activity1.isFinishing) {
                  activity1.loadAndShowNativeAd(false)
                }
              }
            }
      }
  }

  private class ShowAppOpenAdAction(private val activity1: FramePlacerActivity) : () -> Unit{
       override fun invoke() {
            activity1._binding!!
            Handler(Looper.getMainLooper()).postDelayed(ActivityRunnable(activity1,1),800)
      }
  }

  /**
   * runCatching is inline, so each return inside it leaves the whole method. The first child of
   * the nav host's fragment manager is taken as the shown fragment and receives the visibility
   * flag.
   */
  private fun getCurrentFragmentForAdVisibility(adVisibility: Boolean) {
    runCatching {
      val navHostFragment = navHostFragment ?: return
      val destinationId = navHostFragment.navController.currentDestination?.id
      if (destinationId != R.id.frameEditor && destinationId != R.id.pipEditor) return
      val currentFragment: Fragment = navHostFragment.childFragmentManager.fragments.firstOrNull() ?: return
      when (currentFragment) {
        is FrameEditor -> currentFragment.hideOrShowAd(adVisibility)
        is PipEditor -> currentFragment.hideOrShowAd(adVisibility)
        is GalleryAndPreEditor -> currentFragment.hideOrShowAd(adVisibility)
        is Gallery -> currentFragment.hideOrShowAd(adVisibility)
      }
    }
  }

  /**
   * True makes the current slot INVISIBLE, keeping its layout space; false reloads the native ad
   * in gallery-native mode and the banner otherwise.
   */
  private fun adLogic(isAppOpenDismiss: Boolean)
  {
    if (isAppOpenDismiss){
      if (isGallery && Constants.adSelectPhoto == "native") {
        _binding?.flAdsNative?.visibility = View.INVISIBLE
      }else{
        _binding?.bannerContainer?.visibility = View.INVISIBLE
      }
    }else{
      if (isGallery && Constants.adSelectPhoto == "native"){
        loadAndShowNativeAd(false)
      }else{
        loadBannerAd(false)
      }
    }
  }

  /**
   * Pro users and a non-native setting get a hidden container. Otherwise the container is made
   * visible before loading, and both placement arguments come from galleryBottom.
   */
  fun loadAndShowNativeAd(isRefresh : Boolean){
    if (showAppOpen) return
    runCatching {
      val detailNativeBinding = _binding?.flAdsNative ?: return
      if (com.example.inapp.helpers.Constants.isProVersion() || Constants.adSelectPhoto != "native") {
        detailNativeBinding.hide()
        return
      }
      detailNativeBinding.visibility = View.VISIBLE
      loadAndShowNativeOnBoarding(

        { adView ->
         runCatching {

           // The ad can arrive after the activity closes or after the user leaves gallery, so both
           // are rechecked before anything is attached.
           if (isFinishing || isDestroyed) return@loadAndShowNativeOnBoarding
           val binding = _binding ?: return@loadAndShowNativeOnBoarding
           val flAdsNative = binding.flAdsNative

           if (!isGallery){
             flAdsNative.hide()
             return@loadAndShowNativeOnBoarding
           }
           binding.bannerContainer?.visibility = View.GONE
           flAdsNative.show()
           binding.shimmerContainerNative.visibility = View.INVISIBLE
           flAdsNative.removeAllViews()
           // A view can have only one parent, and addView throws IllegalStateException otherwise,
           // so the ad view is detached from any earlier container first.
           adView?.parent?.let { (it as ViewGroup).removeView(adView) }
           if (!isFinishing && !isDestroyed) {
             flAdsNative.addView(adView)
           }
         }
        },
        {
          // On failure both slots are removed, so neither banner nor native space remains.
          _binding?.bannerContainer?.visibility = View.GONE
          _binding?.flAdsNative?.hide()
        }, galleryBottom(), galleryBottom(), isRefresh)
    }
  }

  /**
   * Pro sets the banner GONE; an app-open ad in progress sets it INVISIBLE so the layout does not
   * shift. Otherwise the containers go to onResumeBanner as a non-adaptive banner.
   */
  fun loadBannerAd(isRefresh : Boolean){
    runCatching {
      if (showAppOpen || com.example.inapp.helpers.Constants.isProVersion()) {
        try {
        _binding?.bannerContainer?.let { bannerContainer ->
          if (com.example.inapp.helpers.Constants.isProVersion()) bannerContainer.visibility = View.GONE else bannerContainer.visibility = View.INVISIBLE
        }
        } catch (e: Exception) {
          Log.e("error", "onResume: ", e)
        }


        return
      }
      _binding?.apply {
        bannerContainer?.visibility = View.VISIBLE
        val adContainer = bannerLayout.adContainer
        val shimmerViewContainer = bannerLayout.shimmerViewContainer
        this@FramePlacerActivity.onResumeBanner(
          adBannerContainer, crossBannerIv, adContainer, shimmerViewContainer, isAdaptive = false, isRefresh = isRefresh)
      }
    }
  }


  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    runCatching {
      setLocale(this, Constants.languageCode)
    }
    runCatching {
      setStatusBarNavBarColor(this)
      // Only the night-yes and night-no modes are handled; an undefined mode keeps whatever
      // setStatusBarNavBarColor applied.
      when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_YES -> {
          setStatusAndNavigationLight(this, false)
        }

        Configuration.UI_MODE_NIGHT_NO -> {
          setStatusAndNavigationLight(this, true)
        }
      }
      _binding?.actEnhanceRootV?.setBackgroundColor(
        getColorWithSafetyCheck(R.color.surface_clr, this)
      )

    }
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    // Dialogs and system gestures can reveal the bars, so hiding is reapplied each time the window
    // regains focus.
    if (hasFocus) {
      hideNavigation(this)
    }

  }


  override fun onResume() {
    super.onResume()
    runCatching {
      // Runs on every resume: initDebug loads the bundled native library directly, and only if it
      // fails is loading handed to the asynchronous path.
      if (!OpenCVLoader.initDebug()) {
        OpenCVLoader.initAsync(
          this.applicationContext,
          mLoaderCallback
        )
      } else {
        mLoaderCallback?.onManagerConnected(LoaderCallbackInterface.SUCCESS)
      }
    }.onFailure {
      ConstantsCommon.isOpenCVSuccess = false
    }
  }

  override fun onPause() {
    super.onPause()
    // Pairs with onResumeBanner started from loadBannerAd.
    onPauseBanner()
  }

  override fun onDestroy() {
    super.onDestroy()
    ConstantsCommon.isDraft = false
    runCatching {
      // The scope is not tied to the activity, so deletion can finish after the activity is gone;
      // deleteRecursively's false result on partial failure is ignored and only exceptions are
      // logged.
      CoroutineScope(Dispatchers.IO).launch {
        try {
          val dir = File(filesDir, "TempDirectoryForSavingImages")

          if (dir.exists()) {
            dir.deleteRecursively()
          }
        } catch (exception: Exception) {
          Log.e("TAG", "onDestroy: ",exception )
        }

      }
    }
  }



  /**
   * Navigating only when the current destination equals the caller's id keeps a repeated call,
   * such as a double tap, from running an action not defined at the new destination. Errors are
   * logged, not rethrown.
   */
  fun navigate(direction: NavDirections, currentFragment: Int) {
    try {
      var navController = this.findNavController(binding.navHostFragment.id)
      val currentDestinationId = navController.currentDestination
      if (currentDestinationId?.id == currentFragment) {
        navController.navigate(direction)
      }
    } catch (e: Exception) {
      Log.e("error", "navigate: ", e)
    }
  }
  /**
   * Moves to crop with the given extras only when the current destination is frameEditor; at any
   * other destination nothing happens.
   */
  fun navigate(fragment: Int, extras: Bundle?) {
    try {
      var navController = this.findNavController(binding.navHostFragment.id)
      val currentDestinationId = navController.currentDestination
      if (currentDestinationId?.id == R.id.frameEditor) {
        navController.navigate(R.id.action_frameEditor_to_crop,extras)

      }
    } catch (e: Exception) {
      Log.e("error", "navigate: ", e)
    }
  }

}
