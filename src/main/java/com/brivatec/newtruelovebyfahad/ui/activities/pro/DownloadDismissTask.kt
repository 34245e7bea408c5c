package com.brivatec.newtruelovebyfahad.ui.activities.pro

import android.os.CountDownTimer
import android.util.Log
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Closes the frame download dialog once the frame has arrived: after a short pause (so the dialog
 * does not flash), on the main thread, it dismisses the dialog if it is still showing and then
 * runs onFinishDownload, which goes on to the frame. Errors while dismissing are logged and the
 * continuation still runs.
 */
class DownloadDismissTask(
    private val dialog: BottomSheetDialog?,
    private val onFinishDownload: () -> Unit
) : CountDownTimer(DELAY_MILLIS, DELAY_MILLIS) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        try {
            if (dialog?.isShowing == true) dialog.dismiss()
        } catch (e: Exception) {
            Log.e("error", "onDismissDialog: ", e)
        }
        onFinishDownload()
    }

    private companion object {
        const val DELAY_MILLIS = 500L
    }
}
