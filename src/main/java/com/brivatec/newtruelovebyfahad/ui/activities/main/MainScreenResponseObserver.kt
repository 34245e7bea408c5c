package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.util.Log
import android.widget.Toast
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.enums.MainMenuOptions
import java.util.Locale

/**
 * Copies template frames from the main screen data into three shared maps keyed by sub-category
 * title.
 */
internal class MainScreenResponseObserver(
    private val activity: MainActivity
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        when (val response = response as Response<*>) {
            is Response.Loading -> Log.d("AppDebug", "initApiObservers: ")
            is Response.ShowSlowInternet -> {
                Log.i("SLOWINTERNET", "mainFromMainScreen: ShowSlowInternet ")
                // Failures while showing the toast are swallowed so the observer keeps running.
                runCatching {
                    Toast.makeText(activity, response.errorMessage, Toast.LENGTH_SHORT)
                        .show()
                }
            }

            is Response.Success -> (response.data as GetMainScreenQuery.Data?)?.let { data ->
                data.childCategories?.filterNotNull()?.forEach { childCategory ->
                    val parentTitle = childCategory.title
                    // This label ends the outer iteration, so a category with no children skips
                    // only itself.
                    val children = childCategory.children ?: return@forEach
                    children.filterNotNull().forEach { subCategory ->
                        val frames = subCategory.frames ?: return@forEach
                        val title = parentTitle.lowercase(Locale.ROOT)

                        // Only the templates category feeds the frame sub-data maps
                        if (title != MainMenuOptions.TEMPLATES.title.lowercase(Locale.ROOT)) return@forEach

                        val subTitle = subCategory.title
                        val common = ConstantsCommon
                        // All three maps get the same frames; a repeated title replaces the
                        // earlier entry, and a null map is skipped.
                        common.multiplexFramesSubData?.put(subTitle, frames)
                        common.collageFramesSubData?.put(subTitle, frames)
                        common.blendFramesSubData?.put(subTitle, frames)
                    }
                }
            }

            is Response.Error -> Log.d("AppDebug", "initApiObservers: ")
        }
    }
}
