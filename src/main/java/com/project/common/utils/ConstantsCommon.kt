package com.project.common.utils

import androidx.lifecycle.MutableLiveData
import com.brivatec.newtruelovebyfahad.GetEffectsQuery
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery
import com.brivatec.newtruelovebyfahad.GetFiltersQuery
import com.brivatec.newtruelovebyfahad.GetFrameQuery
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.brivatec.newtruelovebyfahad.GetStickersQuery

/**
 * State shared by the screens for the life of the process; nothing here is stored. The first-run
 * flags (questionnaire, intro, survey) are copied in from the data store by the splash screen on
 * every start, so their defaults only hold until then.
 */
object ConstantsCommon {

    /** File-name prefix of the template assets that editors save into internal storage. */
    const val ASSET_TEMPLATE = "asset_template_"

    /** Token of the background-removal service; cleared when the service rejects it. */
    var TOKEN = ""

    // Lists fetched from the backend, kept for the editors opened afterwards.
    var effectList: GetEffectsQuery.Data? = null
    var backgroundsList: GetStickersQuery.Data? = null
    var filterList: GetFiltersQuery.Data? = null

    /** The frame opened from the main screen, or from the featured screen. */
    var currentFrameMain: GetFrameQuery.Frame? = null
    var currentFrameFeature: GetFrameQuery.Frame? = null

    // Frames of each main-menu option, keyed by sub-category title.
    var soloFramesSubData: MutableMap<String, List<GetMainScreenQuery.Frame?>>? = linkedMapOf()
    var dualFramesSubData: MutableMap<String, List<GetMainScreenQuery.Frame?>>? = linkedMapOf()
    var multiplexFramesSubData: MutableMap<String, List<GetMainScreenQuery.Frame?>>? = linkedMapOf()
    var collageFramesSubData: MutableMap<String, List<GetMainScreenQuery.Frame?>>? = linkedMapOf()
    var pipFramesSubData: MutableMap<String, List<GetMainScreenQuery.Frame?>>? = linkedMapOf()
    var shapeFramesSubData: MutableMap<String, List<GetMainScreenQuery.Frame?>>? = linkedMapOf()
    var greetingFramesSubData: MutableMap<String, List<GetMainScreenQuery.Frame?>>? = linkedMapOf()
    var blendFramesSubData: MutableMap<String, List<GetMainScreenQuery.Frame?>>? = linkedMapOf()

    var favouriteFrames: List<GetFeatureScreenQuery.Frame?> = emptyList()

    /** Ids unlocked by a rewarded ad; filled from FrameDataStore when the main screen starts. */
    val rewardedAssetsList: ArrayList<Int> = arrayListOf()
    var notifyAdapterForRewardedAssets = false

    // The draft being reopened: set by the drafts list, read by the editor it opens.
    var isDraft = false
    var parentId = -1L
    var type = ""
    var editor = ""
    var selectedId = -1L
    var ratio = ""
    var filePathForDraft = ""

    /** Off while an editor applies a change; the editors ignore taps until it is back on. */
    var enableClicks = true
    var showInterstitialAd = true
    var isOpenCVSuccess = false
    var isNetworkAvailable = false
    val updateInternetStatusFrames = MutableLiveData<Boolean>()

    // First-run flow (splash): which of the first-run screens still show.
    var showQuestionScreenTimeCheck = false
    var isIntroOnBoardingCompleted = false
    var surveyCompleted = false

    /** Extra of the launcher shortcut the app was started from, passed on to the next screen. */
    var receivedData: String? = null

    // Save and share.
    var saveSession = 0
    var numberOfShares = 0
    var editorCount = 0
    var isSavedScreenHomeClicked = false
    var fromSaved = false
    var fromSaveAndShare = false
    var mainBottomNav = false
    var colorFilterCode = 0
    var isGoProBottomRvClicked = false
    var isChangeBg = false

    // AI enhancer result handed to the photo editor.
    var enhanceImageUrl: String? = null
    var originalWidthEnhanceImage = 0
    var originalHeightEnhanceImage = 0
    var tempCount = 0

    fun resetCurrentFrames() {
        currentFrameMain = null
        currentFrameFeature = null
    }
}
