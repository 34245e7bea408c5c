/*
 * Handles the result of an activity launched by one of two fragments, chosen by kind. For a
 * PipEditor, an OK result with a true backpress extra is passed further up: when
 * ConstantsCommon.isSavedScreenHomeClicked is set, the host activity returns OK with the same
 * extra and finishes. For a SaveAndShare, an OK result shows the saved snackbar at most once per
 * fragment, guarded by its alreadyShownSaved flag.
 */
package com.project.frame_placer.ui.main.fragments

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.project.common.databinding.SaveShareUiFragmentBinding
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.createOrShowSnackBarSaved
import com.project.frame_placer.ui.main.activity.FramePlacerActivity

/**
 * [kind] 0 handles the result for a [PipEditor], any other value for a [SaveAndShare].
 */
class PipEditorActivityResultCallback(
    private val fragment: Fragment,
    private val kind: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind is 0 but the fragment is not a
                // PipEditor, and it sits outside the try, so that error is not caught.
                val context = fragment as PipEditor
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    // Null data or a missing extra gives false here, so only an explicit true
                    // backpress flag goes on.
                    if (data?.getBooleanExtra("backpress", false) == true) {
                        try {
                            if (ConstantsCommon.isSavedScreenHomeClicked) {
                                val intent = Intent()
                                intent.putExtra("backpress", true)
                                context.activity?.setResult(Activity.RESULT_OK, intent)
                                // Any error from setting the result or finishing is swallowed by
                                // the empty catch below.
                                context.activity?.finish()
                            }
                        } catch (_: Throwable) {
                        }
                    }
                }
            }
            else -> {
                val share = fragment as SaveAndShare
                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        // Show the "saved" snackbar only once
                        if (!share.alreadyShownSaved) {
                            // The flag is set before the snackbar is built, so if showing it
                            // throws, the catch only logs the error and no later OK result tries
                            // again.
                            share.alreadyShownSaved = true
                            share.mActivity?.let { mActivity ->
                                val binding: SaveShareUiFragmentBinding? = share._binding
                                val layout: ConstraintLayout? = binding?.rootView
                                // Inside FramePlacerActivity the snackbar is offset by its
                                // getMarginTop(); any other host gets 0.
                                createOrShowSnackBarSaved(
                                    if (mActivity is FramePlacerActivity) mActivity.getMarginTop() else 0,
                                    mActivity,
                                    layout
                                )
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("TAG", "showSaveSuccess: ", e)
                    }
                }
            }
        }
    }
}
