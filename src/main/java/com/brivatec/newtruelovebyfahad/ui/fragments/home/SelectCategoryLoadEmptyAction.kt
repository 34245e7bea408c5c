package com.brivatec.newtruelovebyfahad.ui.fragments.home

/**
 * Callback that does nothing, passed as the load callback when the stitch flow requests another
 * interstitial.
 */
internal object SelectCategoryLoadEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
