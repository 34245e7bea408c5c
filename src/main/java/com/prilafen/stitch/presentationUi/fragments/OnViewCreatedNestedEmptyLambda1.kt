/*
 * A single shared no-op Function0 instance whose invoke has no effect.
 */
package com.prilafen.stitch.presentationUi.fragments

private object OnViewCreatedNestedEmptyLambda1 : Function0<Unit> {
    override fun invoke() {}
}
