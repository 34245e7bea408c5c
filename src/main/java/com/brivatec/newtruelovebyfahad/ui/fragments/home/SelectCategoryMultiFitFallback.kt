/*
 * Callback that only sends the home fragment to the multi-fit screen.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

class SelectCategoryMultiFitFallback(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateToMultiFit()
    }
}
