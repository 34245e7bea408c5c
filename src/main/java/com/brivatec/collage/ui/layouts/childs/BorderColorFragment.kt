/*
 * Provides the border color panel: an opacity slider, a percentage label and a list of colors, all
 * of which write into the border model held by the shared CollageViewModel. The color ints are
 * read from an array resource in onCreate, using the context stored in onAttach. onCreateView
 * binds the views and, when the view model has a current border model, seeds the slider, the label
 * and the adapter's selected position from it. A color tap or a slider drag copies the current
 * model with one field changed and passes it to updateCollageBordersModel. When there is no
 * current model, no adapter is created, the list stays empty and slider changes are ignored.
 */
package com.brivatec.collage.ui.layouts.childs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.brivatec.collage.ui.CollageViewModel
import com.google.android.material.slider.Slider
import com.project.common.databinding.ExitDialogBinding
import com.project.text.ui.adapters.ColorRecyclerAdapter
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt

@AndroidEntryPoint(Fragment::class)
class BorderColorFragment : Hilt_BorderColorFragment() {

    /**
     * The view model is scoped to the activity, so this fragment reads and updates the same border
     * model that the activity and its other fragments see.
     */
    val collageViewModel: CollageViewModel by activityViewModels()

    /**
     * The list starts empty and is replaced in onCreate; it has a public getter and a private
     * setter.
     */
    var colorList: List<Int>? = emptyList()
        private set

    var _binding: ExitDialogBinding? = null
    private var colorAdapter: ColorRecyclerAdapter? = null

    private var mContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onAttach runs before onCreate, so mContext is already set here.
        colorList = mContext?.resources?.getIntArray(R.array.colorNewList)?.toList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = bindView(inflater.inflate(R.layout.fragment_border_color, container, false))

        collageViewModel.getLastStateCollageModel()
        val state = collageViewModel.currentCollageBordersModel
        // The slider takes the opacity directly, and the label shows it as a whole percent; for
        // example, 0.35 gives 35.
        if (state != null) {
            (_binding?.exitTitleTv as Slider?)?.value = state.borderBgColorOpacity
            (_binding?.discardBtn as TextView?)?.text =
                (state.borderBgColorOpacity * 100).roundToInt().toString()

            // The callback reads currentCollageBordersModel again when a color is tapped rather
            // than using the captured state, so any opacity changes made since the view was
            // created are kept.
            // The adapter's collage-border branch (classId 1) writes the colour and its position
            // into currentCollageBordersModel and posts UpdateBorderColor.
            colorAdapter = ColorRecyclerAdapter(state.borderBgColorPosition,
                object : ColorRecyclerAdapter.OnItemClick {
                    override val classId = 1
                    override val fragment: Fragment = this@BorderColorFragment
                })
            colorList?.let { colorAdapter?.addList(it.toMutableList()) }
            (_binding?.mediumNativeLayout as RecyclerView?)?.adapter = colorAdapter

            // A position of -1 leaves the slider's visibility as inflated and the list at its
            // start; any other position makes the slider visible and scrolls the list to that
            // color.
            if (state.borderBgColorPosition != -1) {
                (_binding?.exitTitleTv as Slider?)?.visibility = View.VISIBLE
                (_binding?.mediumNativeLayout as RecyclerView?)
                    ?.scrollToPosition(state.borderBgColorPosition)
            }
        }
        (_binding?.exitTitleTv as Slider?)?.addOnSliderTouchListener(object :
            Slider.OnSliderTouchListener {
            // Starting and stopping a touch do nothing; all updates come from the change listener
            // below.
            override fun onStartTrackingTouch(slider: Slider) {}

            override fun onStopTrackingTouch(slider: Slider) {}
        })
        (_binding?.exitTitleTv as Slider?)?.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                collageViewModel.updateCollageBordersModel(
                    collageViewModel.currentCollageBordersModel?.copy(borderBgColorOpacity = value)
                        ?: return@addOnChangeListener
                )
                (_binding?.discardBtn as TextView?)?.text = (value * 100).roundToInt().toString()
            }
        }

        // bindView either returns a binding or throws, so _binding is non-null here.
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        colorAdapter = null
    }

    // Looks up the child views of the inflated layout and fails on the first one missing
    private fun bindView(view: View): ExitDialogBinding {
        // Views are checked in a fixed order, and the exception names the first missing one.
        var missingId = R.id.border_color_container
        val borderColorContainer: ConstraintLayout? =
            ViewBindings.findChildViewById(view, R.id.border_color_container)
        if (borderColorContainer != null) {
            missingId = R.id.border_color_percentage_txt
            val percentageText: TextView? =
                ViewBindings.findChildViewById(view, R.id.border_color_percentage_txt)
            if (percentageText != null) {
                missingId = R.id.border_color_seek_bar
                val seekBar: Slider? = ViewBindings.findChildViewById(view, R.id.border_color_seek_bar)
                if (seekBar != null) {
                    missingId = R.id.border_color_title
                    val title: TextView? = ViewBindings.findChildViewById(view, R.id.border_color_title)
                    if (title != null) {
                        missingId = R.id.recyclerView
                        val recyclerView: RecyclerView? =
                            ViewBindings.findChildViewById(view, R.id.recyclerView)
                        if (recyclerView != null) {
                            return ExitDialogBinding(
                                view as ConstraintLayout,
                                borderColorContainer,
                                percentageText,
                                seekBar,
                                title,
                                recyclerView
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
