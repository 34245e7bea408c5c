/*
 * Returns the fragment's argument Bundle when invoked, failing fast when none were set.
 */
package com.project.blend_effect.ui.main.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

class GalleryNavArgs(private val thisNavArgs: Fragment): Function0<Bundle> {


    override fun invoke(): Bundle {
        // error throws IllegalStateException naming the fragment.
        return thisNavArgs.arguments
            ?: error("Fragment $thisNavArgs has null arguments")
    }
}
