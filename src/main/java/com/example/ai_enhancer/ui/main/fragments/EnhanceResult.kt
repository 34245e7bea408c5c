/*
 * The enhancer's result screen: the enhanced picture (afterImage) beside the picked one
 * (beforeImage), the divider between them swinging across, back (the discard sheet), Save and
 * Edit (the photo editor with the enhanced picture). Save reads the save quality, shows the progress sheet and runs
 * SavingTask: saving() captures the fragment's afterImage view as a bitmap on the Main
 * dispatcher and wraps it in a one-item SavingModel list. It then stays on Main to send a
 * SaveIntent.Saving through the shared view model; ObserveSaveStateHandler takes the save state
 * on to the save-and-share screen.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.example.ai_enhancer.ui.main.model.BeforeAfterModel
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.example.ai_enhancer.ui.main.viewmodel.AiEnhancerViewModel
import com.example.inapp.repo.datastore.BillingDataStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.databinding.ExitDialogBinding
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.example.ai_enhancer.databinding.FragmentEnhanceResultBinding
import com.project.common.model.SavingModel
import com.project.photo_editor.ui.main.intent.SaveIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@AndroidEntryPoint(Fragment::class)
class EnhanceResult : Hilt_EnhanceResult() {
    /**
     * Activity-scoped, so the intent reaches the same view model instance the host activity holds.
     */
    val aiEnhancerViewModel: AiEnhancerViewModel by activityViewModels()
    var _binding: FragmentEnhanceResultBinding? = null
    val binding get() = _binding!!

    @Inject
    lateinit var billingDataStore: BillingDataStore

    /** True from a Save tap until the save ends, so a second tap starts nothing. */
    var isSaving = false
    var clickable = true
    var gallerySaveTracker = true
    /** The first save success shows the interstitial; the save screen opens after it. */
    var alreadyAdShown = false
    /** Where the picture was saved, for the save-and-share screen. */
    var finalPath: String? = null

    var bottomSheetProcessDialog: BottomSheetDialog? = null
    var bottomSheetProcessDialogBinding: ExitDialogBinding? = null

    /** The save-and-share screen reports back here (EnhanceResultResultCallback). */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EnhanceResultResultCallback(this, 0))
    val saveActivityLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EnhanceResultResultCallback(this, 1))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (_binding == null) {
            _binding = FragmentEnhanceResultBinding.inflate(inflater, container, false)
            checkForWaterMark()
            // The picked picture, then the enhanced one; the listener keeps the enhanced size as
            // the size to save from, and the enhanced picture's view takes its proportions (in both
            // states of the swing), so what is drawn for the save and for Edit has no empty bands.
            aiEnhancerViewModel.imageEnhancedPath.firstOrNull()?.let {
                Glide.with(binding.beforeImage).load(it.croppedPath).override(1200, 1200).into(binding.beforeImage)
            }
            Glide.with(binding.afterImage).asBitmap().load(aiEnhancerViewModel.resultImgPath)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .listener(EnhanceResultGlideListener(this, { loaded ->
                    if (loaded) binding.rootView.run {
                        constraintSetIds.forEach { id ->
                            getConstraintSet(id).setDimensionRatio(R.id.after_image,
                                "${aiEnhancerViewModel.originalWidth}:${aiEnhancerViewModel.originalHeight}")
                            updateState(id, getConstraintSet(id))
                        }
                    }
                }))
                .into(binding.afterImage)
            binding.saveTxt.setOnSingleClickListener(SaveClickAction(this))
            // Back shows the discard sheet; Edit stores the enhanced picture and opens the photo
            // editor with it (ObserveDataStateHandler). The gallery's copy also ended in
            // SaveComplete, so the state starts again from Idle.
            binding.backImg.setOnSingleClickListener(DiscardBackAction(this))
            binding.editMoreButton.setOnSingleClickListener(ProcessStartAction(this))
            aiEnhancerViewModel.resetFrameState()
            val dataState = ObserveDataStateHandler(this)
            lifecycleScope.launch { aiEnhancerViewModel.state.collect { dataState(it) } }
            beforeAfterModel.before = aiEnhancerViewModel.imageEnhancedPath.firstOrNull()?.croppedPath ?: ""
            // The divider swings to the other side each time it arrives (EnhanceResultRunnable).
            binding.rootView.addTransitionListener(object : TransitionAdapter() {
                override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                    motionLayout.post(EnhanceResultRunnable(this@EnhanceResult, if (currentId == R.id.end_before_after) 2 else 1))
                }
            })
        }
        aiEnhancerViewModel.saveState.observe(viewLifecycleOwner) { ObserveSaveStateHandler(this).invoke(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // System back goes through the same discard sheet as the back arrow.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = DiscardBackAction(this@EnhanceResult)()
        })
    }

    var bottomSheetDiscardDialog: BottomSheetDialog? = null
    var bottomSheetDiscardDialogBinding: BottomSheetDiscardMultiFitBinding? = null

    /** The discard sheet: the cross closes it, Discard goes back to the gallery (no drafts here). */
    fun initDiscardDialog() {
        if (bottomSheetDiscardDialogBinding == null) {
            val ctx = context ?: return
            val sheet = BottomSheetDiscardMultiFitBinding.inflate(layoutInflater)
            bottomSheetDiscardDialogBinding = sheet
            bottomSheetDiscardDialog = BottomSheetDialog(ctx, R.style.BottomSheetDialogNew).apply {
                setContentView(sheet.root)
                setCancelable(true)
            }
            sheet.draftTxt.visibility = View.GONE
            sheet.crossImg.setOnSingleClickListener(DiscardDismissAction(this))
            sheet.discardTxt.setOnSingleClickListener(DiscardClickAction(this))
        }
        if (isVisible && !isDetached && bottomSheetDiscardDialog?.isShowing == false) {
            bottomSheetDiscardDialog?.show()
        }
    }

    /** The picture before (beforeAfterModel.before) and the swing of the before/after divider. */
    val beforeAfterModel = BeforeAfterModel()
    /** -1 until the first swing; then the state the divider last headed for. */
    var currentState = -1
    var animationProgress = 0f

    override fun onResume() {
        super.onResume()
        _binding?.let { OnResumeBeforeAfterHandler(this, it)(true) }
    }

    override fun onPause() {
        super.onPause()
        // The divider stops where it is; onResume goes on from there.
        _binding?.rootView?.let {
            animationProgress = it.progress
            it.progress = animationProgress
        }
    }

    fun resumeAnimation() {
        _binding?.rootView?.let {
            it.progress = animationProgress
            if (currentState == -1) return
            // At the end of a swing it heads the other way; otherwise it goes on to currentState.
            if (it.progress == 1f)
                it.transitionToState(if (currentState == R.id.start_before_after) R.id.end_before_after else R.id.start_before_after, 1500)
            else it.transitionToState(currentState, 1500)
        }
    }

    /** Loads path into imageView; loaded(true) once it shows, loaded(false) if it fails. */
    fun applyImage(path: String, imageView: ImageView, isMask: Boolean, loaded: (Boolean) -> Unit) {
        Glide.with(imageView).load(path).override(1200, 1200)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    loaded(false)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    loaded(true)
                    return false
                }
            })
            .into(imageView)
    }

    /** Builds the progress sheet the save shows (the exit dialog's layout, as the gallery's). */
    fun initProcessDialog() {
        if (bottomSheetProcessDialog != null) return
        val ctx = context ?: return
        bottomSheetProcessDialog = BottomSheetDialog(ctx, R.style.BottomSheetDialogNew)
        bottomSheetProcessDialogBinding = ExitDialogBinding.inflate(layoutInflater)
        bottomSheetProcessDialog?.setContentView(bottomSheetProcessDialogBinding!!.rootView)
        (bottomSheetProcessDialogBinding?.discardBtn as TextView?)?.text = ctx.getText(R.string.processing_please_wait)
        bottomSheetProcessDialog?.setCancelable(false)
        bottomSheetProcessDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Save tapped: the quality decides the size, then SavingTask runs. */
    suspend fun saveImageInBackground(option: EditorBottomTypes) {
        loadSavedQuality()
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomSheetProcessDialog?.dismiss()
    }

    // Renders the enhanced image and hands it to the save channel on the main thread.
    suspend fun saving() {
        // The binding must be set before this is called, or the !! throws.
        withContext(Dispatchers.Main) {
            val list = mutableListOf<SavingModel>()
            list.add(
                SavingModel(
                    userImageBitmap = _binding!!.afterImage.drawToBitmap(
                        Bitmap.Config.ARGB_8888
                    )
                )
            )
            withContext(Dispatchers.Main) {
                val currentContext = context
                // Nothing is sent when the fragment is detached, so the drawn bitmap is dropped.
                if (currentContext != null) {
                    aiEnhancerViewModel.saveIntent?.send(
                        SaveIntent.Saving(
                            context = currentContext as ContextWrapper,
                            savingModelList = list
                        )
                    )
                }
            }
        }
    }
}

/** The save itself, once the size is known: the shown picture goes to the view model's save. */
internal suspend fun SavingTask(result: EnhanceResult) {
    result.saving()
}
