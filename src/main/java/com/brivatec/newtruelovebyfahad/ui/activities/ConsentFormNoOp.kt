/*
 * A consent-form callback object whose invocation does nothing at all.
 */
package com.brivatec.newtruelovebyfahad.ui.activities

object ConsentFormNoOp : () -> Unit {

    override fun invoke() {
    }
}
