/*
 * Handles two callbacks for the featured fragment. The first takes an activity result and can send
 * the user back to the home screen. The second sets the titles of the tab strip built by a
 * TabLayoutMediator. Both read the fragment's activity or context at call time and do nothing when
 * those are null.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.normelia.collagemaker.photoeffects.photoeditor.R

internal class FeaturedFragmentCallbacks(private val fragment: FeaturedFragment) : ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The extra is read only on RESULT_OK. A missing intent gives null and a missing extra
            // gives false, so only an explicit true reaches showHomeScreen.
            val backPress = result.data?.getBooleanExtra("backpress", false)
            if (backPress == true) (fragment.mActivity as? MainActivity)?.showHomeScreen()
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Without a context no title is set, and the tab keeps whatever text it already had.
        fragment.mContext?.let {
            // Tab titles by position; unknown positions fall back to "for you"
            tab.text = when (position) {
                0 -> ContextCompat.getString(it, R.string.for_you)
                1 -> ContextCompat.getString(it, R.string.today_special)
                2 -> ContextCompat.getString(it, R.string.most_used)
                else -> ContextCompat.getString(it, R.string.for_you)
            }
        }
    }
}
