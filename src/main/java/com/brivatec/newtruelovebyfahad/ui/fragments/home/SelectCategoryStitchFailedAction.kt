package com.brivatec.newtruelovebyfahad.ui.fragments.home

/**
 * Old-path ad callback that sends the home fragment to the stitch screen.
 */
internal class SelectCategoryStitchFailedAction(
    private val fragment: HomeFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.navigateToStitch()
    }
}
