/*
 * A no-argument callback whose invoke does nothing when called.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

object MainActivitySetupSmoothBottomMenuHandleMenuItemSelection5 : Function0<Unit> {
    override fun invoke() {
    }
}
