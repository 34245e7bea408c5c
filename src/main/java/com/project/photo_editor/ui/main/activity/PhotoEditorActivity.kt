/*
 * Hosts the photo-editing navigation graph and manages the ad slots around it. onCreate binds the
 * layout by hand, reads the launch extras, preloads interstitial and rewarded ads, starts OpenCV
 * loading and registers a result launcher that hands an enhanced image back to
 * PhotoEditorViewModel. A destination listener on the nav controller then decides, screen by
 * screen, whether the bottom slot shows a banner or a delayed native ad. The isGallery and
 * showAppOpen flags are shared state read by loadBannerAd, loadAndShowNativeAd and adLogic, so
 * they must be set before those calls run. OpenCV readiness lives in ConstantsCommon: it is reset
 * to false on create and set to true only by the loader callback.
 */
package com.project.photo_editor.ui.main.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.Navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.example.ads.Constants
import com.example.ads.admobs.utils.interstitialBack
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.loadNewInterstitial
import com.example.ads.admobs.utils.loadRewarded
import com.example.ads.admobs.utils.onPauseBanner
import com.example.ads.admobs.utils.onResumeBanner
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.example.ads.databinding.BannerLayoutBinding
import com.example.ads.utils.galleryBottom
import com.example.ai_enhancer.databinding.ActivityAienhancerBinding
import com.example.inapp.helpers.Constants as InAppConstants
import com.facebook.shimmer.ShimmerFrameLayout
import com.project.common.databinding.ExitDialogBinding
import com.project.common.utils.ConstantsCommon
import com.project.photo_editor.ui.main.fragments.Gallery
import com.project.photo_editor.ui.main.fragments.PhotoEditor
import com.project.photo_editor.ui.main.intent.EffectIntent
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel
import com.project.common.model.ImagesModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.opencv.android.InstallCallbackInterface
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import java.io.File
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.hideNavigation
import com.project.common.utils.setLocale
import com.project.common.utils.setStatusAndNavigationLight
import com.project.common.utils.setStatusBarNavBarColor

@AndroidEntryPoint(AppCompatActivity::class)
class PhotoEditorActivity : Hilt_PhotoEditorActivity() {
    /**
     * Built by hand in onCreate; ShowAppOpenAdAction dereferences it with !!, so nothing that
     * reaches that action may run before onCreate.
     */
    var _binding: ActivityAienhancerBinding? = null
    /**
     * Receives the enhanced image path and its size from resultLauncher before ReplaceImages is
     * sent.
     */
    val frameEditorViewModel: PhotoEditorViewModel by viewModels()
    /**
     * Found in onCreate; stays null if the lookup or cast fails, and then
     * getCurrentFragmentForAdVisibility does nothing.
     */
    var navHostFragment: NavHostFragment? = null
    /**
     * Registered in onCreate, because the result API requires registration before the activity is
     * started.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Read from the imageWidth and imageHeight launch extras; both stay 0 when the extras are
     * absent.
     */
    var enhancedImageWidth = 0
    var enhancedImageHeight = 0

    /**
     * Read from the fromEnhancer launch extra; false when it is missing.
     */
    @JvmField
    var isOpenFromEnhancer: Boolean = false


    /**
     * Created in onCreate and reused by onResume; it can only move the OpenCV flag to true.
     */
    @JvmField
    var mLoaderCallback: LoaderCallbackInterface? = null

    /**
     * While true, loadBannerAd keeps the banner invisible and loadAndShowNativeAd does nothing;
     * PhotoEditorRunnable kind 1 clears it.
     */
    @JvmField
    var showAppOpen = false

    /**
     * Navigates from photo_editor to crop with the given bundle, but only when photo_editor is the
     * current destination, so a repeated tap after navigation has already happened is ignored
     * instead of throwing. Any exception, including one from a null binding, is logged.
     */
    fun navigate(currentId: Int, bundle: Bundle?) {
        try {
            if (findNavController(
                    this,
                    _binding!!.navHostFragment.id
                ).currentDestination?.id == R.id.photo_editor
            ) {
                findNavController(
                    this,
                    _binding!!.navHostFragment.id
                ).navigate(R.id.action_photo_editor_to_crop, bundle)
            }
        } catch (e: Exception) {
            Log.e("error", "navigate: ", e)
        }
    }

    /**
     * Performs the directions only when the current destination equals currentId. For example,
     * navigate(dirs, R.id.gallery) does nothing if the user has already left the gallery.
     */
    fun navigate(directions: NavDirections, currentId: Int) {
        try {
            if (findNavController(
                    this,
                    _binding!!.navHostFragment.id
                ).currentDestination?.id == currentId
            ) {
                findNavController(
                    this,
                    _binding!!.navHostFragment.id
                ).navigate(directions)
            }
        } catch (e: Exception) {
            Log.e("error", "navigate: ", e)
        }
    }



    /**
     * True only while the gallery destination is shown with native ads selected; adLogic and
     * loadAndShowNativeAd use it to choose between the native slot and the banner.
     */
    var isGallery = false


    /**
     * Returns the top margin of root_2 when its layout params carry margins, and 0 otherwise,
     * including when the binding is null.
     */
    fun getMarginTop(): Int {
        val params = _binding?.root_2?.layoutParams as? ViewGroup.MarginLayoutParams

        return params?.topMargin
            ?: 0
    }


    /**
     * Reapplies the locale, the system bar styling and the root background after a configuration
     * change. Each block is wrapped in runCatching so that a failure in one does not skip the
     * other.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        runCatching {
            setLocale(this, Constants.languageCode)
        }

        runCatching {
            setStatusBarNavBarColor(this)
            val currentNightMode = newConfig.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
            // The light flag passed is true when night mode is off and false when it is on; an
            // undefined night mode passes nothing.
            when (currentNightMode) {
                android.content.res.Configuration.UI_MODE_NIGHT_NO -> {
                    setStatusAndNavigationLight(this, true)
                }

                android.content.res.Configuration.UI_MODE_NIGHT_YES -> {
                    setStatusAndNavigationLight(this, false)
                }
            }

            _binding?.actEnhanceRootV?.setBackgroundColor(
                getColorWithSafetyCheck(R.color.surface_clr, this)
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        runCatching {
            setLocale(this, Constants.languageCode)
        }

        // Inflated without a parent; the root must be a ConstraintLayout, or the cast throws.
        val view = layoutInflater.inflate(R.layout.activity_photo_editor, null, false)
        val rootLayout = view as ConstraintLayout

        // Fails like generated view binding code when a required child view is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each required child is looked up by ID, and a missing one throws a NullPointerException
        // naming its resource, so a broken layout fails during onCreate rather than later.
        val adBannerContainer =
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.ad_banner_container)
                ?: missingView(R.id.ad_banner_container)
        val bannerContainer =
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.banner_container)
                ?: missingView(R.id.banner_container)
        val bannerLayoutView =
            ViewBindings.findChildViewById<View>(view, R.id.banner_layout)
                ?: missingView(R.id.banner_layout)
        val bannerLayout = BannerLayoutBinding.bind(bannerLayoutView)
        val crossBannerIv =
            ViewBindings.findChildViewById<ImageView>(view, R.id.cross_banner_iv)
                ?: missingView(R.id.cross_banner_iv)
        val flAdsNative =
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.flAdsNative)
                ?: missingView(R.id.flAdsNative)
        val nativeAdContainer =
            ViewBindings.findChildViewById<View>(view, R.id.native_ad_container)
                ?: missingView(R.id.native_ad_container)
        // The result is discarded; binding only checks that the native container holds the
        // children the exit dialog layout requires.
        ExitDialogBinding.bind(nativeAdContainer)
        val navHostFragmentView =
            ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_host_fragment)
                ?: missingView(R.id.nav_host_fragment)
        val parentLayout =
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.parent_layout)
                ?: missingView(R.id.parent_layout)
        val shimmerContainerNative =
            ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmer_container_native)
                ?: missingView(R.id.shimmer_container_native)

        // The root ConstraintLayout fills both the root slot and the following view slot of the
        // binding.
        _binding = ActivityAienhancerBinding(
            rootLayout,
            rootLayout,
            adBannerContainer,
            bannerContainer,
            bannerLayout,
            crossBannerIv,
            flAdsNative,
            navHostFragmentView,
            parentLayout,
            shimmerContainerNative,
            3
        )
        // Reset before loading starts, so a success from an earlier instance does not carry over
        // until the callback reports SUCCESS again.
        ConstantsCommon.isOpenCVSuccess = false
        setContentView(_binding!!.rootView)
        
        // Any restore from saved state closes the activity instead of rebuilding the editor.
        savedInstanceState?.let {
            finish()
        }

        runCatching {
            val extras = intent
            isOpenFromEnhancer = extras.getBooleanExtra("fromEnhancer", false)
            enhancedImageWidth = extras.getIntExtra("imageWidth", 0)
            enhancedImageHeight = extras.getIntExtra("imageHeight", 0)
        }

        // Both ads are only preloaded here, with empty callbacks.
        loadNewInterstitial(interstitialBack(),
            {}
        )
        loadRewarded({}, {})

        // Only SUCCESS sets the flag; any other status leaves it false, and package-install
        // requests are ignored.
        mLoaderCallback = object : LoaderCallbackInterface {
            override fun onManagerConnected(status: Int) {
                if (status == LoaderCallbackInterface.SUCCESS) {
                    ConstantsCommon.isOpenCVSuccess = true
                }
            }

            override fun onPackageInstall(operation: Int, callback: InstallCallbackInterface?) {}
        }

        runCatching {
            navHostFragment =
                supportFragmentManager.findFragmentById(
                    R.id.nav_host_fragment
                ) as? NavHostFragment
        }


        // If initAsync throws, the flag is forced back to false.
        runCatching {

            OpenCVLoader.initAsync(applicationContext, mLoaderCallback)
        }.onFailure {
            ConstantsCommon.isOpenCVSuccess = false
        }

        // Removes the observers this activity already has on the shared isProVersion LiveData
        // before adding a new one. When the value becomes true, both ad containers are hidden; a
        // later false does not show them again.
        try {
            val liveData = InAppConstants.isProVersion
            if (liveData.hasObservers()) {
                liveData.removeObservers(this)
            }
            liveData.observe(
                this, Observer<Boolean?> { isPro ->
                    if (isPro!!) {
                        _binding?.bannerContainer?.visibility=View.GONE
                        _binding?.flAdsNative?.visibility=View.GONE
                    }
                })
        } catch (_: Exception) {
        }

        // On RESULT_OK with an enhanced_image_path extra, the image list is replaced by that
        // single path. Width and height are kept unless they come back as 0 or missing: a returned
        // width of 0 keeps the old originalWidth, and 1080 replaces it.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                try {
                  val enhancedImagePath = data?.getStringExtra("enhanced_image_path")
                    val width = data?.getIntExtra("width", 0)
                    val height = data?.getIntExtra("height", 0)
                    if (enhancedImagePath != null) {
                       frameEditorViewModel.apply {
                           originalWidth = width.takeIf { it != 0 } ?: originalWidth
                           originalHeight = height.takeIf { it != 0 } ?: originalHeight
                           imageEnhancedPath.clear()
                           imageEnhancedPath.add(ImagesModel(enhancedImagePath, enhancedImagePath))
                           fromAiEnhancer = true

                           // Resume the banner, or hide it for pro users
                           lifecycleScope.launch(Dispatchers.Main) {
                               if (!InAppConstants.isProVersion()) {
                                   Constants.banner.bannerView?.resume()
                               } else {
                                   _binding?.bannerContainer?.visibility = View.GONE
                               }
                           }
                       }
                        // Sent after the ViewModel fields are set, so the receiver of
                        // ReplaceImages reads the new path; if effectIntent is null, nothing is
                        // sent.
                        lifecycleScope.launch {
                            frameEditorViewModel.effectIntent?.send(EffectIntent.ReplaceImages())
                        }

                    }

                } catch (e: Throwable) {
                    // Ignored
                }
            } else if (result.resultCode == RESULT_CANCELED) {
                // On cancel, only the banner is resumed or hidden. Any other result code does
                // nothing.
                lifecycleScope.launch(Dispatchers.Main) {
                    if (!InAppConstants.isProVersion()) {
                        Constants.banner.bannerView?.resume()
                    } else {
                        _binding?.bannerContainer?.visibility = View.GONE
                    }

                }
            }
        }

        // Add a listener to the navController to track the current fragment
        runCatching {
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)?.navController?.addOnDestinationChangedListener { _, destination, _ ->
                when (destination.id) {
                    // On the base screen the native slot is hidden and the banner is not reloaded.
                    R.id.base -> {
                        _binding?.flAdsNative?.visibility=View.GONE
                        isGallery = false
                    }

                    R.id.gallery -> {
                        // With native ads selected, the banner is hidden and isGallery is set
                        // first. After 220 ms, PhotoEditorRunnable kind 2 calls
                        // loadAndShowNativeAd, which shows the ad only if the user is still in the
                        // gallery.
                        if (Constants.adSelectPhoto == "native") {
                            _binding?.bannerContainer?.visibility=View.GONE
                            isGallery = true
                            Handler(mainLooper).postDelayed(
                                PhotoEditorRunnable(this@PhotoEditorActivity, 2),
                                220
                            )
                        } else {
                            _binding?.flAdsNative?.visibility=View.GONE
                            isGallery = false
                            loadBannerAd(false)
                        }
                    }

                    else -> {
                        // Every other destination, and the gallery when native ads are not
                        // selected, uses the banner.
                        _binding?.flAdsNative?.visibility=View.GONE
                        isGallery = false
                        loadBannerAd(false)
                    }
                }
            }
        }



        hideNavigation(this)

    }

    /**
     * Clears the draft flag and deletes the temporary image folder on the IO dispatcher. The new
     * scope is not tied to this lifecycle, so the deletion continues after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        ConstantsCommon.isDraft = false
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val dir = File(filesDir, "TempDirectoryForSavingImages")
                if (dir.exists()) {
                    dir.deleteRecursively()
                }
            } catch (e: Exception) {
                Log.e("TAG", "onDestroy: ", e)
            }
        }
    }

    /**
     * Pro users get the container GONE, while an app-open ad in progress gets it INVISIBLE, which
     * keeps its layout space. Otherwise the container is made visible and onResumeBanner is called
     * with travelAd; a null binding returns early.
     */
    fun loadBannerAd(travelAd: Boolean) {
        runCatching {

            if (showAppOpen || InAppConstants.isProVersion()) {
                try {
                    if (InAppConstants.isProVersion()) {
                        //if Pro user, ads are removed

                        _binding?.bannerContainer?.visibility=View.GONE

                    } else {
                        //app open ad is showing, keep the banner hidden

                        _binding?.bannerContainer?.visibility=View.INVISIBLE

                    }
                } catch (e: java.lang.Exception) {
                    Log.e("error", "onResume: ", e)
                }
                return@loadBannerAd
            }

            val b = _binding ?: return@loadBannerAd
            val bb: BannerLayoutBinding = b.bannerLayout
            
            runCatching {
                _binding?.bannerContainer?.visibility= View.VISIBLE
                b.let { binding ->
                    onResumeBanner(
                        binding.adBannerContainer,
                        binding.crossBannerIv,
                        bb.adContainer,
                        bb.shimmerViewContainer,
                        false,
                        travelAd
                    )
                }
            }
        }
    }



    /**
     * initDebug tries static loading first. If it fails, loading falls back to initAsync; if it
     * succeeds, the callback is called directly with SUCCESS, so both paths set the flag the same
     * way.
     */
    override fun onResume() {
        super.onResume()
        runCatching {
            if (!OpenCVLoader.initDebug()) {
                OpenCVLoader.initAsync(applicationContext, mLoaderCallback)
            } else {
                mLoaderCallback?.onManagerConnected(LoaderCallbackInterface.SUCCESS)
            }
        }.onFailure {
            ConstantsCommon.isOpenCVSuccess = false
        }

    }


    /**
     * Pauses the banner so it does not run while the activity is in the background.
     */
    override fun onPause() {
        super.onPause()
        onPauseBanner()
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) hideNavigation(this)
    }

    /**
     * Skipped entirely while showAppOpen is true. Pro users and non-native settings hide the slot,
     * and outside the gallery it is GONE. Otherwise a native ad is loaded, with isOnResumeCalled
     * chosen as smallNative and both timeouts taken from galleryBottom.
     */
    fun loadAndShowNativeAd(isOnResumeCalled: Boolean) {
        if (!showAppOpen) {
           runCatching {
               _binding?.let {b ->
                   val adsView = b.flAdsNative
                    if (InAppConstants.isProVersion() || Constants.adSelectPhoto != "native") {
                        adsView.hide()
                    } else {
                        if(!isGallery){
                            adsView.visibility=View.GONE
                        }else{
                            adsView.visibility=View.VISIBLE
                            loadAndShowNativeOnBoarding(
                                { nativeAd ->
                                    try {

                                        // The ad can arrive after the user has left the gallery or
                                        // closed the activity, so the finishing state, the binding
                                        // and isGallery are checked again before the ad is
                                        // attached.
                                        if (isFinishing || isDestroyed) return@loadAndShowNativeOnBoarding
                                        if (_binding == null) return@loadAndShowNativeOnBoarding
                                        if (isGallery) {
                                            _binding?.bannerContainer?.hide()
                                            Log.i("TAG", "loadAndShowNativeAd: loadAndShowNativeOnBoarding")
                                            adsView.show()
                                            _binding?.shimmerContainerNative?.visibility=View.INVISIBLE
                                            // Old children are cleared, and the ad is detached
                                            // from any earlier parent, because adding a view that
                                            // already has a parent throws IllegalStateException.
                                            adsView.removeAllViews()
                                            (nativeAd as? View)?.parent?.let { parent ->
                                                (parent as? ViewGroup)?.removeView(
                                                    nativeAd
                                                )
                                            }
                                            if (!isFinishing && !isDestroyed) {
                                                adsView.addView(nativeAd)
                                            }
                                        } else {
                                            adsView.hide()
                                        }
                                    } catch (_: Throwable) {
                                    }
                                },
                                {
                                    // On failure both the banner and the native slot are hidden,
                                    // leaving the bottom area empty.
                                    _binding?.bannerContainer?.hide()

                                    Log.i("TAG", "loadAndShowNativeAd: failed")
                                    _binding?.flAdsNative?.hide()
                                },
                                adConfigModel = galleryBottom(),
                                adConfigModel2 = galleryBottom(),
                                smallNative = isOnResumeCalled,
                                reverseAd = false
                            )
                        }

                    }
                }

            }
        }
    }

    /**
     * With isOpened true, the active slot is made INVISIBLE; with false, it is reloaded. In the
     * gallery with native ads, true hides flAdsNative and false calls loadAndShowNativeAd(false);
     * on every other screen, the banner is used instead.
     */
    fun adLogic(isOpened: Boolean) {
        if (isOpened) {
            if (isGallery && Constants.adSelectPhoto == "native") {
                _binding?.flAdsNative?.visibility = View.INVISIBLE
            } else {
                _binding?.bannerContainer?.visibility = View.INVISIBLE
            }
        } else {
            if (isGallery && Constants.adSelectPhoto == "native") {
                loadAndShowNativeAd(false)
            } else {
                loadBannerAd(false)
            }
        }
    }

    /**
     * Acts only on the photo_editor destination. It takes the first child fragment and calls
     * hideOrShowAd on it if it is a PhotoEditor or a Gallery; any failure is swallowed.
     */
    fun getCurrentFragmentForAdVisibility(show: Boolean) {
        runCatching {
            navHostFragment?.let { navHostFragment ->
                val currentDestination = navHostFragment.navController.currentDestination
                if (currentDestination?.id == R.id.photo_editor) {
                    val editor =
                        navHostFragment.childFragmentManager.fragments.firstOrNull() as? PhotoEditor
                    editor?.let { e ->
                        e.hideOrShowAd(show)
                    }
                    val gallery = navHostFragment.childFragmentManager.fragments.firstOrNull() as? Gallery
                    gallery?.let { g ->
                        g.hideOrShowAd(show)
                    }
                }
            }
        }
    }

}
