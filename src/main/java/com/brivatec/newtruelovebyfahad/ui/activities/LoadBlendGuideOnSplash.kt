/*
 * A suspending SplashActivity extension that only delegates to loadAppOpenBlendGuide.
 */
package com.brivatec.newtruelovebyfahad.ui.activities

import com.example.ads.admobs.utils.loadAppOpenBlendGuide

suspend fun SplashActivity.loadBlendGuideOnSplash() {
    loadAppOpenBlendGuide()
}
