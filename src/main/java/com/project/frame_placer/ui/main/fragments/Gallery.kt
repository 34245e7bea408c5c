/*
 * Hosts a photo-picking screen that embeds GalleryListDialogFragment as a child and turns each
 * picked image into an enhancement-and-placement request on the activity-scoped
 * FrameEditorViewModel. It observes that view model's state to show or dismiss a non-cancellable
 * processing bottom sheet, which carries a native ad slot for non-pro users, and to report errors.
 * After a save completes, it either hands a result back to the previous screen (replace mode) or
 * moves on to the greeting or PIP editor once an interstitial closes. System back and the child's
 * back button both go through backPress. gallerySaveTracker and clickable gate back handling and
 * selection while work is in flight.
 */
package com.project.frame_placer.ui.main.fragments

import com.brivatec.collage.databinding.BackgroundRowItemBinding
import androidx.fragment.app.Fragment
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.example.ads.Constants
import com.example.ads.Constants.flowSelectPhotoScr
import com.example.ads.Constants.interstitialStrategyOld
import com.example.ads.Constants.showImageSelectionBackAd
import com.example.ads.Constants.showImageSelectionNextAd
import com.example.ads.Constants.showReplaceAd
import com.example.ads.admobs.utils.interstitialBack
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.nativeProcessingConfig
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.example.inapp.helpers.Constants.isProVersion
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.utils.firebaseAnalytics
import com.project.common.databinding.ExitDialogBinding
import com.project.common.model.ImagesModel
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.getColorWithSafetyCheck
import com.project.frame_placer.databinding.FragmentGalleryBinding
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.frame_placer.ui.main.intent.FrameIntent
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.utils.Utils
import com.project.gallery.ui.main.GalleryListDialogFragment
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.opencv.android.OpenCVLoader

/**
 * Implements OnImageSelection so the child gallery list reports picks, Next and Back through
 * onSelection, onNextClick and onBackClick.
 */
@AndroidEntryPoint(Fragment::class)
class Gallery : Hilt_Gallery(), GalleryListDialogFragment.OnImageSelection {

    var _binding: FragmentGalleryBinding? = null
    /**
     * Throws if read while _binding is null, so it is only used after onCreateView has inflated
     * the layout.
     */
    private val binding get() = _binding!!
    /**
     * Built once in onCreateView and reused for every Loading and SaveLoading state, then
     * dismissed on SaveComplete, Success or Error.
     */
    var bottomSheetProcessDialog: BottomSheetDialog? = null
    var bottomSheetProcessDialogBinding: ExitDialogBinding? = null

    /**
     * Routes system back presses to backPress and is tied to the view lifecycle.
     */
    private var callback: OnBackPressedCallback? = null
    /**
     * Captured in onAttach and kept apart from activity so interstitial callbacks can reach the
     * host; it stays null if the cast fails.
     */
    private var mActivity: Activity? = null
    /**
     * The child list fragment; it only receives this fragment as myListener when it is newly
     * added, not when an existing tagged child is reused.
     */
    var currentFragment: GalleryListDialogFragment? = null

    /**
     * Becomes true on the first configuration change and is sent as "configChange" in every
     * fragment result this screen sets.
     */
    var configChanges = false
    private val galleryViewModel: GalleryViewModel by activityViewModels()
    val frameEditorViewModel: FrameEditorViewModel by activityViewModels()
    private val args by navArgs<GalleryArgs>()

    /**
     * In replace mode, holds a snapshot of imageEnhancedPath taken at view creation, which
     * backPress restores so picks made here are discarded.
     */
    val tempPathList = ArrayList<ImagesModel>()

    /**
     * backPress and onSelection do nothing while this is false; the SaveComplete handler sets it
     * back to true.
     */
    private var gallerySaveTracker = true
    /**
     * Cleared when a selection starts so further taps are ignored until an Error, or an
     * enhancement result in the "new" flow, sets it again.
     */
    var clickable = true
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A failed cast is only logged; mActivity then stays null and every mActivity?.let path is
        // skipped.
        try {
            mActivity = context as Activity
        } catch (e: Exception) {
            Log.e("error", "onAttach: ", e)
        }
    }

    /**
     * Shared by the system back callback and the child's back button; the whole body is wrapped so
     * any exception is logged rather than thrown.
     */
    private fun backPress() {
        try {
            if (!gallerySaveTracker) return
            // Replace mode undoes this screen's picks by restoring the snapshot, then tells the
            // previous screen to refresh and pops back without any ad.
            if (args.replace) {
                frameEditorViewModel.imageEnhancedPath.clear()
                frameEditorViewModel.imageEnhancedPath.addAll(tempPathList)
                // runCatching keeps a failing result or pop, for example when no NavController is
                // reachable, from escaping.
                runCatching {
                    setFragmentResult(
                        "requestKey", bundleOf(
                            "refresh" to true,
                            "configChange" to configChanges
                        )
                    )
                    findNavController().popBackStack()
                }
            } else {
                // Old strategy: both callbacks passed to showInterstitial log the same back event
                // and finish the host, so the outcome does not depend on which one runs.
                if (interstitialStrategyOld) {
                    mActivity?.let {
                        it.showInterstitial(
                            {

                                runCatching {
                                    eventForGalleryAndEditor(
                                        "gallery_pip",
                                        "back",
                                        false
                                    )
                                    mActivity?.let { activity ->
                                        if (activity is FramePlacerActivity) {
                                            // Finishing is skipped when the host is not
                                            // FramePlacerActivity or is already finishing or
                                            // destroyed.
                                            if (!activity.isFinishing && !activity.isDestroyed)
                                                activity.finish()
                                        }
                                    }
                                }
                            },
                            {
                                runCatching {
                                    eventForGalleryAndEditor(
                                        "gallery_pip",
                                        "back",
                                        false
                                    )
                                    mActivity?.let { activity ->
                                        if (activity is FramePlacerActivity) {
                                            if (!activity.isFinishing && !activity.isDestroyed)
                                                activity.finish()
                                        }
                                    }
                                }
                            },
                            showImageSelectionBackAd
                        )
                    }

                } else {

                    // New strategy: the value built by interstitialBack for this activity is
                    // handed to showNewInterstitial, whose completion block finishes a
                    // FramePlacerActivity host.
                    runCatching {
                        activity?.let {
                            val interstitialBack =
                                activity?.let { it2 -> it2.interstitialBack() }
                            it.showNewInterstitial(interstitialBack) {
                                activity?.let { activity ->
                                    runCatching {
                                        if (activity is FramePlacerActivity) {
                                            if (!activity.isFinishing && !activity.isDestroyed)
                                                activity.finish()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }

    /**
     * Only has an effect while the processing sheet is showing for a non-pro user; the native
     * container is then hidden, and the host type decides between INVISIBLE and GONE.
     */
    fun hideOrShowAd(show: Boolean) {
        runCatching {
            activity?.let { activity ->
                if (bottomSheetProcessDialog?.isShowing == true && !isProVersion()) {
                    // Outside the frame placer the native slot keeps its space while hidden
                    if (activity !is FramePlacerActivity && !isProVersion()) {
                        bottomSheetProcessDialogBinding?.nativeContainer?.visibility = View.INVISIBLE
                    } else {
                        bottomSheetProcessDialogBinding?.nativeContainer?.visibility = View.GONE
                    }
                }
            }
        }
    }


    /**
     * Records that a configuration change happened and repaints the root background, so
     * surface_clr is resolved again against the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        runCatching {
            configChanges = true
            // This return leaves the whole method, so configChanges is still recorded even when
            // there is no view or context.
            if (_binding == null || context == null) return
            binding.apply {
                rootView.setBackgroundColor(
                    getColorWithSafetyCheck(
                        R.color.surface_clr,
                        requireContext()
                    )
                )
            }
        }
    }

    /**
     * OpenCV's native library is loaded here; a failure is only logged, and the screen keeps
     * working without it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!OpenCVLoader.initDebug()) {
            Log.e("OpenCV", "Unable to load OpenCV!");
        }
        // Resets the shared folder selection so each new instance of this screen opens the child
        // list on the first folder.
        GalleryListDialogFragment.selectedFolderPos = 0
        // Creates the activity-scoped gallery view model early
        galleryViewModel

    }


    /**
     * Everything inside the null check runs only once per fragment instance; later calls reuse the
     * same binding and only register the back callback again.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        if (_binding == null) {
            _binding = FragmentGalleryBinding.inflate(inflater, container, false)

            // The state flow is observed as LiveData under the fragment's own lifecycle, so the
            // observer outlives a recreated view; each branch that touches UI launches on Main.
            frameEditorViewModel.state.asLiveData().observe(this) {
                when (it) {

                    is FrameViewState.UpdateFrame -> {
                        Log.d("ZORAN", "observeData: ")
                    }

                    is FrameViewState.SaveLoading -> {
                        // Shows the sheet only if the fragment is visible and still attached, so a
                        // state that arrives while off screen does not pop a dialog.
                        lifecycleScope.launch(Dispatchers.Main) {
                            bottomSheetProcessDialog?.let { dialog ->
                                if (!dialog.isShowing && isVisible && !isDetached) {
                                    bottomSheetProcessDialog?.show()
                                }
                            }
                            bottomSheetProcessDialogBinding?.let {
                                // Clears the shared cached ad so a fresh native ad is loaded into
                                // the sheet for this save.
                                Constants.native_.nativeAd = null
                                if (!isProVersion()) {
                                    it.nativeContainer?.show()
                                }
                                // On load, the ad view is detached from any previous parent before
                                // it is added, since a View may have only one parent and addView
                                // would otherwise throw.
                                runCatching {
                                    activity?.let { it1 ->
                                        it1.loadAndShowNativeOnBoarding(
                                            onLoaded = { nativeAdView ->
                                                it.nativeContainer?.show()

                                                ((it.exitTitleTv as BackgroundRowItemBinding).templateCv as ViewGroup).show()
                                                (it.exitTitleTv as BackgroundRowItemBinding).image.hide()
                                                ((it.exitTitleTv as BackgroundRowItemBinding).templateCv as ViewGroup).removeAllViews()
                                                if (nativeAdView?.parent != null)
                                                    (nativeAdView.parent as ViewGroup).removeView(
                                                        nativeAdView
                                                    )
                                                ((it.exitTitleTv as BackgroundRowItemBinding).templateCv as ViewGroup).addView(nativeAdView)

                                            },
                                            onFailed = {
                                                it.nativeContainer?.hide()
                                            },
                                            it1.nativeProcessingConfig()
                                        )


                                    }
                                }
                            }
                        }
                    }

                    is FrameViewState.SaveComplete -> {
                        // Re-enables back and selection, resets the view model state so this
                        // branch does not fire again for the same save, and keeps the sheet up for
                        // 2000 ms before dismissing it.
                        lifecycleScope.launch(Dispatchers.Main) {
                            gallerySaveTracker = true
                            frameEditorViewModel.resetFrameState()
                            delay(2000)

                            bottomSheetProcessDialog?.let { dialog ->
                                if (dialog.isShowing && isVisible && !isDetached) {
                                    this@Gallery.bottomSheetProcessDialog?.dismiss()
                                }
                            }
                            // Replace mode returns "replace" = true with configChanges to the
                            // previous screen once the interstitial closes; both callbacks do the
                            // same thing.
                            if (args.replace) {
                                try {
                                    activity?.let { it1 ->
                                        it1.showInterstitial(
                                            {
                                                setFragmentResult(
                                                    "requestKey", bundleOf(
                                                        "replace" to true,
                                                        "configChange" to configChanges
                                                    )
                                                )
                                                findNavController().popBackStack()
                                            },
                                            {

                                                setFragmentResult(
                                                    "requestKey", bundleOf(
                                                        "replace" to true,
                                                        "configChange" to configChanges
                                                    )
                                                )
                                                findNavController().popBackStack()
                                            },
                                            showReplaceAd
                                        )
                                    }
                                } catch (e: Exception) {
                                    Log.e("error", "backPress: ", e)
                                }
                            } else {
                                // Outside replace mode, the next step depends on args.forGreeting:
                                // true opens the greeting editor, false opens the PIP editor. Both
                                // interstitial callbacks log "next" and navigate identically.
                                mActivity?.let { it1 ->
                                    it1.showInterstitial(
                                        {
                                            eventForGalleryAndEditor(
                                                "gallery_pip",
                                                "next",
                                                false
                                            )
                                            if (args.forGreeting) {
                                                Utils.navigateFragment(
                                                    mActivity, GalleryDirections.actionGalleryToGreetingEditor(),
                                                    R.id.gallery
                                                )
                                            } else {
                                                Utils.navigateFragment(
                                                    mActivity, GalleryDirections.actionGalleryToPipEditor(),
                                                    R.id.gallery
                                                )
                                            }


                                        },
                                        {
                                            eventForGalleryAndEditor(
                                                "gallery_pip",
                                                "next",
                                                false
                                            )
                                            if (args.forGreeting) {
                                                Utils.navigateFragment(
                                                    mActivity,
                                                    GalleryDirections.actionGalleryToGreetingEditor(),
                                                    R.id.gallery
                                                )
                                            } else {
                                                Utils.navigateFragment(
                                                    mActivity,
                                                    GalleryDirections.actionGalleryToPipEditor(),
                                                    R.id.gallery
                                                )
                                            }


                                        },
                                        showImageSelectionNextAd
                                    )
                                }
                            }
                        }
                    }

                    is FrameViewState.UpdateImage -> {
                        Log.d("ZORAN", "observeData: ")
                    }

                    is FrameViewState.Success -> {

                        lifecycleScope.launch(Dispatchers.Main) {
                            bottomSheetProcessDialog?.let { dialog ->
                                if (dialog.isShowing && isVisible && !isDetached) {
                                    bottomSheetProcessDialog?.dismiss()
                                }
                            }
                        }
                    }

                    is FrameViewState.UpdateImageFromDraft -> {
                        Log.d("ZORAN", "observeData: ")
                    }

                    is FrameViewState.Loading -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            bottomSheetProcessDialog?.let { dialog ->
                                if (!dialog.isShowing && isVisible && !isDetached) {
                                    bottomSheetProcessDialog?.show()
                                }
                            }

                        }
                    }

                    is FrameViewState.UpdateImagePathsWithEnhancement -> {
                        // Outside the "new" flow, an enhanced pick is saved straight away, which
                        // leads to SaveLoading and then SaveComplete. In the "new" flow, picks
                        // accumulate and saving waits for onNextClick.
                        if (flowSelectPhotoScr != "new") {
                            lifecycleScope.launch(Dispatchers.IO) {
                                context?.let { it1 ->
                                    frameEditorViewModel.frameIntent?.let {
                                        it.send(FrameIntent.SaveImages(it1))
                                    }
                                }
                            }

                        } else {
                            // In the "new" flow, the next tap is allowed again and the host's
                            // native ad and the gallery tick icon are refreshed for the updated
                            // selection.
                            clickable = true
                            (activity as? FramePlacerActivity)?.loadAndShowNativeAd(true)
                            galleryViewModel.updateTickIcon()
                        }

                    }

                    is FrameViewState.Error -> {
                        // Dismisses the sheet and shows a snackbar only when the message has text,
                        // then resets state so this Error is not handled twice.
                        lifecycleScope.launch(Dispatchers.Main) {
                            bottomSheetProcessDialog?.let { dialog ->
                                if (dialog.isShowing && isVisible && !isDetached) {
                                    bottomSheetProcessDialog?.dismiss()
                                }
                            }
                            if (it.message.isNotBlank()) {
                                context?.let { context1 ->
                                    Utils.createOrShowSnackBar(
                                        context1,
                                        binding.rootView,
                                        it.message
                                    )
                                }
                            }
                            frameEditorViewModel.resetFrameState()
                            // Outside the "new" flow the list is cleared so a failed pick does not
                            // remain; in the "new" flow earlier picks are kept.
                            if (flowSelectPhotoScr != "new") {
                                frameEditorViewModel.imageEnhancedPath.clear()
                            }
                            clickable = true
                        }
                    }

                    is FrameViewState.Idle -> {
                        Log.i("observeFrameData", "GalleryObserveFrameData: idle")
                    }

                    else -> {
                        Log.d("ZORAN", "observeData: ")
                    }
                }
            }

            // No dialog is created when context is null, and every later use goes through safe
            // calls.
            bottomSheetProcessDialog = context?.let {
                BottomSheetDialog(
                    it,
                    R.style.BottomSheetDialogNew
                )
            }
            // The inflated ExitDialogBinding is kept in bottomSheetProcessDialogBinding so the
            // state handlers can reach its native ad views.
            bottomSheetProcessDialog?.setContentView(
                ExitDialogBinding.inflate(
                    layoutInflater
                ).also {
                    bottomSheetProcessDialogBinding = it
                }.root
            )
            // Turns the exit dialog into a processing notice: the discard button shows the wait
            // text, and the exit button and medium native layout are hidden.
            (bottomSheetProcessDialogBinding?.discardBtn as TextView?)?.text =
                context?.getText(R.string.processing_please_wait)
            bottomSheetProcessDialogBinding?.exitBtn?.visibility = View.GONE
            (bottomSheetProcessDialogBinding?.mediumNativeLayout as View?)?.visibility = View.INVISIBLE

            // Not cancellable, so the user cannot dismiss the sheet while processing runs.
            bottomSheetProcessDialog?.setCancelable(false)
            // Lets the sheet's window draw behind the system bars instead of being inset by them.
            bottomSheetProcessDialog?.window?.let {
                WindowCompat.setDecorFitsSystemWindows(
                    it, false
                )
            }

            // The snapshot is taken before any pick can change imageEnhancedPath, so backPress can
            // restore the list as it was on entry.
            if (args.replace)
                tempPathList.addAll(frameEditorViewModel.imageEnhancedPath)

            if (!args.replace)
                eventForGalleryAndEditor("gallery_pip", "", false)

            val fragmentManager: FragmentManager = childFragmentManager

            try {
                // showDivider and new_flow both follow flowSelectPhotoScr == "new", and
                // fromReplace passes on the replace argument.
                currentFragment = GalleryListDialogFragment().also {
                    it.arguments =
                        bundleOf(
                            "showDivider" to (flowSelectPhotoScr == "new"),
                            "fromReplace" to args.replace,
                            "new_flow" to (flowSelectPhotoScr == "new")
                        )
                }
                // An existing child tagged "gallery" is swapped into the container synchronously;
                // otherwise the new instance is added with an ordinary commit.
                fragmentManager.findFragmentByTag("gallery")?.let {
                    (it as? GalleryListDialogFragment)?.myListener = this
                    fragmentManager.beginTransaction()
                        .replace(binding.fragmentContainer.id, it, null)
                        .commitNowAllowingStateLoss()
                } ?: run {
                    currentFragment?.let {
                        fragmentManager.beginTransaction().apply {
                            add(binding.fragmentContainer.id, it, "gallery")
                            commit()
                        }.also {
                            currentFragment!!.myListener = this
                        }
                    }

                }
            } catch (e: Exception) {
                Log.e("error", "navigate: ", e)
            }
        }

        // Enabled from creation, so system back always reaches backPress while this view exists.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
        // Registering with viewLifecycleOwner ties the callback to this view, so a recreated view
        // registers a fresh one.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback!!)

        return binding.rootView
    }

    /**
     * Detaches the back callback from the dispatcher when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
    }


    /**
     * Detaches the back callback when the view goes away, before any later view registers its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        callback?.remove()
    }


    /**
     * Only the "new" flow saves on Next: all accumulated picks are saved off the main thread, and
     * a select_photo_click_next analytics event is logged. Other flows start saving automatically
     * after enhancement.
     */
    override fun onNextClick() {
        if (flowSelectPhotoScr == "new") {
            lifecycleScope.launch(Dispatchers.IO) {
                context?.let { it1 ->
                    frameEditorViewModel.frameIntent?.let {
                        it.send(FrameIntent.SaveImages(it1))
                    }
                }
            }
            firebaseAnalytics?.logEvent(
                "select_photo_click_next",
                null
            )

        }
    }

    /**
     * Starts enhancement of a picked image into a new placeholder slot. Example: with forGreeting
     * false and two earlier entries, the list is cleared, one ImagesModel is added and index 1 - 1
     * = 0 is sent. With forGreeting true and two entries kept, the size becomes 3 and index 2 is
     * sent.
     */
    override fun onSelection(path: String) {
        if (gallerySaveTracker) {
            if (clickable) {
                // Set before launching so a second tap arriving before or while this coroutine
                // runs is rejected by the clickable check.
                clickable = false
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        if (!args.forGreeting) frameEditorViewModel.imageEnhancedPath.clear()
                        frameEditorViewModel.imageEnhancedPath.add(ImagesModel())
                        frameEditorViewModel.frameIntent?.send(
                            FrameIntent.SingleImageEnhancementAndPlacing(
                                path,
                                frameEditorViewModel.imageEnhancedPath.size - 1,
                                false
                            )
                        )
                    } catch (e: Exception) {
                        Log.e("error", "onSelection: ", e)
                    }
                }
            }
        }
    }

    /**
     * Left empty; this screen does not hook into the child's list.
     */
    override fun setRecyclerViewListener(view: RecyclerView) {
    }

    /**
     * The child's back button gets the same handling as system back.
     */
    override fun onBackClick() {
        backPress()
    }


}
