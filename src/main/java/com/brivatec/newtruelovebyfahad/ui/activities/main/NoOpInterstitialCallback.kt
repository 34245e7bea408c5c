package com.brivatec.newtruelovebyfahad.ui.activities.main

/** No-op callback used when preloading the home interstitial. */
internal object NoOpInterstitialCallback : () -> Unit {
    /**
     * A shared object; finishing the interstitial preload starts no further work.
     */
    override fun invoke() = Unit
}
