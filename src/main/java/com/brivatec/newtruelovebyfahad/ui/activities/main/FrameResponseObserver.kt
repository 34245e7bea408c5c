/*
 * Observes frame query responses. On success it resets the shared current frames, stores the
 * returned frame as the main one, and, if a download dialog is held, passes it to onDismissDialog
 * with a FrameLoadedAction. On error it passes the dialog with an action that only nulls the
 * reference. Loading and slow internet do nothing beyond a log.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.util.Log
import com.brivatec.newtruelovebyfahad.GetFrameQuery
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.onDismissDialog

internal class FrameResponseObserver(
    private val activity: MainActivity
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        // Any value that is not a Response makes this cast throw.
        when (val response = response as Response<*>) {
            is Response.Loading -> Log.d("AppDebug", "initApiObservers: ")
            is Response.ShowSlowInternet -> Unit
            is Response.Success -> {
                Log.i("TAG", "initClickMain: ${(response.data as GetFrameQuery.Data?)?.frame}")
                // The reset comes before the assignment, so the new main frame is set on top of
                // the reset state.
                ConstantsCommon.resetCurrentFrames()
                ConstantsCommon.currentFrameMain = (response.data as GetFrameQuery.Data?)?.frame
                // With no dialog held, no FrameLoadedAction is built, so no editor opens for this
                // response.
                activity.downloadDialog?.let {
                    onDismissDialog(it, FrameLoadedAction(response, activity))
                }
            }

            is Response.Error -> activity.downloadDialog?.let {
                onDismissDialog(
                    it,
                    ClearDownloadDialogAction(activity)
                )
            }
        }
    }
}
