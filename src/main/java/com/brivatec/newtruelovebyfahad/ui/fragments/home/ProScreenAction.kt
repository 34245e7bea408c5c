package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.content.Intent

import com.chartboost.sdk.impl.AnalyticsHelper

class ProScreenAction(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        fragment.activity?.let {
            fragment.startActivity(
                Intent().apply {
                    // The screen is resolved by class name from AnalyticsHelper.proScreen, so
                    // there is no compile-time link to it.
                    setClassName(it.applicationContext, AnalyticsHelper.proScreen)
                    putExtra("from_frames", false)
                }
            )
        }

    }

}
