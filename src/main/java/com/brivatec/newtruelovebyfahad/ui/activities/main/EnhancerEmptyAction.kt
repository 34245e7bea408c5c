/*
 * An enhancer-named action whose invoke body is empty, so calling it does nothing.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

object EnhancerEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
