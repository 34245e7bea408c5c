/*
 * Handles the blend pop-up outcome: marks blend as shown in the data-store view model, logs it,
 * and forwards it to the activity.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import android.util.Log

import kotlin.jvm.internal.Ref

internal class BlendPopUpResult(
    private val isPopUpShownForType: Ref.BooleanRef,
    private val activity: SaveAndShareActivity,
    private val fromEditor: String
) : Function1<Boolean, Unit> {
    override fun invoke(booleanValue: Boolean) {
        // Writes into a boolean box the caller also holds.
        isPopUpShownForType.element = booleanValue
        activity.dataStoreViewModel.updateBlendPopShown()
        Log.i("TAG", "showPopUp blend: $booleanValue")
        activity.handlePopUpDisplay(fromEditor, booleanValue)
    }
}
