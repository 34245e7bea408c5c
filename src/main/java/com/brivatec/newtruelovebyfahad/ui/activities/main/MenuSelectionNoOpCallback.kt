/*
 * A callback whose invoke body is empty, so invoking it has no effect.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

object MenuSelectionNoOpCallback : Function0<Unit> {
    override fun invoke() {
    }
}
