/*
 * Callable with no arguments whose invocation does nothing at all.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

class SaveAndShareActivityBackPressCallback() : () -> Unit {
    override fun invoke() {}
}
