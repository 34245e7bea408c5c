/*
 * Handles each FiltersViewState pushed to the filter panel, updating the Filter fragment's views
 * and its pack adapter. Loading shows a shimmer; Success replaces the whole pack list;
 * UpdateFilterObject appends one pack; RemovePro unlocks the selected pack; UpdateFilterUI
 * recolours the panel. Every handled state except Idle and unknown ones ends by setting
 * _filtersLiveData back to Idle, so an observer that attaches again gets Idle rather than the same
 * state a second time. The fields it changes on Filter, such as lastSelectedPack and the reset
 * image's tag, are the ones the opacity listener and reset action read.
 */
package com.project.filter.ui.main.fragment

import android.widget.TextView

import android.widget.ImageView

import com.facebook.shimmer.ShimmerFrameLayout

import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.project.filter.data.model.EffectsSpecificCategoryDataModel
import com.project.filter.ui.main.adapters.EffectsPacksAdapter
import com.project.filter.ui.main.viewstate.FiltersViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.project.common.utils.getColorWithSafetyCheck

class FilterStateObserver(private val filter: Filter) : (FiltersViewState) -> Unit {

    override fun invoke(state: FiltersViewState) {
        when (state) {
            is FiltersViewState.Idle -> {
                Log.i("observeData", "observeData: idle")
            }

            is FiltersViewState.Loading -> {
                // Shows and starts the shimmer placeholder; Success or UpdateFilterObject hide it.
                filter.binding.seekBar.visibility = View.VISIBLE
                (filter.binding.seekBar as ShimmerFrameLayout).startShimmer()
                Log.i("observeData", "observeData: loading")
                // Reset to Idle at once; the shimmer keeps running until a later state stops it.
                filter.filterViewModel._filtersLiveData.value = FiltersViewState.Idle
            }

            is FiltersViewState.Success -> {
                Log.i("observeData", "observeData: ${state.list.size}")
                filter.binding.seekBar.visibility = View.GONE
                (filter.binding.seekBar as ShimmerFrameLayout).stopShimmer()
                filter.recyclerAdapter?.let {
                    // The list is replaced only when the adapter's item count differs from
                    // allFiltersList's; equal counts are taken as already shown.
                    if (it.myList.size != filter.filterViewModel.allFiltersList.size) {
                        // Reselects the saved pack only if none is selected yet, using the same
                        // range rule as FilterLastStateRestorer: position above zero and below the
                        // list size.
                        if (filter.lastSelectedPack == null) {
                            filter.filterAndAdjustmentViewModel.currentLastStateFilter?.let { lastStateObj ->
                                if (lastStateObj.position < filter.filterViewModel.allFiltersList.size && lastStateObj.position > 0) {
                                    filter.lastSelectedPack =
                                        filter.filterViewModel.allFiltersList[lastStateObj.position] as EffectsSpecificCategoryDataModel?
                                    filter.lastSelectedPack?.positionInList = lastStateObj.position
                                }
                            }
                        }

                        filter.recyclerAdapter?.apply {
                            val asd = state.list
                            Log.d(
                                "EffectsPacksAdapter",
                                " ${EffectsPacksAdapter::class.java.name} addList: newMediaList $asd "
                            )
                            // Notifies a full removal then a full insertion, e.g. 5 old and 8 new
                            // items remove range 0-4 and insert 0-7; the old size is read before
                            // clear() empties the list.
                            val oldSize = myList.size
                            myList.clear()
                            myList.addAll(asd)
                            notifyItemRangeRemoved(0, oldSize)
                            notifyItemRangeInserted(0, asd.size)
                        }
                    }
                }

                filter.filterViewModel._filtersLiveData.value = FiltersViewState.Idle
            }

            is FiltersViewState.RemovePro -> {

                filter.recyclerAdapter?.let {
                    // Unlocks the pack the adapter has selected: its id joins the shared
                    // rewardedAssetList, the tag "free" lets FilterResetClickAction apply it, and
                    // the id is saved through filterDataStore on the IO dispatcher.
                    val selectedId = it.selectedId
                    Filter.rewardedAssetList.add(selectedId)
                    filter.binding.resetImg.tag = "free"

                    filter.lifecycleScope.launch(Dispatchers.IO) {
                        filter.filterDataStore.writeUnlockedId(selectedId)
                    }
                }
                // When isProVersion() is true the whole list is rebound; otherwise only the
                // previously selected item is redrawn, and a negative lastSelected means there is
                // none to redraw.
                if (com.example.inapp.helpers.Constants.isProVersion()) {
                    filter.recyclerAdapter?.notifyDataSetChanged()
                } else {

                    filter.recyclerAdapter?.let {
                        val oldItem = it.lastSelected
                        if (oldItem >= 0) {
                            it.notifyItemChanged(oldItem)
                        }

                    }
                }

                filter.filterViewModel._filtersLiveData.value = FiltersViewState.Idle
            }

            is FiltersViewState.UpdateFilterUI -> {
                // Any exception while recolouring is caught by runCatching and dropped, and
                // nothing is done when _binding is null or the fragment has no context.
                kotlin.runCatching {
                    if (filter._binding != null) {
                        filter.context?.let { context ->
                            filter.binding.adjustRootV.setBackgroundColor(
                                getColorWithSafetyCheck(
                                    R.color.editor_bar_clr,
                                    context
                                )
                            )
                            filter.binding.adjustCatRecycler.setBackgroundColor(
                                getColorWithSafetyCheck(
                                    R.color.drawer_surface_clr,
                                    context
                                )
                            )
                            (filter.binding.resetImg as ImageView).setColorFilter(getColorWithSafetyCheck(R.color.selected_color, context))
                            (filter.binding.resetImg as ImageView).imageTintList =
                                ColorStateList.valueOf(getColorWithSafetyCheck(R.color.selected_color, context))
                            (filter.binding.crossImg as ImageView).imageTintList =
                                ColorStateList.valueOf(getColorWithSafetyCheck(R.color.btn_txt_clr, context))
                            (filter.binding.percentageTxt as TextView).setTextColor(getColorWithSafetyCheck(R.color.tab_txt_clr, context))
                            (filter.binding.textView as TextView).setTextColor(getColorWithSafetyCheck(R.color.tab_txt_clr, context))
                            (filter.binding.categoryName as TextView).setTextColor(getColorWithSafetyCheck(R.color.tab_txt_clr, context))
                            (filter.binding.backgroundColorView as View).setBackgroundColor(getColorWithSafetyCheck(R.color.drawer_surface_clr, context))
                            (filter.binding.divL as TextView).setTextColor(getColorWithSafetyCheck(R.color.tab_txt_clr, context))
                            // Rebinds every pack item so existing rows are drawn again after the
                            // panel colours change.
                            filter.recyclerAdapter?.notifyDataSetChanged()
                        }
                    }
                }
                filter.filterViewModel._filtersLiveData.value = FiltersViewState.Idle
            }

            is FiltersViewState.UpdateFilterObject -> {
                Log.i("observeData", "observeData: ${state.obj}")
                // Hides the shimmer as Success does, then appends one pack instead of replacing
                // the list.
                filter.binding.seekBar.visibility = View.GONE
                (filter.binding.seekBar as ShimmerFrameLayout).stopShimmer()
                filter.recyclerAdapter?.myList?.add(state.obj)
                filter.recyclerAdapter?.let {
                    // E.g. 4 items after the append notify index 3.
                    val startInsertion = it.myList?.size
                    if (startInsertion != null) {
                        // The new item was appended, so it sits at the last index
                        filter.recyclerAdapter?.notifyItemInserted(startInsertion - 1)
                    }
                }
                filter.filterViewModel._filtersLiveData.value = FiltersViewState.Idle
            }

            else -> {
                // Other states are only logged.
                Log.d("JORDAN", "observeData: ")
            }
        }
    }
}
