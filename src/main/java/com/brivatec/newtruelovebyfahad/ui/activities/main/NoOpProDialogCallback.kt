package com.brivatec.newtruelovebyfahad.ui.activities.main

/** No-op callback for the pro frames dialog. */
internal object NoOpProDialogCallback : () -> Unit {
    /**
     * A shared object, so no instance is created per dialog and invoking it has no effect.
     */
    override fun invoke() = Unit
}
