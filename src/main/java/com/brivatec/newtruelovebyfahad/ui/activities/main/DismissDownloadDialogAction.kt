package com.brivatec.newtruelovebyfahad.ui.activities.main

/** Rewarded interstitial callback: dismiss the download progress dialog. */
internal class DismissDownloadDialogAction(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        // Does nothing when no dialog was created or it has already closed.
        if (activity.downloadDialog != null && activity.downloadDialog!!.isShowing) {
            activity.downloadDialog!!.dismiss()
        }
    }
}
