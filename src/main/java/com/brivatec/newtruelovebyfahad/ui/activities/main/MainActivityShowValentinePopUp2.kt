/*
 * Dismisses the given dialog when invoked, but only while the activity is neither destroyed nor
 * finishing.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.app.Dialog

class MainActivityShowValentinePopUp2(private val activity: MainActivity, private val popUp: Dialog) :
    Function0<Unit> {
    override fun invoke() {
        if (!activity.isDestroyed && !activity.isFinishing) {
            popUp.dismiss()
        }
    }
}
