/*
 * A do-nothing singleton usable wherever a no-argument callback is expected.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs

internal object EmptyCallback: () -> Unit {
    override fun invoke() {

    }
}
