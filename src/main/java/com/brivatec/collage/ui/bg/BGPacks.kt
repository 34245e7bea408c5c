/*
 * Shows one background pack as a pickable list and sends each choice to the activity-scoped
 * CollageViewModel. The "position" argument selects the pack by index in the shared backgrounds
 * list. Picking an image, or the leading blank entry, writes the background to the current borders
 * model and posts an UpdateCollageBG event.
 */
package com.brivatec.collage.ui.bg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.brivatec.collage.databinding.FragmentBgPackBinding
import com.brivatec.collage.ui.CollageViewModel
import com.brivatec.collage.ui.bg.adapters.BackgroundAdapter
import com.brivatec.collage.ui.layouts.viewstates.CollageMenuUpdateViewState
import com.brivatec.newtruelovebyfahad.GetStickersQuery
import com.project.common.utils.ConstantsCommon
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class BGPacks : Hilt_BGPacks() {
    private var _binding: FragmentBgPackBinding? = null
    private val binding get() = _binding!!
    private val collageViewModel: CollageViewModel by activityViewModels()
    private var recyclerAdapter: BackgroundAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and adapter setup run only when no binding is kept from an earlier view, since
        // the binding is cleared in onDestroyView and onDestroy.
        if (_binding == null) {
            _binding = FragmentBgPackBinding.inflate(inflater, container, false)
            recyclerAdapter = BackgroundAdapter(mutableListOf(),
                collageViewModel.lastCollageBordersModel?.collageBG ?: "", {
                    // The full image path is the sticker's baseUrl joined with its file, so a base
                    // of a/ and a file of b.png give a/b.png.
                    val imageStr = (it?.baseUrl ?: "") + it?.file
                    collageViewModel.currentCollageBordersModel?.collageBG = imageStr
                    collageViewModel._collageUpdatesLiveData.postValue(
                        CollageMenuUpdateViewState.UpdateCollageBG(
                            imageStr
                        )
                    )
                }, {
                    // An empty string stands for no background image, both in the model and in the
                    // posted update.
                    collageViewModel.currentCollageBordersModel?.collageBG = ""
                    collageViewModel._collageUpdatesLiveData.postValue(
                        CollageMenuUpdateViewState.UpdateCollageBG(
                            ""
                        )
                    )
                })
            binding.recyclerView.adapter = recyclerAdapter
            val position = arguments?.getInt("position")
            // The elvis operator binds before the comparison, so a missing list counts as size
            // zero; with three categories, positions 0 to 2 pass and 3 or -1 are skipped.
            if (position != null && ConstantsCommon.backgroundsList?.parentCategories?.size
                    ?: 0 > position && position >= 0
            ) {
                ConstantsCommon.backgroundsList?.parentCategories?.get(position)?.stickers?.let {
                    binding.recyclerView.scrollToPosition(0)
                    recyclerAdapter?.run {
                        // A null entry is put first so the list always starts with a no-background
                        // choice, which is preselected when no background was saved.
                        dataList = (listOf<GetStickersQuery.Sticker?>(null) + it.filterNotNull()).toMutableList()
                        selectedItem =
                            collageViewModel.lastCollageBordersModel?.collageBG ?: ""
                        selectZeroPosition = selectedItem.isNullOrBlank()
                        notifyDataSetChanged()
                    }
                }
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding.recyclerView.adapter = null
        recyclerAdapter = null
        _binding = null
    }


}
