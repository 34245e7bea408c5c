package com.brivatec.newtruelovebyfahad.ui.fragments.home

/**
 * Callback that does nothing when invoked.
 */
private object HomeFragmentOpenCollage2: Function0<Unit> {
    override fun invoke() {
    }
}
