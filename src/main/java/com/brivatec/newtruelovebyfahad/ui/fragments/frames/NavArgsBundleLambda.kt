/*
 * Supplies the fragment's arguments bundle on each call and throws IllegalStateException, naming
 * the fragment, when no arguments were set.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class NavArgsBundleLambda(@JvmField val fragment: Fragment) : Lambda<Bundle>(0), Function0<Bundle> {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
