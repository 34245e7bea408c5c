/*
 * Runs a photo picker screen for the stitch feature: it embeds a GalleryListDialogFragment as a
 * child, receives its selection, next and back callbacks through OnImageSelection, and forwards
 * picks to the activity-scoped StitchEditorViewModel through its stitchIntent channel.
 * onCreateView builds the view only once, observes the view model's state to drive a
 * non-cancelable processing bottom sheet, and after SaveComplete either returns a fragment result
 * and pops back (replace flow) or opens the stitch editor, each after an interstitial. The shared
 * list imageEnhancedPath lives in the view model. tempPathList snapshots it on entry in replace
 * mode so that back and next can rebuild it. Back presses from the system and from the child both
 * go through backPress.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.example.ads.Constants
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.facebook.shimmer.ShimmerFrameLayout
import com.brivatec.collage.databinding.BackgroundRowItemBinding
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.ExitDialogBinding
import com.project.common.enum_classes.BgResultEnum
import com.project.common.model.ImagesModel
import com.project.frame_placer.databinding.FragmentGalleryBinding
import com.project.frame_placer.utils.Utils
import com.project.gallery.ui.main.GalleryListDialogFragment
import com.project.gallery.ui.main.GalleryListDialogFragment.OnImageSelection
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import androidx.fragment.app.Fragment
import com.prilafen.stitch.intents.StitchIntent
import com.prilafen.stitch.intents.viewStates.StitchViewState
import com.prilafen.stitch.presentationUi.activities.StitchActivity
import com.prilafen.stitch.presentationUi.viewModels.StitchEditorViewModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.example.ads.admobs.utils.interstitialBack
import com.example.ads.admobs.utils.nativeProcessingConfig
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.getColorWithSafetyCheck

@AndroidEntryPoint(Fragment::class)
class StitchGallery : Hilt_StitchGallery(), OnImageSelection {


    /**
     * Both view models are scoped to the activity, so imageEnhancedPath and the gallery selection
     * are shared with the other screens of the same activity and outlive this fragment after it
     * pops.
     */
    val multiFitEditorViewModel: StitchEditorViewModel by activityViewModels()
    val galleryViewModel: GalleryViewModel by activityViewModels()

    /**
     * The binding getter throws a NullPointerException if read before onCreateView has set
     * _binding. _binding is never reset in this class, so later onCreateView calls skip the block
     * at the null check and reuse the first view.
     */
    var _binding: FragmentGalleryBinding? = null
    private val binding get() = _binding!!

    /**
     * Set in onAttach and cleared in onDetach. Every `_activity!!` below throws if it runs after
     * detach. The cast in onAttach fails if the host is not an AppCompatActivity.
     */
    var _context: Context? = null
    var _activity: AppCompatActivity? = null
    /**
     * Created once in onCreateView. Shown on Loading and SaveLoading, and dismissed on
     * SaveComplete (after a delay) and on Error.
     */
    var bottomSheetProcessDialog: BottomSheetDialog? = null
    var bottomSheetProcessDialogBinding: ExitDialogBinding? = null
    var currentFragment: GalleryListDialogFragment? = null
    /**
     * Snapshot of imageEnhancedPath, taken on the first view build in replace mode outside the
     * background flow. backPress restores it and onNextClick puts it in front of the new picks.
     */
    val tempPathList = arrayListOf<ImagesModel>()
    var callback: OnBackPressedCallback? = null
    /**
     * fromReplace and bgOrNot are re-read from the arguments on every onCreateView. configChanges
     * turns true after any configuration change and is passed back in the fragment results.
     * clickable gates onSelection.
     */
    var fromReplace = false
    var configChanges = false
    var bgOrNot: String? = null
    var clickable = true


    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
        _activity = _context as AppCompatActivity
    }

    /**
     * runCatching swallows any failure here. The background is repainted only when the view exists
     * and the fragment is attached, because requireContext would throw otherwise.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        runCatching {
            configChanges = true
            if (_binding != null && context != null) {
                val color = getColorWithSafetyCheck(R.color.surface_clr, requireContext())
                binding.rootView.setBackgroundColor(color)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the shared static folder position so the picker opens on its first folder each
        // time this fragment is created.
        GalleryListDialogFragment.selectedFolderPos = 0
        // Initialise the shared gallery view model early
        galleryViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A missing "bgOrNot" argument falls back to the ADD_BUTTON value, and a missing
        // "fromReplace" falls back to false, so a plain launch behaves as a fresh stitch.
        bgOrNot = arguments?.getString("bgOrNot") ?: BgResultEnum.ADD_BUTTON.value
        fromReplace = arguments?.getBoolean("fromReplace") ?: false

        if (_binding == null) {
            val view = inflater.inflate(
                R.layout.fragment_stitch_gallery,
                container,
                false
            )
            // The binding is assembled by hand. If the layout lacks fragment_container, the view
            // inflation fails with a NullPointerException that names the missing resource.
            val fragmentContainer =
                ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragment_container)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                            .plus(view.resources.getResourceName(R.id.fragment_container))
                    )
            _binding = FragmentGalleryBinding(view as ConstraintLayout, fragmentContainer, 2)

            // The observer is tied to the fragment's own lifecycle, so it outlives view rebuilds,
            // and is registered only on the first build. LiveData delivers nothing until that
            // owner is started, which is after
            // onCreateView returns, so the dialog created further down already exists when the
            // first state arrives.
            multiFitEditorViewModel.state.asLiveData().observe(this) { state ->
                when (state) {
                    is StitchViewState.Loading -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            // On Loading, the dialog is shown only if it is not already showing
                            // and the host activity is neither finishing nor destroyed, because
                            // showing a dialog on a dead window throws.
                            if (bottomSheetProcessDialog != null && !bottomSheetProcessDialog!!.isShowing && !_activity!!.isFinishing && !_activity!!.isDestroyed) {
                                bottomSheetProcessDialog?.show()
                            }
                        }

                    }

                    is StitchViewState.SaveLoading -> {
                        Log.d("MULTIFIT", "observeData: SaveLoading")
                        lifecycleScope.launch(Dispatchers.Main) {
                            // SaveLoading also requires the fragment to be visible and attached
                            // before the dialog is shown.
                            if (bottomSheetProcessDialog != null && !bottomSheetProcessDialog?.isShowing!! && isVisible && !isDetached) {
                                bottomSheetProcessDialog?.show()
                            }
                            val dialogBinding = bottomSheetProcessDialogBinding
                            if (dialogBinding != null) {
                                // Clears the stored native ad before a new one is requested, so a
                                // fresh ad is loaded for this dialog.
                                Constants.native_.nativeAd = null
                                if (!com.example.inapp.helpers.Constants.isProVersion()) {
                                    (dialogBinding.nativeContainer as ConstraintLayout).show()
                                }
                                //hide or show ad layout after native ad loaded.
                                runCatching {
                                    if (activity != null) {
                                        // On load, the ad view is removed from any earlier parent
                                        // before being added, because a View with a parent makes
                                        // addView throw IllegalStateException. The template frame
                                        // is emptied first so only one ad shows. If loading fails,
                                        // the whole container is hidden.
                                        requireActivity().loadAndShowNativeOnBoarding(
                                            onLoaded = { nativeAdView: NativeAdView? ->
                                                val adLayout =
                                                    dialogBinding.exitTitleTv as BackgroundRowItemBinding
                                                (dialogBinding.nativeContainer as ConstraintLayout).show()
                                                (adLayout.templateCv as FrameLayout).show()
                                                (adLayout.image as ShimmerFrameLayout).hide()
                                                (adLayout.templateCv as FrameLayout).removeAllViews() //make sure that there's no other views.
                                                if (nativeAdView?.parent != null) {
                                                    (nativeAdView.parent as ViewGroup).removeView(
                                                        nativeAdView
                                                    )
                                                }
                                                (adLayout.templateCv as FrameLayout).addView(
                                                    nativeAdView
                                                )
                                            },
                                            onFailed = {
                                                (dialogBinding.nativeContainer as ConstraintLayout).hide()
                                            },
                                            adConfigModel = requireActivity().nativeProcessingConfig()
                                        )
                                    }
                                }
                            }
                        }
                    }

                    is StitchViewState.Success -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            // Success only resets the view model's state. No UI changes here.
                            multiFitEditorViewModel.resetStitchState()
                        }
                    }

                    is StitchViewState.SaveComplete -> {
                        Log.d("MULTIFIT", "observeData: SaveComplete")
                        lifecycleScope.launch(Dispatchers.Main) {
                            // Re-enables selection and back handling, then resets state before the
                            // delay so a repeated emission is not handled twice.
                            gallerySaveTracker = true
                            multiFitEditorViewModel.resetStitchState()
                            // Keeps the dialog up for 2000 ms. It is then dismissed only if it is
                            // still showing and the fragment is visible and attached.
                            delay(2000)
                            if (bottomSheetProcessDialog != null && bottomSheetProcessDialog?.isShowing!! && isVisible && !isDetached) {
                                bottomSheetProcessDialog?.dismiss()
                            }
                            // Replace flow. Both lambdas given to showInterstitial run the same
                            // steps, so the outcome does not depend on which one the helper calls.
                            // Each sets "requestKey" with "replace" if a pick was sent from this
                            // screen (selection), or with "refresh" otherwise, adds configChange
                            // and addOrBg, then pops back. Exceptions are only logged.
                            if (fromReplace) {
                                try {
                                    _activity!!.showInterstitial(
                                        {
                                            if (selection) {
                                                setFragmentResult(
                                                    "requestKey", bundleOf(
                                                        "replace" to true,
                                                        "configChange" to configChanges,
                                                        "addOrBg" to bgOrNot
                                                    )
                                                )
                                            } else {
                                                setFragmentResult(
                                                    "requestKey", bundleOf(
                                                        "refresh" to true,
                                                        "configChange" to configChanges,
                                                        "addOrBg" to bgOrNot
                                                    )
                                                )
                                            }
                                            findNavController().popBackStack()
                                        },
                                        {
                                            Log.d(
                                                "StitchEditorFragment",
                                                "navigateAfterReplace: loadedAction in Multi-fit Gallery"
                                            )
                                            if (selection) {
                                                setFragmentResult(
                                                    "requestKey", bundleOf(
                                                        "replace" to true,
                                                        "configChange" to configChanges,
                                                        "addOrBg" to bgOrNot
                                                    )
                                                )
                                            } else {
                                                setFragmentResult(
                                                    "requestKey", bundleOf(
                                                        "refresh" to true,
                                                        "configChange" to configChanges,
                                                        "addOrBg" to bgOrNot
                                                    )
                                                )
                                            }
                                            findNavController().popBackStack()

                                        },
                                        Constants.showReplaceAd
                                    )
                                } catch (e: Exception) {
                                    Log.e("error", "backPress: ", e)
                                }


                            } else {
                                // New-stitch flow: clicks are re-enabled, and after the
                                // interstitial the editor is opened with fromDraft=false. Both
                                // lambdas do the same thing.
                                clickable = true
                                val fragmentActivity = activity
                                if (fragmentActivity != null) {
                                    fragmentActivity.showInterstitial(
                                        {
                                            eventForGalleryAndEditor(
                                                "gallery_stitch",
                                                "next",
                                                false
                                            )
                                            // setLaunchSingleTop avoids stacking a second editor
                                            // copy when the editor is already the top destination.
                                            // Navigation failures, such as the current destination
                                            // lacking this action, are caught and logged.
                                            val navOptions = NavOptions.Builder()
                                                .setLaunchSingleTop(true)
                                                .build()
                                            runCatching {
                                                eventForGalleryAndEditor(
                                                    "gallery_stitch",
                                                    "openEditor",
                                                    false
                                                )
                                                val arguments = Bundle()
                                                arguments.putBoolean("fromDraft", false)
                                                findNavController().navigate(
                                                    R.id.action_newStitchGallery_to_stitchEditor,
                                                    arguments,
                                                    navOptions
                                                )
                                            }.onFailure {
                                                Log.e(
                                                    "StitchEditorFragment",
                                                    "openEditor: error $it"
                                                )
                                            }

                                        }, {
                                            eventForGalleryAndEditor(
                                                "gallery_stitch",
                                                "next",
                                                false
                                            )
                                            val navOptions = NavOptions.Builder()
                                                .setLaunchSingleTop(true)
                                                .build()
                                            runCatching {
                                                eventForGalleryAndEditor(
                                                    "gallery_stitch",
                                                    "openEditor",
                                                    false
                                                )

                                                val arguments = Bundle()
                                                arguments.putBoolean("fromDraft", false)
                                                findNavController().navigate(
                                                    R.id.action_newStitchGallery_to_stitchEditor,
                                                    arguments,
                                                    navOptions
                                                )
                                            }.onFailure {
                                                Log.e(
                                                    "StitchEditorFragment",
                                                    "openEditor: error $it"
                                                )
                                            }

                                        },
                                        true
                                    )
                                } else {
                                    // With no attached activity, nothing is shown or navigated.
                                    // The save result is dropped apart from this log line.
                                    Log.d(
                                        "StitchEditorFragment",
                                        "observeData: forReplace $fromReplace is null"
                                    )
                                }
                            }
                        }
                    }

                    is StitchViewState.UpdateImagePathsWithEnhancement -> {

                    }

                    is StitchViewState.Idle -> {
                        Log.i("StitchEditorFragment", "GalleryObserveFrameData: idle")
                    }


                    is StitchViewState.Error -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            // On Error, the dialog is dismissed if the activity is alive, any
                            // non-blank message is shown as a snackbar, and the state is reset
                            // unless flowSelectPhotoScr equals "new". Clicks are re-enabled in
                            // every case.
                            if (bottomSheetProcessDialog != null && bottomSheetProcessDialog!!.isShowing && !_activity!!.isFinishing && !_activity!!.isDestroyed) {
                                bottomSheetProcessDialog?.dismiss()
                            }
                            if (state.message.isNotBlank()) {
                                Utils.createOrShowSnackBar(
                                    _activity!!,
                                    binding.rootView,
                                    state.message
                                )
                            }
                            if (Constants.flowSelectPhotoScr != "new") {
                                multiFitEditorViewModel.resetStitchState()
                            }
                            clickable = true
                        }
                    }

                    else -> {
                        Log.d("StitchEditorFragment", "observeData: ")
                    }
                }
            }

            // The processing dialog reuses the exit-dialog layout. The label is set to the
            // processing text, the exit button is hidden, and the progress view is made invisible
            // so it still keeps its space.
            bottomSheetProcessDialog = BottomSheetDialog(_activity!!, R.style.BottomSheetDialog)

            bottomSheetProcessDialogBinding =
                ExitDialogBinding.inflate(layoutInflater)
            bottomSheetProcessDialog!!.setContentView(bottomSheetProcessDialogBinding!!.root)
            (bottomSheetProcessDialogBinding?.discardBtn as TextView?)?.text =
                getText(R.string.processing_please_wait)
            (bottomSheetProcessDialogBinding?.exitBtn as ImageView?)?.visibility = View.GONE
            (bottomSheetProcessDialogBinding?.mediumNativeLayout as ProgressBar?)?.visibility =
                View.INVISIBLE
            // Non-cancelable, so neither back nor an outside tap can close the dialog while work
            // runs. The transparent window background lets the layout's own shape show.
            bottomSheetProcessDialog?.setCancelable(false)
            bottomSheetProcessDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Only replace mode outside the background flow keeps the existing paths. Those are
            // the ones the user may return to.
            if (fromReplace && bgOrNot != BgResultEnum.BACKGROUND_GALLERY.value) {
                tempPathList.addAll(multiFitEditorViewModel.imageEnhancedPath)
            }
            // The open event is logged only for a fresh stitch, not when returning to replace an
            // image.
            if (!fromReplace) {
                eventForGalleryAndEditor("gallery_stitch", "", false)
            }

            // Clears earlier picks from the shared gallery view model so old selections do not
            // carry over into this screen.
            galleryViewModel.selectedImages.clear()
            try {
                val args = bundleOf(
                    "from_collage" to true,
                    "fromReplace" to fromReplace,
                    "bgOrNot" to bgOrNot
                )
                currentFragment = GalleryListDialogFragment()
                    .apply { arguments = args }
                // A fragment already tagged "gallery" in the child manager is put back with
                // commitNow, with state loss allowed. Otherwise the new fragment is added
                // asynchronously, tagged "gallery". This class becomes the listener in both
                // branches.
                val existingFragment = childFragmentManager.findFragmentByTag("gallery")

                when {
                    existingFragment != null -> {
                        (existingFragment as? GalleryListDialogFragment)?.myListener = this
                        childFragmentManager.commitNow(allowStateLoss = true) {
                            replace(binding.fragmentContainer.id, existingFragment)
                        }
                    }

                    // currentFragment was assigned just above, so this branch runs whenever no
                    // tagged fragment exists.
                    currentFragment != null -> {
                        childFragmentManager.commit {
                            add(binding.fragmentContainer.id, currentFragment!!, "gallery")
                        }
                        currentFragment!!.myListener = this
                    }
                }
            } catch (e: Exception) {
                Log.e("error", "navigate: ", e)
            }
        }
        // Registered on every onCreateView with viewLifecycleOwner, so the dispatcher drops it
        // when the view is destroyed. callback always holds the latest registration.
        callback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            backPress()
        }
        return binding.rootView
    }

    /**
     * Does nothing while gallerySaveTracker is false. In replace mode, it sets a "refresh" result
     * without addOrBg, marks the activity RESULT_CANCELED and pops back. Otherwise, an
     * interstitial is shown (the new or old helper, chosen by interstitialStrategyOld), then the
     * back event is logged and the host is finished. Any exception is logged.
     */
    fun backPress() {
        try {
            if (gallerySaveTracker) {
                if (fromReplace) {
                    setFragmentResult(
                        "requestKey", bundleOf(
                            "refresh" to true,
                            "configChange" to configChanges
                        )
                    )
                    runCatching {
                        if (bgOrNot == BgResultEnum.BACKGROUND_GALLERY.value) {
                            _activity!!.setResult(Activity.RESULT_CANCELED)
                            findNavController().popBackStack()
                        } else {
                            // Undoes picks made on this screen. For example, if tempPathList held
                            // [A, B] and one selection appended a placeholder, making [A, B,
                            // placeholder], back restores [A, B].
                            multiFitEditorViewModel.imageEnhancedPath.clear()
                            multiFitEditorViewModel.imageEnhancedPath.addAll(tempPathList)
                            _activity!!.setResult(Activity.RESULT_CANCELED)
                            findNavController().popBackStack()
                        }
                    }
                } else if (!Constants.interstitialStrategyOld) {
                    runCatching {
                        // The new strategy gets its ad policy from interstitialBack and runs the
                        // finish step in onAdDismissed.
                        requireActivity().showNewInterstitial(
                            adConfigModel = requireActivity().interstitialBack(),
                            onAdDismissed = {
                                eventForGalleryAndEditor(
                                    "gallery_stitch",
                                    "back", false
                                )
                                activity?.let { activity ->
                                    runCatching {
                                        // Finishes the host only if it is a StitchActivity that is
                                        // still alive, so other hosts are never closed from here.
                                        if (activity is StitchActivity && !activity.isFinishing && !activity.isDestroyed) {
                                            activity.finish()
                                        }
                                    }
                                }
                            }
                        )
                    }
                } else {
                    activity?.let { fragmentActivity ->
                        fragmentActivity.showInterstitial({
                            activity?.let { activity ->
                                runCatching {
                                    eventForGalleryAndEditor(
                                        "gallery_stitch",
                                        "back", false
                                    )
                                    if (activity is StitchActivity && !activity.isFinishing && !activity.isDestroyed) {
                                        activity.finish()
                                    }
                                }
                            }
                        }, {
                            activity?.let { activity ->
                                runCatching {
                                    eventForGalleryAndEditor(
                                        "gallery_stitch",
                                        "back", false
                                    )
                                    if (activity is StitchActivity && !activity.isFinishing && !activity.isDestroyed) {
                                        activity.finish()
                                    }
                                }
                            }
                        }, Constants.showImageSelectionBackAd)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }

    /**
     * A back tap inside the child gallery follows exactly the same path as the system back press.
     */
    override fun onBackClick() {
        backPress()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is removed in both onDestroyView and onDestroy, on top of the
        // lifecycle-bound removal.
        callback?.remove()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callback?.remove()
    }

    /**
     * Decides whether to start a save, then sends SaveImages. In the background flow, selection
     * flags are cleared and the save proceeds. In replace mode, imageEnhancedPath is rebuilt as
     * tempPathList plus every selected path, each with the path in both fields: [A, B] + picks [C,
     * D] gives [A, B, C, D]. Otherwise at least 2 picks are required.
     */
    override fun onNextClick() {
        runCatching {
            val size = bgOrNot?.let { bgOrNot ->
                when {
                    bgOrNot == BgResultEnum.BACKGROUND_GALLERY.value -> {
                        galleryViewModel.selectedImages.forEach {
                            it.isSelected = false
                            it.selectedImageCounter = 0
                        }
                        true
                    }

                    fromReplace -> {
                        multiFitEditorViewModel.imageEnhancedPath.clear()
                        multiFitEditorViewModel.imageEnhancedPath.addAll(tempPathList)
                        galleryViewModel.selectedImages.forEach { model ->
                            model.isSelected = false
                            model.selectedImageCounter = 0
                            multiFitEditorViewModel.imageEnhancedPath.add(
                                ImagesModel(
                                    model.path,
                                    model.path
                                )
                            )
                        }
                        true
                    }

                    // With 1 pick, a toast is shown, the result is false and nothing is sent. With
                    // 3 picks, the list is replaced by those 3 models.
                    galleryViewModel.selectedImages.size < 2 -> {
                        Toast.makeText(_activity!!, "Select Minimum 2 Images", Toast.LENGTH_SHORT)
                            .show()
                        false
                    }

                    else -> {
                        multiFitEditorViewModel.imageEnhancedPath.clear()
                        galleryViewModel.selectedImages.forEach { model ->
                            model.isSelected = false
                            model.selectedImageCounter = 0
                            multiFitEditorViewModel.imageEnhancedPath.add(
                                ImagesModel(
                                    model.path,
                                    model.path
                                )
                            )
                        }
                        true
                    }
                }
            } ?: run {
                Log.e("StitchEditorFragment", "onNextClick: bgOrNot $bgOrNot is null")
                true
            }
            if (size) {
                // The send runs on Dispatchers.IO. The activity is read when the coroutine starts,
                // not when next was tapped.
                lifecycleScope.launch(Dispatchers.IO) {
                    val activityInstance = this@StitchGallery._activity!!

                    val bgOrNotString = bgOrNot
                    // intent is non-null only when bgOrNot is non-null and the view model's
                    // stitchIntent is set, so both must hold for SaveImages to be sent.
                    val intent = bgOrNotString?.let {
                        multiFitEditorViewModel.stitchIntent
                    }

                    if (bgOrNotString != null && intent != null) {
                        intent.send(
                            StitchIntent.SaveImages(
                                activityInstance,
                                bgOrNotString
                            )
                        )
                    } else {
                        Log.e("StitchEditorFragment", "onNextClick: bgOrNot ${bgOrNot} is null")
                        Log.e("StitchEditorFragment", "onNextClick: bgOrNot ${bgOrNot} is null")
                    }
                }
            }
        }.onFailure {
            Log.e("StitchEditorFragment", "onNextClick: error:", it)
        }
    }

    override fun setRecyclerViewListener(view: RecyclerView) {
    }

    /**
     * gallerySaveTracker gates both onSelection and backPress. selection turns true after the
     * first pick is sent and decides "replace" versus "refresh" in the SaveComplete result.
     */
    var gallerySaveTracker = true
    var selection = false
    /**
     * Picks are ignored unless both gallerySaveTracker and clickable are true. In the background
     * flow, the path is sent with index -1 and no slot is added. Otherwise an empty ImagesModel
     * placeholder is appended and its index is sent, so the view model can fill that slot: with 2
     * entries, the placeholder lands at index 2 and the intent carries 2.
     */
    override fun onSelection(path: String) {
        if (gallerySaveTracker && clickable) {
            lifecycleScope.launch(Dispatchers.Main) {
                try {
                    // The field is read once into a local. If it is null, the coroutine exits
                    // before anything is sent or added.
                    val bgOrNot = bgOrNot ?: return@launch
                    if (bgOrNot == BgResultEnum.BACKGROUND_GALLERY.value) {
                        val modal = ImagesModel()
                        multiFitEditorViewModel.stitchIntent?.send(
                            StitchIntent.SingleImageEnhancementAndPlacing(
                                path, -1, bgOrNot
                            )
                        )
                    } else {
                        multiFitEditorViewModel.imageEnhancedPath.add(
                            ImagesModel()
                        )
                        multiFitEditorViewModel.stitchIntent?.send(
                            StitchIntent.SingleImageEnhancementAndPlacing(
                                path,
                                multiFitEditorViewModel.imageEnhancedPath.size - 1,
                                bgOrNot
                            )
                        )
                    }
                    selection = true
                    // The tick icon is refreshed only once the list holds more than two entries,
                    // for example after the placeholder at index 2 makes the size 3.
                    if (multiFitEditorViewModel.imageEnhancedPath.size > 2) {
                        galleryViewModel.updateTickIcon()
                    }
                } catch (e: Exception) {
                    Log.e("error", "onSelection: ", e)
                }
            }
        }

    }

    override fun onDetach() {
        super.onDetach()
        // From here on, any `_activity!!` (in observers, onNextClick or backPress) throws. Those
        // calls are mostly wrapped in try or runCatching.
        _activity = null
    }

    /**
     * Acts only while the processing dialog is showing, an activity is attached and the user is
     * not on the pro version. In that case, show=true makes the ad container visible, and
     * show=false makes it invisible so its space stays reserved.
     */
    fun hideOrShowAd(show: Boolean) {
        runCatching {
            if (activity != null && bottomSheetProcessDialog != null && bottomSheetProcessDialog!!.isShowing && !com.example.inapp.helpers.Constants.isProVersion()) {
                if (show) {
                    (bottomSheetProcessDialogBinding?.nativeContainer as ConstraintLayout?)?.visibility =
                        View.VISIBLE
                } else if (com.example.inapp.helpers.Constants.isProVersion()) {
                    (bottomSheetProcessDialogBinding?.nativeContainer as ConstraintLayout?)?.visibility =
                        View.GONE
                } else {
                    (bottomSheetProcessDialogBinding?.nativeContainer as ConstraintLayout?)?.visibility =
                        View.INVISIBLE
                }
            }
        }
    }

}
