package com.brivatec.newtruelovebyfahad.ui.fragments.feature

import android.content.Intent
import com.chartboost.sdk.impl.w1
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class FeaturedFragmentInitListener2(private val fragment: FeaturedFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Nothing is launched without an activity; the pro screen opens with "from_frames" false.
        fragment.mActivity?.let {
            val intent = Intent().apply {
                setClassName(it.applicationContext, w1.getProScreen())
                putExtra("from_frames", false)
            }
            fragment.startActivity(intent)
        }
    }
}
