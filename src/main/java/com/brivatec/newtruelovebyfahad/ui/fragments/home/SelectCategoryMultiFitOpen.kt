/*
 * Callback that navigates to the multi-fit screen and does nothing else.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

class SelectCategoryMultiFitOpen(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateToMultiFit()
    }
}
