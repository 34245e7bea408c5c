package com.example.multi_fit_stitch.presentationUi.fragments

import android.content.Intent
import android.util.Log
import com.project.common.utils.getProScreen

/**
 * Starts an explicit intent built from getProScreen(). It does nothing once detached, and
 * launch errors are only logged.
 */
internal class MultiFitEditorOpenProScreenAfterAd(private val editor: MultiFitEditor): Function0<Unit> {
    override fun invoke() {
        try {
            editor.activity?.also {
                val snappyIntent = Intent().apply {
                    setClassName(it.applicationContext, getProScreen())
                }
                it.startActivity(snappyIntent)
            }
        } catch (e: Exception) {
            Log.e("error", "initClick: ", e)
        }
    }
}
