/*
 * Shows the binding's native container when passed false and sets it GONE when passed true; a null
 * binding makes it a no-op.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import android.view.View

internal class NativeContainerVisibility(private val activity: SaveAndShareActivity) :
    Function1<Boolean, Unit> {
    override fun invoke(booleanValue: Boolean) {
        if (!booleanValue) {
            activity._binding?.nativeContainer?.visibility = View.VISIBLE
        } else {
            activity._binding?.nativeContainer?.visibility = View.GONE
        }
    }
}
