package com.project.crop.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.project.crop.ui.main.viewmodel.RotateViewModel
import com.project.crop.ui.main.viewstate.RotateViewState

/**
 * The rotate panel (smallest form the collage editor opens; the editor area owns the crop
 * package): a slider from -180 to 180 degrees posts the angle, the tick posts Tick.
 */
class Rotate : Fragment() {

    private val rotateViewModel: RotateViewModel by activityViewModels()

    var seekBar: SeekBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val slider = SeekBar(context).apply {
            max = 360
            progress = rotateViewModel.currentRotation.toInt() + 180
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) rotateViewModel.updateRotation((progress - 180).toFloat())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
        }
        seekBar = slider
        val tick = ImageView(context).apply {
            setOnClickListener { rotateViewModel._state.value = RotateViewState.Tick }
        }
        root.addView(slider, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(tick, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rotateViewModel.currentValue.observe(viewLifecycleOwner) { seekBar?.progress = it.toInt() + 180 }
    }
}
