package com.example.ai_enhancer.ui.main.fragments

import android.content.ContextWrapper
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.project.common.enum_classes.SaveQuality
import com.project.common.utils.createOrShowSnackBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.project.common.utils.gettingQuality

/**
 * Reads the saved quality from the data store, so it must be run in some coroutine context.
 * Any failure is swallowed.
 */
internal suspend fun EnhanceResult.loadSavedQuality() {
    // All of this runs inside runCatching, including the main-thread work, so any exception ends
    // the function silently.
    runCatching {
        // load the saved quality and width height of image from data store and assign quality to aiEnhancerViewModel
        val qualityValue = billingDataStore.readSaveQuality().first()

        // Only the exact strings "HIGH" and "MEDIUM" are recognised; any other stored value maps
        // to LOW.
        aiEnhancerViewModel.currentQuality = when (qualityValue) {
            "HIGH" -> SaveQuality.HIGH
            "MEDIUM" -> SaveQuality.MEDIUM
            else -> SaveQuality.LOW
        }

        // now calculate the width and height in accordance with the quality to be saved using gettingQuality
        context?.let { ctx ->
            val qualityWithWaterMark = gettingQuality(
                ctx as ContextWrapper,
                aiEnhancerViewModel.currentQuality,
                aiEnhancerViewModel.originalWidth,
                aiEnhancerViewModel.originalHeight
            )

            // now assign the results to the variables which will be used to save the image
            qualityWithWaterMark.pair.let { (width, height) ->
                aiEnhancerViewModel.savingWidth = width
                aiEnhancerViewModel.savingHeight = height
                aiEnhancerViewModel.waterMarkAsset = qualityWithWaterMark.drawable
            }
        }


        // Saving goes ahead if either dimension is non-zero; if both are zero, a failure snackbar
        // is shown instead.
        if (aiEnhancerViewModel.savingWidth != 0 || aiEnhancerViewModel.savingHeight != 0) {
            // run the following lines in coroutine scope on main thread
            withContext(Dispatchers.Main) {
                // Initialise and show bottomSheetSavingDialog
                initProcessDialog()
                // show() is called only when the dialog is hidden and the fragment is visible and
                // attached, so it never opens twice.
                if (bottomSheetProcessDialog?.isShowing == false && isVisible && !isDetached) {
                    bottomSheetProcessDialog?.show()
                }

                // now run the saving task in coroutine scope on background thread
                try {
                    // launch returns at once, so this catch only covers starting the job, not
                    // errors thrown inside SavingTask; the job is tied to lifecycleScope.
                    lifecycleScope.launch(Dispatchers.IO) {
                        SavingTask(this@loadSavedQuality)
                    }

                } catch (e: Exception) {
                    Log.e("error", "saving: ", e)
                    return@withContext
                }

            }
        } else {
            // run the following lines in coroutine scope on main thread
            withContext(Dispatchers.Main) {
                // assign isSaving to false (meaning save process not started or is not running now)
                isSaving = false
                // showing a snackbar to user that saving failed!
                activity?.let {
                    // If _binding is already null, the !! throws and runCatching swallows it, so
                    // no snackbar appears.
                    it.createOrShowSnackBar(_binding!!.root, null, "Saving Failed!", true)
                }
            }
        }
    }

}
