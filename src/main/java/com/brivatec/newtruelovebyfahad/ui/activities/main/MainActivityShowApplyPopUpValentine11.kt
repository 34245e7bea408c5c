/*
 * Stores the given flag in a Ref it shares with the caller and marks the Valentine pop-up as shown
 * in the data store. Then, on the main thread, it builds and shows a non-cancelable Valentine
 * dialog, but only if Constants.popupEventValentine is set and the flag is false. The dialog's
 * thumb view starts hidden, and showValentinePopUp1 reveals it two seconds later. Tapping the
 * thumb dismisses the dialog. Tapping the downloading text dismisses it and navigates.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.app.Dialog
import android.util.Log
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.example.ads.Constants
import com.brivatec.newtruelovebyfahad.utils.setSingleClickListener
import com.project.common.databinding.DownloadDialogBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivityShowApplyPopUpValentine11(
    private val isValentineShown: Ref.BooleanRef,
    private val activity: MainActivity
) : Function1<Boolean, Unit> {
    override fun invoke(flag: Boolean) {
        isValentineShown.element = flag
        // Runs whatever the flag is, even when no dialog follows.
        activity.dataStoreViewModel.updateValentinePopShown()
        Log.i("TAG", "showApplyPopUp: $flag")
        activity.lifecycleScope.launch(Dispatchers.Main) {
            if (Constants.popupEventValentine && !isValentineShown.element) {
                val popUp = Dialog(activity, R.style.PopUp)
                popUp.requestWindowFeature(1)
                // Back presses and outside taps cannot close it, so dismissal relies on the two
                // click handlers below.
                popUp.setCancelable(false)
                val binding = DownloadDialogBinding.inflateValentinePopUp(activity.layoutInflater)
                popUp.setContentView(binding.root)
                val thumbInside = binding.thumbIv as View
                thumbInside.visibility = View.INVISIBLE
                // Runs off the main thread; showValentinePopUp1 waits, then switches to Main
                // before touching the view.
                activity.lifecycleScope.launch(Dispatchers.Default) {
                    showValentinePopUp1(activity, popUp, binding)
                }
                thumbInside.setSingleClickListener {
                    MainActivityShowValentinePopUp2(activity, popUp)()
                }
                val downloadingTv = binding.downloadingTv
                downloadingTv.setSingleClickListener {
                    MainActivityShowValentinePopUp3(activity, popUp)()
                }
                // Skips showing once the activity is finishing or destroyed.
                if (!popUp.isShowing && !activity.isDestroyed && !activity.isFinishing) {
                    popUp.show()
                }
            }
        }
    }
}
