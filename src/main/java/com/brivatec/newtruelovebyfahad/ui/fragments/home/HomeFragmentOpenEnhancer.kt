/*
 * Opens AIEnhancerActivity from the home screen without showing an ad. It first requests a new
 * home interstitial with an empty callback, then launches through the parent activity's launcher,
 * catching any throwable.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.content.Intent
import com.example.ads.admobs.utils.loadNewInterstitialWithoutStrategyCheck
import com.example.ads.admobs.utils.homeInterstitial
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity

internal class HomeFragmentOpenEnhancer(
    private val owner: HomeFragment
): Function0<Unit> {
    override fun invoke() {
        try {
            owner.activity?.loadNewInterstitialWithoutStrategyCheck(owner.activity?.homeInterstitial()) {}
            val intent1 = Intent(
                owner.mActivity,
                AIEnhancerActivity::class.java
            )
            // Nothing opens when parentActivity or its activityLauncher is null.
            owner.parentActivity?.activityLauncher?.launch(intent1)
        }catch (th: Throwable){
            Result.failure<Unit>(th)
        }
    }
}
