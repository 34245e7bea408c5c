/*
 * Handles the frame pop-up outcome: marks frame as shown in the data-store view model, logs it,
 * and forwards it to the activity.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import android.util.Log

import kotlin.jvm.internal.Ref

internal class FramePopUpResult(
    private val isPopUpShownForType: Ref.BooleanRef,
    private val activity: SaveAndShareActivity,
    private val fromEditor: String
) : Function1<Boolean, Unit> {
    override fun invoke(booleanValue: Boolean) {
        // Records the outcome in the box the caller also reads.
        isPopUpShownForType.element = booleanValue
        activity.dataStoreViewModel.updateFramePopShown()
        Log.i("TAG", "showPopUp frame: $booleanValue")
        activity.handlePopUpDisplay(fromEditor, booleanValue)
    }
}
