/*
 * Reacts to filter and adjustment view states by changing the shared MultiFitEditor, and instances
 * are used as plain functions of SetAdjustmentAndFiltersViewState. An UpdateFilterAndAdjustment
 * state writes its color matrix into the view model's imageEnhancedPath entry and into the pager
 * adapter's matching item, then redraws that page. Tick and Cancel close the panel, turn adapter
 * filtering off and reset the filter view model. ShowProLayout updates the pro banner on the main
 * thread, and every other state is ignored.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import com.project.common.model.ImagesModel
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import com.project.common.enum_classes.EditorBottomTypes
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "MultiFitEditor"

/**
 * As a data class, two instances are equal exactly when they wrap the same editor, and since the
 * class is itself the function type it can be passed wherever a state callback is expected.
 */
@RequiresApi(Build.VERSION_CODES.N)
data class FeaturesUpdatesFilter(val editor: MultiFitEditor) :
    (SetAdjustmentAndFiltersViewState) -> Unit {

    override fun invoke(viewState: SetAdjustmentAndFiltersViewState) {
        // Only the state's class name is logged, and simpleName can be null for anonymous classes.
        val viewstateClassName = viewState::class.simpleName
        Log.d(TAG, "State: $viewstateClassName")
        when (viewState) {
            is SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment -> {

                // Keep applying filter while in filter or adjustment mode
                if (editor.currentFeature == EditorBottomTypes.FILTERS || editor.currentFeature == EditorBottomTypes.ADJUSTMENT) {
                    // This handler only switches filtering on; it stays on until Tick or Cancel
                    // clears it.
                    editor.imagePagerAdapter?.filterEnable = true
                }

                Log.d(TAG, "selectedPhotos: ${editor.multiFitEditorViewModel.imageEnhancedPath.size}")

                // Retrieve index of currently displayed image
                val currentIndex = viewState.currentImageIndex

               // Retrieve matrix values from adjustment view state
                 val newMatrix = (viewState.matrix)

                // Ensure currentIndex is within valid range of photos
                if (currentIndex !in 0..<(editor.multiFitEditorViewModel.imageEnhancedPath.size)) {
                    Log.e(
                        TAG,
                        "Invalid currentIndex: $currentIndex or selectedPhotos is null."
                    )
                    // For example, index 3 with three entries fails 0..<3, so neither list is
                    // changed.
                    return
                }

                // Apply matrix to specific selected image if currentIndex is valid
                if (currentIndex in 0..<editor.multiFitEditorViewModel.imageEnhancedPath.size) {
                    val specificPhoto = editor.multiFitEditorViewModel.imageEnhancedPath[currentIndex]
                    Log.d(TAG, "Current index: $currentIndex")
                    Log.d(TAG, "Matrix to apply: $newMatrix")

                    // Storing the matrix on the view model entry keeps it with the photo even when
                    // the adapter is null or its list is shorter.
                    specificPhoto.colorMatrix = newMatrix  // Assigning color matrix

                    // Directly update the adapters image list to ensure change is reflected in the adapter
                    val adapter = editor.imagePagerAdapter
                    adapter?.apply {
                        val imageList = imageList
                        // The adapter's list is checked against its own indices, since its size is
                        // not tied to imageEnhancedPath here.
                        if (currentIndex in imageList.indices) {
                            val currentPhoto = imageList[currentIndex]
                            Log.d(
                                "ImagePagerAdapter",
                                "Updating ColorMatrix at position: $currentIndex"
                            )
                            Log.d("ImagePagerAdapter", "ColorMatrix: $newMatrix")
                            (currentPhoto as ImagesModel).colorMatrix = newMatrix
                            // notifyItemChanged rebinds only this page so it redraws with the new
                            // matrix; the cast just above throws if the item is not an
                            // ImagesModel.
                            notifyItemChanged(currentIndex)
                        } else {
                            Log.e(
                                "ImagePagerAdapter",
                                "Position $currentIndex is out of bounds for imageList of size ${imageList.size}"
                            )
                        }
                    }

                    Log.d(
                        TAG,
                        "Matrix applied to image at index: $currentIndex"
                    )
                } else {
                    Log.e(
                        TAG,
                        "Index $currentIndex out of bounds for selectedPhotos"
                    )
                }
            }
            is SetAdjustmentAndFiltersViewState.Tick -> {
                Log.d(TAG, "State: Tick")
                // Handle tick-specific logic for both Filter and Adjustment
                editor.hideFragment(editor.childFragmentManager)
                editor.imagePagerAdapter?.filterEnable = false
                // Tick and Cancel run the same three steps, so confirming and cancelling leave the
                // editor in the same state.
                editor.filterAndAdjustmentViewModel.resetViewState()
            }
            is SetAdjustmentAndFiltersViewState.Cancel -> {
                Log.d(TAG, "State: Cancel")
                // Handle cancel-specific logic for both Filter and Adjustment
                editor.hideFragment(editor.childFragmentManager)
                editor.imagePagerAdapter?.filterEnable = false
                editor.filterAndAdjustmentViewModel.resetViewState()
            }
            is SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityFilter -> {
            }
            is SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityAdjust -> {
            }
            is SetAdjustmentAndFiltersViewState.Idle -> {
            }
            is SetAdjustmentAndFiltersViewState.Loading -> {
            }
            is SetAdjustmentAndFiltersViewState.ShowProLayout -> {
                // lifecycleScope ties the work to the editor's lifecycle, and Dispatchers.Main
                // keeps the binding changes on the UI thread.
                this@FeaturesUpdatesFilter.editor.lifecycleScope.launch(Dispatchers.Main) {
                    editor.updateProLayout(viewState)
                }

            }
            else -> {}
        }
    }

}
