/*
 * Callback that starts AIEnhancerActivity through the parent activity's launcher. Nothing happens
 * if the parent activity or its launcher is null, and any exception is swallowed.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.content.Intent
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity

class OpenEnhancerLaunchFirst(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        runCatching {
            val intent = Intent(fragment.mActivity, AIEnhancerActivity::class.java)
            fragment.parentActivity?.activityLauncher?.launch(intent)
        }
    }
}
