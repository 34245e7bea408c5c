package com.project.text.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.slider.Slider
import com.project.text.databinding.FragmentFontBgBinding
import com.project.text.ui.adapters.ColorRecyclerAdapter
import com.project.text.ui.viewmodel.StickerTextViewModel
import com.project.text.ui.viewstate.TextStickersUpdateViewState
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt

@AndroidEntryPoint(Fragment::class)
internal class FontBg : Hilt_FontBg() {

    /**
     * Set only inside the first onCreateView call; the binding getter below throws if it is read
     * while this is still null.
     */
    var _binding: FragmentFontBgBinding? = null
    private val binding get() = _binding!!
    private var colorAdapter: ColorRecyclerAdapter? = null

    /**
     * Scoped to the host activity, so this fragment edits the same current sticker model that the
     * activity and its other fragments see.
     */
    val stickerTextViewModel: StickerTextViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view is inflated and its listeners attached only once; later calls skip this block
        // and return the existing root.
        if (_binding == null) {
            _binding = FragmentFontBgBinding.inflate(inflater, container, false)

            val currentModel = stickerTextViewModel.currentTextStickerModel

            // With no current sticker the slider and list keep their layout defaults, but the
            // listeners below are still attached.
            currentModel?.let {


                // Opacity is shown as a rounded percentage: a stored 0.456 gives 45.6 and then
                // "46".
                binding.seekBar.value = currentModel.textBgColorOpacity
                binding.percentageTxt.text =
                    (currentModel.textBgColorOpacity * 100).roundToInt().toString()

                colorAdapter =
                    ColorRecyclerAdapter(currentModel.textBgColorPosition, object : ColorRecyclerAdapter.OnItemClick {
                        override val classId = 0
                        override val fragment: Fragment = this@FontBg
                    })


                colorAdapter!!.addList(stickerTextViewModel.colorList)
                binding.recyclerView.adapter = colorAdapter


                //showing the seekbar layout
                if (currentModel.textBgColorPosition != -1) {

                    binding.seekBarLayout.visibility = View.VISIBLE

                    binding.recyclerView.scrollToPosition(currentModel.textBgColorPosition)

                }
            }


            //slider touch listener
            binding.seekBar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {


                }

                override fun onStopTrackingTouch(slider: Slider) {


                }

            })

            //seek bar change listener

            binding.seekBar.addOnChangeListener { slider, value, fromUser ->

                //fromUser is true when the change is from user interaction

                if (fromUser) {

                    // Read again on every change, so the edit goes to whichever sticker is current
                    // at that moment.
                    val model = stickerTextViewModel.currentTextStickerModel

                    model?.textBgColorOpacity = value

                    // The fraction is scaled to the 0 to 255 alpha range: 0.5 becomes 127.5.
                    stickerTextViewModel._stickersTextUpdatesLiveData.value =
                        TextStickersUpdateViewState.UpdateBgColorOpacity(
                            255 * value
                        )

                    // Keeps the label in step with the slider, using the same rounding as the
                    // initial text.
                    binding.percentageTxt.text = (value * 100).roundToInt().toString()
                }
            }
        }

        return binding.root


    }
}
