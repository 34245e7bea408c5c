/*
 * Second launch callback for the old ad path, built the same way: it starts AIEnhancerActivity via
 * the parent's launcher, is skipped when either is null and swallows exceptions.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.content.Intent
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity

class OpenEnhancerLaunchSecond(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        runCatching {
            val intent = Intent(fragment.mActivity, AIEnhancerActivity::class.java)
            fragment.parentActivity?.activityLauncher?.launch(intent)
        }
    }
}
