package com.brivatec.newtruelovebyfahad.ui.activities.main

/**
 * Stateless action whose invoke does nothing and returns Unit.
 */
internal object OnCreateNoOpAction2 : () -> Unit {
    override fun invoke() = Unit
}
