/*
 * A stateless no-op callback: invoking it does nothing and returns Unit.
 */
package com.prilafen.stitch.presentationUi.fragments

private object OnViewCreatedEmptyLambda : Function0<Unit> {
    override fun invoke() {}
}
