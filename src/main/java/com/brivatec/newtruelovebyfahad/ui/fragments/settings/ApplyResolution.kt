/*
 * Handles a resolution choice in settings. When the user is not pro and the billing store's
 * readAndShowResolutions() returns true, it builds a bottom sheet on the main dispatcher and wires
 * three of its views to the WaterMarkDialogRestore, WaterMarkDialogRewarded and
 * WaterMarkDialogProClick handlers. Otherwise it writes HIGH as the save quality on IO and records
 * checkedId in lastSelectedId.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.settings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.lifecycle.lifecycleScope
import com.example.inapp.helpers.Constants
import com.brivatec.newtruelovebyfahad.MyApp
import com.project.common.utils.setOnSingleClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.DownloadDialogBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * External function for ApplyResolution action
 */

suspend fun SettingsFragment.applyResolution(checkedId: Int) {
    // Any throwable in the flow is swallowed, including one from a null _binding. The call then
    // ends silently with nothing saved or shown.
    try {
        // The call returns early when the fragment has no activity or the application is not
        // MyApp, leaving lastSelectedId and the stored quality unchanged.
        val app = activity?.application ?: return
        val myApp = app as? MyApp ?: return
        // The sheet is shown only when both conditions hold. A pro user, or a false read, goes to
        // the else branch and saves HIGH directly.
        if (!Constants.isProVersion() && myApp.billingDataStore.readAndShowResolutions()) {
            // Views and dialogs must be created on the main thread, and this suspend function may
            // be called from another dispatcher.
            withContext(Dispatchers.Main) {
                // The binding is captured here so the restore and rewarded handlers receive the
                // fragment's view binding.
                val binding = _binding!!
                context?.let { safeContext ->
                    BottomSheetDialog(safeContext, R.style.BottomSheetDialogNew).apply {
                        val downloadDialogBinding = DownloadDialogBinding.inflate(this@applyResolution.layoutInflater)
                        val thumbIv = downloadDialogBinding.thumbIv
                        val loadingView = downloadDialogBinding.loadingView
                        val animView = downloadDialogBinding.animView
                        setContentView(downloadDialogBinding.root)
                        // With cancel turned off, back presses and outside taps do not dismiss the
                        // sheet.
                        setCancelable(false)
                            // A ColorDrawable of 0 is fully transparent, so only the inflated
                            // layout's own background shows.
                            window?.setBackgroundDrawable(0.toDrawable())
                        val downloadingTv = downloadDialogBinding.downloadingTv
                        (downloadingTv as TextView).text = "Unlock Premium features"
                        
                        // If the drawable fails to load, the error is ignored and the sheet is
                        // still wired and shown.
                        try {
                            (loadingView as ImageView).setImageDrawable(ContextCompat.getDrawable(safeContext, R.drawable.unlock_one_day))
                        } catch (ex: Throwable) {
                        }
                        
                        // Set click listeners
                        (thumbIv as View).setOnSingleClickListener(
                            WaterMarkDialogRestore(
                                this@applyResolution, 
                                this@apply, 
                                binding
                            )
                        )
                        // The loading view, showing the unlock image, is the one wired to the
                        // rewarded handler.
                        loadingView.setOnSingleClickListener(
                            WaterMarkDialogRewarded(
                                this@applyResolution, 
                                this@apply, 
                                binding
                            )
                        )
                        
                        animView.setOnSingleClickListener(
                            WaterMarkDialogProClick(
                                this@applyResolution, 
                                this@apply
                            )
                        )
                            // The fragment may have changed state during the dispatcher switch, so
                            // the sheet is shown only while the fragment is visible and attached
                            // and the sheet is not already showing.
                            if (this@applyResolution.isVisible && !this@applyResolution.isDetached && !this@apply.isShowing) {
                            show()
                        }
                    }
                }
            }

        } else {
            // The write is launched in lifecycleScope, and lastSelectedId is updated right away
            // without waiting for it to finish.
            lifecycleScope.launch(Dispatchers.IO) {
                myApp.billingDataStore.writeSaveQuality("HIGH")
            }
            lastSelectedId = checkedId
        }
    } catch (e: Throwable) {
    }
}
