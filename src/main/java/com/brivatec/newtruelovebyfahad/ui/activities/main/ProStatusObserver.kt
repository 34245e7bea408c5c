/*
 * Calls checkFragment only while the activity is not already pro, then stores the new status.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

internal class ProStatusObserver(
    private val activity: MainActivity,
) : (Any?) -> Unit {
    override fun invoke(status: Any?) {
        val isPro = status as Boolean
        if (!activity.alreadyPro) activity.checkFragment(isPro)
        activity.alreadyPro = isPro
    }
}
