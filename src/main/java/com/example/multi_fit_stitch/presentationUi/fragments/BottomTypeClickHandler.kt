/*
 * Turns a tap on an editor bottom-bar item into a child panel, the multi-image gallery, or a limit
 * toast. Only one feature panel can be open at a time: the handler records the chosen type in
 * editor.currentFeature and ignores taps until ChildResultListener sets it back to NONE. RATIO,
 * BG, ADJUSTMENT and FILTERS open a named child fragment through editor.navigate. ADD moves to the
 * gallery through the nav graph instead. Any other type only loads the banner ad.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.util.Log
import android.widget.Toast

import androidx.navigation.fragment.findNavController

import com.example.multi_fit_stitch.presentationUi.activities.MultiFitActivity
import com.project.common.enum_classes.BgResultEnum
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon
import com.normelia.collagemaker.photoeffects.photoeditor.R


class BottomTypeClickHandler(val editor: MultiFitEditor) : Function1<EditorBottomTypes, Unit> {
    override fun invoke(type: EditorBottomTypes) {
        ConstantsCommon.enableClicks = true
        // A panel is already open, so the tap is dropped.
        if (editor.currentFeature != EditorBottomTypes.NONE) return
        if (!ConstantsCommon.enableClicks) return
        val activity = editor.activity
        // The banner is loaded for every type except ADD, including types that then hit the empty
        // else branch.
        if (activity is MultiFitActivity && type != EditorBottomTypes.ADD) {
            activity.loadBannerAd(true)
        }
        when (type) {
            EditorBottomTypes.RATIO -> {
                Log.d("MultiFitEditor", "EditorBottomTypes.RATIO Before navigate fun ")
                // Set before navigating so that a second tap returns at the currentFeature guard
                // while the panel is showing.
                editor.currentFeature = type
                editor.navigate(editor.childFragmentManager, "ratios")
            }

            EditorBottomTypes.BG -> {
                Log.d("MultiFitEditor", " EditorBottomTypes.BG Before navigate fun ")
                editor.currentFeature = type
                editor.navigate(editor.childFragmentManager, "background")
            }

            EditorBottomTypes.ADJUSTMENT -> {
                editor.currentFeature = type
                editor.navigate(editor.childFragmentManager, "adjustment")
            }

            EditorBottomTypes.FILTERS -> {
                editor.currentFeature = type
                editor.navigate(editor.childFragmentManager, "filter")
            }

            EditorBottomTypes.ADD -> {
                // With 15 paths the gallery still opens and more can be picked. With 16 the toast
                // is shown instead.
                if (editor.multiFitEditorViewModel.imageEnhancedPath.size <= 15) {
                    // Any exception from building the action or navigating is swallowed, so the
                    // tap just does nothing. ADD never sets currentFeature, so the guard stays
                    // open.
                    runCatching {
                        val action =
                            MultiFitEditorDirections.actionMultiFitEditorToNewMultiFitGallery(
                                true, BgResultEnum.ADD_BUTTON.value
                            )
                        editor.findNavController().navigate(action)
                    }
                }
                else
                {
                    editor.activity?.let {
                        Toast.makeText(it, it.getString(R.string.maximum_images_selected), Toast.LENGTH_SHORT).show()                    }

                }


            }

            else -> {}
        }


    }

}
