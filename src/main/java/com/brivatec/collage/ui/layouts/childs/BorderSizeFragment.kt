/*
 * Builds the collage editor's border settings panel from three sliders, for padding, corner radius
 * and border size, each paired with a percentage label. onCreateView inflates the layout, binds
 * the twelve child views, seeds the sliders and labels from the activity-scoped view model's
 * current border model, then attaches change listeners. Each user drag writes the new value into
 * that shared model and posts a matching CollageMenuUpdateViewState to the view model's update
 * LiveData. Observers elsewhere apply the change, while the fragment only refreshes its own label.
 */
package com.brivatec.collage.ui.layouts.childs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.brivatec.collage.ui.CollageViewModel
import com.brivatec.collage.ui.layouts.viewstates.CollageMenuUpdateViewState
import com.google.android.material.slider.Slider
import com.project.filter.databinding.FragmentAdjustBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt

@AndroidEntryPoint(Fragment::class)
class BorderSizeFragment : Hilt_BorderSizeFragment() {

    /**
     * Holds the binding once onCreateView assigns it, and binding throws a NullPointerException if
     * it is read while this is still null.
     */
    private var _binding: FragmentAdjustBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the hosting activity, so the border model and update LiveData are the same
     * instances that other fragments of that activity see.
     */
    private val collageViewModel: CollageViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_border_size, container, false)

        // Looks up a required child view, failing with its resource name when it is absent
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val paddingContainer = requireChild<ConstraintLayout>(R.id.border_padding_container)
        val paddingPercentageText = requireChild<TextView>(R.id.border_padding_percentage_txt)
        val paddingSlider = requireChild<Slider>(R.id.border_padding_seek_bar)
        val paddingTitle = requireChild<TextView>(R.id.border_padding_title)
        val radiusContainer = requireChild<ConstraintLayout>(R.id.border_radius_container)
        val radiusPercentageText = requireChild<TextView>(R.id.border_radius_percentage_txt)
        val radiusSlider = requireChild<Slider>(R.id.border_radius_seek_bar)
        val radiusTitle = requireChild<TextView>(R.id.border_radius_title)
        val sizeContainer = requireChild<ConstraintLayout>(R.id.border_size_container)
        val sizePercentageText = requireChild<TextView>(R.id.border_size_percentage_txt)
        val sizeSlider = requireChild<Slider>(R.id.border_size_seek_bar)
        val sizeTitle = requireChild<TextView>(R.id.border_size_title)

        // The cast requires the inflated root to be a ConstraintLayout and throws
        // ClassCastException otherwise. The binding fields are then cast back to Slider or
        // TextView wherever they are written.
        val viewBinding = FragmentAdjustBinding(
            view as ConstraintLayout,
            paddingContainer, paddingPercentageText, paddingSlider, paddingTitle,
            radiusContainer, radiusPercentageText, radiusSlider, radiusTitle,
            sizeContainer, sizePercentageText, sizeSlider, sizeTitle
        )
        _binding = viewBinding

        // When no border model exists, the sliders and labels keep their layout defaults. Later
        // drags still post updates but skip the model write.
        val collageBorderModel = collageViewModel.currentCollageBordersModel
        collageBorderModel?.let {
            (binding.adjustCatRecycler as Slider).value = it.padding
            (binding.categoryName as TextView).text = it.padding.roundToInt().toString() + "%"

            (binding.backgroundColorView as Slider).value = it.borderRadius
            (binding.textView as TextView).text = it.borderRadius.roundToInt().toString() + "%"

            (binding.tickImg as Slider).value = it.borderSize
            (binding.resetImg as TextView).text = (it.borderSize*10).roundToInt().toString() + "%"
        }

        paddingSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
            }

            override fun onStopTrackingTouch(slider: Slider) {
            }
        })

        // The fromUser check ignores changes made in code, such as the seeding above, so only real
        // drags reach the view model. Padding is shown as its rounded value, so 12.6 becomes
        // "13%".
        paddingSlider.addOnChangeListener { _, value, fromUser ->
            if(fromUser){
                val text = value.roundToInt().toString()+"%"
                collageViewModel.currentCollageBordersModel?.padding = value
                // postValue delivers on the main thread later, and if several drags post before
                // delivery, observers receive only the last value.
                collageViewModel._collageUpdatesLiveData.postValue(CollageMenuUpdateViewState.UpdatePadding(value))
                (viewBinding.categoryName as TextView).text = text
            }
        }

        radiusSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
            }

            override fun onStopTrackingTouch(slider: Slider) {
            }
        })

        // Follows the same flow as padding but posts UpdateBorderRadius, and the label shows the
        // rounded radius without scaling.
        radiusSlider.addOnChangeListener { _, value, fromUser ->
            if(fromUser){
                val text = value.roundToInt().toString()+"%"
                collageViewModel.currentCollageBordersModel?.borderRadius = value
                collageViewModel._collageUpdatesLiveData.postValue(CollageMenuUpdateViewState.UpdateBorderRadius(value))
                (viewBinding.textView as TextView).text = text
            }
        }

        sizeSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
            }

            override fun onStopTrackingTouch(slider: Slider) {
            }
        })

        sizeSlider.addOnChangeListener { _, value, fromUser ->
            if(fromUser){
                // Border size is scaled by ten before rounding, so a value of 2.46 becomes 24.6
                // and the label reads "25%".
                val text = (10 * value).roundToInt().toString()+"%"
                collageViewModel.currentCollageBordersModel?.borderSize = value
                collageViewModel._collageUpdatesLiveData.postValue(CollageMenuUpdateViewState.UpdateBorderSize(value))
                (viewBinding.resetImg as TextView).text = text
            }
        }
        // Returns the root view held by the binding, which becomes this fragment's view.
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
