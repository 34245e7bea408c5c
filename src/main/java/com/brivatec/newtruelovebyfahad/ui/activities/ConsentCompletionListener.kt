/*
 * Adapts a no-argument callback to Play services task listeners, so a cancelled or a failed task
 * both end by running onCompletion; only cancellation is logged.
 */
package com.brivatec.newtruelovebyfahad.ui.activities

import android.util.Log

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener

class ConsentCompletionListener(
    private val onCompletion: () -> Unit
) : OnCanceledListener, OnFailureListener {
    override fun onCanceled() {
        Log.i("TAG", "remoteConfig: cancel")
        onCompletion()
    }

    override fun onFailure(e: Exception) {
        onCompletion()
    }
}
