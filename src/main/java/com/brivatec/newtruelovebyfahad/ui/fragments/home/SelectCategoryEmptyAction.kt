/*
 * A callback object that does nothing, for use where a no-argument Unit function is required.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

internal object SelectCategoryEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
