/*
 * Callable action that drops the activity's download dialog reference by setting it to null.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

internal class ClearDownloadDialogAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.downloadDialog = null
    }
}
