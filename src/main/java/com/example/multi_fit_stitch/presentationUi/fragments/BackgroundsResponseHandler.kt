/*
 * Handles one backgrounds response. On success it stores the raw data in a shared constant, turns
 * each parent category that has an id into an API item, and appends those items to the fragment's
 * adapter if one exists. Error responses are only logged.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.util.Log

import com.example.multi_fit_stitch.presentationUi.adapter.BackgroundAdapter
import com.brivatec.newtruelovebyfahad.GetStickersQuery
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.sealed_classes.BackgroundItem
import com.project.common.utils.ConstantsCommon

internal class BackgroundsResponseHandler(private val fit: BackgroundMultiFit) : (Response<*>) -> Unit {
    override fun invoke(response: Response<*>) {
        Log.d("BackgroundMultiFit", "observeData: response $response")
        if (response is Response.Success) {
            // The raw data is stored globally before any mapping, so it is kept even when no
            // adapter is set.
            ConstantsCommon.backgroundsList = response.data as GetStickersQuery.Data?
            Log.d("BackgroundMultiFit", "observeData: Response.Success")
            val data = response.data as GetStickersQuery.Data?
            val apiItems = data?.parentCategories?.mapNotNull { parentCategory ->

                Log.d("BackgroundMultiFit", "observeData: parentCategory $parentCategory")

                val id = parentCategory?.id
                // mapNotNull drops null categories and categories without an id, so the list can
                // be shorter than the response.
                if (id != null){
                    BackgroundItem.ApiItem(
                        id,
                        parentCategory.title,
                        // The category preview is its first sticker's URL, or empty when it has none
                        parentCategory.stickers?.firstOrNull()?.let { sticker ->
                            (sticker.baseUrl ?: "") + sticker.file
                        } ?: ""
                    )
                }
                else{
                    null
                }
            }



            // If the adapter is not yet set, the mapped items are discarded.
            val adapter: BackgroundAdapter? = fit.backgroundAdapter
            adapter?.let { adapter ->
                Log.d("BackgroundAdapter", "appendItems: apiItems $apiItems")
                // Items are appended after any already present, and nothing is cleared first.
                val start = adapter.itemCount
                apiItems?.let { adapter.items.addAll(it) }
                adapter.notifyItemRangeInserted(start, adapter.itemCount - start)
            }
        }else
            if (response is Response.Error){
                Log.e("Error","backgrounds error ${response.errorMessage}")
            }
    }
}
