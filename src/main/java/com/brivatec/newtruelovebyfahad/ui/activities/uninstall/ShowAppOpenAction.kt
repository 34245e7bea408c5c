/*
 * Callback that touches the activity's lazy binding, then posts UnInStallRunnable with id 1 on the
 * main looper after 800 ms.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.uninstall

import android.os.Handler
import android.os.Looper

internal class ShowAppOpenAction(private val activity: UnInStallActivity) : () -> Unit {
    override fun invoke() {
        activity.binding
        Handler(Looper.getMainLooper()).postDelayed(UnInStallRunnable(activity, 1), 800)
    }

}
