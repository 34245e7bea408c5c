/*
 * Shows the image picker that opens the photo editor flow and runs the work that follows each
 * pick. Gallery hosts a GalleryListDialogFragment as a child and receives its callbacks:
 * onSelection sends an enhancement intent for the picked path, onNextClick requests a save, and
 * onBackClick shares backPress with the system back button. observeData reacts to the frame state
 * of the activity-scoped PhotoEditorViewModel. It shows a blocking progress sheet while work runs,
 * then either returns a result to the previous screen in replace mode or moves on to the editor.
 * The clickable and gallerySaveTracker flags gate new picks, and tempPathList lets replace mode
 * undo its changes on back.
 */
package com.project.photo_editor.ui.main.fragments

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView
import com.brivatec.collage.databinding.BackgroundRowItemBinding
import com.project.common.utils.createOrShowSnackBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.example.ads.Constants
import com.example.ads.admobs.utils.homeInterstitial
import com.example.ads.admobs.utils.interstitialBack
import com.example.ads.admobs.utils.nativeProcessingConfig
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.ExitDialogBinding
import com.project.common.model.ImagesModel
import com.project.gallery.ui.main.GalleryListDialogFragment
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import com.project.photo_editor.databinding.FragmentGalleryBinding
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.project.photo_editor.ui.main.intent.EffectIntent
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel
import com.project.photo_editor.ui.main.viewstate.FrameViewState
import com.project.photo_editor.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.opencv.android.OpenCVLoader
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.firebaseAnalytics

/**
 * Hilt entry point, so the activity-scoped view models below can be obtained. It implements the
 * child list's OnImageSelection interface, which is how picks and button presses reach this
 * screen.
 */
@AndroidEntryPoint(Fragment::class)
class Gallery : Hilt_Gallery(), GalleryListDialogFragment.OnImageSelection {
    /**
     * Both view models are scoped to the activity, so imageEnhancedPath and the frame state are
     * shared with the hosting activity and with any fragment that uses the same scope.
     */
    private val galleryViewModel: GalleryViewModel by activityViewModels()
    val photoEditorViewModel : PhotoEditorViewModel by activityViewModels()
    /**
     * replace means an existing image is being swapped and the result goes back to the caller.
     * fromBack makes the list refresh its tick icons. forGreeting keeps earlier paths when a new
     * pick is added.
     */
    val args : GalleryArgs by navArgs()
    /**
     * The progress sheet and its binding are built once in onCreateView. Every use goes through
     * safe calls, because both stay null if there was no context at that point.
     */
    private var bottomSheetProcessDialogBinding: ExitDialogBinding? = null
    private var bottomSheetProcessDialog: BottomSheetDialog? = null
    /**
     * Snapshot of the editor's paths taken on entry in replace mode. backPress writes it back, so
     * a cancelled replacement leaves the list as it was.
     */
    private val tempPathList = ArrayList<ImagesModel>()
    /**
     * Host activity cached in onAttach. It stays null if the context is not an Activity, and every
     * ad or finish call below is wrapped in a null check or an is-check.
     */
    private var activity: Activity? = null
    /**
     * Set once any configuration change reaches this fragment. It is sent back in both result
     * bundles so the receiving screen knows the configuration changed while this one was open.
     */
    private var configChanges : Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        runCatching {
            // A failed cast is only logged, leaving activity null rather than crashing the attach.
            activity = context as Activity
        }.onFailure {
            Log.e("error", "onAttach: ", it)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        runCatching {
            configChanges = true
            // The _binding check must come first, because the binding getter throws when no view
            // exists. The root is then recoloured from the resource for the new configuration.
            if (_binding != null && context != null) {
                binding.galleryRootV.setBackgroundColor(
                    getColorWithSafetyCheck(
                        R.color.surface_clr,
                        requireContext()
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize OpenCV
        if (!OpenCVLoader.initDebug()) {
            Log.e("OpenCV", "Unable to load OpenCV!")
        }
        // Set the static variable to 0
        GalleryListDialogFragment.selectedFolderPos = 0
        // Create the shared gallery view model early
        val viewModel = galleryViewModel
    }
    /**
     * The list fragment built for this screen. It is only attached when no child tagged gallery
     * already exists.
     */
    private var currentFragment: GalleryListDialogFragment? = null
    private var _binding: FragmentGalleryBinding? = null
    /**
     * Non-null view of _binding that throws when it is null. Use it only where a view is known to
     * exist.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setup runs only while _binding is null. onDestroyView never clears _binding, so a
        // recreated view gets the same root back; the back callback and the observer are
        // registered again.
        if (_binding == null) {
            val galleryView = inflater.inflate(R.layout.fragment_gallery, container, false) as ConstraintLayout
            _binding = FragmentGalleryBinding(
                galleryView, galleryView.findViewById(R.id.fragment_container), galleryView, 0
            )
            // No context means no dialog. Everything that touches the sheet uses safe calls for
            // that case.
            bottomSheetProcessDialog = context?.let {
                BottomSheetDialog(
                    it,
                    R.style.BottomSheetDialogNew
                )
            }
            bottomSheetProcessDialog?.let {
                bottomSheetProcessDialogBinding = ExitDialogBinding.inflate(layoutInflater)
                it.setContentView(bottomSheetProcessDialogBinding!!.root)
            }
            // The exit dialog layout is reused as a progress sheet. The discard button shows the
            // waiting text, the exit button is removed, and the ad area keeps its space but stays
            // hidden until an ad loads.
            (bottomSheetProcessDialogBinding?.discardBtn as TextView?)?.text =
                context?.getText(R.string.processing_please_wait)
            bottomSheetProcessDialogBinding?.exitBtn?.visibility = View.GONE
            (bottomSheetProcessDialogBinding?.mediumNativeLayout as View?)?.visibility = View.INVISIBLE
            // The user cannot dismiss the sheet while processing. Only the state observer closes
            // it.
            bottomSheetProcessDialog?.setCancelable(false)

            bottomSheetProcessDialog?.window?.let {
                // Lets the sheet's window draw behind the system bars instead of being inset by
                // them.
                WindowCompat.setDecorFitsSystemWindows(it, false)
            }
            // Replace mode copies the current paths so backPress can restore them if the user
            // leaves without picking.
            if (args.replace){
                tempPathList.addAll(photoEditorViewModel.imageEnhancedPath)
            }
            if (!args.replace){
                // The entry analytics event is logged only on a fresh pick, never when replacing.
                eventForGalleryAndEditor("gallery_photo_editor", "", false)
            }

            try {
                if (args.fromBack) {
                    // Coming back from the editor refreshes the list's tick marks for paths that
                    // are already chosen.
                    galleryViewModel.updateTickIcon()
                }
                val bundle = Bundle()
                // When flowSelectPhotoScr is "new", both showDivider and new_flow become true. Any
                // other value makes both false.
                val showDivider = (Constants.flowSelectPhotoScr == "new")
                bundle.putBoolean("showDivider", showDivider)
                bundle.putBoolean("fromReplace", args.replace)
                bundle.putBoolean("new_flow", Constants.flowSelectPhotoScr == "new")
                currentFragment = GalleryListDialogFragment().apply {
                    arguments = bundle
                }
                // An existing child tagged gallery is re-placed synchronously. Otherwise the new
                // list fragment is added. The elvis branch runs only when the lookup returns null.
                childFragmentManager.findFragmentByTag("gallery")?.apply {
                    (this as? GalleryListDialogFragment)?.myListener = this@Gallery
                    this@Gallery.childFragmentManager.beginTransaction()
                        .replace(binding.fragmentContainer.id, this)
                        .commitNowAllowingStateLoss()
                } ?: currentFragment?.apply {
                    this@Gallery.childFragmentManager.beginTransaction()
                        .add(binding.fragmentContainer.id, this, "gallery")
                        .commit()
                    // myListener, set on a found or a new list fragment, is how onSelection,
                    // onNextClick and onBackClick reach this class.
                    myListener = this@Gallery
                }
            } catch (e: Exception) {
                Log.e("error", "navigate: ", e)
            }

        }
        // Observed on every view creation, since the observer goes with the view.
        observeData()
        // Enabled from the start, so every system back press on this screen goes to backPress.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
        // Tied to the view lifecycle, so the dispatcher drops the callback when the view is
        // destroyed. A recreated view registers a new one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback!!)
        return binding.root
    }
    private var callback: OnBackPressedCallback? = null
    private var gallerySaveTracker = true
    /**
     * Each branch handles one frame state. UI work runs in a main-dispatcher coroutine, and the IO
     * branch sends the save intent off the main thread.
     */
    private fun observeData() {
        photoEditorViewModel._state.asLiveData().observe(viewLifecycleOwner) { success ->
            when (success) {
                is FrameViewState.Success -> {
                    lifecycleScope.launch(Dispatchers.Main){
                        // Success leads either to an immediate save or to waiting for Next.
                        // handleFrameSuccess decides which.
                        handleFrameSuccess()
                    }
                }

                is FrameViewState.Error -> {
                    lifecycleScope.launch (Dispatchers.Main){
                        // The sheet is dismissed only if it is open and this fragment is still
                        // visible and attached, so a late state cannot touch a dialog whose screen
                        // has gone.
                        if (bottomSheetProcessDialog?.isShowing == true && isVisible && !isDetached) {
                            bottomSheetProcessDialog?.dismiss()
                        }
                        if (context != null) {
                            // The snackbar is skipped when the fragment is detached, since
                            // requireContext would throw there.
                            (this@Gallery.requireContext() as ContextWrapper).createOrShowSnackBar(
                                binding.root,
                                message = success.message
                            )
                        }
                        // The state is reset and the picks re-enabled so the user can try again.
                        // In the old flow the paths are also cleared so the failed image is not
                        // saved later; in the new flow the failed pick's empty slot goes.
                        photoEditorViewModel.resetFrameState()
                        if (Constants.flowSelectPhotoScr != "new") {
                            photoEditorViewModel.imageEnhancedPath.clear()
                        } else if (!clickable) {
                            photoEditorViewModel.imageEnhancedPath.removeLastOrNull()
                        }
                        clickable = true
                    }
                }

                is FrameViewState.UpdateImagePathsWithEnhancement -> {
                    // In the old flow, enhanced paths are saved at once. In the new flow, the user
                    // stays on the list and saves later through Next.
                    if (Constants.flowSelectPhotoScr != "new") {
                        lifecycleScope.launch(Dispatchers.IO) {
                            context?.let { _context ->
                                photoEditorViewModel.effectIntent?.send(
                                    EffectIntent.SaveImages(_context as ContextWrapper)
                                )
                            }
                        }
                    } else {
                        clickable = true
                        // run on the nullable activity: a null or other activity type fails the
                        // is-check, so no ad call is made.
                        activity.run {
                            if (this is PhotoEditorActivity) {
                                loadAndShowNativeAd(true)
                            }
                        }
                        galleryViewModel.updateTickIcon()
                    }
                }

                is FrameViewState.SaveLoading -> {
                    // Shows the sheet if it is not already open, then tries to fill its native ad
                    // area.
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (bottomSheetProcessDialog?.isShowing == false && isVisible && !isDetached) {
                            bottomSheetProcessDialog?.show()
                        }
                        bottomSheetProcessDialogBinding?.apply {
                            Constants.native_.nativeAd = null
                            // The ad container is shown only for non-pro users. The failure
                            // callback hides it again.
                            if (com.example.inapp.helpers.Constants.isProVersion().not()) {
                                nativeContainer?.show()
                            }
                            // Any exception while loading the ad is swallowed, so the save can
                            // continue without an ad.
                            runCatching {
                                activity?.let { it1 ->
                                    it1.loadAndShowNativeOnBoarding(
                                        onLoaded = {
                                            nativeContainer?.show()
                                            val adSlot = exitTitleTv as BackgroundRowItemBinding
                                            adSlot.templateCv.show()
                                            adSlot.image.hide()
                                            (adSlot.templateCv as ViewGroup).removeAllViews()
                                            it?.let { field ->
                                                val parent =
                                                    field.parent as? ViewGroup
                                                // An Android View can only have one parent. The ad
                                                // view is detached from its old parent before
                                                // addView, which would otherwise throw.
                                                parent?.removeView(field)
                                            }
                                            (adSlot.templateCv as ViewGroup).addView(it)
                                        },
                                        onFailed = {
                                            nativeContainer?.hide()
                                        }, adConfigModel = it1.nativeProcessingConfig()
                                    )
                                }

                            }

                        }

                    }
                }

                is FrameViewState.SaveComplete -> {
                    // Marks saving as done and resets the shared state before the delay, so the
                    // same SaveComplete is not acted on twice.
                    lifecycleScope.launch(Dispatchers.Main) {
                        gallerySaveTracker = true
                        photoEditorViewModel.resetFrameState()
                        lifecycleScope.launch(Dispatchers.Main) {
                            // The sheet stays open for two seconds before it closes. The
                            // fragment's visibility is checked again after the wait because it may
                            // have left the screen by then.
                            delay(2000L)
                            if (bottomSheetProcessDialog?.isShowing == true && isVisible && !isDetached) {
                                bottomSheetProcessDialog?.dismiss()
                            }

                            // Replace mode returns to the caller. Both ad callbacks post the same
                            // replace result and pop, so the outcome does not depend on whether an
                            // ad showed.
                            if (args.replace) {
                                runCatching {
                                    activity?.let { it1 ->
                                        it1.showInterstitial(
                                            onAdShowed = {
                                                setFragmentResult(
                                                    "requestKey",
                                                    bundleOf(
                                                        "replace" to true,
                                                        "configChange" to configChanges
                                                    )
                                                )
                                                findNavController().popBackStack()
                                            }, onAdFailedOrDismissed = {
                                                setFragmentResult(
                                                    "requestKey",
                                                    bundleOf(
                                                        "replace" to true,
                                                        "configChange" to configChanges
                                                    )
                                                )
                                                findNavController().popBackStack()
                                            },
                                            key = Constants.showReplaceAd
                                        )
                                    }
                                }.onFailure {
                                    Log.e("error", "backPress: ", it)

                                }
                            } else {
                                // Chooses between two ad strategies. Both end by logging "next"
                                // and navigating from the gallery destination to the editor.
                                if (Constants.homeNewInterStrategy) {
                                    activity?.let { it1 ->
                                        it1.showNewInterstitial(it1.homeInterstitial()) {
                                            eventForGalleryAndEditor(
                                                "gallery_photo_editor",
                                                "next",
                                                false
                                            )
                                            // The navigation happens only inside the ad callback,
                                            // so no navigation happens if activity is null.
                                            Utils.navigateFragment(activity,
                                                GalleryDirections.actionGalleryToPhotoEditor(),R.id.gallery)
                                        }
                                    }
                                } else {
                                    activity?.let { it1 ->
                                        it1.showInterstitial(
                                            onAdShowed = {
                                                eventForGalleryAndEditor(
                                                    "gallery_photo_editor",
                                                    "next",
                                                    false
                                                )
                                                Utils.navigateFragment(activity,
                                                    GalleryDirections.actionGalleryToPhotoEditor(),R.id.gallery)
                                            },
                                            onAdFailedOrDismissed = {
                                                eventForGalleryAndEditor(
                                                    "gallery_photo_editor",
                                                    "next",
                                                    false
                                                )
                                                Utils.navigateFragment(activity,
                                                    GalleryDirections.actionGalleryToPhotoEditor(),R.id.gallery)
                                            },
                                            key = Constants.showImageSelectionNextAd
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                is FrameViewState.UpdateFrame -> {
                    Log.d("FAHAD", "observeData: ")
                }

                // Idle is only logged. It is the state that resetFrameState calls lead back to.
                FrameViewState.Idle -> {
                    Log.i("observeFrameData", "GalleryObserveFrameData: idle")
                }
                FrameViewState.Loading -> {
                    // Loading opens the blocking sheet with the same guard that is used when
                    // closing it.
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (bottomSheetProcessDialog?.isShowing == false && isVisible && !isDetached) {
                            bottomSheetProcessDialog?.show()
                        }
                    }

                }

                else -> {
                    Log.d("FAHAD", "observeData: ")
                }
            }
        }
    }

    /**
     * Blocks further picks while one is in flight. onSelection sets it to false, and the error and
     * new-flow branches set it back to true.
     */
    private var clickable = true
    /**
     * Resets the state first so the Success value is not handled again. In the new flow it
     * re-enables picks and asks the activity for a native ad. In the old flow it requests a save
     * at once.
     */
    private fun handleFrameSuccess(){
        photoEditorViewModel.resetFrameState()
        if (Constants.flowSelectPhotoScr == "new") {
            // Only when flowBackGallery is set does the selected-path list start empty for the
            // next pick.
            if (Constants.flowBackGallery) {
                galleryViewModel.selectedImages.clear()
            }
            clickable = true
            activity.run {
                if (this is PhotoEditorActivity) {
                    loadAndShowNativeAd(false)
                }
            }
        } else {
                // The intent is sent on IO. The context is checked at send time, so a detached
                // fragment sends nothing.
                lifecycleScope.launch(Dispatchers.IO) {
                    context?.let { _context->
                        photoEditorViewModel.effectIntent?.send(
                            EffectIntent.SaveImages(_context as ContextWrapper)
                        )
                    }
                }
            }

    }
    /**
     * Acts only while the sheet is open and the user is not pro. The ad container is then set to
     * GONE for a PhotoEditorActivity host, which removes its space, and to INVISIBLE for any other
     * host, which keeps its space.
     */
    fun hideOrShowAd(showNativeAd: Boolean) {
        runCatching {
            if (activity != null) {
                if (bottomSheetProcessDialog?.isShowing == true && com.example.inapp.helpers.Constants.isProVersion().not()
                    ) {
                    if (showNativeAd) {
                        if (activity is PhotoEditorActivity) {
                        }
                    }
                    // isProVersion is already false inside this block, so only the activity type
                    // decides. For example, a PhotoEditorActivity host gives GONE.
                    if (activity is PhotoEditorActivity || com.example.inapp.helpers.Constants.isProVersion()) {
                        bottomSheetProcessDialogBinding?.apply {
                            nativeContainer?.visibility = View.GONE
                        }
                    } else {
                        bottomSheetProcessDialogBinding?.apply {
                            nativeContainer?.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The back callback is removed again here. Removing one that was already removed has no
        // effect.
        callback?.remove()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the callback registered for this view. The view-lifecycle owner would also drop
        // it on destroy.
        callback?.remove()
    }

    /**
     * Next only saves in the new flow. In the old flow the save starts by itself after
     * enhancement, so Next does nothing here.
     */
    override fun onNextClick() {
        if (Constants.flowSelectPhotoScr == "new") {
            lifecycleScope.launch(Dispatchers.IO) {
                context?.let { _context ->
                    photoEditorViewModel.effectIntent?.send(
                        EffectIntent.SaveImages(_context as ContextWrapper)
                    )
                }
            }
            firebaseAnalytics?.logEvent("select_photo_click_next", null)
        }
    }




    /**
     * Back is handled only while gallerySaveTracker is true. Replace mode restores the paths and
     * pops. Otherwise, after an ad, it finishes the host if it is a PhotoEditorActivity.
     */
    fun backPress() {
        runCatching {
            if (gallerySaveTracker) {
                if (args.replace) {
                    runCatching {
                        // The list is cleared and refilled from the snapshot, so any slot a pick
                        // added in replace mode is undone before the caller is told to refresh.
                        photoEditorViewModel.imageEnhancedPath.apply {
                            clear()
                            addAll(tempPathList)
                        }
                        setFragmentResult(
                            "requestKey",
                            bundleOf("refresh" to true, "configChange" to configChanges)
                        )
                        findNavController().popBackStack()
                    }
                } else {
                    if (Constants.interstitialStrategyOld) {
                        activity?.let { it1 ->
                            it1.showInterstitial(
                                onAdShowed = {
                                    runCatching {
                                        eventForGalleryAndEditor(
                                            "gallery_photo_editor",
                                            "back",
                                            false
                                        )
                                        val currentActivity = activity
                                        // finish is skipped if the activity is already finishing
                                        // or destroyed, because the ad callback may arrive late.
                                        if (currentActivity is PhotoEditorActivity && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
                                            currentActivity.finish()
                                        }
                                    }
                                }, onAdFailedOrDismissed = {
                                    runCatching {
                                        eventForGalleryAndEditor(
                                            "gallery_photo_editor",
                                            "back",
                                            false
                                        )
                                        val currentActivity = activity
                                        if (currentActivity is PhotoEditorActivity && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
                                            currentActivity.finish()
                                        }
                                    }
                                },
                                key = Constants.showImageSelectionBackAd
                            )

                        }

                    } else {
                        // New ad strategy. The back event is logged only when the host is a
                        // PhotoEditorActivity, then the host finishes under the same lifecycle
                        // guard.
                        runCatching {
                            activity?.let { it1 ->
                                it1.showNewInterstitial(it1.interstitialBack()) {
                                    val currentActivity = activity
                                    if (currentActivity is PhotoEditorActivity) {
                                        eventForGalleryAndEditor(
                                            "gallery_photo_editor",
                                            "back",
                                            false
                                        )
                                        if (!currentActivity.isFinishing && !currentActivity.isDestroyed) {
                                            currentActivity.finish()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }.onFailure {
            Log.e("error", "backPress: ", it)
        }
    }

    override fun onSelection(path: String) {
        // Both flags must be true. A second tap while clickable is false is ignored, and the flag
        // is lowered before the IO coroutine starts.
        if (gallerySaveTracker && clickable) {
            clickable = false
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // A greeting keeps the earlier paths, and the new one is appended. Any other
                    // flow clears the list so the pick becomes the only entry.
                    if (args.forGreeting) {
                    }else{ photoEditorViewModel.imageEnhancedPath.clear() }
                    // An empty ImagesModel reserves the slot that the enhancement result fills.
                    // The last index is sent with the path.
                    photoEditorViewModel.imageEnhancedPath.add(ImagesModel())
                    // For example, a greeting with two existing paths grows to three and sends
                    // index 2. A cleared list grows to one and sends index 0.
                    photoEditorViewModel.effectIntent?.send(
                        EffectIntent.SingleImageEnhancementAndPlacing(
                            path,
                            photoEditorViewModel.imageEnhancedPath.size - 1
                        )
                    )
                } catch (e: Exception) {
                    Log.e("error", "onSelection: ", e)
                }
            }
        }
    }

    /**
     * The list's RecyclerView is not used by this screen.
     */
    override fun setRecyclerViewListener(view: RecyclerView) {}

    override fun onBackClick() {
        // The list's own back button follows the same path as the system back button.
        backPress()
    }
}
