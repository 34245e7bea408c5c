/*
 * Handles the main screen response by walking each child category's sub-categories and filing
 * their frame lists into ConstantsCommon maps. The parent category title, lowercased with the root
 * locale, picks the target maps. Slow internet shows the error message as a toast inside
 * runCatching, so a failing toast does not escape the observer. Loading and error only log.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.util.Log
import android.widget.Toast
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.enums.MainMenuOptions
import java.util.Locale

/**
 * Copies the main screen's frames into the shared maps keyed by sub-category title: each menu's
 * own category into its map, the template frames into three more.
 */
internal class MainScreenResponseObserver(
    private val activity: MainActivity
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        // Any value that is not a Response makes this cast throw.
        when (val response = response as Response<*>) {
            is Response.Loading -> Log.d("AppDebug", "initApiObservers: ")
            is Response.ShowSlowInternet -> {
                Log.i("SLOWINTERNET", "mainFromMainScreen: ShowSlowInternet ")
                runCatching {
                    Toast.makeText(activity, response.errorMessage, Toast.LENGTH_SHORT)
                        .show()
                }
            }

            is Response.Success -> (response.data as GetMainScreenQuery.Data?)?.let { data ->
                data.childCategories?.filterNotNull()?.forEach { childCategory ->
                    val parentTitle = childCategory.title
                    // Null entries are dropped from both lists, and a child category with null
                    // children is skipped whole.
                    val children = childCategory.children ?: return@forEach
                    children.filterNotNull().forEach { subCategory ->
                        val frames = subCategory.frames ?: return@forEach
                        // Lowercasing both sides with Locale.ROOT makes the match ignore case and
                        // device locale. For example, a parent titled "SOLO" and a menu title
                        // "Solo" both become "solo". A sub-category with null frames is skipped
                        // before this line.
                        val title = parentTitle.lowercase(Locale.ROOT)

                        // The sub-category title is the key in every map, so two sub-categories
                        // with the same title overwrite each other, and the last one wins.
                        val subTitle = subCategory.title
                        val common = ConstantsCommon
                        // A menu's own category (solo, dual, shape, pip, greeting) feeds its map.
                        val menuMap = when (title) {
                            MainMenuOptions.SOLO.title.lowercase(Locale.ROOT) -> common.soloFramesSubData
                            MainMenuOptions.DUAL.title.lowercase(Locale.ROOT) -> common.dualFramesSubData
                            MainMenuOptions.SHAPE.title.lowercase(Locale.ROOT) -> common.shapeFramesSubData
                            MainMenuOptions.PIP.title.lowercase(Locale.ROOT) -> common.pipFramesSubData
                            MainMenuOptions.GREETING.title.lowercase(Locale.ROOT) -> common.greetingFramesSubData
                            else -> null
                        }
                        // A title that matches none of the five menus gives null, so nothing is
                        // stored here.
                        menuMap?.put(subTitle, frames)

                        // The templates category feeds the multiplex, collage and blend maps
                        if (title != MainMenuOptions.TEMPLATES.title.lowercase(Locale.ROOT)) return@forEach

                        // Reached only for the templates category. Each of these maps may be null,
                        // which skips that one write while the others still run.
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
