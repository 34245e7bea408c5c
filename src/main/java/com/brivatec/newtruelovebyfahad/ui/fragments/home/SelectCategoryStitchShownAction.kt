package com.brivatec.newtruelovebyfahad.ui.fragments.home

/**
 * Old-path ad callback that calls navigateToStitch on the home fragment.
 */
internal class SelectCategoryStitchShownAction(
    private val fragment: HomeFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.navigateToStitch()
    }
}
