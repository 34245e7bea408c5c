/*
 * Hides the splash activity's bottom toolbar when invoked with true; false, or a null binding or
 * toolbar, leaves it unchanged.
 */
package com.brivatec.newtruelovebyfahad.ui.activities

import androidx.constraintlayout.widget.ConstraintLayout
import com.example.ads.crosspromo.helper.hide

class BottomToolbarVisibilityHandler(private val activity: SplashActivity) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) (activity._binding?.bottomToolbar as ConstraintLayout?)?.hide()
    }
}
