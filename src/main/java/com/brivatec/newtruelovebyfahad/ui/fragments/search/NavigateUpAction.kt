/*
 * Navigates up from the fragment; any exception is swallowed, and a null controller does nothing.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

internal class NavigateUpAction(private val fragment: SearchFragment) : () -> Unit {

    override fun invoke() { runCatching { fragment.navController?.navigateUp() } }
}
