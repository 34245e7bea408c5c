/*
 * Closes the watermark sheet, then shows a rewarded ad from the host activity and removes the
 * watermark from the ad's dismiss callback.
 */
package com.project.photo_editor.ui.main.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.ads.admobs.utils.showRewarded
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

 class WaterMarkRewardAction(private val photoEditor:PhotoEditor,private val dialog:BottomSheetDialog):()-> Unit{
        override fun invoke() {
            if(photoEditor.isVisible && !photoEditor.isDetached){ if (dialog.isShowing) dialog.dismiss() }
            photoEditor.activity?.apply {
                showRewarded(onAdDismiss = {
                    if(photoEditor.isDetached)return@showRewarded
                    if(photoEditor._binding!=null) {
                        // The callback may run after the view is gone, so it checks attachment and
                        // the binding first; it then hides the watermark, flags the view model and
                        // stores the current time on the IO dispatcher.
                        photoEditor._binding!!.waterMarkLayout.visibility = View.GONE
                        photoEditor.frameEditorViewModel.removeWaterMark=true
                        photoEditor.lifecycleScope.launch(Dispatchers.IO){
                            photoEditor.billingDataStore.writeWaterMark(System.currentTimeMillis())
                        }
                    }
                }, onFailed = {})
            }
        }
    }
