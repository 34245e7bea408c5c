/*
 * Fills the fragment's horizontal colour strip from the view model's colour flow while the view is
 * at least STARTED. Two child coroutines run side by side: one passes selected positions on
 * through collectColorPositions, and the other builds a ColorAdapter on the first colour emission
 * and afterwards only swaps its list. The adapter is kept in a shared Ref.ObjectRef, so both
 * coroutines and the pick handler work on one instance.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.multi_fit_stitch.databinding.FragmentBackgroundMultiFitBinding
import com.example.multi_fit_stitch.presentationUi.adapter.ColorAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ColorsCollector(
    private val fit: BackgroundMultiFit,
    private val binding: FragmentBackgroundMultiFitBinding,
    private val colorAdapter: Ref.ObjectRef<Any>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Below STARTED this block is cancelled, and it is rerun on return; because the ref
        // outlives the block, a rerun reuses the existing adapter.
        fit.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Watch color selection changes
            launch {
                // This receives the ref, not the adapter, because the adapter may still be null
                // when this coroutine starts.
                collectColorPositions(
                    fit,
                    colorAdapter
                )
            }

            // Collect colors from backgroundViewModel.colors
            launch {
                fit.backgroundViewModel.colors.collect { colors ->
                    // Show the data RecyclerView
                    binding.dataRecyclerView.visibility = View.VISIBLE

                    // Create or update the color adapter
                    if (colorAdapter.element == null) {
                        // Initialize the color adapter if not already initialized
                        val selectedClassPosition = fit.backgroundViewModel.selectedPosition.value
                        // The click handler reads the adapter's current list, which later
                        // emissions replace.
                        colorAdapter.element = ColorAdapter(
                            selectedClassPosition,
                            colors,
                            ColorPickHandler(
                                { (colorAdapter.element as ColorAdapter).colorModels },
                                fit
                            )
                        )
                        // The layout manager is set only with the first adapter; `_activity!!`
                        // throws if the fragment has no activity at that moment.
                        binding.dataRecyclerView.layoutManager =
                            LinearLayoutManager(fit._activity!!, LinearLayoutManager.HORIZONTAL, false)
                        binding.dataRecyclerView.adapter = colorAdapter.element as ColorAdapter
                    } else {
                        // Update the color list in the existing adapter
                        (colorAdapter.element as ColorAdapter).colorModels = colors
                        (colorAdapter.element as ColorAdapter).notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
