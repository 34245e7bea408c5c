/*
 * Builds the list of color-matrix filters shown to the user and reports progress to observers
 * through LiveData. Actions sent into filterIntent are consumed by a coroutine started in init,
 * which runs the loader on the IO dispatcher. The loader either re-posts a copy of the cached
 * list, or rebuilds allFiltersList from ConstantsCommon.filterList with an identity "Original"
 * entry first. While rebuilding it posts Loading, then one UpdateFilterObject per added filter,
 * then Success. The two public methods push one-off states; removeProTags sets the value directly,
 * so it must be called on the main thread.
 */
package com.project.filter.ui.main.viewmodel

import android.graphics.ColorMatrix
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.inapp.helpers.Constants
import com.project.common.utils.ConstantsCommon
import com.project.filter.data.model.EffectsSpecificCategoryDataModel
import com.project.filter.data.repository.FilterRepository
import com.project.filter.datastore.FilterDataStore
import com.project.filter.ui.main.viewstate.FiltersViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first

@HiltViewModel
class FilterViewModel @Inject constructor(repo: FilterRepository) : ViewModel() {
    @Inject
    lateinit var filterDataStore: FilterDataStore
    /**
     * Unlimited capacity means sending never suspends. The single collector in init handles
     * actions one at a time, in the order they were sent.
     */
    val filterIntent = Channel<FiltersAction>(Channel.UNLIMITED)
    val filtersCategoriesAndData = ArrayList<Any>()
    val allFiltersList = ArrayList<EffectsSpecificCategoryDataModel>()
    val _filtersLiveData = MutableLiveData<FiltersViewState>()
    val filtersLiveData: LiveData<FiltersViewState> get() = _filtersLiveData

    init {
        val colorMatrix = ColorMatrix()
        viewModelScope.launch(Dispatchers.IO) {
            // Because collect is sequential, a second GetFiltersCatAndPacks waits until the
            // previous load has finished.
            filterIntent.consumeAsFlow().collect {
                when (it) {
                    is FiltersAction.GetFiltersCatAndPacks -> getFiltersCatAndPacks()
                }
            }
        }
    }

    private suspend fun getFiltersCatAndPacks() {
         withContext(Dispatchers.IO) {
             // A size of 1 means only the Original entry is present, for example when filterList
             // was null on an earlier run, so the list is rebuilt. With 5 entries the cached list
             // is re-posted instead.
             if(allFiltersList.isNotEmpty() && allFiltersList.size !=1){
                 _filtersLiveData.postValue(FiltersViewState.Success(ArrayList(allFiltersList)))
             }else{
                 _filtersLiveData.postValue(FiltersViewState.Loading)
                 allFiltersList.clear()
                 val filterOriginal = EffectsSpecificCategoryDataModel().apply {
                     state = "ORIGINAL"
                     title = "Original"
                     tag_title = "Free"
                     // This is the identity 4x5 matrix in the row-major layout used by
                     // android.graphics.ColorMatrix, so it leaves colors unchanged.
                     colorList = floatArrayOf(
                         1f, 0f, 0f, 0f, 0f,
                         0f, 1f, 0f, 0f, 0f,
                         0f, 0f, 1f, 0f, 0f,
                         0f, 0f, 0f, 1f, 0f
                     )
                 }
                 allFiltersList.add(filterOriginal)
                 _filtersLiveData.postValue(
                     FiltersViewState.UpdateFilterObject(
                         filterOriginal
                     )
                 )
                 filtersCategoriesAndData.clear()
                 ConstantsCommon.filterList?.parentCategories?.let { parentCategories ->
                     parentCategories.mapNotNull { category ->
                         val effects = category?.effects
                         effects?.let { effects }  // Only include non-null effects
                     }.flatten()
                         .filterNotNull()
                         .map { effectsDataFields ->
                             val code = effectsDataFields.id.toInt()
                             val title = effectsDataFields.title
                             val cardDpUrlImage =
                                 effectsDataFields.baseUrl + effectsDataFields.cover
                             val effectsValues: List<String> =
                                 effectsDataFields.effect.split(",")
                             // The array has one slot per comma-separated part, and any slots left
                             // unparsed stay 0f. For example, "1,x,2" yields [1, 0, 0].
                             val colorMatrixValues = FloatArray(effectsValues.size)
                             // Convert string values to floats; parsing stops at the first invalid value
                             try {
                                 for (i in effectsValues.indices) {
                                     colorMatrixValues[i] = effectsValues[i].toFloat()
                                 }
                             } catch (e: NumberFormatException) {
                             }

                             // Lock state is read per filter id. first() suspends until the store
                             // emits, and a null flow counts as locked.
                             val isUnLockFlow = filterDataStore.readIsUnlock(effectsDataFields.id.toInt())
                             val isUnLock = isUnLockFlow?.first() ?: false
                             // The label is "Free" when the filter is unlocked, when the pro
                             // version is active, or when there are no tags. Otherwise it is the
                             // title of the first tag.
                             val filterAdType = if (!isUnLock) {
                                 if (Constants.isProVersion()) {
                                     "Free"
                                 } else if (effectsDataFields.tags.isNotEmpty()) {
                                     effectsDataFields.tags.first().title
                                 } else {
                                     "Free"
                                 }
                             } else {
                                 "Free"
                             }

                             allFiltersList.add(
                                 EffectsSpecificCategoryDataModel(
                                     colorList = colorMatrixValues,
                                     cover = cardDpUrlImage,
                                     id = code,
                                     title = title,
                                     tag_title = filterAdType
                                 )
                             )
                             // postValue can merge rapid updates, so observers may see only the
                             // latest UpdateFilterObject, not every one.
                             _filtersLiveData.postValue(
                                 FiltersViewState.UpdateFilterObject(
                                     allFiltersList.last()
                                 )
                             )
                         }
                 }
                 // LiveData.setValue may only be called on the main thread, hence the switch to
                 // Dispatchers.Main before setting Success.
                 withContext(Dispatchers.Main){
                     _filtersLiveData.value = FiltersViewState.Success(ArrayList(allFiltersList))
                 }
             }
        }

    }

    fun removeProTags() {
        // Uses setValue, so callers must be on the main thread.
        _filtersLiveData.value = (FiltersViewState.RemovePro)
    }

    fun updateFilterUi() {
        // Uses postValue, so this may be called from any thread; delivery happens later on the
        // main thread.
        _filtersLiveData.postValue(FiltersViewState.UpdateFilterUI)
    }
}
