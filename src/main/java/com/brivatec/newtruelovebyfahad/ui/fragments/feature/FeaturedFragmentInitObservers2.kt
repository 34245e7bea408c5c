/*
 * Handles each frame-query response sent to an observer. On success it stores the returned frame
 * as the current feature frame and hands the download dialog to onDismissDialog, with a callback
 * that passes the same response back to the fragment's initObservers. On error it hands over the
 * dialog with an empty callback. Loading only logs, and slow-internet does nothing.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature

import android.util.Log
import com.brivatec.newtruelovebyfahad.GetFrameQuery
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.repo.api.apollo.helper.Response.Error
import com.project.common.repo.api.apollo.helper.Response.Loading
import com.project.common.repo.api.apollo.helper.Response.ShowSlowInternet
import com.project.common.repo.api.apollo.helper.Response.Success
import com.project.common.utils.ConstantsCommon
import kotlin.jvm.internal.Lambda
import com.project.common.utils.onDismissDialog

internal class FeaturedFragmentInitObservers2(private val fragment: FeaturedFragment) :
    Lambda<Unit>(1), Function1<Any, Unit> {
    override fun invoke(result: Any) {
        // The cast throws ClassCastException if the value is not a Response.
        when (val it = result as Response<*>) {
            is Loading -> Log.d("FAHAD", "initObservers: crash")

            is ShowSlowInternet -> {}
            is Success -> {
                ConstantsCommon.resetCurrentFrames()
                // If data is null, the safe call sets currentFrameFeature to null.
                val response = it.data as GetFrameQuery.Data?
                ConstantsCommon.currentFrameFeature = response?.frame
                // If there is no download dialog, initObservers is never called.
                FeaturedFragment.downloadDialog?.let { dialog ->
                    onDismissDialog(dialog) { fragment.initObservers(it) }
                }
            }

            is Error -> {
                // The empty callback means nothing more runs after an error.
                FeaturedFragment.downloadDialog?.let { dialog ->
                    onDismissDialog(dialog) {}
                }
            }

        }
    }
}
