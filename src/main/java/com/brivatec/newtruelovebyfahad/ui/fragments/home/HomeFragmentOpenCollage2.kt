/*
 * A function object whose invoke does nothing and returns Unit.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

internal object HomeFragmentOpenCollage2: Function0<Unit> {
    override fun invoke() {
    }
}
