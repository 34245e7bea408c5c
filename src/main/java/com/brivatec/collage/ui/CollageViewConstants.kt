/*
 * Holds collage template data shared across the app: initCollageData loads every template off the
 * main thread and publishes it through allTemplates, and getTemplates narrows such a list to the
 * templates with a given photo count.
 */
package com.brivatec.collage.ui

import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivatec.collage.irregular.model.TemplateItem
import com.brivatec.collage.irregular.utils.ImageDecoder
import com.brivatec.collage.ui.models.CollageTemplates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
object CollageViewConstants {

    internal val _allTemplateList: MutableLiveData<List<TemplateItem>> =
        MutableLiveData<List<TemplateItem>>()
    val allTemplateList: ArrayList<CollageTemplates> = arrayListOf()

    /**
     * Keeps input order; a size of 3 returns only templates with exactly three photo items, or an
     * empty list if none match.
     */
    fun getTemplates(list: List<TemplateItem>, size: Int): List<TemplateItem> {
        val templateItemList = mutableListOf<TemplateItem>()
        for (i: TemplateItem in list) {
            if (i.photoItemList.size == size) {
                templateItemList.add(i)
            }
        }
        return templateItemList
    }

    fun initCollageData(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            // postValue is needed here because the load runs on an IO thread rather than the main
            // thread.
            _allTemplateList.postValue(ImageDecoder.loadFrameImages(context.applicationContext))
        }
    }

    val allTemplates: LiveData<List<TemplateItem>>
        get() = _allTemplateList
}
