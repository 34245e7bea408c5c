/*
 * Opens the screen named by getProScreen() with from_frames set to false. The application context
 * supplies the package for setClassName, and nothing happens when the fragment has no activity.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature

import android.content.Intent
import kotlin.jvm.internal.Lambda
import com.project.common.utils.getProScreen

internal class FeaturedFragmentInitListener2(private val fragment: FeaturedFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.mActivity?.let {
            val intent = Intent().apply {
                setClassName(it.applicationContext, getProScreen())
                putExtra("from_frames", false)
            }
            fragment.startActivity(intent)
        }
    }
}
