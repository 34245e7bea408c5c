/*
 * Reacts to a tap on one of five fixed background options: it marks the row selected, then sets
 * the view model's pick-colour flag and shows the matching controls. Option 0 makes the background
 * transparent, 1 opens the colour picker, 2 hands off to the gallery, 3 shows the colour list and
 * tracks the current colour, and 4 shows the gradient list. The flag each branch sets is what
 * option 3's tracking coroutine watches. Any other or null position only updates the selection.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.example.multi_fit_stitch.databinding.FragmentBackgroundMultiFitBinding
import com.example.multi_fit_stitch.presentationUi.adapter.ColorAdapter
import com.project.common.states.BackgroundState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class StaticItemClickListener(private val binding: FragmentBackgroundMultiFitBinding,private val fit: BackgroundMultiFit): (Int?) -> Unit {
    /**
     * Holds the coroutine started by option 3; it is cancelled before a new one is launched, so
     * repeated taps on 3 do not stack collectors. Only branch 3 touches it.
     */
    private var colorTrackingJob: Job? = null
    override operator fun invoke(position: Int?) {
        Log.d(
            "BackgroundMultiFit",
            "onStaticItemClick:position  " + position
        )
        position?.let { index ->
            fit.backgroundAdapter?.let { adapter ->
                adapter.selectedPosition = index
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
        when (position) {
            0 -> {
                // Disabling colour picking also stops the tracking loop from option 3, if it is
                // still running, from following currentColor.
                fit.backgroundViewModel.updatePickColorEnabledOrDisabled(false)
                binding.apply {
                    alphaSlideBar.visibility = View.GONE
                    colorPickerContainer.visibility = View.GONE
                    brightnessSlide.visibility = View.GONE

                    // clear the background to a transparent color
                    val backgroundViewModel = fit.backgroundViewModel
                    val newColor = 0
                    val mode = PorterDuff.Mode.CLEAR
                    // startEditing is called before the Transparent state is written to
                    // _backgroundState, so any work it does comes before observers see the new
                    // state.
                    backgroundViewModel.startEditing()
                    Log.d("BackgroundViewModel", "updateBackGroundColor: newColor $newColor ")
                    backgroundViewModel._backgroundState.value =
                        BackgroundState.Transparent(newColor, mode)
                    fit._binding!!.dataRecyclerView.visibility = View.GONE


                }
            }

            1 -> {
                // Enabling picking is what lets a running option 3 collector start following
                // currentColor.
                fit.backgroundViewModel.updatePickColorEnabledOrDisabled(true)
                binding.apply {
                    alphaSlideBar.visibility = View.VISIBLE
                    brightnessSlide.visibility = View.VISIBLE
                    colorPickerContainer.visibility = View.VISIBLE
                    dataRecyclerView.visibility = View.GONE
                }
            }

            2 -> {
                fit.backgroundViewModel.updatePickColorEnabledOrDisabled(false)
                binding.apply {
                    alphaSlideBar.visibility = View.GONE
                    colorPickerContainer.visibility = View.GONE
                    brightnessSlide.visibility = View.GONE
                    // The picker controls are hidden before onGalleryClick runs, and the list is
                    // hidden after the call returns.
                    fit.onGalleryClick()

                    fit._binding!!.dataRecyclerView.visibility = View.GONE


                }
            }
            3->{

                fit.backgroundViewModel.updatePickColorEnabledOrDisabled(false)
                binding.apply {
                    alphaSlideBar.visibility = View.GONE
                    colorPickerContainer.visibility = View.GONE
                    brightnessSlide.visibility = View.GONE

                    // The colour list (ColorsCollector's adapter) comes back in place of the
                    // gradients.
                    (fit.colorAdapter.element as ColorAdapter?)?.let {
                        dataRecyclerView.adapter = it
                        dataRecyclerView.visibility = View.VISIBLE
                    }
                    try {


                        val colorAdapterRef = fit.colorAdapter
                        colorTrackingJob?.cancel()
                        // The collection is tied to the view's lifecycle: repeatOnLifecycle runs
                        // the block each time the view reaches STARTED and cancels it when the
                        // view drops below, and the whole job ends with the view.
                        colorTrackingJob = fit.viewLifecycleOwner.lifecycleScope.launch {
                            fit.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                // collectLatest cancels the inner currentColor collection whenever
                                // the flag changes. A later false, for example from tapping 0, 2
                                // or 4, stops the colour updates, and a new true starts a fresh
                                // inner collection.
                                fit.backgroundViewModel.pickColorEnable.collectLatest {


                                    Log.d(
                                        "BackgroundMultiFit",
                                        "initColorsRecyclerView: pickColorEnabledFlow: $it"
                                    )
                                    if (it == true) {
                                        fit.backgroundViewModel.currentColor.collect {
                                            Log.d(
                                                "BackgroundMultiFit",
                                                "initColorsRecyclerView: currentColor ${it}"
                                            )
                                            // Each colour restyles the opacity bar, the round
                                            // swatch behind the picker and the brightness bar, the
                                            // same steps ObserveDataCollector takes for
                                            // eye-dropper colours.
                                            alphaSlideBar.setAsOpacityBar(it)
                                            val drawable = GradientDrawable().apply {
                                                shape = GradientDrawable.OVAL
                                                setColor(it)
                                            }
                                            colorPickerContainer.background = drawable
                                            brightnessSlide.setAsBrightnessBar(it)

                                            (colorAdapterRef.element as ColorAdapter?)?.let { adapter ->
                                                Log.d(
                                                    "BackgroundMultiFit",
                                                    "initColorsRecyclerView: colorAdapters selectedPosition " + adapter.selectedPosition
                                                )
                                                if (it != adapter.selectedPosition) {
                                                    adapter.selectedPosition = it
                                                    adapter.notifyDataSetChanged()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Throwable) {

                    }


                }

            }

            4->{
                fit.backgroundViewModel.updatePickColorEnabledOrDisabled(false)
                binding.apply {
                    alphaSlideBar.visibility = View.GONE
                    colorPickerContainer.visibility = View.GONE
                    brightnessSlide.visibility = View.GONE

                    // The list is made visible even when no gradient adapter exists yet; in that
                    // case it keeps whatever adapter it had. GradientAdapter is built by
                    // ObserveDataCollector when a gradient list is emitted.
                    dataRecyclerView.visibility = View.VISIBLE
                    fit.gradientAdapter?.let {
                        dataRecyclerView.adapter=it
                    }


                }
            }

        }
    }
}
