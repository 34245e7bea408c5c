/*
 * Hosts the photo picker for the enhancer flow: it embeds a GalleryListDialogFragment as a child
 * and receives its callbacks through OnImageSelection. A picked path becomes an enhancement
 * request sent to the activity-scoped AiEnhancerViewModel, so imageEnhancedPath is shared with the
 * other screens of the same activity. The view model's state stream is observed to show a
 * non-cancelable processing bottom sheet while work runs and to load a native ad into it while
 * saving. On completion the sheet is dismissed and, behind an interstitial, the screen either pops
 * back to its caller (replace mode) or moves on to the enhance-request screen. The flags clickable
 * and gallerySaveTracker gate new selections and back handling across these steps.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.brivatec.collage.databinding.BackgroundRowItemBinding
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.example.ads.Constants
import com.example.ads.admobs.utils.interstitialBack
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.nativeProcessingConfig
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity
import com.example.ai_enhancer.ui.main.intents.EnhancerIntent
import com.example.ai_enhancer.ui.main.viewmodel.AiEnhancerViewModel
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import com.example.inapp.helpers.Constants.isProVersion
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.ExitDialogBinding
import com.project.common.model.ImagesModel
import com.project.common.utils.createOrShowSnackBar
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.firebaseAnalytics
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.navigateFragment
import com.project.gallery.ui.main.GalleryListDialogFragment
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import com.project.photo_editor.databinding.FragmentGalleryBinding
import com.project.photo_editor.ui.main.fragments.GalleryArgs
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.opencv.android.OpenCVLoader

@AndroidEntryPoint(Fragment::class)
class Gallery : Hilt_Gallery(), GalleryListDialogFragment.OnImageSelection {
    private var _binding: FragmentGalleryBinding? = null
    /**
     * Throws if read while _binding is null; onCreateView only inflates when _binding is null and
     * nothing here clears it, so the same view is reused when the fragment's view is recreated.
     */
    private val binding get() = _binding!!

    /**
     * Both view models are scoped to the host activity, so their state and path lists outlive this
     * fragment and are shared with sibling screens.
     */
    private val galleryViewModel: GalleryViewModel by activityViewModels()
    private val aiEnhancerViewModel: AiEnhancerViewModel by activityViewModels()
    /**
     * args.replace selects replace mode, which changes the analytics on back, the pre-filled list
     * and the navigation after a save completes.
     */
    private val args: GalleryArgs by navArgs()
    /**
     * Filled only in replace mode, with the same ImagesModel objects that were in
     * imageEnhancedPath when the view was first built.
     */
    private val tempPathList = arrayListOf<ImagesModel>()
    /**
     * A freshly built picker; it is attached only when no child fragment tagged "gallery" is
     * found.
     */
    private var currentFragment: GalleryListDialogFragment? = null
    /**
     * Cached in onAttach; stays null if the context is not an Activity, in which case every ad and
     * navigation call below is skipped by its null check.
     */
    private var activity: Activity? = null
    private var callback: OnBackPressedCallback? = null
    /**
     * The sheet and its binding are created together in onCreateView; both stay null when no
     * context is available, and every later use goes through safe calls.
     */
    private var bottomSheetProcessDialog: BottomSheetDialog? = null
    private var bottomSheetProcessDialogBinding: ExitDialogBinding? = null
    /**
     * Must be true for a selection or a back press to do anything; it is set back to true on
     * SaveComplete.
     */
    private var gallerySaveTracker = true
    /**
     * Set to false when a selection starts and back to true on Error, on SaveComplete outside
     * replace mode, or on UpdateImagePathsWithEnhancement in the "new" flow, so a second tap
     * cannot start another enhancement while one runs.
     */
    private var clickable = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast throws ClassCastException for a non-Activity context; it is only logged and
            // activity stays null.
            activity = context as Activity
        } catch (error: Exception) {
            Log.e("error", "onAttach: ", error)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            // The view may not exist yet or may already be gone, so the background is reapplied
            // only while a binding is held, reading surface_clr again for the new configuration.
            if (_binding != null) {
                context?.let {
                    binding.galleryRootV.setBackgroundColor(getColorWithSafetyCheck(R.color.surface_clr,it))
                }
            }
        } catch (_: Throwable) {
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failed OpenCV load is only logged; the fragment carries on either way.
        if (!OpenCVLoader.initDebug())
        {
            Log.e("OpenCV", "Unable to load OpenCV!")
        }
        // Each new instance starts the picker on the first folder by resetting this shared static.
        GalleryListDialogFragment.selectedFolderPos = 0
        // Reading the lazy delegate creates or fetches the activity-scoped GalleryViewModel now
        // rather than on first real use.
        galleryViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Everything inside runs only on the first inflation; later calls return the view kept in
        // _binding.
        if (_binding == null) {
            val galleryView = inflater.inflate(R.layout.fragment_gallery_enhancer, container, false) as ConstraintLayout
            _binding = FragmentGalleryBinding(
                galleryView, galleryView.findViewById(R.id.fragment_container), galleryView, 1
            )
            // Registers a state observer bound to viewLifecycleOwner; the result listeners below
            // call this again to observe afresh after a refresh.
            observeData()

            bottomSheetProcessDialog = context?.let { BottomSheetDialog(it,R.style.BottomSheetDialogNew) }

            if (bottomSheetProcessDialog != null) {
                bottomSheetProcessDialogBinding = ExitDialogBinding.inflate(layoutInflater)
                bottomSheetProcessDialog?.setContentView(bottomSheetProcessDialogBinding!!.root)
            }

            // Turns the exit dialog layout into a progress sheet: the discard button shows the
            // wait text, the exit button is removed, and the native layout keeps its space while
            // hidden.
            (bottomSheetProcessDialogBinding?.discardBtn as TextView?)?.text =
                context?.getText(R.string.processing_please_wait)
            bottomSheetProcessDialogBinding?.exitBtn?.visibility = View.GONE
            (bottomSheetProcessDialogBinding?.mediumNativeLayout as View?)?.visibility = View.INVISIBLE
            // Not cancelable, so the user cannot dismiss it while processing; only the state
            // observer closes it.
            bottomSheetProcessDialog?.setCancelable(false)
            // A transparent window background leaves only the layout's own background visible.
            bottomSheetProcessDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            if (args.replace) {
                // In replace mode the current enhanced entries are kept as a snapshot before any
                // new selection clears the shared list.
                tempPathList.addAll(aiEnhancerViewModel.imageEnhancedPath)
            }

            eventForGalleryAndEditor("gallery_ai_enhancer", "", false)

            val myFragmentManager = childFragmentManager
            try {
                // showDivider and new_flow are both true only when flowSelectPhotoScr is "new";
                // fromReplace passes replace mode on to the picker.
                val bundle = bundleOf("showDivider" to (Constants.flowSelectPhotoScr == "new"),
                    "fromReplace" to args.replace, "new_flow" to (Constants.flowSelectPhotoScr == "new"))
                currentFragment = GalleryListDialogFragment().apply {
                    arguments = bundle
                }

                // If a child tagged "gallery" already exists, it is put back into the container
                // with an immediate commit that is allowed after state save; otherwise the new
                // picker is added.
                val existingFragment = myFragmentManager.findFragmentByTag("gallery")
                if (existingFragment != null) {
                    // Reuse the existing fragment
                    (existingFragment as? GalleryListDialogFragment)?.myListener = this
                    myFragmentManager.beginTransaction()
                        .replace(binding.fragmentContainer.id, existingFragment, null)
                        .commitNowAllowingStateLoss()
                } else {
                    // Add a new fragment
                    val newFragment = currentFragment
                    if (newFragment != null) {
                        childFragmentManager.beginTransaction()
                            .add(binding.fragmentContainer.id, newFragment, "gallery")
                            .commit()
                        // The listener is set right after commit(), which only schedules the
                        // transaction, so it is in place before the picker runs; a reused fragment
                        // is given it above.
                        newFragment.myListener = this
                    }
                }
            } catch (e: Exception) {
                Log.e("error", "navigate: ", e)
            }
        }

        // Recreated on every onCreateView and tied to viewLifecycleOwner, so the dispatcher drops
        // it when the view is destroyed.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, callback as OnBackPressedCallback
        )

        // A refresh result clears the shared paths (except in the "new" flow, where the selection
        // is kept) and observes the state again.
        setFragmentResultListener("requestKeyGallery") { _, data ->
            val refresh = data.getBoolean("refresh", false)
            if (refresh) {
                if (Constants.flowSelectPhotoScr != "new") {
                    aiEnhancerViewModel.imageEnhancedPath.clear()
                }
                observeData()
            }
        }

        setFragmentResultListener("fromCrop") { _, data ->
            val replace = data.getBoolean("replace", false)
            val refresh = data.getBoolean("refresh", false)
            val croppedImagePath = data.getString("croppedImagePath", "")
            val configChange = data.getBoolean("configChange", false)
            // Only the first true flag in the order replace, refresh, configChange is handled; for
            // example, replace=true with an empty croppedImagePath does nothing even if refresh is
            // also true.
            when {
                replace -> {
                    if (croppedImagePath.isNotEmpty()) {
                        try {
                            eventForGalleryAndEditor("crop_enhancer", "next", false)
                            // The crop is written into the first entry if one exists; otherwise a
                            // new entry is added with an empty first argument and the cropped path
                            // as its second.
                            if (aiEnhancerViewModel.imageEnhancedPath.isNotEmpty()) {
                                aiEnhancerViewModel.imageEnhancedPath[0].croppedPath = croppedImagePath
                            } else {
                                aiEnhancerViewModel.imageEnhancedPath.add(
                                    ImagesModel("", croppedImagePath)
                                )
                            }
                        } catch (_: Throwable) {
                        }
                    }
                }

                refresh -> {
                    aiEnhancerViewModel.imageEnhancedPath.clear()
                    observeData()
                }

                // A configuration change result is handled like a refresh, but always clears the
                // list, whatever the flow.
                configChange -> {
                    aiEnhancerViewModel.imageEnhancedPath.clear()
                    observeData()
                }
            }
        }

        return binding.root
    }

    /**
     * Logs the back event only outside replace mode, then shows a back interstitial and, once it
     * returns, finishes the host only if it is an AIEnhancerActivity that is neither finishing nor
     * destroyed.
     */
    private fun backPress() {
        try {

            if (!args.replace) {
                eventForGalleryAndEditor("gallery_enhanser", "back", false)
            }

            // While gallerySaveTracker is false the press is still consumed by the enabled
            // callback, but nothing else happens.
            if (gallerySaveTracker) {
                if (!Constants.interstitialStrategyOld) {
                    try {
                        if (activity != null) {
                            // The new strategy takes one completion callback, which does the
                            // guarded finish.
                            activity!!.showNewInterstitial(
                                activity!!.interstitialBack()
                            ) {
                                if (activity is AIEnhancerActivity && activity?.isFinishing == false && activity?.isDestroyed == false) {
                                    activity?.finish()
                                }
                            }
                        }
                    } catch (_: Throwable) {
                    }
                } else {
                    if (activity != null) {
                        // Under the old strategy both callbacks run the same guarded finish, so
                        // the host closes whichever one showInterstitial invokes;
                        // showImageSelectionBackAd is passed as its last argument.
                        activity!!.showInterstitial({
                            try {
                                if (activity is AIEnhancerActivity && activity?.isFinishing == false && activity?.isDestroyed == false) {
                                    activity?.finish()
                                }
                            } catch (_: Throwable) {
                            }
                        }, {
                            try {
                                if (activity is AIEnhancerActivity && activity?.isFinishing == false && activity?.isDestroyed == false) {
                                    activity?.finish()
                                }
                            } catch (_: Throwable) {
                            }
                        }, Constants.showImageSelectionBackAd)
                    }
                }
            }
        } catch (error: Exception) {
            Log.e("error", "backPress: ", error)
        }
    }

    /**
     * Converts the view model's state stream to LiveData observed with viewLifecycleOwner, so
     * updates stop with the view, and maps each state to dialog, ad and navigation work on the
     * main dispatcher.
     */
    private fun observeData() {
        aiEnhancerViewModel.state.asLiveData().observe(viewLifecycleOwner) { state ->
            when (state) {
                is FrameViewState.Idle -> {
                    Log.d("ENHANCER", " Gallery---observeData:-- Idle")
                }

                is FrameViewState.Loading -> {
                    Log.d("ENHANCER", " Gallery---observeData:-- Loading")
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Shown only when the sheet exists, is not already showing and the
                        // fragment is visible and attached, which avoids a second show or a show
                        // on a hidden screen.
                        if (bottomSheetProcessDialog != null && bottomSheetProcessDialog?.isShowing == false && isVisible && !isDetached) {
                            bottomSheetProcessDialog?.show()
                        }
                    }
                }

                is FrameViewState.SaveLoading -> {
                    Log.d("ENHANCER", " Gallery---observeData:-- SaveLoading")
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (bottomSheetProcessDialog != null && bottomSheetProcessDialog?.isShowing == false && isVisible && !isDetached) {
                            bottomSheetProcessDialog?.show()
                        }
                        bottomSheetProcessDialogBinding?.let { dialogBinding ->
                            Constants.native_.nativeAd = null
                            if(!isProVersion()) dialogBinding.nativeContainer?.show()
                            try {
                                if (activity != null) {
                                    activity!!.loadAndShowNativeOnBoarding({ adView ->
                                        dialogBinding.nativeContainer?.show()
                                        val adSlot = dialogBinding.exitTitleTv as BackgroundRowItemBinding
                                        adSlot.templateCv.show()
                                        adSlot.image.hide()
                                        (adSlot.templateCv as ViewGroup).removeAllViews()
                                        // A View can have only one parent, so an ad view still
                                        // attached elsewhere is detached before addView, which
                                        // would otherwise throw IllegalStateException.
                                        if (adView?.parent != null) {
                                            (adView.parent as ViewGroup).removeView(adView)
                                        }
                                        (adSlot.templateCv as ViewGroup).addView(adView)
                                    }, {
                                        // On a failed load the container is hidden again.
                                        dialogBinding.nativeContainer?.hide()
                                    }, activity!!.nativeProcessingConfig())
                                }
                            } catch (_: Throwable) {
                            }
                        }
                    }
                }

                is FrameViewState.UpdateImagePathsWithEnhancement -> {
                    // Outside the "new" flow the path update runs on the IO dispatcher; in the
                    // "new" flow clicks are re-enabled, the host activity is asked to load its
                    // native ad, and the gallery's tick icon is updated.
                    if (Constants.flowSelectPhotoScr != "new") {
                        lifecycleScope.launch(Dispatchers.IO) {
                            updateImagePathsWork()
                        }
                    } else {
                        clickable = true
                        if (activity is AIEnhancerActivity) {
                            (activity as AIEnhancerActivity).loadAndShowNativeAd(true)
                        }
                        galleryViewModel.updateTickIcon()
                    }
                }

                is FrameViewState.SaveComplete -> {
                    Log.d("ENHANCER", " Gallery---observeData:-- SaveComplete")
                    lifecycleScope.launch(Dispatchers.Main) {
                        // The tracker is restored and the view model's frame state reset before
                        // the delayed dismiss and navigation start.
                        gallerySaveTracker = true
                        aiEnhancerViewModel.resetFrameState()
                        lifecycleScope.launch(Dispatchers.Main) {
                            eventForGalleryAndEditor("gallery_ai_enhancer", "next", false)
                            // The sheet stays up for 2000 ms after the save event, then is
                            // dismissed only if it is still showing on a visible, attached
                            // fragment.
                            delay(2000)
                            if (bottomSheetProcessDialog != null
                                && bottomSheetProcessDialog?.isShowing == true
                                && isVisible
                                && !isDetached
                            ) {
                                bottomSheetProcessDialog?.dismiss()
                            }

                            // Replace mode returns to the caller through NavigateAfterReplace1 and
                            // NavigateAfterReplace2, gated by Constants.showReplaceAd; otherwise
                            // clicks are re-enabled and both interstitial callbacks navigate from
                            // the gallery destination to the enhance-request screen.
                            if (args.replace) {
                                try {
                                    if (activity != null) {
                                        activity!!.showInterstitial(
                                            NavigateAfterReplace1(this@Gallery), NavigateAfterReplace2(this@Gallery), Constants.showReplaceAd)
                                    }
                                } catch (error: Exception) {
                                    Log.e("error", "backPress: ", error)
                                }
                            } else {
                                clickable = true
                                if (activity != null) {
                                    activity!!.showInterstitial({
                                        if (activity != null) {
                                            activity!!.navigateFragment(
                                                ActionOnlyNavDirections(R.id.action_gallery_to_enhanceRequest),
                                                R.id.gallery
                                            )
                                        }
                                    }, {
                                        if (activity != null) {
                                            activity!!.navigateFragment(
                                                ActionOnlyNavDirections(R.id.action_gallery_to_enhanceRequest),
                                                R.id.gallery
                                            )
                                        }
                                    }, true)
                                }
                            }
                        }
                    }
                }

                is FrameViewState.Error -> {
                    Log.d("ENHANCER", " Gallery---observeData:-- Error")
                    lifecycleScope.launch(Dispatchers.Main) {
                        // On error the sheet is closed, the message is shown in a snackbar, clicks
                        // are re-enabled and, outside the "new" flow, the shared list is cleared
                        // before the state is reset.
                        if (bottomSheetProcessDialog != null && bottomSheetProcessDialog?.isShowing == true && isVisible && !isDetached) {
                            bottomSheetProcessDialog?.dismiss()
                        }
                        context?.let {
                            it.createOrShowSnackBar(
                                binding.root,
                                null,
                                state.message,
                                true
                            )
                        }
                        clickable = true
                        if (Constants.flowSelectPhotoScr != "new") {
                            aiEnhancerViewModel.imageEnhancedPath.clear()
                        }
                        aiEnhancerViewModel.resetFrameState()
                    }
                }

                is FrameViewState.UpdateFrame -> {
                    Log.d("ENHANCER", " Gallery---observeData:-- UpdateFrame")
                }

                else -> {
                    Log.d("ENHANCER", " ELSE---observeData:-- UpdateFrame")
                }
            }
        }
    }

    /** The picked photo is copied into the app's data folder; SaveComplete follows. */
    private suspend fun updateImagePathsWork() {
        val context = activity ?: return
        aiEnhancerViewModel.enhancerIntent.send(EnhancerIntent.SaveImages(context))
    }

    override fun onNextClick() {
        // Next only does anything in the "new" flow, where the work runs on the IO dispatcher and
        // a click event is logged.
        if (Constants.flowSelectPhotoScr == "new") {
            lifecycleScope.launch(Dispatchers.IO) {
                selectNextWork()
            }
            firebaseAnalytics?.logEvent("select_photo_click_next", null)
        }
    }

    private suspend fun selectNextWork() {
    }

    override fun onSelection(path: String) {
        // Both flags must be true; clickable is then cleared before the coroutine starts until the
        // state observer sets it again.
        if (gallerySaveTracker && clickable) {
            clickable = false
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // The list is reduced to one empty placeholder, so lastIndex is 0 and the
                    // intent asks the view model to enhance path and place the result at index 0.
                    aiEnhancerViewModel.imageEnhancedPath.clear()
                    aiEnhancerViewModel.imageEnhancedPath.add(ImagesModel())
                    aiEnhancerViewModel.enhancerIntent?.send(EnhancerIntent.SingleImageEnhancementAndPlacing(path, aiEnhancerViewModel.imageEnhancedPath.lastIndex))
                } catch (error: Exception) {
                    Log.e("error", "onSelection: ", error)
                }
            }
        }
    }

    override fun onBackClick() {
        backPress()
    }

    override fun setRecyclerViewListener(view: RecyclerView) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removal is repeated in onDestroy; the callback is also bound to viewLifecycleOwner, so
        // the dispatcher releases it with the view.
        callback?.remove()
    }

    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
    }
}
