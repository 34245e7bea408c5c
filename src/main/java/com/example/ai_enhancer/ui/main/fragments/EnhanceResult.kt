/*
 * The enhancer's result screen: the enhanced picture (afterImage) beside the picked one
 * (beforeImage), Save and Edit. Save reads the save quality, shows the progress sheet and runs
 * SavingTask: saving() captures the fragment's afterImage view as a bitmap on the Default
 * dispatcher and wraps it in a one-item SavingModel list. It then switches to Main to send a
 * SaveIntent.Saving through the shared view model; ObserveSaveStateHandler takes the save state
 * on to the save-and-share screen.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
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
            // the size to save from.
            aiEnhancerViewModel.imageEnhancedPath.firstOrNull()?.let {
                Glide.with(binding.beforeImage).load(it.croppedPath).override(1200, 1200).into(binding.beforeImage)
            }
            Glide.with(binding.afterImage).asBitmap().load(aiEnhancerViewModel.resultImgPath)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .listener(EnhanceResultGlideListener(this, {}))
                .into(binding.afterImage)
            binding.saveTxt.setOnSingleClickListener(SaveClickAction(this))
            aiEnhancerViewModel.saveState.observe(viewLifecycleOwner) { ObserveSaveStateHandler(this).invoke(it) }
        }
        return binding.root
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
        withContext(Dispatchers.Default) {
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
