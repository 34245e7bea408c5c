/*
 * Writes MEDIUM as the save quality to MyApp's billing store. It returns early without a MyApp
 * activity and swallows any failure.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.settings

import com.brivatec.newtruelovebyfahad.MyApp

/**
 * External function for SaveMediumQuality action
 */

suspend fun SettingsFragment.saveMediumQuality() {
    try {
        val myApp = activity?.application as? MyApp ?: return
        myApp.billingDataStore.writeSaveQuality("MEDIUM")
    } catch (e: Throwable) {
    }
}
