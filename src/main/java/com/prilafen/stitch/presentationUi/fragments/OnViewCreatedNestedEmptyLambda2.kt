/*
 * A no-op callback object: calling invoke does nothing and returns Unit.
 */
package com.prilafen.stitch.presentationUi.fragments

private object OnViewCreatedNestedEmptyLambda2 : Function0<Unit> {
    override fun invoke() {}
}
