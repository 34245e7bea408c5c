/*
 * Holds a private callback object whose invoke does nothing.
 */
package com.brivatec.newtruelovebyfahad.ui.activities

private object EmptyConsentCallbackOne : () -> Unit {
    override fun invoke() {}
}
