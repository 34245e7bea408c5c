/*
 * A second callback with an empty invoke body, so invoking it does nothing.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

object MenuSelectionNoOpCallbackTwo : Function0<Unit> {
    override fun invoke() {
    }
}
