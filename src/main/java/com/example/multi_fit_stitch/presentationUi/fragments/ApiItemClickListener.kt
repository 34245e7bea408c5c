/*
 * Handles a tap on one of the API-backed background categories. It marks that row selected in
 * fit's backgroundAdapter and hides the colour-picker controls. It then installs a fresh
 * ApiDataAdapter on dataRecyclerView and fills it with the tapped category's stickers from
 * ConstantsCommon.backgroundsList. The two try blocks run in order, so the second always sees the
 * adapter that the first just stored in fit.recyclerAdapter. A failure inside either block is
 * caught and dropped, leaving the screen as far as it got.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.util.Log
import android.view.View
import com.example.multi_fit_stitch.databinding.FragmentBackgroundMultiFitBinding
import com.example.multi_fit_stitch.presentationUi.adapter.ApiDataAdapter
import com.brivatec.newtruelovebyfahad.GetStickersQuery
import com.project.common.utils.ConstantsCommon

class ApiItemClickListener(private val binding: FragmentBackgroundMultiFitBinding,private val fit: BackgroundMultiFit) : (Int?) -> Unit {
        /**
         * A null position skips the selection and sticker steps, but the controls are still hidden
         * and an empty adapter is still installed.
         */
        override operator fun invoke(position: Int?) {
            Log.d(
                "BackgroundMultiFit",
                "onApiItemClick: position "+position

            )
            position?.let { index ->
                fit.backgroundAdapter?.let { adapter ->
                    adapter.selectedPosition = index
                    // All rows are redrawn so only one row, static or not, shows as selected.
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                }
            }
            binding.apply {
                alphaSlideBar.visibility = View.GONE
                colorPickerContainer.visibility = View.GONE
                brightnessSlide.visibility = View.GONE
            }
            binding.apply {
                try {
                    // If fit._binding is null, the !! throws here and the catch skips the rest of
                    // this block, so no new adapter is created.
                    val comesFromAction = fit._binding!!

                    comesFromAction.alphaSlideBar.visibility = View.GONE
                    comesFromAction.colorPickerContainer.visibility = View.GONE
                    comesFromAction.brightnessSlide.visibility = View.GONE
                    comesFromAction.dataRecyclerView.visibility = View.VISIBLE
                    // The adapter starts with no items; the block below supplies the real list
                    // once the category is known.
                    val category = emptyList<Nothing>()
                    val path = fit.collageViewModel.lastCollageBordersModel?.collageBG ?: ""
                    val onSelected = ApiStickerSelectHandler(fit)
                    val onSelectedLive = ApiBackgroundResetHandler(fit)
                    fit.recyclerAdapter =
                        ApiDataAdapter(category, path, onSelected, onSelectedLive)
                    comesFromAction.dataRecyclerView.adapter = fit.recyclerAdapter


                } catch (e: Throwable) {
                }
                try {
                    val category = ConstantsCommon.backgroundsList?.parentCategories?.size
                    Log.d(
                        "BackgroundMultiFit",
                        "setList: ConstantsCommon.backgroundsList?.parentCategories?.size " + category
                    )
                    Log.d(
                        "BackgroundMultiFit",
                        "setList: collageViewModel.lastCollageBordersModel?.collageBG " + fit.collageViewModel.lastCollageBordersModel?.collageBG
                    )
                    Log.d(
                        "BackgroundMultiFit",
                        "setList: position " + position
                    )
                    // Only indexes inside parentCategories are used. For example, with 2
                    // categories a position of 2 or -1 fails the check and the list stays empty,
                    // and a missing backgroundsList gives a bound of 0, so nothing passes.
                    position?.let { index ->

                        if (index >= 0 && index < (ConstantsCommon.backgroundsList?.parentCategories?.size
                                ?: 0)
                        ) {
                            ConstantsCommon.backgroundsList?.parentCategories?.get(index)?.let { category ->
                                category.stickers?.let { stickers ->
                                    Log.d(
                                        "BackgroundMultiFit",
                                        "setList: ConstantsCommon.backgroundsList?.parentCategories? " + stickers
                                    )
                                    // Scrolls back to the top so a new category does not open at
                                    // the previous category's scroll offset.
                                    fit._binding!!.dataRecyclerView.scrollToPosition(0)

                                    fit.recyclerAdapter?.let {
                                        it.selectedItem =
                                            fit.collageViewModel.lastCollageBordersModel?.collageBG
                                                ?: ""
                                        // True when no background is saved or its name is blank.
                                        it.selectZeroPosition =
                                            it.selectedItem?.isBlank() ?: true

                                        // the first slot stays empty for the "none" item
                                        it.dataList =
                                            stickers.filterNotNull().toMutableList<GetStickersQuery.Sticker?>().apply {
                                                add(0, null)
                                            }.toList()
                                        // The whole range is redrawn because both the items and
                                        // the selected row may have changed.
                                        val size = it.itemCount
                                        it.notifyItemRangeChanged(0, size)
                                    }
                                }
                            }
                        }

                    }
                } catch (e: Throwable) {
                }

            }
        }
}
