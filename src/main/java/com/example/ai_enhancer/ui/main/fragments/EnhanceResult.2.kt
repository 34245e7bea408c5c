/*
 * Shows an enhanced image over its source with a draggable before/after slider built on a
 * MotionLayout, and lets the user save, keep editing or leave. The paths come from the
 * activity-scoped AiEnhancerViewModel: onCreateView copies the first cropped path and the result
 * path into beforeAfterModel, and applyImage then loads the after image through Glide, optionally
 * passing it through a watermark-removal transform. Saving runs through the view model's saveState
 * LiveData, whose Loading, Success and Error states show, dismiss and follow up on a blocking
 * process sheet. The clickable flag blocks repeat save and back taps until a result, an error or a
 * dismissal sets it back. onPause and onResume keep and replay the slider animation progress
 * across the lifecycle.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.ads.admobs.utils.nativeDialogsConfig
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ai_enhancer.databinding.FragmentEnhanceResultBinding
import com.example.ai_enhancer.ui.main.model.BeforeAfterModel
import com.example.ai_enhancer.ui.main.viewmodel.AiEnhancerViewModel
import com.example.inapp.helpers.Constants
import com.example.inapp.repo.datastore.BillingDataStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding
import com.project.common.databinding.ExitDialogBinding
import com.project.common.model.ImagesModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.security.MessageDigest
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.setOnSingleClickListener

/**
 * Hilt injects billingDataStore before onCreate. The view model is obtained with
 * activityViewModels, so the paths and lists set on earlier screens of the same activity are the
 * ones read here.
 */
@AndroidEntryPoint
class EnhanceResult : Fragment() {
    private val aiEnhancerViewModel: AiEnhancerViewModel by activityViewModels()
    /**
     * Non-cancelable sheet shown while a save runs. Each Loading state builds a new one through
     * initProcessDialog, and the Success, Error and draft-saved paths dismiss it.
     */
    private var bottomSheetProcessDialog: BottomSheetDialog? = null
    private var _binding: FragmentEnhanceResultBinding? = null
    /**
     * Nullable view over _binding. _binding is assigned only inside the null check in
     * onCreateView, so the setup in that block runs once for each fragment instance.
     */
    private val binding: FragmentEnhanceResultBinding?
        get() = _binding
    /**
     * Set true on a Loading save state and false on Success or Error.
     */
    private var isSaving = false
    /**
     * Id of the last MotionLayout state whose transition completed, or -1 until one completes.
     * resumeAnimation returns early while it is still -1.
     */
    private var currentState = -1
    /**
     * Slider progress stored by pauseAnimation. onResume reads it to decide whether to replay the
     * transition.
     */
    private var animationProgress = 0f
    /**
     * Holds the before and after paths shown on screen, plus the filter fields that feed the Glide
     * disk cache key in applyImage.
     */
    private val beforeAfterModel = BeforeAfterModel()


     /**
      * Registered in onCreate and launched after a successful save to open ActivitySaved.
      */
     private lateinit var saveActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * Path of the most recently saved file. It is set on Success and handed to the context's
     * viewBitmapPath when ActivitySaved returns RESULT_OK.
     */
    private var finalPath = ""

    /**
     * While false, the next non-tracked Success is consumed without opening the saved screen, and
     * the flag flips back to true.
     */
    private var gallerySaveTracker = true
    private var bottomSheetDiscardDialogBinding: BottomSheetDiscardMultiFitBinding? = null
    private var bottomSheetDiscardDialog: BottomSheetDialog? = null
    private var alreadyAdShown: Boolean = false
    /**
     * Guard against repeated taps. The save button sets it false. The discard sheet's close and
     * discard actions, a save error, a failed launch and a non-OK result from ActivitySaved set it
     * back to true.
     */
    private var clickable: Boolean = true

    /**
     * Builds a new sheet from the shared exit-dialog layout on each call. Its discard button
     * becomes a "processing" label, and its exit button and native container are hidden, so the
     * sheet only reports progress. With no context, no dialog is created and the null-safe calls
     * that follow do nothing.
     */
    private fun initProcessDialog() {
        bottomSheetProcessDialog = context?.let {
            BottomSheetDialog(it, R.style.BottomSheetDialogNew)
        }
        bottomSheetProcessDialog?.let {
            bottomSheetProcessDialogBinding = ExitDialogBinding.inflate(layoutInflater)
            bottomSheetProcessDialogBinding?.root?.let { it1 -> it.setContentView(it1) }
        }
        bottomSheetProcessDialogBinding?.discardBtn?.text = context?.getText(R.string.processing_please_wait)
        // Back presses and outside taps cannot close the sheet, so it stays up until the save
        // observer dismisses it.
        bottomSheetProcessDialog?.setCancelable(false)
        bottomSheetProcessDialogBinding?.exitBtn?.visibility = View.GONE

        bottomSheetProcessDialog?.window?.let {
            WindowHelper.fullscreenWindow(dialog = it)
        }

        bottomSheetProcessDialogBinding?.apply {
            apply {
                nativeContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Turns the finger's screen x into a 0..1 fraction of the after image's width. For example,
     * with afterImage.x = 100, width = 800 and rawX = 500, the result is (400 * 100 / 800) / 100 =
     * 0.5. The multiply and divide by 100 cancel out.
     */
    private fun moveSlider(event: MotionEvent) {
        val binding = _binding ?: return
        var progress =
            (((event.rawX.minus(binding.afterImage.x)) * 100) / (binding.afterImage.width)) / 100

        // A touch left of the image gives a negative value and a touch past its right edge gives
        // more than 1. Both are clamped so the MotionLayout progress stays in range.
        if (progress > 1) {
            progress = 1f
        } else if (progress < 0) {
            progress = 0f
        }
        // With start_before_after as the start state, the fraction maps straight to progress.
        // Otherwise it is recomputed from the before image's x and inverted. For example,
        // beforeImage.x = 100, width = 800 and rawX = 300 give 0.25, so the progress is set to
        // 0.75.
        if (binding.motionLayout.startState == R.id.start_before_after) {
            binding.motionLayout?.progress = progress
        } else {
            progress =
                ((((event.rawX.minus(binding.beforeImage.x)) * 100) / (binding.afterImage.width)) / 100)
            binding.motionLayout.progress = (1 - progress)
        }
    }

    /**
     * On RESULT_OK, turns on watermark removal and reloads the after image, so the watermark flag
     * is part of the new Glide cache key.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Skips all work if the fragment is no longer attached, so the view model and
                // binding are not touched after detach.
                isAdded.let {
                    if (it) {
                        aiEnhancerViewModel.removeWaterMark = true
                        binding?.let { binding ->
                            loadAfterImage(binding)
                        }
                    }
                }
            }
        }

    @Inject
    lateinit var billingDataStore: BillingDataStore
    private var touchEnable = false
    /**
     * Kept in a field so the same listener instance can be removed before re-adding it and again
     * in onDestroyView.
     */
    private var motionListener: MotionLayout.TransitionListener? = null
    /**
     * Creates the discard sheet lazily, since the binding null check means it is inflated once.
     * Every call then reloads a native ad into it, rebinds its three handlers and shows it. The
     * close action only dismisses. Discard and draft both clear the view model's result state and
     * navigate to enhanceMainFragment; draft first writes the images to the draft table.
     */
    private fun initDiscardDialog() {
        if (bottomSheetDiscardDialogBinding == null) {
            bottomSheetDiscardDialogBinding = BottomSheetDiscardMultiFitBinding.inflate(layoutInflater)
            context?.let {
                bottomSheetDiscardDialog = BottomSheetDialog(it, R.style.BottomSheetDialogNew)
                bottomSheetDiscardDialog?.window?.let { it1 ->
                    WindowHelper.fullscreenWindow(dialog = it1)
                }
            }
            bottomSheetDiscardDialogBinding?.let {
                it.rootView?.let { it1 ->
                    bottomSheetDiscardDialog?.setContentView(it1)
                }
            }
            bottomSheetDiscardDialog?.setCancelable(true)
        }

        bottomSheetDiscardDialogBinding?.apply {

            // runCatching swallows any failure from the ad loader so the sheet still opens.
            // onLoaded reveals the ad, and onFailed hides both the ad and the loading placeholder.
            runCatching {
                activity?.let { fragmentActivity ->
                    fragmentActivity.loadAndShowNativeOnBoarding(onLoaded = {
                        nativeContainer.visibility = View.VISIBLE
                        loadingContainer.visibility = View.GONE
                    }, onFailed = {
                        nativeContainer.visibility = View.GONE
                        loadingContainer.visibility = View.GONE
                    }, adConfigModel = fragmentActivity.nativeDialogsConfig(),
                        adConfigModel2 = fragmentActivity.nativeDialogsConfig()
                    )
                }
            }
        }


        bottomSheetDiscardDialogBinding?.crossImg?.setOnSingleClickListener {
            clickable = true
            bottomSheetDiscardDialog?.dismiss()
        }

        bottomSheetDiscardDialogBinding?.discardTxt?.setOnSingleClickListener {
            // Before leaving, the slider is set to progress 1 and animated from start to end over
            // 1500 ms. The draft and edit-more paths use the same reset.
            binding?.motionLayout?.let { layout ->
                layout
                    .apply {
                        progress = 1F
                        setTransition(R.id.start_before_after, R.id.end_before_after)
                        setTransitionDuration(1500)
                        transitionToEnd()
                    }
            }
            // Clearing the path list, the result path and the enhanced path list means
            // enhanceMainFragment does not find this result again.
            aiEnhancerViewModel.pathList.clear()
            aiEnhancerViewModel.resultImgPath = null
            aiEnhancerViewModel.imageEnhancedPath.clear()
            clickable = true
            bottomSheetDiscardDialog?.dismiss()
            findNavController().navigate(R.id.enhanceMainFragment)
        }
        bottomSheetDiscardDialogBinding?.draftTxt?.setOnSingleClickListener {
            binding?.motionLayout?.let { layout ->
                layout
                    .apply {
                        progress = 1F
                        setTransition(R.id.start_before_after, R.id.end_before_after)
                        setTransitionDuration(1500)
                        transitionToEnd()
                    }
            }
            logFirebaseEvent(requireActivity(), "Selfie_AI_Save_Draft_Clicked")
            // ImagesModel entries become drafts that carry their cropped path. After the
            // filterIsInstance step, only elements that are EnhancerDraftModel remain, and entries
            // matching no branch map to Unit and are dropped.
            val enhancerList = aiEnhancerViewModel.imagesList.map {
                when(it) {
                    is BeforeAfterModel-> it.copy()
                    is ImagesModel -> EnhancerDraftModel(resultCropped = it.croppedPath)
                    else -> {}
                }
            }.filterIsInstance<EnhancerDraftModel>().toList()
        // The database write runs on the IO dispatcher. Its onSaved callback switches back to Main
        // because it dismisses dialogs and navigates, which must happen on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            databaseHelperImp(requireActivity()).saveToDraftEnhancerTable(enhancerList, onSaved = {
                lifecycleScope.launch(Dispatchers.Main) {
                    billingDataStore.isLoading = false
                    bottomSheetProcessDialog?.dismiss()
                    logFirebaseEvent(
                        requireActivity(),
                        "Selfie_AI_Enhancer_Saved_To_Draft"
                    )
                    aiEnhancerViewModel.pathList.clear()
                    aiEnhancerViewModel.resultImgPath = null
                    aiEnhancerViewModel.imageEnhancedPath.clear()
                    bottomSheetDiscardDialog?.dismiss()
                    findNavController().navigate(R.id.enhanceMainFragment)
                }
            })
        }
        }
        // The sheet is shown only while the fragment is visible and attached. Any exception from
        // show, for example when the window is already going away, is swallowed.
        try {
            if (isVisible && !isDetached && bottomSheetDiscardDialog?.isShowing == false) {
                bottomSheetDiscardDialog?.show()
            }
        } catch (_: Throwable) {
        }
    }

    private var bottomSheetProcessDialogBinding: ExitDialogBinding? = null

    /**
     * The save-result launcher is registered here because activity-result registration must happen
     * before the fragment reaches STARTED. On RESULT_OK it stores finalPath and navigates to the
     * share screen. If that navigation throws or the result is not OK, clickable is set back to
     * true so the save button works again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            saveActivityLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == RESULT_OK) {
                    try {
                        requireContext().viewBitmapPath = finalPath
                        logFirebaseEvent(requireContext(), "Smart_AI_Screen_Shared")
                        findNavController().navigate(R.id.action_enhanceResult_to_shareAllOptions)
                    } catch (e: Exception) {
                        clickable = true
                    }
                } else {
                    clickable = true
                }
            }
        } catch (_: Throwable) {
            // Registration failures are ignored; the launcher stays unset
        }
    }

    /**
     * Runs the setup only while _binding is null. It seeds beforeAfterModel from the view model,
     * wires the buttons, slider and transition listener, then sets up the pro-version and
     * save-state observers on every call.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (_binding == null) {
            _binding =
                FragmentEnhanceResultBinding.inflate(inflater, container, false)

            aiEnhancerViewModel.state.asLiveData().observe(viewLifecycleOwner, Observer { state ->
            })

            // Both checks are needed: get(0) would throw on an empty list, and a null result path
            // would leave nothing to compare.
            if (aiEnhancerViewModel.resultImgPath != null && aiEnhancerViewModel.imageEnhancedPath.isNotEmpty()){
                val before = aiEnhancerViewModel.imageEnhancedPath.get(0).croppedPath
                beforeAfterModel.before = before
                beforeAfterModel.after = aiEnhancerViewModel.resultImgPath
            }

            eventForGalleryAndEditor("enhancer_result", "", false)
            binding?.apply {


                // clickable makes save one-shot. saveImage reports its progress through saveState,
                // and the observer below re-enables the button on error or on a failed launch.
                this.saveTxt.setOnSingleClickListener {
                    if (!clickable)
                        return@setOnSingleClickListener
                    clickable = false
                    aiEnhancerViewModel.saveImage(
                        beforeAfterModel = beforeAfterModel,
                        "editor_save_button_current_layer_clicked",
                        requireActivity(),
                        requireContext(), fragmentContext = findNavController()
                    )
                }

                // Opens the discard sheet only while no save is in flight. The system back button
                // reaches this too, through the callback in onViewCreated.
                this.backImg.setOnSingleClickListener {
                    if (clickable)
                    initDiscardDialog()
                }


                this.editMoreButton.setOnSingleClickListener{
                    logFirebaseEvent(requireContext(), "selfie_ai_edit_more_clicked")

                    // A sheet that has not been created yet counts as not showing, so this
                    // proceeds unless one of the sheets is currently showing.
                    if (bottomSheetDiscardDialog?.isShowing != true && bottomSheetProcessDialog?.isShowing != true) {
                        // The slider reset is posted 500 ms ahead, but the navigation below runs
                        // right away, so the reset happens while this screen is already being
                        // left.
                        if (clickable) {
                            logFirebaseEvent(requireContext(), "selfie_ai_view_edit_clicked")
                            bottomSheetDiscardDialog?.dismiss()
                            Handler(Looper.getMainLooper()).postDelayed({
                                binding?.motionLayout?.let { layout ->
                                    layout
                                        .apply {
                                            progress = 1F
                                            setTransition(R.id.start_before_after, R.id.end_before_after)
                                            setTransitionDuration(1500)
                                            transitionToEnd()
                                        }
                                }
                            }, 500)
                            findNavController().navigate(R.id.action_enhanceResult_to_editorFragment)
                        }
                    }
                }

                // Removing the previous listener before creating a new one leaves only one
                // listener attached to rootView.
                rootView.removeTransitionListener(motionListener)
                motionListener =
                    object : MotionLayout.TransitionListener {
                        override fun onTransitionStarted(
                            motionLayout: MotionLayout?,
                            startId: Int,
                            endId: Int
                        ) {
                        }

                        override fun onTransitionChange(
                            motionLayout: MotionLayout?,
                            startId: Int,
                            endId: Int,
                            progress: Float
                        ) {
                        }

                        // Only completed transitions are recorded. pauseAnimation, resumeAnimation
                        // and onResume compare this id with start_before_after and
                        // end_before_after.
                        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                            currentState = currentId
                        }

                        override fun onTransitionTrigger(
                            motionLayout: MotionLayout?,
                            triggerId: Int,
                            positive: Boolean,
                            progress: Float
                        ) {
                        }
                    }
                motionListener?.let {
                    rootView.addTransitionListener(
                        it
                    )
                }

                // The handle returns true for every event, so it consumes the whole gesture and
                // each move reaches moveSlider.
                this.handle.setOnTouchListener(null)
                this.handle.setOnTouchListener { _, event ->
                    moveSlider(event)
                    true
                }

            }
        }

        // Non-pro users get an observer on proVersion, owned by the activity rather than by the
        // view lifecycle. Each emission reloads the after image, and a true value first turns on
        // watermark removal. Pro users just have removal turned on with no observer. Any throwable
        // in this block is swallowed.
        if (!Constants.isProVersion())
            lifecycleScope.launch(Dispatchers.IO, block = {
                try {

                    // Edit-more is disabled while the billing store reports a save in progress.
                    // The Loading branch below sets that flag to true.
                    if (billingDataStore.isLoading) {
                        binding?.editMoreButton?.isEnabled = false

                    } else {
                        binding?.editMoreButton?.isEnabled = true

                    }

                    billingDataStore.proVersion.asLiveData()
                        .observe(requireActivity()) {
                            if (it) {
                                aiEnhancerViewModel.removeWaterMark = true
                                binding?.let { binding ->
                                    loadAfterImage(binding)
                                }
                            } else {
                                binding?.let { binding ->
                                    loadAfterImage(binding)
                                }
                            }
                        }
                } catch (_: Throwable) {

                }
            })
        else {
            aiEnhancerViewModel.removeWaterMark = true

        }

        // saveState drives the whole save flow, and each branch posts its work to the UI thread.
        val data = aiEnhancerViewModel.saveState
        data.observe(
            viewLifecycleOwner,
            Observer { result1 ->
                when (result1) {
                    is Resource.Loading -> {
                        // Marks a save in progress, builds a new process sheet and shows it. If
                        // the fragment has no context, the sheet is skipped.
                        requireActivity().runOnUiThread {
                            context?.let {
                                billingDataStore.isLoading = true
                                initProcessDialog()
                                isSaving = true
                                bottomSheetProcessDialog?.window?.let {
                                    WindowHelper.fullscreenWindow(
                                        dialog = it
                                    )
                                }

                              try {
                                  bottomSheetProcessDialogBinding?.discardBtn?.text = context?.getText(R.string.processing_please_wait)
                                  bottomSheetProcessDialog?.show()
                              } catch (_: Exception) {
                              }

                            }
                        }
                    }

                    is Resource.Success -> {
                        // data!! requires a non-null saved path. With saveTracker set, the sheet
                        // is dismissed and the back stack pops to drawFragment. Otherwise the
                        // saved-file screen is opened, unless gallerySaveTracker says to skip it
                        // once.
                        requireActivity().runOnUiThread {
                            finalPath = result1.data!!
                            billingDataStore.isLoading = false
                            isSaving = false
                            val path = result1.data
                            if (aiEnhancerViewModel.saveTracker) {
                                try {
                                    bottomSheetProcessDialog?.dismiss()

                                } catch (ignored: Exception) {

                                }
                                billingDataStore.isLoading = false

                                // inclusive = false keeps drawFragment itself on the stack as the
                                // new top.
                                findNavController().popBackStack(R.id.drawFragment, false)

                            } else {
                                if (!gallerySaveTracker) {
                                    gallerySaveTracker = true
                                    return@runOnUiThread
                                }

                                // File.toUri gives a file-scheme Uri for the saved path. A null
                                // path leaves the intent without data.
                                val fileUri = path?.let { text ->
                                    File(text).toUri()
                                }


                                isAdded.let {
                                    if (it) {
                                        // Runs in the view lifecycle scope, so the 600 ms delay is
                                        // cancelled if the view is destroyed. If dismissing the
                                        // sheet or launching ActivitySaved throws, the loading
                                        // flag and clickable are reset so the user can save again.
                                        viewLifecycleOwner.lifecycleScope.launch {
                                            try {
                                                delay(600)
                                                bottomSheetProcessDialog?.dismiss()
                                                saveActivityLauncher.launch(
                                                    Intent(
                                                        requireContext(),
                                                        ActivitySaved::class.java
                                                    ).setData(fileUri)
                                                )

                                            } catch (_: Throwable) {
                                                billingDataStore.isLoading = false
                                                clickable = true

                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }

                    is Resource.Error -> {
                        // Restores every flag the Loading branch changed, then tells the user the
                        // save failed.
                        requireActivity().runOnUiThread {
                            bottomSheetProcessDialog?.dismiss()
                            billingDataStore.isLoading = false
                            isSaving = false
                            clickable = true

                            context?.let {
                                Toast.makeText(
                                    it,
                                    "Image Saving Failed Try Again",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        }
                    }
                }
            })
        // Non-null here because the first call assigns _binding and it is never cleared.
        return binding!!.rootView
    }

    /**
     * Detaches the transition listener and drops its reference. _binding stays assigned.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.rootView?.removeTransitionListener(motionListener)
        motionListener = null

    }

    /**
     * Loads filePath as a bitmap into imageView. With forResultActivity, Glide also applies the
     * watermark transform and a custom disk cache key. The loaded callback receives the after or
     * before view's current drawable on both success and failure. Returning true from onLoadFailed
     * marks the failure as handled, so Glide does not set an error drawable. Returning false from
     * onResourceReady lets Glide place the bitmap in the view.
     */
    private fun applyImage(
        filePath: String?, imageView: ImageView, forResultActivity: Boolean,
        loaded: (resource: Any?) -> Unit
    ) {
        Log.i("TAG", "onResume: fragmentPosition $imageView")


        if (forResultActivity) {
            Glide
                .with(imageView.context)
                .asBitmap()
                .load(filePath)
                .dontAnimate()
                .transform(object : BitmapTransformation() {
                    override fun transform(
                        pool: BitmapPool,
                        toTransform: Bitmap,
                        outWidth: Int,
                        outHeight: Int
                    ): Bitmap {
                        // Glide runs transform on a worker thread. When removeWaterMark is off,
                        // the source bitmap is returned unchanged.
                        return if (aiEnhancerViewModel.removeWaterMark)
                            EditHelper.removeWaterMarkWithPixels(
                                toTransform,
                                requireActivity()
                            ) else toTransform
                    }

                    // The key combines both paths, the watermark flag and a fixed tag, so turning
                    // removal on yields a new disk cache entry instead of reusing the watermarked
                    // result. The filter percent and position are added only when the percent is
                    // above 0. For example, filterPercent = 0 gives four updates, and 30 gives
                    // six.
                    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
                        messageDigest.update(
                            "remove_${beforeAfterModel.before}".toByteArray()
                        )
                        messageDigest.update(
                            "remove_${beforeAfterModel.after}".toByteArray()
                        )
                        messageDigest.update(
                            "remove_${aiEnhancerViewModel.removeWaterMark}".toByteArray()
                        )

                        if (beforeAfterModel.filterPercent > 0)
                            messageDigest.update(
                                "remove_${beforeAfterModel.filterPercent}".toByteArray()
                            )

                        if (beforeAfterModel.filterPercent > 0)
                            messageDigest.update(
                                "remove_${beforeAfterModel.position}".toByteArray()
                            )


                        messageDigest.update(
                            "filterViewLayout".toByteArray()
                        )
                    }
                })
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        loaded.invoke(_binding?.afterImage?.drawable)
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {


                        loaded.invoke(_binding?.afterImage?.drawable)

                        return false
                    }
                })
                .into(imageView)
        } else {
            Glide
                .with(imageView.context)
                .asBitmap()
                .load(filePath)
                .dontAnimate()
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        loaded.invoke(_binding?.beforeImage?.drawable)


                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {

                        loaded.invoke(_binding?.beforeImage?.drawable)

                        return false
                    }
                })
                .into(imageView)
        }
    }

    /**
     * A null after path is passed as an empty string, and the completion callback ignores its
     * argument.
     */
    private fun loadAfterImage(binding: FragmentEnhanceResultBinding) {
        applyImage(
            beforeAfterModel.after ?: "",
            binding.afterImage, true
        ) {
        }
    }
    /**
     * Stores the slider progress so onResume can tell whether a transition was cut off mid-way.
     */
    override fun onPause() {
        super.onPause()
        pauseAnimation()
    }

    /**
     * Waits for the next animation frame, then reloads the after image. In the callback, a stored
     * progress strictly between 0 and 1 triggers a replay. For example, with 0.4 stored, the
     * progress is set to 1, animationProgress becomes 0, the transition is set from
     * start_before_after to end_before_after and runs toward end_before_after over 1500 ms. Both
     * arms of each conditional in setTransition name the same ids.
     */
    override fun onResume() {
        super.onResume()
        Log.i("TAG", "onResume: fragmentPosition ${beforeAfterModel.position}")

        binding?.let {
            it.motionLayout.postOnAnimation {
                applyImage(beforeAfterModel.after, it.afterImage, true) {
                    if (animationProgress > 0 && animationProgress < 1) {
                        binding?.rootView?.progress = 1f
                        animationProgress =
                            if (animationProgress == 1f && currentState == R.id.end_before_after) 1f else 0f
                        binding?.rootView?.setTransition(
                            if (animationProgress == 0f && currentState == R.id.end_before_after) R.id.start_before_after else R.id.start_before_after,
                            if (animationProgress == 1f && currentState == R.id.end_before_after) R.id.end_before_after else R.id.end_before_after
                        )
                        binding?.rootView?.setTransitionDuration(1500)
                        binding?.rootView?.transitionToState(if (animationProgress == 0f) R.id.end_before_after else R.id.start_before_after)
                    }
                }
            }
        }
    }


    /**
     * Sends system back presses to backImg's click handler, so back follows the same clickable
     * check and opens the discard sheet. The callback is tied to viewLifecycleOwner and is removed
     * with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding?.backImg?.performClick()
            }
        }

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)

    }

    /**
     * Stores the current progress, then in both branches writes it back and transitions to the
     * layout's current state, so the slider holds where it was.
     */
    private fun pauseAnimation() {
        binding?.rootView?.let {
            animationProgress = it.progress
            when {
                it.progress > 0f && it.progress < 1f -> {
                    it.progress = animationProgress
                    it.transitionToState(it.currentState)
                }
                else -> {
                    val compare = it.progress.compareTo(1f)
                    it.progress = animationProgress
                    it.transitionToState(it.currentState)
                }
            }
        }
    }

    /**
     * Restores the stored progress. Nothing more happens until a transition has completed once. At
     * progress 1 it animates to the state opposite the last completed one; otherwise it returns to
     * the last completed state. Either way the animation takes 1500 ms.
     */
    private fun resumeAnimation() {
        binding?.rootView?.let {
            it.progress = animationProgress
            if (currentState == -1) return
            if (it.progress == 1f)
                it.transitionToState(if (currentState == R.id.start_before_after) R.id.end_before_after else R.id.start_before_after, 1500)
            else it.transitionToState(currentState, 1500)
        }
    }
}
