/*
 * Routes values from three different flows into the screen, using classId to decide how both the
 * value and the target are cast. Eye-dropper colours restyle the picker controls, gradient lists
 * rebuild the fragment's gradient adapter, and numeric positions move the colour list's selection.
 * A value or target of the wrong type for the chosen classId throws ClassCastException out of emit
 * into the collecting coroutine.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.graphics.drawable.GradientDrawable
import android.util.Log
import com.project.common.model.GradientItem
import com.example.multi_fit_stitch.databinding.FragmentBackgroundMultiFitBinding
import com.example.multi_fit_stitch.presentationUi.adapter.ColorAdapter
import com.example.multi_fit_stitch.presentationUi.adapter.GradientAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// classId picks the flow handled: 0 eye-dropper color, 1 gradient list, otherwise color selection
class ObserveDataCollector(
    private val target: Any,
    private val classId: Int

) : FlowCollector<Any?> {
     override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                    // A null colour is ignored, so the controls keep their last look.
                    val it = value as Int?
                    if (it != null) {
                        val that = target as FragmentBackgroundMultiFitBinding
                        that.alphaSlideBar.setAsOpacityBar(it)
                        val drawable = GradientDrawable().apply {
                            shape = GradientDrawable.OVAL
                            setColor(it)
                        }
                        that.colorPickerContainer.background = drawable
                        that.brightnessSlide.setAsBrightnessBar(it)
                    }

            }
            1->{
                    @Suppress("UNCHECKED_CAST")
                    val it = value as List<GradientItem>
                    val that = target as BackgroundMultiFit

                    // Every emitted list builds a new GradientAdapter that replaces the previous
                    // one. The list only shows it after a tap on option 4; a tapped gradient
                    // becomes the background (GradientSelectionCallback).
                    that.gradientAdapter = GradientAdapter(it, GradientSelectionCallback(that))

            }
            else->{
                    // Any Number is accepted and narrowed with toInt, so both an Int and a Long
                    // emission work.
                    val selectedPosition = (value as Number).toInt()
                    Log.d(
                        "BackgroundMultiFit",
                        "initColorsRecyclerView: selectedPosition " + selectedPosition
                    )
                    // The adapter is read from the shared Ref at each emission, so an adapter
                    // placed in the ref after this collector was made is still found; while the
                    // ref holds null, the value is dropped.
                    val that = (target as Ref.ObjectRef<*>).element as ColorAdapter?
                    that?.let { adapter ->
                        if (selectedPosition != adapter.selectedPosition) {
                            adapter.selectedPosition = selectedPosition
                            adapter.notifyDataSetChanged()
                        }


                    }

            }
        }
    }
}
