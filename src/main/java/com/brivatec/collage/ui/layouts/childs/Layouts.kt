/*
 * Shows a grid of collage templates and turns a tap on one into collage settings plus an update
 * event. The view is inflated by hand and wrapped in a generic binding whose list slot holds the
 * template RecyclerView. Each accepted selection writes into the shared view model's current
 * borders model, then posts UpdatePiece with REGULAR or IRREGULAR. Selection is accepted only
 * while the update stream is Idle. An observer on the template list refreshes the adapter and
 * scrolls back to the stored position.
 */
package com.brivatec.collage.ui.layouts.childs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.brivatec.collage.CollageLayout
import com.brivatec.collage.irregular.model.TemplateItem
import com.brivatec.collage.slant.SlantCollageLayout
import com.brivatec.collage.ui.CollageViewModel
import com.brivatec.collage.ui.layouts.adapter.TemplatesAdapter
import com.brivatec.collage.ui.layouts.viewstates.CollageMenuUpdateViewState
import com.project.common.databinding.ColorItem1Binding
import com.project.common.utils.enums.CollageStyle
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class Layouts : Hilt_Layouts() {

    private var _binding: ColorItem1Binding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the hosting activity, so the template list, borders model and update live data are
     * shared with everything else in that activity using this model.
     */
    val collageViewModel by activityViewModels<CollageViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layouts screen and bind its template list
        val view = inflater.inflate(R.layout.fragment_layouts, container, false)
        // Fails fast with the resource name if the inflated layout lacks the template list.
        val templateRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.collage_template_rv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.collage_template_rv)
            )
        val root = view as ConstraintLayout
        // The inflated root fills two slots, and the list goes in as colorView, which is cast back
        // to RecyclerView below.
        _binding = ColorItem1Binding(root, templateRv, root, 4)
        collageViewModel.getLastStateCollageModel()

        binding.apply {


            (colorView as RecyclerView).apply {
                // The initial highlighted position falls back to 0 when there is no current
                // borders model. The callback returns true when it accepts the selection.
                adapter = TemplatesAdapter(
                    collageViewModel.allTemplateList,
                    collageViewModel.isFirstRun,
                    collageViewModel.currentCollageBordersModel?.templatePosition ?: 0
                ) { selectedPosition, collageTemplate, collageTheme ->

                    if (collageViewModel._collageUpdatesLiveData.value == CollageMenuUpdateViewState.Idle) {

                        // Reached only when the update stream is Idle, so a tap while an update is
                        // pending returns false and changes nothing.
                        collageViewModel.run {
                            currentCollageBordersModel?.templatePosition = selectedPosition
                            currentCollageBordersModel?.collageStyle = collageTemplate.style

                            // templateList is typed Any, so the branch depends on its runtime
                            // class. Any other class writes only position and style and posts
                            // nothing, but still returns true.
                            when (collageTemplate.templateList) {

                                is CollageLayout -> {
                                    val piecesSize = collageTemplate.templateList.areaCount
                                    // A slant layout with 3 areas gives pieces 3 and collageType
                                    // 0. Any other CollageLayout gives collageType 1.
                                    val collageType = if (collageTemplate.templateList is SlantCollageLayout) 0 else 1

                                    // Only a regular layout clears the first-run flag.
                                    isFirstRun = false
                                    currentCollageBordersModel?.pieces = piecesSize
                                    currentCollageBordersModel?.theme = collageTheme
                                    currentCollageBordersModel?.collageType = collageType

                                    // postValue delivers asynchronously, so observers see the new
                                    // state after the fields above are already set.
                                    collageViewModel._collageUpdatesLiveData.postValue(
                                        CollageMenuUpdateViewState.UpdatePiece(
                                            CollageStyle.REGULAR
                                        )
                                    )
                                }

                                is TemplateItem -> {
                                    // Irregular templates take the piece count from the view
                                    // model's layoutSize, not from the template, and leave theme
                                    // and collageType unchanged.
                                    val piecesSize = collageViewModel.layoutSize

                                    currentCollageBordersModel?.pieces = piecesSize


                                    collageViewModel._collageUpdatesLiveData.postValue(
                                        CollageMenuUpdateViewState.UpdatePiece(
                                            CollageStyle.IRREGULAR
                                        )
                                    )
                                }

                            }
                            true
                        }
                    } else false

                }

                collageViewModel.run {
                    // The refresh runs only for a non-null list, but the scroll to the stored
                    // position runs on every emission.
                    _allTemplateList.observe(viewLifecycleOwner) {
                        it?.let { adapter?.notifyDataSetChanged() }
                        scrollToPosition(
                            collageViewModel.currentCollageBordersModel?.templatePosition ?: 0
                        )
                    }
                }


            }

        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


}
