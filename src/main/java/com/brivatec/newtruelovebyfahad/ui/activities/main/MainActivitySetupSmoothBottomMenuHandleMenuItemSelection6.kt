/*
 * Another no-argument callback; invoking it runs an empty body and returns Unit.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

object MainActivitySetupSmoothBottomMenuHandleMenuItemSelection6 : Function0<Unit> {
    override fun invoke() {
    }
}
