/*
 * Dismisses the dialog if the activity is still alive, then navigates to the frames destination.
 * The same lower-cased label is passed as both of its arguments.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.app.Dialog

import com.brivatec.newtruelovebyfahad.MainScreenNavigationDirections

import java.util.Locale

class MainActivityShowValentinePopUp3(private val activity: MainActivity, private val popUp: Dialog) :
    Function0<Unit> {
    override fun invoke() {
        if (!activity.isDestroyed && !activity.isFinishing) {
            popUp.dismiss()
        }
        // A null navController skips navigation, and any exception thrown while navigating is
        // swallowed here.
        runCatching {
            // Locale.ROOT keeps the lowercasing independent of the device locale.
            val lowerCase = "valentine day\uD83D\uDC95".lowercase(Locale.ROOT)
            val mNavController = activity.navController
            if (mNavController != null) {
                mNavController.navigate(MainScreenNavigationDirections.actionGlobalNavFramesFragment(lowerCase, lowerCase))
            }
        }
    }
}
