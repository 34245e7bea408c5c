/*
 * Callback object that does nothing when invoked.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

/** No-op callback. */
internal object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
