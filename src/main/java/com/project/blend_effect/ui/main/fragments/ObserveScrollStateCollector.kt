/*
 * Changes arrow visibility in response to each emission from the flow.
 */
package com.project.blend_effect.ui.main.fragments

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

// Shows the scroll arrows only in the directions the list can still scroll.
internal class ObserveScrollStateCollector(private val editor: BlendEditor) :
    FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // The emitted value only decides whether to update. The arrows follow editor.scrollState
        // as it stands at that moment, and a null value or a missing scroll state leaves both
        // arrows as they were.
        if (value != null) {
            val scrollState = editor.scrollState
            if (scrollState != null) {
                if (scrollState.canScrollForward) {
                    editor.binding.moveForward.visibility = View.VISIBLE
                } else {
                    editor.binding.moveForward.visibility = View.GONE
                }
                if (scrollState.canScrollBackward) {
                    editor.binding.moveBack.visibility = View.VISIBLE
                } else {
                    editor.binding.moveBack.visibility = View.GONE
                }
            }
        }
    }
}
