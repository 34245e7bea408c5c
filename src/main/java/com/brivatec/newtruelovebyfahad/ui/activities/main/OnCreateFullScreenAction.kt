/*
 * Calls MainActivity.initFullScreenPopUp() when invoked and keeps no state of its own.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

class OnCreateFullScreenAction(
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.initFullScreenPopUp()
    }
}
