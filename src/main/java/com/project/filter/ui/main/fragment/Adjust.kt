/*
 * Hosts the adjustment panel for one image: a category list, a slider, and reset, cancel and
 * confirm buttons, all tied to the activity-scoped FilterAndAdjustmentViewModel. When the view is
 * first built, the fragment reads imageIndex from its arguments and asks the view model for that
 * image's last adjustment state. It then fills the adapter with ten categories and restores the
 * slider from the stored matrix values. User drags on the slider send SetAdjustment intents
 * through the view model's channel on the IO dispatcher. UpdateLastState and UpdateUI signals on
 * _updateStateLiveData reload the selection or recolour the views, then reset the signal to Idle,
 * while adjustLastStateCallback rewrites the internal adapter and selection fields after each
 * view-model update.
 */
package com.project.filter.ui.main.fragment

import android.graphics.ColorMatrix
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.setOnSingleClickListener
import com.project.filter.data.enum_classes.Adjust as AdjustType
import com.project.filter.data.model.AdjustCatModel
import com.project.filter.data.model.AdjustLastStatesModel
import com.project.filter.databinding.FragmentAdjustBinding
import com.project.filter.ui.main.adapters.AdjustCategoryRecyclerAdapter
import com.project.filter.ui.main.intent.FilterIntent
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel
import com.project.filter.ui.main.viewstate.FiltersUpdateState
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityAdjust
import com.normelia.collagemaker.photoeffects.photoeditor.R

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class Adjust : Hilt_Adjust() {

    /**
     * Registered in onViewCreated and removed in onDestroyView; it is created disabled and its
     * handler does nothing.
     */
    private var callback: OnBackPressedCallback? = null
    /**
     * Scoped to the host activity, so adjustment states outlive this fragment and are shared with
     * other fragments of the same activity.
     */
    val filterAndAdjustmentViewModel: FilterAndAdjustmentViewModel by activityViewModels()
    /**
     * Kept across onDestroyView and cleared only in onDestroy, which is why onCreateView inflates
     * and wires the layout only while this is null.
     */
    private var _binding: FragmentAdjustBinding? = null
    /**
     * Created in the getLastStateAdjust callback and read by adjustLastStateCallback; nulled in
     * onDestroyView and recovered from the RecyclerView in onCreateView when the binding survived.
     */
    internal var recyclerAdapter: AdjustCategoryRecyclerAdapter? = null
    /**
     * Position sent with every SetAdjustment intent; stays -1 until an UpdateLastState signal
     * records the clicked row.
     */
    internal var adjustListPosition: Int = -1
    /**
     * Category the slider currently edits; while it is null, slider drags send nothing to the view
     * model.
     */
    internal var lastSelectedPack: AdjustCatModel? = null
    /**
     * Read from the "imageIndex" argument; a value of -1 makes the slider listener ignore user
     * drags.
     */
    private var imageIndex = 0

    /**
     * Dropping the binding here, not in onDestroyView, lets a recreated view reuse the same
     * inflated layout.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (_binding != null) {
            _binding = null
        }
        System.gc()
    }

    /**
     * Only the adapter and back callback are released; the binding stays for the next
     * onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recyclerAdapter = null
        callback?.remove()
    }

    /**
     * Moves the slider to the stored value of the given category in currentLastStateAdjust, using
     * 100 when there is no state or no value. The display subtracts 100, so a stored 130 shows
     * "30%" and the default shows "0%".
     */
    internal fun setAdjustmentValues(adjustData: AdjustType) {
        val sliderPos = when (adjustData) {
            AdjustType.BRIGHTNESS -> filterAndAdjustmentViewModel.currentLastStateAdjust?.matrixObj?.brightnessValue ?: 100f
            AdjustType.CONTRAST -> filterAndAdjustmentViewModel.currentLastStateAdjust?.matrixObj?.contrastValue ?: 100f
            AdjustType.HUE -> filterAndAdjustmentViewModel.currentLastStateAdjust?.matrixObj?.hueValue ?: 100f
            AdjustType.COlOR -> filterAndAdjustmentViewModel.currentLastStateAdjust?.matrixObj?.colorValue ?: 100f
            AdjustType.SATURATION -> filterAndAdjustmentViewModel.currentLastStateAdjust?.matrixObj?.saturationValue ?: 100f
            AdjustType.TINT -> filterAndAdjustmentViewModel.currentLastStateAdjust?.matrixObj?.tintValue ?: 100f
            AdjustType.EXPOSURE -> filterAndAdjustmentViewModel.currentLastStateAdjust?.matrixObj?.exposureValue ?: 100f
            AdjustType.WARMTH -> filterAndAdjustmentViewModel.currentLastStateAdjust?.matrixObj?.warmthValue ?: 100f
            AdjustType.SHARPEN -> filterAndAdjustmentViewModel.currentLastStateAdjust?.matrixObj?.sharpenValue ?: 100f
            AdjustType.VIGNETTE -> filterAndAdjustmentViewModel.currentLastStateAdjust?.matrixObj?.vignetteValue ?: 100f
            AdjustType.HIGHLIGHT -> filterAndAdjustmentViewModel.currentLastStateAdjust?.matrixObj?.highlightValue ?: 100f
            AdjustType.SHADOW -> filterAndAdjustmentViewModel.currentLastStateAdjust?.matrixObj?.shadowValue ?: 100f
            else -> 100f
        }

        (binding.seekBar as SeekBar).progress = sliderPos.toInt()

        // The view model is told about the slider only when the panel is first shown, so repeated
        // category changes do not post UpdateSliderVisibilityAdjust again.
        if (binding.seekBarLayout.visibility != View.VISIBLE) {
            filterAndAdjustmentViewModel._adjustAndFilterLiveData.value = UpdateSliderVisibilityAdjust
            binding.seekBarLayout.visibility = View.VISIBLE
            (binding.seekBar as SeekBar).visibility = View.VISIBLE
            (binding.backgroundColorView as View).visibility = View.VISIBLE
        }
        (binding.percentageTxt as TextView).text = "${sliderPos.toInt() - 100}%"
    }

    /**
     * Does nothing without a selected category. The send runs in the fragment's lifecycleScope on
     * Dispatchers.IO, so it is cancelled if the fragment is destroyed before the channel accepts
     * it.
     */
    private fun setAdjustment(progress: Float, adjustListPosition: Int) {
        val adjustmentPack = this.lastSelectedPack ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            filterAndAdjustmentViewModel.filterAndAdjustmentIntent.send(
                FilterIntent.SetAdjustment(
                    imageIndex,
                    progress,
                    adjustmentPack.type,
                    adjustListPosition
                )
            )
        }
    }

    /**
     * Throws if used before the first onCreateView or after onDestroy has cleared _binding.
     */
    internal val binding get() = _binding!!

    /**
     * Later calls reuse the existing binding, so the listeners and the observer registered on the
     * first call stay in place.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        if (_binding == null) {
            _binding = FragmentAdjustBinding.inflate(inflater, container, false)
            (binding.seekBar as SeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // The percentage text follows every change, for example progress 75 shows "-25%".
                // Only user drags on a valid image with a selected category reach setAdjustment,
                // so progress set by setAdjustmentValues is not sent back to the view model.
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    val adjustmentStatePack = lastSelectedPack
                    (binding.percentageTxt as TextView).text = "${progress - 100}%"
                    if ((!fromUser) || imageIndex == -1) {
                        (binding.percentageTxt as TextView).text = "${progress - 100}%"
                        return
                    }
                    if (adjustmentStatePack != null)
                        // The position sent is whatever updateLastStateCallback last recorded, or
                        // -1 if none has run.
                        setAdjustment(progress.toFloat(), adjustListPosition)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })

            // Reset hides the slider and returns the preview to the image's filter-only matrix. It
            // also clears the per-image and current adjustment states, every category dot and the
            // row selection.
            binding.resetImg.setOnSingleClickListener {
                filterAndAdjustmentViewModel._adjustAndFilterLiveData.value = UpdateSliderVisibilityAdjust
                binding.seekBarLayout.visibility = View.GONE
                (binding.backgroundColorView as View).visibility = View.GONE

                // Clears any pending update signal before the preview is recomputed.
                filterAndAdjustmentViewModel._updateStateLiveData.value = FiltersUpdateState.Idle

                // Show the image with only its filter matrix and clear the adjustment state
                val viewModel = filterAndAdjustmentViewModel
                val adjustAndFilterLiveData = viewModel._adjustAndFilterLiveData
                // Loading is posted first; the matrix update follows only when some current
                // adjustment state exists.
                adjustAndFilterLiveData.value = SetAdjustmentAndFiltersViewState.Loading
                if (viewModel.currentLastStateAdjust != null) {
                    // An index outside lastFilterState, or an entry without filterMatrix, falls
                    // back to a new ColorMatrix, which is the identity.
                    if (imageIndex < viewModel.lastFilterState.size && imageIndex >= 0) {
                        adjustAndFilterLiveData.value =
                            SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment(
                                imageIndex,
                                viewModel.lastFilterState[imageIndex].filterMatrix ?: ColorMatrix()
                            )
                    } else {
                        adjustAndFilterLiveData.value =
                            SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment(
                                imageIndex,
                                ColorMatrix()
                            )
                    }
                }
                // Bounds-checked against its own list; an out-of-range index skips only this
                // per-image reset, and the current state is still replaced below.
                if (imageIndex < viewModel.lastFilterStateForAdjustCurrent.size && imageIndex >= 0) {
                    viewModel.lastFilterStateForAdjustCurrent[imageIndex] = AdjustLastStatesModel()
                }
                viewModel.currentLastStateAdjust = AdjustLastStatesModel()

                // The previously selected row is redrawn so its highlight disappears once
                // lastSelected is -1.
                recyclerAdapter?.addDotVisibilityPosition(mutableListOf())
                val oldPosition = recyclerAdapter?.lastSelected
                recyclerAdapter?.lastSelected = -1
                if (oldPosition != null && oldPosition >= 0) {
                    recyclerAdapter?.notifyItemChanged(oldPosition)
                }
            }

            // Cancel and confirm take the same path: both commit through updateAdjustLastState and
            // refresh via adjustLastStateCallback.
            binding.crossImg.setOnSingleClickListener {
                updateAdjustLastState((filterAndAdjustmentViewModel.currentLastStateAdjust))
            }
            binding.tickImg.setOnSingleClickListener {
                updateAdjustLastState((filterAndAdjustmentViewModel.currentLastStateAdjust))
            }
            // A click listener on the root consumes taps so they do not reach views beneath the
            // panel.
            binding.root.setOnSingleClickListener { }

            // Missing arguments or a missing key both yield 0.
            imageIndex = arguments?.getInt("imageIndex") ?: 0
            filterAndAdjustmentViewModel.addAllPreviousStateAdjust()
            // The callback receives the stored state and a list of positions for the adapter's
            // dots; when the state is null, no adapter is created and the list stays empty.
            filterAndAdjustmentViewModel.getLastStateAdjust(imageIndex) { value, outputList ->
                if (value != null) {
                    // Tapping a row makes it the selection. An out-of-range position changes the
                    // selection but leaves the slider and lastSelectedPack as they were.
                    // A category click selects it through the panel (AdjustInitListener).
                    recyclerAdapter = AdjustCategoryRecyclerAdapter(AdjustInitListener(this@Adjust))

                    // The list order defines the positions stored in value.position, so reordering
                    // these entries changes which category a saved position restores.
                    context?.also {
                        val list = mutableListOf<AdjustCatModel>().apply {
                            this.add(
                                AdjustCatModel(
                                    text = it.resources.let { res ->
                                        try {
                                            // If this label lookup fails, the stack trace is
                                            // printed and the label is left empty.
                                            res.getString(R.string.brightness)
                                        } catch (exception: Exception) {
                                            exception.printStackTrace()
                                            ""
                                        }
                                    },
                                    icon = R.drawable.brightness_icon,
                                    type = AdjustType.BRIGHTNESS
                                )
                            )
                            this.add(
                                AdjustCatModel(
                                    text = it.getString(R.string.contrast),
                                    icon = R.drawable.contrast_icon,
                                    type = AdjustType.CONTRAST
                                )
                            )
                            this.add(
                                AdjustCatModel(
                                    text = it.getString(R.string.hue),
                                    icon = R.drawable.hue_icon,
                                    type = AdjustType.HUE
                                )
                            )
                            this.add(
                                AdjustCatModel(
                                    text = it.getString(R.string.saturation),
                                    icon = R.drawable.saturation_icon,
                                    type = AdjustType.SATURATION
                                )
                            )
                            this.add(
                                AdjustCatModel(
                                    text = it.getString(R.string.exposure),
                                    icon = R.drawable.exposure_icon,
                                    type = AdjustType.EXPOSURE
                                )
                            )
                            this.add(
                                AdjustCatModel(
                                    text = it.getString(R.string.tint),
                                    icon = R.drawable.tint_icon,
                                    type = AdjustType.TINT
                                )
                            )
                            this.add(
                                AdjustCatModel(
                                    text = it.getString(R.string.warmth),
                                    icon = R.drawable.warmth_icon,
                                    type = AdjustType.WARMTH
                                )
                            )
                            this.add(
                                AdjustCatModel(
                                    text = it.getString(R.string.color),
                                    icon = R.drawable.color_icon,
                                    type = AdjustType.COlOR
                                )
                            )
                            this.add(
                                AdjustCatModel(
                                    text = it.getString(R.string.highlight),
                                    icon = R.drawable.highlight_icon,
                                    type = AdjustType.HIGHLIGHT
                                )
                            )
                            this.add(
                                AdjustCatModel(
                                    text = it.getString(R.string.shadow),
                                    icon = R.drawable.shadow_icon,
                                    type = AdjustType.SHADOW
                                )
                            )
                        }
                        // A saved position outside the list leaves lastSelectedPack null, so
                        // slider drags do nothing until a row is chosen.
                        recyclerAdapter?.myList?.addAll(list)
                        recyclerAdapter?.lastSelected = value.position
                        if (list.size > value.position && value.position >= 0)
                            lastSelectedPack = list[value.position]
                    }
                    // Runs even when context is null, in which case the adapter is attached with
                    // an empty list.
                    recyclerAdapter?.addDotVisibilityPosition(outputList)
                    (binding.adjustCatRecycler as RecyclerView).adapter = recyclerAdapter
                    // After the same bounds check, the slider and category title are restored for
                    // the saved row.
                    recyclerAdapter?.apply {
                        if (value.position < this.myList.size && value.position >= 0) {
                            setAdjustmentValues(this.myList[value.position].type)
                            (binding.categoryName as TextView).text = this.myList[value.position].text
                        }
                    }
                }
            }

            // Bound to the fragment lifecycle rather than the view's, matching a binding that
            // lives until onDestroy; each handled signal is reset to Idle so it is acted on once.
            filterAndAdjustmentViewModel._updateStateLiveData.observe(this@Adjust) { state ->
                when (state) {
                    is FiltersUpdateState.UpdateLastState -> {
                        val positionClicked = state.position
                        // The update runs with the flag false; its completion stores the clicked
                        // position and reloads the last state through adjustLastStateCallback.
                        filterAndAdjustmentViewModel.updateStatesOrAddPreviousAdjust(
                            imageIndex,
                            false, updateLastStateCallback(positionClicked)
                        )

                        filterAndAdjustmentViewModel._updateStateLiveData.value = FiltersUpdateState.Idle
                    }
                    is FiltersUpdateState.UpdateUI -> {
                        // Skipped when the binding or context is gone, and any exception thrown
                        // while applying colours is swallowed by runCatching.
                        runCatching {
                            if (_binding != null) {
                                context?.let { context ->
                                    binding.adjustRootV.setBackgroundColor(
                                        getColorWithSafetyCheck(R.color.editor_bar_clr, context)
                                    )
                                    (binding.backgroundColorView as View).setBackgroundColor(
                                        getColorWithSafetyCheck(R.color.surface_clr, context)
                                    )
                                    (binding.textView as TextView).setTextColor(getColorWithSafetyCheck(R.color.tab_txt_clr, context))
                                    (binding.categoryName as TextView).setTextColor(getColorWithSafetyCheck(R.color.tab_txt_clr, context))
                                    (binding.percentageTxt as TextView).setTextColor(getColorWithSafetyCheck(R.color.tab_txt_clr, context))
                                    (binding.crossImg as ImageView).imageTintList =
                                        ColorStateList.valueOf(getColorWithSafetyCheck(R.color.btn_txt_clr, context))
                                    (binding.resetImg as ImageView).imageTintList =
                                        ColorStateList.valueOf(getColorWithSafetyCheck(R.color.btn_txt_clr, context))
                                    (binding.tickImg as ImageView).imageTintList =
                                        ColorStateList.valueOf(getColorWithSafetyCheck(R.color.selected_color, context))
                                    // A full rebind lets every row pick up the new colours.
                                    recyclerAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                        filterAndAdjustmentViewModel._updateStateLiveData.value = FiltersUpdateState.Idle
                    }
                    else -> {}
                }
            }
        }
        // When the binding outlived a view destruction, onDestroyView nulled the adapter, but the
        // RecyclerView still holds it.
        if (recyclerAdapter == null) {
            recyclerAdapter = (binding.adjustCatRecycler as RecyclerView).adapter as? AdjustCategoryRecyclerAdapter
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created disabled, so back presses pass through; it is tied to viewLifecycleOwner and
        // also removed explicitly in onDestroyView.
        val onBackPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {}
        }
        callback = onBackPressedCallback
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // Reloads the last adjustment state once the view model has updated it
    private fun updateLastStateCallback(position: Int): (AdjustLastStatesModel?, List<Int>) -> Unit =
        { _, _ ->
            adjustListPosition = position
            filterAndAdjustmentViewModel.getLastStateAdjust(imageIndex, adjustLastStateCallback(this))
        }

    /**
     * Commits with the flag true, then refreshes the selection, slider and dots through
     * adjustLastStateCallback.
     */
    private fun updateAdjustLastState(currentLastState: AdjustLastStatesModel?) =
        filterAndAdjustmentViewModel.updateStatesOrAddPreviousAdjust(
            imageIndex, true,
            adjustLastStateCallback(this)
        )
}
