/*
 * Turns each state of a filter-list request into UI updates for the Filter fragment. A success
 * stores the query data in the ConstantsCommon global and asks the filter view model to load
 * categories and packs. Loading shows and animates the shimmer placeholder, and an error hides it
 * and shows a snackbar. Any other response kind is ignored. The Loading and Error branches need
 * the fragment's binding to be non-null.
 */
package com.project.filter.ui.main.fragment

import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.facebook.shimmer.ShimmerFrameLayout
import com.brivatec.newtruelovebyfahad.GetFiltersQuery
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.createOrShowSnackBar
import com.project.filter.ui.main.viewmodel.FiltersAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilterPrimaryResponseHandler(
    private val filter: Filter
) : (Response<*>) -> Unit {
    override fun invoke(it: Response<*>) {
        when (it) {
            is Response.Success -> {
                // The cast throws if the success payload is not GetFiltersQuery.Data.
                ConstantsCommon.filterList = it.data as GetFiltersQuery.Data
                // This is launched in the fragment's lifecycleScope so that the suspending send is
                // cancelled when that lifecycle is destroyed.
                filter.lifecycleScope.launch(Dispatchers.IO) {
                    filter.filterViewModel.filterIntent.send(FiltersAction.GetFiltersCatAndPacks)
                }
            }

            is Response.Loading -> {
                (filter._binding!!.seekBar as ShimmerFrameLayout).visibility = View.VISIBLE
                (filter._binding!!.seekBar as ShimmerFrameLayout).startShimmer()
            }

            is Response.Error -> {
                (filter._binding!!.seekBar as ShimmerFrameLayout).visibility = View.GONE
                (filter._binding!!.seekBar as ShimmerFrameLayout).stopShimmer()
                // When the fragment is detached, context is null and no snackbar appears. The cast
                // requires the context to be a ContextWrapper.
                filter.context?.let { context ->
                    (context as ContextWrapper).createOrShowSnackBar(
                        filter._binding!!.rootView,
                        message = "Something went wrong"
                    )
                }
            }

            else -> {}
        }
    }
}
