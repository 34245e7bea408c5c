/*
 * Lets the user pick a font colour and its opacity for the current text sticker, using the
 * activity-scoped StickerTextViewModel shared with the other sticker fragments. On first creation
 * it reads the current sticker's saved opacity and colour position into the slider and the colour
 * list. Colour taps send the colour, its position and the slider's present value to the view
 * model, and slider moves send only the new alpha. If there is no current sticker, the list gets
 * no adapter, but the slider listener is still attached.
 */
package com.project.text.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.slider.Slider
import com.project.text.databinding.FragmentFontColorsBinding
import com.project.text.ui.adapters.ColorRecyclerAdapter
import com.project.text.ui.viewmodel.StickerTextViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt

@AndroidEntryPoint(Fragment::class)
class FontColors : Hilt_FontColors() {

    val stickerTextViewModel: StickerTextViewModel by activityViewModels()
    var _binding: FragmentFontColorsBinding? = null
    private var colorAdapter: ColorRecyclerAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflation and listener setup run only while _binding is null, and nothing here resets
        // it, so a later call returns the same root without adding listeners twice.
        if (_binding == null){
            _binding = FragmentFontColorsBinding.inflate(inflater, container, false)


            stickerTextViewModel.currentTextStickerModel?.let {currentTextStickerModel ->
                binding.seekBar.value = currentTextStickerModel.fontColorOpacity
                // The opacity is a 0..1 fraction shown as a whole percentage, e.g. 0.456 becomes
                // 45.6, which rounds to 46.
                binding.percentageTxt.text= (currentTextStickerModel.fontColorOpacity*100).roundToInt().toString()
                // A colour click sets the font colour through the list (classId 2: this page).
                colorAdapter = ColorRecyclerAdapter(currentTextStickerModel.fontColorPosition, object :
                    ColorRecyclerAdapter.OnItemClick {
                    override val classId = 2
                    override val fragment: Fragment = this@FontColors
                })
                colorAdapter!!.addList(stickerTextViewModel.colorList)
                binding.recyclerView.adapter = colorAdapter
                // A position of -1 means no colour is chosen, so the opacity layout keeps its
                // default visibility and nothing is scrolled.
                if (currentTextStickerModel.fontColorPosition != -1){
                    binding.seekBarLayout.visibility = View.VISIBLE
                    binding.recyclerView.scrollToPosition(currentTextStickerModel.fontColorPosition)
                }
            }



            binding.seekBar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                @SuppressLint("RestrictedApi")
                override fun onStartTrackingTouch(slider: Slider) {
                }
                @SuppressLint("RestrictedApi")
                override fun onStopTrackingTouch(slider: Slider) {
                }

            })

            binding.seekBar.addOnChangeListener { _, value, _ ->
                binding.percentageTxt.text= (value*100).roundToInt().toString()
                stickerTextViewModel.updateColorAlpha(value)

            }
        }
        return binding.root
    }


    /**
     * Throws if used while _binding is null, so it is only valid after inflation.
     */
    private val binding get() =_binding!!
}
