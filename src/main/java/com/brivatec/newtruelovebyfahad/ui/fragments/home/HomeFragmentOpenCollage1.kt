/*
 * Opens the collage gallery from the home screen behind an interstitial ad.
 * Constants.homeNewInterStrategy picks the path. In the new path, the gallery opens when the ad is
 * dismissed. In the old path, showInterstitial is keyed by showCollageClickAd, and the gallery
 * opens from both its shown callback and its failed-or-dismissed callback. Each launch goes
 * through the parent activity's activityLauncher, and any throwable is caught inside the callback.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.content.Intent
import com.example.ads.Constants
import com.example.ads.admobs.utils.loadNewInterstitialWithoutStrategyCheck
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.ads.admobs.utils.homeInterstitial
import com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage.GalleryActivityCollage

internal class HomeFragmentOpenCollage1(private val owner: HomeFragment): Function0<Unit> {
    override fun invoke() {
        if (Constants.homeNewInterStrategy)
        {
            owner.activity?.showNewInterstitial(
                owner.activity?.homeInterstitial(),
                onAdDismissed = {
                    try {
                        // A fresh home interstitial is requested with an empty callback before the
                        // gallery opens.
                        owner.activity?.loadNewInterstitialWithoutStrategyCheck(owner.activity?.homeInterstitial()) {}

                        owner.activity?.let {
                            // Nothing launches if the fragment is detached or the parent activity
                            // or its launcher is null.
                            owner.parentActivity?.activityLauncher?.launch(Intent(it, GalleryActivityCollage::class.java))
                        }
                    } catch (th: Throwable){
                        Result.failure<Unit>(th)
                    }
                })
        } else {
            // This path passes mActivity directly rather than the nullable activity.
            owner.mActivity.showInterstitial(
                onAdShowed = {
                    try {
                        owner.activity?.let {
                            owner.parentActivity?.activityLauncher?.launch(Intent(it, GalleryActivityCollage::class.java))
                        }
                    }catch (th: Throwable){
                        Result.failure<Unit>(th)
                    }
                },
                onAdFailedOrDismissed = {
                    try {
                        owner.activity?.let {
                            owner.parentActivity?.activityLauncher?.launch(Intent(it, GalleryActivityCollage::class.java))
                        }
                    }catch (th: Throwable){
                        Result.failure<Unit>(th)
                    }
                }, key = Constants.showCollageClickAd
            )
        }
    }
}
