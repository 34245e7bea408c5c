/*
 * Keeps the list of confirmed text stickers and edits one of them at a time through a working
 * copy. Intents sent on textIntent are handled by one collector started in init.
 * GetTextStickerData loads fonts and colours on first use and builds the working copy from any
 * stored sticker with a matching tag. Edits change that copy and post update states, and
 * UpdateTick writes the copy back into textStickerModelList. currentTextStickerModel and
 * currentPosInList are shared by these steps: loading sets them, and tick, cancel and some deletes
 * reset them.
 */
package com.project.text.ui.viewmodel

import com.project.text.ui.viewstate.TextStickersViewState

import androidx.lifecycle.LiveData

import android.content.Context
import android.graphics.Typeface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.text.data.model.FontModel
import com.project.text.data.model.TextStickerModel
import com.project.text.data.repository.TextRepository
import com.project.text.ui.viewstate.TextStickersUpdateViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class StickerTextViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val repo: TextRepository,
) : ViewModel() {
    val colorList = ArrayList<Int>()
    val fontList = ArrayList<FontModel>()
    /**
     * Unlimited capacity, so send never suspends and trySend succeeds while the channel is open,
     * however fast intents arrive.
     */
    val textIntent = Channel<TextStickersIntent>(Channel.UNLIMITED)
    /**
     * Set only by getTextStickerData, with the font list, the colour list and the fresh working
     * copy.
     */
    val _stickersLiveData = MutableLiveData<TextStickersViewState>()
    /**
     * Working copy of the sticker being edited, or null when no editor session is open. The update
     * methods then change nothing but still post their update state.
     */
    var currentTextStickerModel: TextStickerModel? = null
    val textStickerModelList = ArrayList<TextStickerModel>()

    //to notify other ui components about live updates
    val _stickersTextUpdatesLiveData = MutableLiveData<TextStickersUpdateViewState>()
    val stickersTextUpdatesLiveData: LiveData<TextStickersUpdateViewState> get() = _stickersTextUpdatesLiveData
    /**
     * Index in textStickerModelList of the sticker being edited, or -1 for a new one. updateTick
     * uses it to choose between replacing and appending.
     */
    private var currentPosInList = -1


    init {
        // consumeAsFlow allows only one collector, and this is it. It runs on Dispatchers.Main until
        // viewModelScope is cancelled.
        viewModelScope.launch(Dispatchers.Main) {
            // collect handles intents one after another in the order they were sent.
            textIntent.consumeAsFlow().collect {
                when (it) {
                    is TextStickersIntent.Cancel -> {
                        updateCancel()
                    }
                    is TextStickersIntent.GetTextStickerData -> {
                        getTextStickerData(it.stickerModelPosTag, it.text)
                    }
                    is TextStickersIntent.UpdateFont -> {
                        updateFont(it.fontName, it.fontPosition, it.font, it.typeFace)
                    }
                    TextStickersIntent.UpdateTick -> {
                        updateTick()
                    }
                    is TextStickersIntent.UpdateText -> {
                        updateText(it.text)
                    }
                    is TextStickersIntent.DeleteStoryStickerModelWithTag -> {
                        deleteStickerModel(it.stickerModelPosTag)
                    }
                }
            }
        }
    }

    // Loads fonts and colors on first use, then restores the stored state of the sticker with the given tag
    private suspend fun getTextStickerData(posTag: String, text: String) {
        // The list is filled only once, and later calls reuse it.
        if (fontList.isEmpty()) {
            val list = ArrayList<FontModel>()
            list.add(FontModel("Palatino Lino Type", R.font.palatino_linotype, true))
            list.add(FontModel("Lato", R.font.lato_medium, true))
            list.add(FontModel("Animated", R.font.animated, true))
            list.add(FontModel("Bebasneueregular", R.font.bebasneueregular, true))
            list.add(FontModel("Disolveregular", R.font.disolveregular, true))
            list.add(FontModel("Lucon", R.font.lucon, true))
            list.add(FontModel("Lucythecatregular", R.font.lucythecatregular, true))
            list.add(FontModel("Poppinsregular", R.font.poppinsregular, true))
            list.add(FontModel("Robotomedium", R.font.robotomedium, true))
            list.add(FontModel("Shinepersonaluse", R.font.shinepersonaluse, true))
            list.add(FontModel("Vastshadowregular", R.font.vastshadowregular, true))
            list.add(FontModel("Inter", R.font.inter, true))
            fontList.addAll(list)
        }
        if (colorList.isEmpty()) {
            val list = ArrayList<Int>()
            // Colours come from an integer array resource, read through the repository's context.
            list.addAll(repo.appContext.resources.getIntArray(R.array.colorNewList).toList())
            colorList.addAll(list)
        }
        val list = ArrayList<TextStickerModel>()
        list.addAll(textStickerModelList)
        // The copy starts with the passed text and default fields. If a stored sticker has the
        // same tag, all of its listed fields are copied over, including its own text, and its
        // index is recorded. If several share the tag, the last one wins. Copying means later
        // edits leave the stored entry untouched until a tick.
        val textStickerModel = TextStickerModel(text = text)
        list.forEachIndexed { index, stickerModel ->
            if (stickerModel.textStickerPosTag == posTag) {
                currentPosInList = index
                textStickerModel.fontName = stickerModel.fontName
                textStickerModel.fontResource = stickerModel.fontResource
                textStickerModel.fontPosition = stickerModel.fontPosition
                textStickerModel.text = stickerModel.text
                textStickerModel.fontColor = stickerModel.fontColor
                textStickerModel.fontColorPosition = stickerModel.fontColorPosition
                textStickerModel.fontColorOpacity = stickerModel.fontColorOpacity
                textStickerModel.textBg = stickerModel.textBg
                textStickerModel.textBgColor = stickerModel.textBgColor
                textStickerModel.textBgColorPosition = stickerModel.textBgColorPosition
                textStickerModel.textBgColorOpacity = stickerModel.textBgColorOpacity
                textStickerModel.textStickerPosTag = stickerModel.textStickerPosTag
            }
        }
        // The working copy is published on the main thread together with the Success state that
        // carries it.
        withContext(Dispatchers.Main) {
            currentTextStickerModel = textStickerModel
            _stickersLiveData.value = TextStickersViewState.Success(fontList, colorList, textStickerModel)
        }
    }

    fun deleteStickerModel(posTag: String) {
        val list = ArrayList<TextStickerModel>()
        list.addAll(textStickerModelList)
        // Loops over a snapshot so the live list can shrink inside the loop. The bounds check
        // keeps removeAt within the live list's current size.
        list.forEachIndexed { index, textStickerModel ->
            if (textStickerModel.textStickerPosTag == posTag &&
                index < textStickerModelList.size && index >= 0
            ) {
                textStickerModelList.removeAt(index)
            }
        }
        // A blank tag means the working copy was never ticked. In that case the open editor is
        // closed as well as when its own sticker is deleted.
        if (currentTextStickerModel != null && (
                    (currentTextStickerModel!!.textStickerPosTag == posTag) ||
                            currentTextStickerModel!!.textStickerPosTag.isBlank()
                    )
        ) {
            currentPosInList = -1
            updateCancel()
        }
    }

    /**
     * Each read returns a new list. Adding or removing on it leaves the stored list alone, but the
     * models inside are the same objects.
     */
    val allTextStickersList
        get() = ArrayList<TextStickerModel>().apply {
            addAll(textStickerModelList)
        }


    fun updateFont(fontName: String, fontPosition: Int, font: Int, typeFace: Typeface?) {
        currentTextStickerModel?.fontName = fontName
        currentTextStickerModel?.fontPosition = fontPosition
        currentTextStickerModel?.typeFace = typeFace
        currentTextStickerModel?.fontResource = font
        // Observers get the font name and resource id. The typeface is kept only on the working
        // copy.
        _stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.UpdateFont(fontName, font)
    }

    /** The font colour's opacity (0 to 1), sent on as an alpha (0 to 255). */
    fun updateColorAlpha(value: Float) {
        currentTextStickerModel?.fontColorOpacity = value
        // 255 * value stays a Float without rounding; for example, 0.5 is sent as 127.5.
        _stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.UpdateFontColorOpacity(255 * value)
    }

    fun updateText(text: String) {
        currentTextStickerModel?.text = text
        _stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.UpdateText(text)
    }

    fun resetViewState() {
        // Idle is the neutral state, so an update that was already handled is not acted on again.
        _stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.Idle
    }

    /**
     * Saves the working copy and ends the session. With three stored stickers and currentPosInList
     * at 1, entry 1 is replaced; at -1 the copy is appended as the fourth.
     */
    fun updateTick() {
        currentTextStickerModel?.let {
            if (it.textStickerPosTag.isBlank())
                // A sticker saved for the first time gets the current time in milliseconds as its
                // tag. Later loads and deletes find it by this tag.
                it.textStickerPosTag = System.currentTimeMillis().toString()
            if (currentPosInList < 0 ||
                currentPosInList >= textStickerModelList.size
            )
                textStickerModelList.add(it)
            else
                textStickerModelList[currentPosInList] = it
            _stickersTextUpdatesLiveData.value =
                TextStickersUpdateViewState.Tick(it.textStickerPosTag)
        }
        // The editor state is cleared even when no sticker was open.
        currentPosInList = -1
        currentTextStickerModel = null
    }

    fun updateCancel() {
        viewModelScope.launch {
            // Active observers get Back and then Idle. An observer attaching later gets only
            // Idle, so the cancel is not replayed. A sticker never ticked has no tag yet, so the
            // editor removes it.
            val isInList = currentTextStickerModel?.textStickerPosTag?.isNotBlank() == true
            // isInList has to be read above, before this reset, because clearing the working copy
            // loses its tag.
            currentPosInList = -1
            currentTextStickerModel = null
            _stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.Back(isInList)
            _stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.Idle
        }
    }

}
