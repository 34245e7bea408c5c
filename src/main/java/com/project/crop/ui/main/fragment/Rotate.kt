/*
 * Shows the shared RotateViewModel's angle on a ruler with a degree label, and passes every user
 * action (ruler drag, quarter turn, reset, tick, back) to the view model as a call. Angles set by
 * the view model come back through updateState and move the ruler. An UpdateUI state recolours the
 * panel and is then reset to Idle.
 */
package com.project.crop.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.crop.databinding.FragmentRotateBinding
import com.project.crop.ui.main.custom_views.RuleView
import com.project.crop.ui.main.viewmodel.RotateViewModel
import com.project.crop.ui.main.viewstate.RotateViewState

/**
 * The rotate panel an editor opens in its bottom container: a ruler for the selected image's
 * angle, a quarter-turn button, a reset button and a tick. Everything goes to the editor through
 * the activity's [RotateViewModel]; the back key closes the panel (Back).
 */
class Rotate : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; [binding] throws outside that span.
     */
    var _binding: FragmentRotateBinding? = null
    val binding get() = _binding!!

    /**
     * Scoped to the activity, so the panel and its editor share this view model.
     */
    val rotateViewModel: RotateViewModel by activityViewModels()

    /**
     * Back closes nothing itself; it only tells the view model Back.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            rotateViewModel.back()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_rotate, container, false)
        // The binding is built by hand, so the views must stay in the order of the constructor's
        // parameters.
        _binding = FragmentRotateBinding(
            view as ConstraintLayout,
            view.findViewById<TextView>(R.id.current_value_text),
            view.findViewById<ImageView>(R.id.reset_rotate),
            view.findViewById<ImageView>(R.id.rotate_image),
            view.findViewById<ConstraintLayout>(R.id.rotate_root_v),
            view.findViewById<RuleView>(R.id.rule_view),
            view.findViewById<TextView>(R.id.text_view),
            view.findViewById<ImageView>(R.id.tick_icon),
            view.findViewById(R.id.view),
            view.findViewById(R.id.view1),
            view.findViewById(R.id.view2),
            view.findViewById(R.id.view3)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // The ruler and label start from the view model's current angle.
        showValue(rotateViewModel.currentRotation)
        // Drags only update the label and send the angle; toInt truncates, so 45.7 shows as 45.
        binding.ruleView.onValueChangedListener = { value ->
            binding.currentValueText.text = getString(R.string.rotate_degrees, value.toInt())
            rotateViewModel.updateRotation(value)
        }
        binding.rotateImage.setOnClickListener { rotateViewModel.rotateByIcon() }
        binding.resetRotate.setOnClickListener { rotateViewModel.resetRotation() }
        binding.tickIcon.setOnClickListener { rotateViewModel.tick() }

        // Quarter turns, resets and angles pushed by the editor move the ruler through this
        // observer.
        rotateViewModel.updateState.observe(viewLifecycleOwner) { showValue(it) }
        rotateViewModel.state.observe(viewLifecycleOwner) {
            if (it is RotateViewState.UpdateUI) {
                context?.let { ctx ->
                    binding.rotateRootV.setBackgroundColor(ctx.getColor(R.color.editor_bar_clr))
                }
                // Returning to Idle stops UpdateUI from being handled again when a new view starts
                // observing the latest state.
                rotateViewModel.resetState()
            }
        }
    }

    /**
     * Sets the ruler and the label together, so the two always show the same angle.
     */
    private fun showValue(value: Float) {
        binding.ruleView.setCurrentValue(value)
        binding.currentValueText.text = getString(R.string.rotate_degrees, value.toInt())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
