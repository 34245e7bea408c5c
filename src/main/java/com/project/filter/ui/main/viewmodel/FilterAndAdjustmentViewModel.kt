/*
 * Keeps filter and adjustment state for each image position and combines it into one ColorMatrix
 * that is published through LiveData. Committed lists (lastFilterState, lastFilterStateForAdjust)
 * are copied into working lists, and the currentLastState fields hold the entry being edited. UI
 * requests are sent into one channel, and a single IO coroutine started in init reads them in
 * order, calling setFilter, setFilterOpacity or adjust. Each of those rebuilds finalMatrix through
 * preConcatenation and posts UpdateFilterAndAdjustment. Longer updates run in same-named functions
 * that receive this ViewModel, and three of them share filterJob, so starting one cancels the one
 * still running.
 */
package com.project.filter.ui.main.viewmodel

import android.graphics.ColorMatrix
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.filter.data.enum_classes.Adjust
import com.project.filter.data.model.AdjustLastStatesModel
import com.project.filter.data.model.FilterLastStatesModel
import com.project.filter.data.repository.FilterRepository
import com.project.filter.ui.main.intent.FilterIntent
import com.project.filter.ui.main.viewstate.FiltersUpdateState
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class FilterAndAdjustmentViewModel @Inject constructor(
    private val repo: FilterRepository
) : ViewModel() {

    companion object {

        /**
         * Returns a new model whose filterMatrix is a fresh ColorMatrix built from the receiver's
         * matrix, so changing one model's matrix leaves the other's unchanged. The other fields
         * are passed to the constructor as they stand.
         */
        fun FilterLastStatesModel.getNewObj(): FilterLastStatesModel {
            return FilterLastStatesModel(
                position,
                filterValue,
                opacityValue,
                imagePosition,
                filterMatrix?.let { ColorMatrix(it) },
            )
        }

    }

    /**
     * Committed filter entries, indexed by image stack position; getLastStateFilter reads them
     * only after they are copied into lastFilterStateForCurrent, while preConcatenation and swap
     * read them directly.
     */
    internal val lastFilterState =
        ArrayList<FilterLastStatesModel>()
    /**
     * Working filter list, rebuilt from lastFilterState by addAllPreviousState and
     * addAllPreviousStateForSaving; getLastStateFilter reads from here.
     */
    internal val lastFilterStateForCurrent =
        ArrayList<FilterLastStatesModel>()

    /**
     * Appends with no duplicate check, so the order of calls decides the stack position each entry
     * is found at.
     */
    fun addAllDataFromDraftFilter(model: FilterLastStatesModel) {
        lastFilterState.add(model)
    }

    /**
     * Committed adjustment entries; preConcatenation uses them when it is not in adjustment mode,
     * and swap reorders them alongside lastFilterState.
     */
    internal val lastFilterStateForAdjust =
        ArrayList<AdjustLastStatesModel>()
    /**
     * Working adjustment list read by getLastStateAdjust; setFilter, setFilterOpacity and
     * setFilterWithOpacity write the new filter matrix into its entries.
     */
    internal val lastFilterStateForAdjustCurrent =
        ArrayList<AdjustLastStatesModel>()

    /**
     * currentLastStateAdjust is set by getLastStateAdjust and read by preConcatenation when
     * isAdjustment is true; currentLastStateFilter is set by getLastStateFilter and changed in
     * place by setFilter and setFilterOpacity.
     */
    var currentLastStateAdjust: AdjustLastStatesModel? = null
    var currentLastStateFilter: FilterLastStatesModel? = null
    /**
     * Shared by updateCancelAdjust, updateStatesOrAddPreviousAdjust and
     * updateStatesOrAddPreviousFilter; each cancels the previous job before storing its own.
     */
    var filterJob: Job? = null
    /**
     * Replaced with a new identity matrix at the start of every preConcatenation call, then
     * published by the filter setters.
     */
    var finalMatrix: ColorMatrix? = null


    /**
     * Copies each committed entry with its own ColorMatrix, iterating over a snapshot copy of the
     * list, then selects one entry through getLastStateFilter, which also sets
     * currentLastStateFilter.
     */
    fun addAllPreviousState(imageStackPosition: Int): FilterLastStatesModel {
        lastFilterStateForCurrent.clear()
        (lastFilterState.toMutableList()).forEach {
            lastFilterStateForCurrent.add(
                FilterLastStatesModel(
                    it.position,
                    it.filterValue,
                    it.opacityValue,
                    it.imagePosition,
                    it.filterMatrix?.let { it1 -> ColorMatrix(it1) },
                )
            )
        }
        // With three committed entries, position 1 returns a copy of the second entry; position 5
        // or -1 returns a default FilterLastStatesModel().
        return getLastStateFilter(imageStackPosition)
    }

    /**
     * Rebuilds the working adjust list from the committed one. Clearing first stops entries from a
     * previous call piling up; each entry gets its own matrixObj, so working changes leave the
     * committed entry as it was.
     */
    fun addAllPreviousStateAdjust() {
        lastFilterStateForAdjustCurrent.clear()
        lastFilterStateForAdjust.forEach {
            lastFilterStateForAdjustCurrent.add(
                AdjustLastStatesModel(
                    it.position,
                    it.filterValue,
                    it.adjustmentValue,
                    it.imagePosition,
                    it.matrixObj.copy(),
                    it.finalValues,
                )
            )
        }
    }

    /**
     * Performs the same rebuild as addAllPreviousState but selects no entry and leaves
     * currentLastStateFilter unchanged.
     */
    fun addAllPreviousStateForSaving() {
        lastFilterStateForCurrent.clear()
        (lastFilterState.toMutableList()).forEach {
            lastFilterStateForCurrent.add(
                FilterLastStatesModel(
                    it.position,
                    it.filterValue,
                    it.opacityValue,
                    it.imagePosition,
                    it.filterMatrix?.let { it1 -> ColorMatrix(it1) },
                )
            )
        }
    }

    /**
     * Runs the same-named function taking this ViewModel on the IO dispatcher; the job is not
     * kept, so filterJob cancellation does not reach it.
     */
    fun adjustFromDraft(model: AdjustLastStatesModel) {
        viewModelScope.launch(Dispatchers.IO) {
            adjustFromDraft(
                model = model,
                myViewModel = this@FilterAndAdjustmentViewModel
            )
        }
    }

    /**
     * Same pattern as adjustFromDraft, delegating to the collage variant.
     */
    fun adjustFromDraftForCollage(model: AdjustLastStatesModel) {
        viewModelScope.launch(Dispatchers.IO) {
            adjustFromDraftForCollage(
                model = model,
                myViewModel = this@FilterAndAdjustmentViewModel
            )
        }
    }

    /**
     * An index outside 0 until size, negative included, yields a default AdjustLastStatesModel().
     * An in-range result is a new model but holds the same matrixObj as the working entry, so
     * changes made through currentLastStateAdjust.matrixObj also appear in
     * lastFilterStateForAdjustCurrent.
     */
    fun getLastStateAdjust(adjustmentImagePosition: Int): AdjustLastStatesModel {
        val temp = lastFilterStateForAdjustCurrent.toList()
        return (
                if (adjustmentImagePosition < temp.size && adjustmentImagePosition >= 0) {
                    AdjustLastStatesModel(
                        temp[adjustmentImagePosition].position,
                        temp[adjustmentImagePosition].filterValue,
                        temp[adjustmentImagePosition].adjustmentValue,
                        temp[adjustmentImagePosition].imagePosition,
                        temp[adjustmentImagePosition].matrixObj,
                        temp[adjustmentImagePosition].finalValues,
                    )
                } else {
                    AdjustLastStatesModel()
                }
                ).also { model ->
                listOf(
                    model.matrixObj.brightnessValue,
                    model.matrixObj.contrastValue,
                    model.matrixObj.hueValue,
                    model.matrixObj.saturationValue,
                    model.matrixObj.exposureValue,
                    model.matrixObj.colorValue,
                    model.matrixObj.tintValue,
                    model.matrixObj.highlightValue,
                    model.matrixObj.warmthValue,
                    model.matrixObj.shadowValue,
                ).withIndex().filter { it.value != 100f }
                    .map { it.index }
            }.also {
                // preConcatenation reads this stored model when called with isAdjustment set to
                // true.
                currentLastStateAdjust = it
            }
    }



    /**
     * Unlike getLastStateAdjust, the returned copy gets its own ColorMatrix, so editing
     * currentLastStateFilter's matrix does not change the working list. An index of -1, or one
     * equal to the size, gives FilterLastStatesModel().
     */
    fun getLastStateFilter(stickerPosition: Int): FilterLastStatesModel {
        val temp = lastFilterStateForCurrent.toList()

        return (
                if (stickerPosition < temp.size && stickerPosition >= 0) {
                    FilterLastStatesModel(
                        temp[stickerPosition].position,
                        temp[stickerPosition].filterValue,
                        temp[stickerPosition].opacityValue,
                        temp[stickerPosition].imagePosition,
                        temp[stickerPosition].filterMatrix?.let { ColorMatrix(it) },
                    )
                } else {
                    FilterLastStatesModel()
                }
                ).also {
                currentLastStateFilter = it
            }
    }


    /**
     * viewModelScope itself is cancelled when the ViewModel is cleared; this call additionally
     * cancels the last stored filterJob.
     */
    override fun onCleared() {
        filterJob?.cancel()
    }

    /**
     * A capacity of Int.MAX_VALUE makes the channel unlimited, so send never suspends. The element
     * type is Any so that view states and FilterIntent objects share one ordered queue.
     */
    val filterAndAdjustmentIntent = Channel<Any>(Int.MAX_VALUE)

    /**
     * Written with postValue from IO coroutines and with value inside Main contexts; observers
     * read it through setAdjustAndFilterLiveData.
     */
    val _adjustAndFilterLiveData =
        MutableLiveData<SetAdjustmentAndFiltersViewState>()
    /**
     * Queues the state instead of setting it, so it reaches observers in order with earlier filter
     * intents. Only Error, ExitImageStudio, GoBack and Idle are reposted by the collector.
     */
    fun setAdjustAndFilterLiveData(setAdjustmentAndFiltersViewState: SetAdjustmentAndFiltersViewState) {
        viewModelScope.launch {
            filterAndAdjustmentIntent.send(setAdjustmentAndFiltersViewState)
        }
    }

    val setAdjustAndFilterLiveData: LiveData<SetAdjustmentAndFiltersViewState>
        get() = _adjustAndFilterLiveData

    /**
     * Collects the channel once for the life of this ViewModel. Intents not listed in the when,
     * such as Loading, are dropped. A throwable from collection ends the collector
     * and is posted as Error.
     */
    private fun handleIntent() =
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A flow from consumeAsFlow can be collected only once, which is why collection
                // starts only from init. Items run one at a time in send order: setFilter and
                // setFilterOpacity suspend until they finish, while adjust starts its own
                // coroutine and returns at once.
                filterAndAdjustmentIntent.consumeAsFlow().collect { intent ->
                    when (intent) {
                        is SetAdjustmentAndFiltersViewState.Error -> _adjustAndFilterLiveData.postValue(
                            SetAdjustmentAndFiltersViewState.Error(intent.throwable)
                        )
                        SetAdjustmentAndFiltersViewState.ExitImageStudio -> {
                            _adjustAndFilterLiveData.postValue(SetAdjustmentAndFiltersViewState.ExitImageStudio)
                        }
                        SetAdjustmentAndFiltersViewState.GoBack -> {
                            _adjustAndFilterLiveData.postValue(SetAdjustmentAndFiltersViewState.GoBack)
                        }
                        SetAdjustmentAndFiltersViewState.Idle -> {
                            _adjustAndFilterLiveData.postValue(SetAdjustmentAndFiltersViewState.Idle)
                        }
                        is FilterIntent.SetFilter -> setFilter(intent.value, intent.index, intent.filterPosition)
                        is FilterIntent.SetFilterOpacity ->
                            setFilterOpacity(intent.colorArray, intent.index, intent.value)
                        is FilterIntent.SetAdjustment ->
                            adjust(intent.imagePosition, intent.value, intent.whichOne, intent.adjustListPosition)
                    }
                }
            } catch (throwable: Throwable) {
                _adjustAndFilterLiveData.postValue(SetAdjustmentAndFiltersViewState.Error(throwable))
            }
        }


    /**
     * Carries FiltersUpdateState events; it is set directly by setLastStateOfSelectedImage and
     * posted by updateAdjustUi.
     */
    val _updateStateLiveData =
        MutableLiveData<FiltersUpdateState>()
    val updateStateLiveData: LiveData<FiltersUpdateState>
        get() = _updateStateLiveData

    /**
     * Kotlin runs initializers and init blocks in textual order, so this must stay below the
     * channel and LiveData properties that handleIntent uses.
     */
    init {
        handleIntent()
    }

    /**
     * Uses value, so it must be called on the main thread.
     */
    fun setLastStateOfSelectedImage(imagePosition: Int, imagePath: String) {
        _updateStateLiveData.value =
            FiltersUpdateState.UpdateLastState(imagePosition, imagePath)
    }

    /**
     * The two lists are swapped independently, each only when its own bounds check passes. With 3
     * filter entries and 1 adjust entry, swap(0, 2) swaps only the filter list. Working lists keep
     * their old order until they are rebuilt.
     */
    fun swap(from: Int, to: Int) {
        if (from < lastFilterState.size && from >= 0 && to < lastFilterState.size) {
            val temp = lastFilterState[from]
            lastFilterState[from] = lastFilterState[to]
            lastFilterState[to] = temp
        }

        if (from < lastFilterStateForAdjust.size && from >= 0 && to < lastFilterStateForAdjust.size) {
            val temp = lastFilterStateForAdjust[from]
            lastFilterStateForAdjust[from] = lastFilterStateForAdjust[to]
            lastFilterStateForAdjust[to] = temp
        }
    }

    /**
     * Cancelling first means only the latest of the filterJob requests keeps running.
     */
    fun updateCancelAdjust(adjustStackPosition: Int) {
        filterJob?.cancel()
        filterJob = viewModelScope.launch(Dispatchers.IO) {
            updateCancelAdjust(
                adjustStackPosition = adjustStackPosition,
                myViewModel = this@FilterAndAdjustmentViewModel
            )
        }
    }

    fun updateCancelFilter(
        fromImageStudio: Boolean,
        imageStackPosition: Int,
        isCollage: Boolean,
        myCallback: (Pair<Int, String>) -> Unit
    ) {
        // This coroutine is not stored in filterJob, so later filter or adjust requests do not
        // cancel it; its outcome reaches the caller only through myCallback.
        viewModelScope.async(Dispatchers.IO) {
            updateCancelFilter(
                imageStackPosition = imageStackPosition,
                myViewModel = this@FilterAndAdjustmentViewModel,
                myCallback = myCallback,
                fromImageStudio = fromImageStudio,
                isCollage = isCollage
            )
        }
    }

    /**
     * The result goes to myCallback from the IO coroutine; tickClick is passed through as
     * tickClicked.
     */
    fun updateStatesOrAddPreviousAdjust(
        adjustStackPosition: Int,
        tickClick: Boolean,
        myCallback: (AdjustLastStatesModel, ArrayList<Int>) -> Unit
    ) {
        filterJob?.cancel()
        filterJob = viewModelScope.launch(Dispatchers.IO) {
            updateStatesOrAddPreviousAdjust(
                adjustStackPosition = adjustStackPosition,
                myViewModel = this@FilterAndAdjustmentViewModel,
                myCallback = myCallback,
                tickClicked = tickClick,
            )

        }
    }

    /**
     * Same cancel-then-launch pattern as the adjust variant, with fromImageStudio passed through.
     */
    fun updateStatesOrAddPreviousFilter(
        tickClick: Boolean,
        imageStackPosition: Int,
        fromImageStudio: Boolean,
        myCallback: (Pair<Int, FilterLastStatesModel>) -> Unit
    ) {
        filterJob?.cancel()
        filterJob = viewModelScope.launch(Dispatchers.IO) {
            updateStatesOrAddPreviousFilter(
                imageStackPosition = imageStackPosition,
                myViewModel = this@FilterAndAdjustmentViewModel,
                myCallback = myCallback,
                tickClicked = tickClick,
                fromImageStudio = fromImageStudio
            )

        }
    }

    /**
     * A tick run with an empty callback; because it goes through filterJob, it also cancels any
     * pending adjust or filter job.
     */
    fun updateTick(adjustStackPosition: Int) {
        updateStatesOrAddPreviousAdjust(adjustStackPosition, true) { _, _ -> }
    }

    /**
     * The Boolean parameter separates this filter tick overload from the adjust one.
     */
    fun updateTick(imageStackPosition: Int, fromImageStudio: Boolean) {
        updateStatesOrAddPreviousFilter(
            true,
            imageStackPosition,
            fromImageStudio
        ) { }
    }

    /**
     * This overload returns nothing and hands the result to myCallback; it launches without
     * filterJob.
     */
    fun getLastStateAdjust(
        adjustStackPosition: Int,
        myCallback: (AdjustLastStatesModel, ArrayList<Int>) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            getLastStateAdjust(
                this@FilterAndAdjustmentViewModel,
                adjustStackPosition,
                myCallback
            )
        }
    }

    /**
     * Builds finalMatrix from identity. The filter matrix is colorMatrix if given, else the
     * committed entry's matrix, else identity; for example, null with selectedMatrix 2 and a list
     * of size 2 gives identity. preConcat makes finalMatrix = finalMatrix x m, so colors pass
     * through the last listed matrix first: filterMatrix, then sharpen, and brightnessCm last.
     * filterNotNull drops adjustments that were never set.
     */
    fun preConcatenation(
        selectedMatrix: Int,
        colorMatrix: ColorMatrix?,
        isAdjustment: Boolean
    ) {
        val filterMatrix = (
                colorMatrix ?: if (selectedMatrix < lastFilterState.size && selectedMatrix >= 0) {
                    lastFilterState[selectedMatrix].filterMatrix ?: ColorMatrix()
                } else {
                    ColorMatrix()
                }
                )

        finalMatrix = ColorMatrix()

        // In adjustment mode with currentLastStateAdjust null, nothing is concatenated and
        // finalMatrix stays identity, filter matrix included.
        if (isAdjustment) {
            this.currentLastStateAdjust?.let {
                it.matrixObj?.run {
                    listOf(
                        brightnessCm,
                        contrastCm,
                        saturationCm,
                        exposureCm,
                        highlightCm,
                        shadowCm,
                        warmthCm,
                        hueCm,
                        tintCm,
                        vignetteCm,
                        colorCm,
                        sharpen,
                        filterMatrix
                    ).filterNotNull().forEach { finalMatrix?.preConcat(it) }
                }
            }
        } else
            if (selectedMatrix < lastFilterStateForAdjust.size && selectedMatrix >= 0) {
                // Without adjustment mode, the committed adjust entry is used, not the working one
                // or currentLastStateAdjust.
                lastFilterStateForAdjust[selectedMatrix].matrixObj.let {
                    listOf(
                        it.brightnessCm,
                        it.contrastCm,
                        it.saturationCm,
                        it.exposureCm,
                        it.highlightCm,
                        it.shadowCm,
                        it.warmthCm,
                        it.hueCm,
                        it.tintCm,
                        it.vignetteCm,
                        it.colorCm,
                        it.sharpen,
                        filterMatrix
                    ).filterNotNull().forEach { matrix -> finalMatrix?.preConcat(matrix) }
                }
            } else {
                // With no adjust entry at this position, only the filter matrix is applied.
                finalMatrix?.preConcat(filterMatrix)
            }
    }

    /**
     * Runs in its own coroutine, so it is not ordered with later channel items and is not
     * cancelled through filterJob.
     */
    private fun adjust(imageStackPosition: Int, value: Float, adjust: Adjust, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _adjustAndFilterLiveData.postValue(SetAdjustmentAndFiltersViewState.Loading)
            // Sets the adjustment's matrix, recombines the matrices and publishes the result.
            adjustApply(this@FilterAndAdjustmentViewModel, position, adjust, value, imageStackPosition)
        }
    }

    private suspend fun setFilter(filterValues: FloatArray, imageStackPosition: Int, position: Int) {
        // Updates the edited entry in place if there is one, otherwise creates it with the given
        // position and values.
        currentLastStateFilter = currentLastStateFilter?.apply {
            filterValue = filterValues
            this.position = position
        } ?: FilterLastStatesModel(position, filterValues)
        _adjustAndFilterLiveData.postValue(SetAdjustmentAndFiltersViewState.Loading)
        // An empty array means no filter and becomes an identity matrix.
        val matrix = if (filterValues.isEmpty()) ColorMatrix() else ColorMatrix(filterValues)
        // The same matrix instance is then stored in currentLastStateFilter and in the working
        // adjust entry, so both refer to one object.
        preConcatenation(imageStackPosition, matrix, false)
        currentLastStateFilter?.filterMatrix = matrix
        if (imageStackPosition < lastFilterStateForAdjustCurrent.size && imageStackPosition >= 0) {
            lastFilterStateForAdjustCurrent[imageStackPosition].matrixObj.filterMatrix = matrix
        }
        Log.i("setFilterOpacity", "setFilterOpacity: ${filterValues.asList()}")
        // Setting value on Main means observers have the update before the next channel item is
        // handled.
        withContext(Dispatchers.Main) {
            finalMatrix?.let {
                _adjustAndFilterLiveData.value =
                    SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment(imageStackPosition, it)
            }
        }
    }

    /**
     * Blends the filter toward identity by opacity, a percent in which 100 leaves values
     * unchanged. Non-scale entries, offsets included, scale linearly: 40 at opacity 50 becomes 20.
     * The stored filterValue stays unscaled; only filterMatrix gets the blended matrix.
     */
    private suspend fun setFilterOpacity(filterValues: FloatArray, imageStackPosition: Int, opacity: Float) {
        _adjustAndFilterLiveData.postValue(SetAdjustmentAndFiltersViewState.Loading)
        currentLastStateFilter?.opacityValue = opacity
        Log.i("setFilterOpacity", "setFilterOpacity: ${filterValues.asList()}")
        val matrix = if (filterValues.isEmpty()) {
            ColorMatrix()
        } else {
            val values = ArrayList<Float>()
            filterValues.forEachIndexed { index, value ->
                // Indexes 0, 6, 12 and 18 are the channel scale entries of the 4x5 color matrix
                if (index != 0 && index != 6 && index != 12 && index != 18) {
                    values.add(opacity / 100 * value)
                } else {
                    // Scale entries never fall below 1 when value is 1 or more: 3 at opacity 50
                    // gives 1.5, and 1.5 gives 0.75, which is raised to 1.
                    val ratio = opacity / 100
                    var scaled = value * ratio
                    if (scaled < 1f) {
                        scaled = 1f
                    }
                    // For a value below 1 the result is 1 - ratio + value, capped at 1: 0.2 at
                    // opacity 50 gives 0.7, and 0.6 gives 1.1, which is capped to 1.
                    if (value < 1f) {
                        scaled = 1 - ratio + value
                        try {
                            scaled = min(scaled, 1f)
                        } catch (e: Exception) {
                            Log.e("error", "setFilterOpacity: ", e)
                        }
                    }
                    values.add(scaled)
                }
            }
            ColorMatrix(values.toFloatArray())
        }
        preConcatenation(imageStackPosition, matrix, false)
        currentLastStateFilter?.filterMatrix = matrix
        if (imageStackPosition < lastFilterStateForAdjustCurrent.size && imageStackPosition >= 0) {
            lastFilterStateForAdjustCurrent[imageStackPosition].matrixObj.filterMatrix = matrix
        }
        withContext(Dispatchers.Main) {
            finalMatrix?.let {
                _adjustAndFilterLiveData.value =
                    SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment(imageStackPosition, it)
            }
        }
    }

    /**
     * Uses the same blending as setFilterOpacity, but reads the values and opacity from state and
     * writes the matrix back into it. An empty filterValue gives identity.
     */
    private suspend fun setFilterWithOpacity(state: FilterLastStatesModel, imageStackPosition: Int) {
        _adjustAndFilterLiveData.postValue(SetAdjustmentAndFiltersViewState.Loading)
        val values = ArrayList<Float>()
        state.filterValue.forEachIndexed { index, value ->
            // Indexes 0, 6, 12 and 18 are the channel scale entries of the 4x5 color matrix
            if (index != 0 && index != 6 && index != 12 && index != 18) {
                values.add(state.opacityValue / 100 * value)
            } else {
                var scaled = state.opacityValue / 100 * value
                if (scaled < 1f) {
                    scaled = 1f
                }
                if (value < 1f) {
                    try {
                        scaled = 1 - state.opacityValue / 100 + value
                        scaled = min(scaled, 1f)
                    } catch (e: Exception) {
                        Log.e("error", "setFilterOpacity: ", e)
                    }
                }
                values.add(scaled)
            }
        }
        val matrix = if (values.isEmpty()) ColorMatrix() else ColorMatrix(values.toFloatArray())
        preConcatenation(imageStackPosition, matrix, false)
        state.filterMatrix = matrix
        // finalMatrix is non-null here because preConcatenation has just assigned it.
        finalMatrix?.let { combined ->
            withContext(Dispatchers.Main) {
                _adjustAndFilterLiveData.value =
                    SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment(imageStackPosition, combined)
            }
            if (imageStackPosition < lastFilterStateForAdjustCurrent.size && imageStackPosition >= 0) {
                // Stores the combined matrix's values in the working entry after observers have
                // been updated on Main.
                lastFilterStateForAdjustCurrent[imageStackPosition].finalValues = combined.array
                lastFilterStateForAdjustCurrent[imageStackPosition].matrixObj.filterMatrix = matrix
            }
        }
    }

    /**
     * Uses value, so it must run on the main thread; it bypasses the channel and can be
     * overwritten by items still queued.
     */
    fun resetViewState() {
        _adjustAndFilterLiveData.value = SetAdjustmentAndFiltersViewState.Idle
    }

    /**
     * postValue allows this to be called from any thread.
     */
    fun updateAdjustUi() {
        _updateStateLiveData.postValue(FiltersUpdateState.UpdateUI)
    }

}
