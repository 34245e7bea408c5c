/*
 * Runs the collage editor: it takes the photo paths handed over in newImageList, loads ads and
 * OpenCV, and builds either a regular collage in collageView or an irregular one in
 * irregularCollageView from a template. Two Compose strips, one for the whole collage and one for
 * the selected photo, open feature fragments through FragmentManager.navigate into
 * bottomFeaturesContainer, and motionLayout slides that container up. Feature view models report
 * back through LiveData observers registered in onCreate. currentFeature, currentFragment,
 * currentSticker and lastSelectedImg hold the editor state that back handling, configuration
 * changes and sticker callbacks read and reset. Saving runs through the Save fragment, an
 * interstitial, and then SaveAndShareActivity with finalPath.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.ads.Constants
import com.example.ads.admobs.utils.interstitialBack
import com.example.ads.admobs.utils.interstitialSave
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.loadInterstitial
import com.example.ads.admobs.utils.loadNewInterstitial
import com.example.ads.admobs.utils.loadRewarded
import com.example.ads.admobs.utils.nativeDialogsConfig
import com.example.ads.admobs.utils.onResumeBanner
import com.example.ads.admobs.utils.saveInterstitial
import com.example.ads.admobs.utils.showInterstitialSave
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.inapp.core.GoogleBilling
import com.example.inapp.helpers.Constants as InAppConstants
import com.example.inapp.repo.datastore.BillingDataStore
import com.brivatec.collage.CollagePiece
import com.brivatec.collage.irregular.frame.FrameImageView
import com.brivatec.collage.irregular.frame.FramePhotoLayout
import com.brivatec.collage.irregular.model.TemplateItem
import com.brivatec.collage.irregular.multitouchhelpers.ImageEntity
import com.brivatec.collage.irregular.multitouchhelpers.MultiTouchHandler
import com.brivatec.collage.irregular.multitouchhelpers.PhotoView
import com.brivatec.collage.irregular.utils.ImageDecoder
import com.brivatec.collage.irregular.utils.ImageUtils
import com.brivatec.collage.ui.CollageViewConstants
import com.brivatec.collage.ui.CollageViewModel
import com.brivatec.collage.ui.bg.Backgrounds
import com.brivatec.collage.ui.layouts.LayoutFragment
import com.brivatec.newtruelovebyfahad.databinding.ActivityCollageEditorBinding
import com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding
import com.project.common.databinding.ExitDialogBinding
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.DbAllTablesModel
import com.project.common.model.TabsModel
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.enums.CollageStyle
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.hideNavigation
import com.project.common.utils.setLocale
import com.project.common.utils.setOnSingleClickListener
import com.project.common.utils.setStatusAndNavigationLight
import com.project.common.utils.setStatusBarNavBarColor
import com.project.common.utils.setString
import com.project.crop.ui.main.fragment.Rotate
import com.project.crop.ui.main.viewmodel.RotateViewModel
import com.project.filter.ui.main.fragment.Adjust
import com.project.filter.ui.main.fragment.Filter
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel
import com.project.filter.ui.main.viewmodel.FilterViewModel
import com.project.frame_placer.ui.main.fragments.Save
import com.project.frame_placer.ui.main.viewmodel.DraftViewModel
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.sticker.ui.fragment.Sticker
import com.project.sticker.ui.viewmodel.StickerViewModel
import com.project.text.ui.fragment.TextBase
import com.project.text.ui.viewmodel.StickerTextViewModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.opencv.android.InstallCallbackInterface
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader

/**
 * Hilt generates the base class, and the activity also listens to the sticker view's operations so
 * it can track the current sticker and open the text panel when a text sticker is tapped.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class CollageEditorActivity : Hilt_CollageEditorActivity(), StickerView.OnStickerOperationListener {
    /**
     * The discard sheet and its binding are rebuilt by initDiscardDialog on each back press that
     * reaches the no-feature branch, so these hold the latest instance.
     */
    var bottomSheetDiscardDialog: BottomSheetDialog? = null
    var bottomSheetDiscardDialogBinding: BottomSheetDiscardMultiFitBinding? = null

    /**
     * Set in onCreate; the non-null getter throws a NullPointerException while _binding is null,
     * which is why helpers that may run before or around inflation read _binding with safe calls
     * instead.
     */
    var _binding: ActivityCollageEditorBinding? = null
    val binding: ActivityCollageEditorBinding get() = _binding!!

    val collageViewModel by viewModels<CollageViewModel>()
    val draftViewModel: DraftViewModel by viewModels()
    /**
     * The fragment last created by navigate. onConfigurationChanged checks its type to decide
     * which view model to refresh.
     */
    var currentFragment: Fragment? = null
    val stickerViewModel: StickerViewModel by viewModels()
    val filterAndAdjustmentViewModel: FilterAndAdjustmentViewModel by viewModels()
    val frameEditorViewModel: FrameEditorViewModel by viewModels()
    val rotateViewModel: RotateViewModel by viewModels()
    val stickerTextViewModel: StickerTextViewModel by viewModels()
    /**
     * Built by initProcessDialog and set back to null by navigateToSaveAndShare after it is
     * dismissed.
     */
    var bottomSheetProcessDialog: BottomSheetDialog? = null
    var bottomSheetProcessDialogBinding: ExitDialogBinding? = null
    private var mLoaderCallback: LoaderCallbackInterface? = null
    /**
     * When true, the banner is not requested: loadBannerAd makes the container INVISIBLE for
     * non-pro users, which keeps its space, or GONE for pro users.
     */
    internal var showAppOpen = false
    /**
     * Holds a CollagePiece for a regular collage or a FrameImageView for an irregular one. The
     * selectedImage helpers cast by collageStyle and return null when the stored object does not
     * match the current style.
     */
    var lastSelectedImg: Any? = null

    var mFramePhotoLayout: FramePhotoLayout? = null
    private var mPhotoView: PhotoView? = null
    /**
     * Cleared at the end of navigateToSaveAndShare once the share screen has been launched.
     */
    var isSaving = false
    var scrollState: LazyListState? = null
    var scrollCoroutine: CoroutineScope? = null
    val filterViewModel: FilterViewModel by viewModels()
    /**
     * Makes the swap hint play only once per activity instance, the first time the bottom panel
     * reaches its end state.
     */
    var alreadyAnimate = false
    /**
     * Gates navigateToSaveAndShare's two passes: the first call shows the save interstitial, and
     * the call made when the ad closes goes on to the share screen.
     */
    internal var alreadyAdShown = false
    /**
     * Filled once in onCreate from newImageList. Its size is the photo count that navigate passes
     * to the filter panel.
     */
    val imagePath = ArrayList<String>()
    /**
     * Passed to SaveAndShareActivity as the "image_path" extra.
     */
    var finalPath = ""

    /**
     * Does nothing unless the field has focus. Clearing focus fires the focus listener set in
     * onCreate, which shows bottomFeaturesContainer again.
     */
    fun hideKeyboard(editText: EditText) {
        if (editText.hasFocus()) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
            editText.clearFocus()
        }
    }

    /** Focuses the text input and opens the keyboard for it. */
    fun showKeyBoard() {
        // Returns quietly if the layout has not been inflated yet.
        val editText = _binding?.editText ?: return
        editText.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The collage gallery, started for a replace, puts the new photo in newImageList and answers
     * RESULT_OK; a cancelled pick leaves the photo unchanged.
     */
    val collageImagePicker: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CollageEditorResultCallback(this, 0))

    /**
     * Launches SaveAndShareActivity. Its result is handled by CollageEditorResultCallback in mode
     * 1, where the picker above uses mode 0.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CollageEditorResultCallback(this, 1))

    /**
     * Set when a sticker is added, clicked as text, or replaced by a drawable, and cleared on
     * delete. A tap on a text sticker opens the text panel only while this is null.
     */
    var currentSticker: Any? = null

    /**
     * Layout or dialogs can bring the system bars back, so they are hidden again on each regain of
     * focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Navigation bars are hidden again whenever the window regains focus.
        if (hasFocus) hideNavigation(this)
    }

    /**
     * Hides the native ad inside the discard sheet while that sheet is showing for a non-pro user.
     * runCatching absorbs any failure from the binding.
     */
    fun hideOrShowAd(isVisible: Boolean) {
        runCatching {
            bottomSheetDiscardDialog?.let {
                if (it.isShowing && !InAppConstants.isProVersion()) {
                    bottomSheetDiscardDialogBinding?.nativeContainer?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds a non-cancelable sheet from the exit-dialog layout and uses it as a progress sheet.
     * Each call replaces the previous dialog and binding references, and the native ad container
     * is always hidden.
     */
    fun initProcessDialog(showText: Boolean) {
        bottomSheetProcessDialog = BottomSheetDialog(this, R.style.BottomSheetDialogNew).apply {
            bottomSheetProcessDialogBinding =
                ExitDialogBinding.inflate(this@CollageEditorActivity.layoutInflater)
            bottomSheetProcessDialogBinding?.root?.let {
                setContentView(it)
            }
            // The safe cast means the processing text is set only when discardBtn really is a
            // TextView; otherwise the button keeps its own text.
            if (showText) {
                runCatching {
                    (bottomSheetProcessDialogBinding?.discardBtn as? android.widget.TextView)?.text =
                        getText(R.string.processing_please_wait)
                }
            }
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            bottomSheetProcessDialogBinding?.nativeContainer?.visibility = View.GONE
        }
    }

    /**
     * Which feature panel is open. NONE routes back presses to the discard sheet and is the only
     * state in which tapping a text sticker opens the text panel.
     */
    var currentFeature =
        EditorBottomTypes.NONE

    /**
     * Back is handled in order: close text input, then stop the tutorial animation, then show the
     * discard sheet when no feature is open, then close the background panel as its cross does
     * (its own back callback hands the press on, so the default behaviour would finish the
     * activity). Only when another feature is open does back fall through to the default
     * behaviour, where that panel's back callback closes it.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Each branch closes a single layer, so one press never closes both the text input and a
        // panel.
        if (binding.editTextLayout.visibility == View.VISIBLE) {
            hideKeyboard(binding.editText)
            binding.editTextLayout.visibility = View.GONE
            currentFeature =
                EditorBottomTypes.NONE
        } else if (binding.animationView.visibility == View.VISIBLE) {
            binding.animationView.pauseAnimation()
            binding.animationView.visibility = View.GONE
        } else if ((currentFeature == EditorBottomTypes.NONE)) {
            // The sheet and its click handlers are created again on each press, so a new native ad
            // load is started each time.
            initDiscardDialog()
            initDiscardBottomSheetClicks()
            bottomSheetDiscardDialog?.let { dialog ->
                if (!dialog.isShowing) {
                    // Before the sheet appears, the bottom panel animates back to start over 250
                    // ms, the regular collage drops its handled piece, and an irregular frame
                    // loses its highlight.
                    currentFeature = EditorBottomTypes.NONE
                    binding.bottomMotionLayout.transitionToState(R.id.start, 250)
                    binding.collageView.run {
                        handlingPiece = null
                        invalidate()
                    }
                    if (lastSelectedImg != null) {
                        runCatching {
                            if (lastSelectedImg is FrameImageView) {
                                (lastSelectedImg as FrameImageView).resetSelection()
                            }
                        }
                    }
                    dialog.show()
                }
            }
        } else if (currentFeature == EditorBottomTypes.BG) {
            collageViewModel.back()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Inflates the discard sheet with a transparent window background so the sheet's own rounded
     * layout shows. The native ad is loaded through ShowNativeAdInDiscardDialog, and its container
     * is hidden through HideNativeContainerInDiscardDialog when no ad is shown.
     */
    private fun initDiscardDialog() {
        bottomSheetDiscardDialogBinding = BottomSheetDiscardMultiFitBinding.inflate(layoutInflater)
        bottomSheetDiscardDialog = BottomSheetDialog(this, R.style.BottomSheetDialogNew).apply {
            bottomSheetDiscardDialogBinding?.root?.let {
                setContentView(it)
            }
        }
        bottomSheetDiscardDialog?.setCancelable(true)
        bottomSheetDiscardDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (bottomSheetDiscardDialogBinding != null) {
            runCatching {
                loadAndShowNativeOnBoarding(
                    ShowNativeAdInDiscardDialog(this),
                    HideNativeContainerInDiscardDialog(this),
                    nativeDialogsConfig(),
                    nativeDialogsConfig()
                )
            }
        }
    }

    /**
     * Wires the sheet's three actions: the cross dismisses the sheet, discard leaves the editor,
     * and draft hands over to CollageEditorDiscardAction.
     */
    private fun initDiscardBottomSheetClicks() {
        bottomSheetDiscardDialogBinding?.crossImg?.setOnSingleClickListener(DismissDiscardDialogAction(this))
        // Discard finishes the activity without saving. Draft saves the collage as a draft first.
        bottomSheetDiscardDialogBinding?.discardTxt?.setOnSingleClickListener {
            bottomSheetDiscardDialog?.dismiss()
            finish()
        }
        bottomSheetDiscardDialogBinding?.draftTxt?.setOnSingleClickListener(
            CollageEditorDiscardAction(this)
        )
    }

    /**
     * Touch, double tap, drag end, zoom end and flip need no reaction from the editor.
     */
    override fun onStickerTouchedDown(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {}

    override fun onStickerDoubleTapped(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {}

    override fun onStickerDragFinished(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {}

    override fun onStickerZoomFinished(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {}

    override fun onStickerFlipped(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker?) {}

    /**
     * A newly added sticker becomes current, which stops a tap on another text sticker from
     * opening the text panel until this one is deleted.
     */
    override fun onStickerAdded(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
        currentSticker = sticker
    }

    /**
     * The tapped text sticker becomes current on both the activity and the view, edit mode is
     * turned on, and TextBase opens with the sticker's tag and text so the panel edits that
     * sticker instead of creating a new one.
     */
    override fun onStickerClicked(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
        if (sticker is TextSticker && currentSticker == null && (currentFeature == EditorBottomTypes.NONE)) {
            currentSticker = sticker
            binding.stickerView.currentSticker = sticker
            binding.stickerView.editText = true
            currentFeature = EditorBottomTypes.TEXT
            supportFragmentManager.navigate(
                "text",
                sticker.tag,
                sticker.text
            )
        }
    }

    /**
     * Deleting a text sticker also removes its model by tag from the text view model. Any deletion
     * clears the current sticker on both the activity and the view.
     */
    override fun onStickerDeleted(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
        if (sticker is TextSticker) {
            stickerTextViewModel.deleteStickerModel(sticker.tag)
        }
        currentSticker = null
        binding.stickerView.currentSticker = null
    }

    /**
     * Only drawable replacements update the current sticker; a null or text sticker leaves it
     * unchanged.
     */
    override fun onStickerReplaced(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker?) {
        if (sticker is DrawableSticker) {
            currentSticker = sticker
        }
    }

    override fun onClearBorder() {

    }

    /**
     * Pro users get the container GONE. The showAppOpen case gets it INVISIBLE. Otherwise the
     * container is made VISIBLE and onResumeBanner loads into it, with showInfo passed through.
     * Every failure is swallowed, so a banner problem never reaches the editor.
     */
    fun loadBannerAd(showInfo: Boolean) {
        try {
            if (showAppOpen || InAppConstants.isProVersion()) {
                try {
                    if (InAppConstants.isProVersion()) {
                        _binding?.bannerContainer?.visibility = View.GONE
                    } else {
                        _binding?.bannerContainer?.visibility = View.INVISIBLE
                    }
                } catch (e: Exception) {
                    Log.e("error", "onResume: ", e)
                }
                return
            }
            val currentBinding = _binding ?: return
            runCatching {
                currentBinding.bannerContainer.visibility = View.VISIBLE
                onResumeBanner(
                    currentBinding.adBannerContainer,
                    currentBinding.crossBannerIv,
                    currentBinding.bannerLayout.adContainer,
                    currentBinding.bannerLayout.shimmerViewContainer,
                    true,
                    showInfo
                )
            }
        } catch (_: Throwable) {

        }

    }
/**
 * A static hand-off list. onCreate moves its contents into imagePath and clears it, so paths never
 * carry over to the next editor instance, and the replace picker reads the new photo from it.
 */
companion object{
    val newImageList = arrayListOf<String>()
}

    /**
     * Reapplies the locale, then resets system bar tints for the new night mode. Colors set in
     * code on the toolbar views are reloaded from resources, because views kept through the change
     * still hold the old mode's colors.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        runCatching {
            setLocale(this@CollageEditorActivity, Constants.languageCode)
        }
        try {
            setStatusBarNavBarColor(this@CollageEditorActivity)
            // Only the NO and YES modes are handled; an undefined night mode leaves the bar icon
            // style as it was.
            when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> {
                    setStatusAndNavigationLight(this@CollageEditorActivity, true)
                }

                Configuration.UI_MODE_NIGHT_YES -> {
                    setStatusAndNavigationLight(this@CollageEditorActivity, false)
                }
            }

            if (_binding != null) {
                binding.root.setBackgroundColor(getColorWithSafetyCheck(R.color.container_clr_activity, this@CollageEditorActivity))
                binding.backImg.setColorFilter(getColorWithSafetyCheck(R.color.btn_icon_clr, this@CollageEditorActivity))
                binding.constraintLayout.setBackgroundColor(getColorWithSafetyCheck(R.color.editor_bar_clr, this@CollageEditorActivity))
                binding.toolbarView.setBackgroundColor(getColorWithSafetyCheck(R.color.surface_clr, this@CollageEditorActivity))
                binding.headingTxt.setTextColor(getColorWithSafetyCheck(R.color.btn_txt_clr, this@CollageEditorActivity))
                // Drops the strip's current composition so it is built again with the new mode's
                // resources.
                binding.bottomComposeView.disposeComposition()

                // An open discard sheet is reset the same way back does and then dismissed, so the
                // user is back in the editor after the change.
                if (bottomSheetDiscardDialog?.isShowing == true) {
                    currentFeature =
                        EditorBottomTypes.NONE
                    binding.bottomMotionLayout.transitionToState(R.id.start, 250)
                    binding.collageView.run {
                        handlingPiece = null
                        invalidate()
                    }
                    if (lastSelectedImg != null) {
                        runCatching {
                            if (lastSelectedImg is FrameImageView) {
                                (lastSelectedImg as FrameImageView).resetSelection()
                            }
                        }
                    }
                    bottomSheetDiscardDialog?.dismiss()
                }
                // The open panel's view model is prompted so that panel refreshes. Backgrounds and
                // LayoutFragment both go through collageViewModel.tick(true).
                if (currentFragment != null) {
                    when (currentFragment) {
                        is Sticker -> {
                            Log.d("FRACHECKING", "Sticker:called ")
                            stickerViewModel.updateTick()
                        }

                        is Backgrounds -> {
                            collageViewModel.tick(true)
                        }

                        is Adjust -> {
                            filterAndAdjustmentViewModel.updateAdjustUi()
                        }

                        is TextBase -> {
                            stickerTextViewModel.updateTick()
                        }

                        is Rotate -> {
                            rotateViewModel.updateRotateUi()
                        }

                        is Filter -> {
                            filterViewModel.updateFilterUi()
                        }

                        is LayoutFragment -> {
                            collageViewModel.tick(true)
                        }

                        else -> {
                            Log.d("FRACHECKING", "else :called ")
                        }
                    }
                }
            }

        } catch (e: Exception) {
            Log.e("error", "onConfigurationChanged: ", e)
        }

    }

    /**
     * The locale is applied before inflation so the layout's strings come out in the chosen
     * language.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runCatching {
            setLocale(this@CollageEditorActivity, Constants.languageCode)
        }

        _binding = ActivityCollageEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
     // When there is saved state, the instance is finished rather than rebuilt, although the rest
     // of onCreate still runs on it.
     if(  savedInstanceState != null)
     runCatching{
         finish()
     }

        eventForGalleryAndEditor("collage_editor", "", false)

        // The save interstitial is loaded through the new ad path or the old one, depending on
        // Constants.interstitialStrategyOld. The back interstitial is always loaded through the
        // new path.
        if (!Constants.interstitialStrategyOld) {
            loadNewInterstitial(
                interstitialSave()
            ) {}
        } else {
            saveInterstitial()?.let {
                Log.i("SPLASHISSUE", "saveInterstitial--For EDITOR")
                loadInterstitial(
                    {},
                    {},
                    isSplashShown = false,
                    loadInterstitial = true,
                    it
                )
            }
        }
        loadNewInterstitial(
            interstitialBack()
        ) {}
        saveInterstitial()?.let {
            Log.i("SPLASHISSUE", "saveInterstitial--For EDITOR")
            loadInterstitial(
                {},
                {},
                isSplashShown = false,
                loadInterstitial = true,
                it
            )
        }

        // The flag starts false and becomes true only when the loader reports SUCCESS. If starting
        // the init throws, it stays false, so code reading it sees false until OpenCV is
        // connected.
        ConstantsCommon.isOpenCVSuccess = false
        mLoaderCallback = object : LoaderCallbackInterface {
            override fun onManagerConnected(status: Int) {
                ConstantsCommon.isOpenCVSuccess = status == LoaderCallbackInterface.SUCCESS
            }

            override fun onPackageInstall(operation: Int, callback: InstallCallbackInterface?) {}
        }
        runCatching { OpenCVLoader.initAsync(applicationContext, mLoaderCallback) }.onFailure {
            ConstantsCommon.isOpenCVSuccess = false
        }
        // Takes ownership of the paths handed over by the launcher and empties the shared list.
        imagePath.apply {
            addAll(newImageList)
            newImageList.clear()
        }
        // removeObservers(this) drops only the observers owned by this activity, so observing
        // again does not stack duplicates. Each pro-status value reloads the banner and is passed
        // to ObserveFrameDataLambda.
        try {
            val isProVersion = InAppConstants.isProVersion
            if (isProVersion.hasObservers()) {
                isProVersion.removeObservers(this)
            }
            isProVersion.observe(this) {
                loadBannerAd(false)
                ObserveFrameDataLambda(this)(it)
            }
        } catch (_: Exception) {
        }
        // Copies the shared templates into the view model before any template is picked.
        lifecycleScope.launch {
            prepareCollageList()
        }
        // Each feature view model's LiveData is wired to its own handler, with this activity as
        // lifecycle owner, so the handlers receive updates only while it is active.
        filterAndAdjustmentViewModel._adjustAndFilterLiveData.observe(this) { ObserverFeaturesUpdatesFilter(this)(it) }
        stickerViewModel.stickersUpdatesLiveData.observe(this) { CollageEditorStickerObserver(this)(it) }
        stickerTextViewModel.stickersTextUpdatesLiveData.observe(this) { CollageEditorTextObserver(this)(it) }
        collageViewModel.collageUpdatesLiveData.observe(this, ObserverFeaturesUpdatesCollage(this))
        rotateViewModel.state.observe(this) { CollageEditorRotateObserver(this)(it) }
        frameEditorViewModel.saveState.observe(this, SaveStateObserver(this))
        draftViewModel._stateDraft.observe(this, DraftObserver(this))
        // The loading state is set before the collage is built; the collage build paths set it
        // again.
        frameEditorViewModel.setLoadingState()
        binding.stickerView.onStickerOperationListener = this
        // Fades the top bar as the bottom panel opens. For example, progress 0.75 gives (0.75 -
        // 0.5) / 0.5 = 0.5, so alpha is 0.5. At progress 0.4 the value is clamped to 0, so alpha
        // is 1. While the layout's own progress is under 0.26, alpha stays at 1.
        binding.bottomMotionLayout.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                val startProgress = .5f
                val endProgress = 1f
                val currentAnimationValue =
                    0.0f.coerceAtLeast((progress - startProgress) / (endProgress - startProgress))
                if ((motionLayout?.progress ?: 0f) >= 0.26f) {
                    binding.constraintLayout.alpha = (1f - currentAnimationValue)
                } else {
                    binding.constraintLayout.alpha = 1.0f
                }
            }

            // At the end state the bar is fully hidden, the same state that onResume restores from
            // currentState.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                if (motionLayout?.currentState == R.id.end) {
                    binding.constraintLayout.alpha = 0.0f
                    // The swap hint is played only the first time the bottom panel opens
                    if (!alreadyAnimate) {
                        alreadyAnimate = true
                        binding.animationViewSwapHint.visibility = View.VISIBLE
                        binding.animationViewSwapHint.playAnimation()
                    }
                } else {
                    binding.constraintLayout.alpha = 1.0f
                }
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {}
        })
        // Fires on every animation frame. While the feature panel is at start, the banner is
        // reloaded for non-pro users; elsewhere the discard sheet's native ad is hidden.
        binding.motionLayout.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                if (motionLayout?.currentState == R.id.start) {
                    if (!InAppConstants.isProVersion()) {
                        loadBannerAd(false)
                    }
                } else {
                    hideOrShowAd(false)
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                if (motionLayout?.currentState == R.id.start) {
                    if (!InAppConstants.isProVersion()) {
                        loadBannerAd(false)
                    }
                } else {
                    hideOrShowAd(false)
                }
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {}

        })
        // The panels close and a new text sticker goes on the view (CollageEditorTransitionListener).
        binding.bottomMotionLayout.addTransitionListener(CollageEditorTransitionListener(this, 0))
        binding.motionLayout.addTransitionListener(CollageEditorTransitionListener(this, 1))
        // navigate("save") also disables touch on the regular collage so pieces cannot move while
        // the Save fragment works.
        binding.saveTxt.setOnSingleClickListener {
            supportFragmentManager.navigate("save")
        }
        binding.animationView.setOnSingleClickListener(HideAnimationAction(this))
        binding.animationViewSwapHint.setOnSingleClickListener(HideSwapHintAction(this))
        // The remove-watermark sheet: close, watch an ad, or go pro (WatermarkDialogAction).
        binding.waterMarkLayout.setOnSingleClickListener(WatermarkDialogAction(this))
        binding.backImg.setOnSingleClickListener(BackPressAction(this))
        binding.proLayout.setOnSingleClickListener {}
        binding.pro.setOnSingleClickListener(OpenProScreenAction(this))
        binding.rewardTxt.setOnSingleClickListener(ProFilterRewardAction(this))
        binding.textCross.setOnSingleClickListener(EditTextHideAction(this))
        // Light bar icons follow the input's focus. When focus is gained, the tick shows only if
        // the field already holds text at that moment, and the feature panel is hidden behind the
        // input.
        binding.editText.onFocusChangeListener =
            View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                setStatusAndNavigationLight(this@CollageEditorActivity, hasFocus)
                EditTextFocusListener(this).onFocusChange(view, hasFocus)
                if (hasFocus) {
                    binding.bottomFeaturesContainer.visibility = View.GONE
                    if ((view as EditText).text.isNullOrEmpty()) {
                        binding.textTick.visibility = View.GONE
                    } else {
                        binding.textTick.visibility = View.VISIBLE
                    }
                    binding.editTextLayout.visibility = View.VISIBLE
                } else {
                    binding.bottomFeaturesContainer.visibility = View.VISIBLE
                }
            }
        // Blank text is refused; otherwise the text updates the sticker being edited or becomes
        // a new text sticker opened in the text panel (CollageEditorTextCheck).
        binding.textTick.setOnSingleClickListener(CollageEditorTextCheck(this))
        binding.bottomMotionLayout.setOnSingleClickListener {}
        // The main strip's tabs, in order: layout, background, text, filters, stickers. The strip
        // dispatches on each tab's EditorBottomTypes.
        val layoutsList = ArrayList<TabsModel>()
        layoutsList.add(
            TabsModel(
                R.string.layout_text.setString(this@CollageEditorActivity),
                R.drawable.ic_layout,
                EditorBottomTypes.LAYOUT
            )
        )
        layoutsList.add(
            TabsModel(
                R.string.bg.setString(this@CollageEditorActivity),
                R.drawable.ic_bg,
                EditorBottomTypes.BG
            )
        )
            layoutsList.add(
                TabsModel(
                    getString(R.string.text),
                    R.drawable.text_icon,
                    EditorBottomTypes.TEXT
                )
            )
            layoutsList.add(
                TabsModel(
                    getString(R.string.filters),
                    R.drawable.filters_icon,
                    EditorBottomTypes.FILTERS
                )
            )

            layoutsList.add(
                TabsModel(
                    getString(R.string.stickers),
                    R.drawable.sticker_icon,
                    EditorBottomTypes.STICKER
                )
            )

        // The selected-photo strip: replace, filters, adjustment, rotate, vertical flip,
        // horizontal flip.
        val imageEditor = ArrayList<TabsModel>()
        imageEditor.add(
            TabsModel(
                R.string.replace.setString(this@CollageEditorActivity),
                R.drawable.replace_photo_icon,
                EditorBottomTypes.REPLACE))
        imageEditor.add(
            TabsModel(
                getString(R.string.filters),
                R.drawable.filter_icon_more_options,
                EditorBottomTypes.FILTERS
            )
        )
        imageEditor.add(
            TabsModel(
                getString(R.string.adjustment),
                R.drawable.adjustment_icon,
                EditorBottomTypes.ADJUSTMENT))
            imageEditor.add(
                TabsModel(
                    getString(R.string.rotate),
                    R.drawable.rotate_icon,
                    EditorBottomTypes.ROTATE)
            )
            imageEditor.add(
                TabsModel(
                    getString(R.string.vertical),
                    R.drawable.flip_verticle_icon,
                   EditorBottomTypes.VERTICAL))

            imageEditor.add(
                TabsModel(
                    getString(R.string.horizontal),
                    R.drawable.flip_horizontal_icon,
                    EditorBottomTypes.HORIZONTAL))
        // The compositions outlive detaching and are disposed only when the activity is destroyed,
        // or explicitly by onResume and onConfigurationChanged.
        binding.bottomComposeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@CollageEditorActivity))
            setContent {
                initComposeBottom(
                    this@CollageEditorActivity,
                    layoutsList, this
                )
            }
        }
        binding.bottomComposeViewImageEditor.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@CollageEditorActivity))
            setContent {
                initComposeImageEditor(this@CollageEditorActivity, imageEditor, this)
            }
        }
        // Deferred to the next animation frame so the collage views are laid out before the
        // collage is built: a draft is loaded, a new collage opens the layout panel, which builds
        // the template it shows selected (CollageEditorRunnable 0).
        _binding?.bottomComposeView?.postOnAnimation(CollageEditorRunnable(this, 0))
        // A rewarded ad is loaded ahead of time for the watch-an-ad actions.
        loadRewarded({}, {})
        hideNavigation(this)
    }

    /**
     * Both strips are disposed so they compose again on resume. The top bar's alpha is matched to
     * whether the bottom panel is open.
     */
    override fun onResume() {
        super.onResume()
        binding.bottomComposeView.disposeComposition()
        binding.bottomComposeViewImageEditor.disposeComposition()
        if (binding.bottomMotionLayout.currentState == R.id.end)
            binding.constraintLayout.alpha = 0.0f
        else
            binding.constraintLayout.alpha = 1.0f
        // initDebug returning true means the library loaded from the app itself, so the callback
        // is told SUCCESS directly; otherwise the async loader is started again.
        runCatching {
            if (!OpenCVLoader.initDebug()) OpenCVLoader.initAsync(
                applicationContext, mLoaderCallback
            )
            else {
                mLoaderCallback?.onManagerConnected(
                    LoaderCallbackInterface.SUCCESS
                )
            }
        }.onFailure {
            ConstantsCommon.isOpenCVSuccess = false
        }
        // Pro users get the banner hidden. For a non-pro user with showAppOpen set, the container
        // is left as it is. Otherwise the banner is resumed with onResumeBanner's defaults.
        if (showAppOpen || InAppConstants.isProVersion()) {
            try {
                if (InAppConstants.isProVersion()) {
                    binding.bannerContainer.visibility = View.GONE
                }
            } catch (e: Exception) {
                Log.e("error", "onResume: ", e)
            }

        } else {
            onResumeBanner(
                binding.adBannerContainer,
                binding.crossBannerIv,
                binding.bannerLayout.adContainer,
                binding.bannerLayout.shimmerViewContainer
            )
        }

    }

    /**
     * Clearing first keeps repeated calls from duplicating templates in the view model's list.
     */
    fun prepareCollageList() {
        collageViewModel.allTemplateList.clear()
        collageViewModel.allTemplateList.addAll(CollageViewConstants.allTemplateList)
    }

    /**
     * Maps a tag to a new panel fragment, or TextBase for an unknown tag. A fragment already
     * registered under the tag replaces the container contents synchronously; otherwise the new
     * one is added with an async commit. The panel then slides up unless showFeature is false. Any
     * exception is logged and no panel opens.
     */
    fun FragmentManager.navigate(
        tag: String,
        textTag: String = "",
        text: String = "",
        applyOnAll: Boolean = true,
        showFeature: Boolean = true
    ) {
        try {
            val fragment: Fragment = when (tag) {
                "sticker" -> Sticker()
                "filter" -> {
                    val bundle = Bundle()
                    var selectedPath = ""
                    val index: Int?
                    if (!applyOnAll) {
                        index = selectedImageIndex()
                        val path = selectedImagePath() ?: ""
                        if (index != null && index < imagePath.size && index >= 0) {
                            selectedPath = path
                        }
                    } else {
                        // Apply-to-all mode sends the photo count as the limit with an empty path.
                        // With 4 photos, both imagesIndexOrLimit and allImagesCount are 4.
                        index = imagePath.size
                    }
                    if (index != null) {
                        bundle.putInt("imagesIndexOrLimit", index)
                    }
                    bundle.putInt("allImagesCount", imagePath.size)
                    bundle.putString("imagePath", selectedPath)
                    Filter().apply { arguments = bundle }
                }

                "layout" -> LayoutFragment()
                "rotate" -> {
                    // The rotate view model is seeded before the fragment exists. A missing index
                    // or rotation leaves the previous value in place before updateCurrentValue
                    // runs.
                    val index = selectedImageIndex()
                    val rotation = selectedImageRotation()
                    if (index != null) {
                        rotateViewModel.currentIndex = index
                    }
                    if (rotation != null) {
                        rotateViewModel.currentRotation = rotation
                    }
                    rotateViewModel.updateCurrentValue()
                    Rotate()
                }

                "bg" -> Backgrounds()
                "save" -> {
                    binding.collageView.setTouchEnable(false)
                    Save()
                }

                "text" -> {
                    val bundle = Bundle()
                    bundle.putString("tag", textTag)
                    bundle.putString("text", text)
                    TextBase().apply { arguments = bundle }
                }

                "adjustment" -> {
                    // imageIndex is added only when a photo is selected.
                    val bundle = Bundle()
                    val index = selectedImageIndex()
                    if (index != null) {
                        bundle.putInt("imageIndex", index)
                    }
                    Adjust().apply { arguments = bundle }
                }

                else -> TextBase()
            }
            // Set to the new instance even when an existing fragment is reused, so type checks
            // still match the tag.
            currentFragment = fragment
            val existingFragment = findFragmentByTag(tag)
            if (existingFragment != null) {
                beginTransaction()
                    .replace(binding.bottomFeaturesContainer.id, existingFragment)
                    .commitNowAllowingStateLoss()
            } else {
                currentFragment?.let {
                    beginTransaction()
                        .add(binding.bottomFeaturesContainer.id, it)
                        .commit()
                }
            }
            if (showFeature) {
                binding.motionLayout.transitionToState(R.id.end, 250)
            }
        } catch (e: Exception) {
            Log.e("error", "navigate: ", e)
        }
    }

    /**
     * A non-numeric tag makes toInt throw. Inside navigate the exception reaches its catch, so the
     * panel does not open.
     */
    private fun selectedImageIndex(): Int? = when (collageViewModel.collageStyle) {
        CollageStyle.REGULAR -> (lastSelectedImg as? CollagePiece)?.tag?.toInt()
        CollageStyle.IRREGULAR -> (lastSelectedImg as? FrameImageView)?.photoItem?.tag?.toInt()
    }

    private fun selectedImageRotation(): Float? = when (collageViewModel.collageStyle) {
        CollageStyle.REGULAR -> (lastSelectedImg as? CollagePiece)?.imageRotation
        CollageStyle.IRREGULAR -> (lastSelectedImg as? FrameImageView)?.imageRotation
    }

    private fun selectedImagePath(): String? = when (collageViewModel.collageStyle) {
        CollageStyle.REGULAR -> (lastSelectedImg as? CollagePiece)?.imagePath
        CollageStyle.IRREGULAR -> (lastSelectedImg as? FrameImageView)?.imagePath
    }

    /** Builds the regular collage from the template at position (ApplyCollageTemplateJob). */
    fun initCollageView(binding: ActivityCollageEditorBinding, position: Int) {
        // The regular view is shown, and the irregular one is made INVISIBLE rather than GONE so
        // it keeps its laid-out size.
        binding.collageView.visibility = View.VISIBLE
        binding.irregularCollageView.visibility = View.INVISIBLE
        frameEditorViewModel.setLoadingState()
        lifecycleScope.launch {
            ApplyCollageTemplateJob(binding, this@CollageEditorActivity, position).applyTemplate()
        }
    }

    /**
     * Switches to the irregular view and sets the default spacing to 2 dp in pixels. An existing
     * PhotoView is kept with its entities emptied; otherwise a new one is made. The build runs
     * after the next animation frame so the container has a size.
     */
    fun initIrregularCollageView(binding: ActivityCollageEditorBinding, count: Int) {
        binding.collageView.visibility = View.INVISIBLE
        binding.irregularCollageView.visibility = View.VISIBLE
        frameEditorViewModel.setLoadingState()
        collageViewModel.DEFAULT_SPACE = ImageUtils.pxFromDp(this, 2f)
        ImageUtils.pxFromDp(this, collageViewModel.MAX_SPACE_PROGRESS)
        ImageUtils.pxFromDp(this, collageViewModel.MAX_CORNER_PROGRESS)
        collageViewModel.mSpace = collageViewModel.DEFAULT_SPACE
        // Reuse the existing photo view after clearing its entities
        mPhotoView = mPhotoView?.let { photoView ->
            photoView.imageEntities?.let { entities ->
                for (index in 0 until entities.size) {
                    photoView.imageEntities?.let { it[index] as ImageEntity }
                }
                photoView.imageEntities?.clear()
                photoView.invalidate()
            }
            photoView
        } ?: PhotoView(this)
        // The template at this position gets the photos and is built once laid out
        // (CollageViewInitTask, applyIrregularCollageLayout).
        _binding?.bottomComposeView?.postOnAnimation(CollageViewInitTask(this, binding, count, 1))
    }

    /**
     * Builds a square frame layout whose side is the smaller of the container's width and height.
     * The output scale brings small views up to a 640 px side: a 480 px side gives scale 0.75 and
     * output 1.333, while a 1080 px side gives output 1. A zero width also gives output 1, no
     * photo views are added, and the frame is attached at 0x0.
     */
    internal fun buildLayout(binding: ActivityCollageEditorBinding, item: TemplateItem) {
        val framePhotoLayout = FramePhotoLayout(this, item.photoItemList, ImageSelectionHandler(this))
        mFramePhotoLayout = framePhotoLayout
        var width = binding.irregularCollageView.width
        val height = binding.irregularCollageView.height
        if (width > height) {
            width = height
        }
        val scale = width / 640f
        collageViewModel.mOutputScale = if (scale < 1f && scale > 0f) 1f / scale else 1f

        val outputScale = collageViewModel.mOutputScale
        val space = collageViewModel.mSpace
        val corner = collageViewModel.mCorner
        if (width >= 1) {
            framePhotoLayout.mViewWidth = width
            framePhotoLayout.mViewHeight = width
            framePhotoLayout.mOutputScaleRatio = outputScale
            val itemImageViews = framePhotoLayout.mItemImageViews
            itemImageViews?.clear()
            val photoItems = framePhotoLayout.mPhotoItems
            // Decode with a smaller sample size on devices with up to 1 GB of memory
            if (photoItems.size <= 4) {
                val manager =
                    framePhotoLayout.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val info = ActivityManager.MemoryInfo()
                manager.getMemoryInfo(info)
                val totalMem = info.totalMem
                ImageDecoder.SAMPLER_SIZE =
                    if (totalMem > 0L && totalMem / 1048576.0 <= 1024.0) 256 else 512
            } else {
                ImageDecoder.SAMPLER_SIZE = 256
            }
            for (photoItem in photoItems) {
                val outputScaleRatio = framePhotoLayout.mOutputScaleRatio
                val view = FrameImageView(framePhotoLayout.context, photoItem)
                val viewWidth = framePhotoLayout.mViewWidth
                val bound = photoItem.bound
                // Bounds are fractions of the square. A cell reaching the right or bottom edge
                // takes the remaining pixels so no rounding gap appears. With a 480 px side and a
                // bound from 0.333 to 1, left is 159 and width is 321, where rounding 0.667 * 480
                // would give 320.
                val left = (bound.left * viewWidth).toInt()
                val top = (framePhotoLayout.mViewHeight * bound.top).toInt()
                val itemWidth = if (bound.right == 1f) {
                    viewWidth - left
                } else {
                    (bound.width() * viewWidth + 0.5f).toInt()
                }
                val itemHeight = if (bound.bottom == 1f) {
                    framePhotoLayout.mViewHeight - top
                } else {
                    (bound.height() * framePhotoLayout.mViewHeight + 0.5f).toInt()
                }
                view.viewWidth = itemWidth.toFloat()
                view.viewHeight = itemHeight.toFloat()
                view.mOutputScale = outputScaleRatio
                view.space = space
                // The corner radius never goes below 3.
                view.corner = if (corner <= 3f) 3f else corner
                val imageMatrix = view.mImageMatrix
                val scaleMatrix = view.mScaleMatrix
                // The image matrix centres the photo in its cell on screen, and the scale matrix
                // does the same at output size. Both stay identity while the view has no image.
                view.image?.let { image ->
                    imageMatrix.set(
                        ImageUtils.createMatrixToDrawImageInCenterView(
                            itemWidth.toFloat(),
                            itemHeight.toFloat(),
                            image.width.toFloat(),
                            image.height.toFloat()
                        )
                    )
                    scaleMatrix.set(
                        ImageUtils.createMatrixToDrawImageInCenterView(
                            itemWidth * outputScaleRatio,
                            itemHeight * outputScaleRatio,
                            image.width.toFloat(),
                            image.height.toFloat()
                        )
                    )
                }
                // Each cell has its own touch handler driving both matrices, so gestures on screen
                // carry over to the scaled output, with rotation enabled.
                val touchHandler = MultiTouchHandler()
                view.mTouchHandler = touchHandler
                touchHandler.setMatrices(imageMatrix, scaleMatrix)
                touchHandler.mScale = outputScaleRatio
                touchHandler.mEnableRotation = true
                view.setSpace(view.space, view.corner)
                view.setOnImageClickListener(framePhotoLayout)
                // The drag listener is attached only when there are at least two photos, since
                // dragging swaps a photo with another cell.
                if (photoItems.size > 1) {
                    view.setOnDragListener(framePhotoLayout.mOnDragListener)
                }
                val itemParams = RelativeLayout.LayoutParams(itemWidth, itemHeight)
                itemParams.leftMargin = left
                itemParams.topMargin = top
                view.setOriginalLayoutParams(itemParams)
                framePhotoLayout.addView(view, itemParams)
                itemImageViews?.add(view)
            }
        }

        // Children are re-added bottom to top: photoImageView, then the frame layout, then the
        // PhotoView. All share one centered square.
        val group: ViewGroup = binding.irregularCollageView
        val params = RelativeLayout.LayoutParams(width, width)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        group.removeAllViews()
        group.addView(binding.photoImageView, params)
        group.addView(framePhotoLayout, params)
        mPhotoView?.let {
            group.removeView(it)
            group.addView(it, params)
        }
        // Border settings come from the last saved border model, or fall back to padding 10,
        // radius 0, selected_color, full opacity and size 0. Opacity 0.5 becomes (0.5 *
        // 255).toInt() = 127 for the alpha.
        mFramePhotoLayout?.let { layout ->
            collageViewModel.mSpace = collageViewModel.lastCollageBordersModel?.padding ?: 10f
            collageViewModel.mCorner = collageViewModel.lastCollageBordersModel?.borderRadius ?: 0f
            layout.setSpace(collageViewModel.mSpace, collageViewModel.mCorner)
            layout.updateBorderColor(
                collageViewModel.lastCollageBordersModel?.borderBgColor
                    ?: ContextCompat.getColor(applicationContext, R.color.selected_color)
            )
            layout.updateBorderColorAlpha(
                ((collageViewModel.lastCollageBordersModel?.borderBgColorOpacity?.toFloat() ?: 1f) * 255).toInt()
            )
            layout.updateBorderSize(collageViewModel.lastCollageBordersModel?.borderSize ?: 0f)
        }
    }

    /**
     * Returns free bytes as available blocks times block size. On Android Q and later it measures
     * the first app-specific external directory; earlier versions measure the external storage
     * root. A null context or any exception, such as no directory leading to StatFs(""), gives 0.
     */
    fun getAvailableStorage(context: Context?): Long {
        if (context != null) {
            try {
                val statFs: StatFs
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                    val file = ContextCompat.getExternalFilesDirs(context, null).firstOrNull()
                    statFs = StatFs(file?.path ?: "")
                } else {
                    statFs = StatFs(Environment.getExternalStorageDirectory().path)
                }
                return statFs.availableBlocksLong * statFs.blockSizeLong
            } catch (_: Exception) {
            }
        }
        return 0L
    }

    /**
     * Integer division by 1024 * 1024, so 1,572,864 bytes gives 1.
     */
    fun bytesToMegabytes(bytes: Long): Long {
        return bytes / 1048576
    }

    /**
     * The first call marks the ad as shown and displays the save interstitial, whose close
     * callbacks call this method again. The second pass counts a save session, closes and drops
     * the process dialog, resets the save state and launches the share screen. alreadyAdShown
     * stays true, so later saves in the same activity skip the ad.
     */
    fun navigateToSaveAndShare() {
        try {
            if (!alreadyAdShown) {
                alreadyAdShown = true
                if (!Constants.interstitialStrategyOld) {
                    showNewInterstitial(interstitialSave()) {
                        navigateToSaveAndShare()
                    }
                } else {
                    showInterstitialSave(
                        { navigateToSaveAndShare() },
                        { navigateToSaveAndShare() }
                    )
                }
            } else {
                ConstantsCommon.saveSession += 1
                if (bottomSheetProcessDialog?.isShowing == true && !isFinishing) {
                    bottomSheetProcessDialog?.dismiss()
                }
                bottomSheetProcessDialog = null
                bottomSheetProcessDialogBinding = null
                currentFeature = EditorBottomTypes.NONE
                frameEditorViewModel.resetSaveState()
                val intent = Intent(this, SaveAndShareActivity::class.java)
                intent.putExtra("image_path", finalPath)
                intent.putExtra("from_editor", "collage")
                // Any pending rewarded-ad flag is cleared before leaving the editor.
                if (Constants.rewardedShown) {
                    Constants.rewardedShown = false
                }
                // A failed launch is swallowed, and isSaving is still cleared after it.
                runCatching {
                    activityLauncher.launch(intent)
                }
                isSaving = false
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Loads the picked image, capped at 1000x1000 with centerInside, into the selected piece
     * (ReplaceImageTarget). If the load fails, nothing changes.
     */
    fun replaceImage(path: String) {
        // Glide.with throws for an activity that is already destroyed; runCatching absorbs that
        // along with any other synchronous error.
        runCatching {
            Glide.with(this)
                .asBitmap()
                .centerInside()
                .load(path)
                .override(1000, 1000)
                .into(ReplaceImageTarget(this, path))
        }
    }

    /** navigate for the helpers, which hold the activity rather than its fragment manager. */
    fun navigate(fm: FragmentManager, tag: String, textTag: String = "", text: String = "") {
        // Uses the extension's defaults: apply to all photos and slide the panel up.
        fm.navigate(tag, textTag, text)
    }

    /** A draft was stored: the process dialog closes and the editor is left. */
    fun saveCollage(model: DbAllTablesModel) {
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed first.
        lifecycleScope.launch { saveDraftAndDismiss(this@CollageEditorActivity, model) }
    }

    /** The draft save's messages (CollageSaveJob), shown as the save failure is. */
    fun showInvalidImage() = showDraftMessage("Invalid image")

    fun showImageNotFound() = showDraftMessage("Image not found")

    fun showStorageError() = showTryAgainAndDismiss(this, this)

    fun showLowStorage(availableMegabytes: Long) = showStorageWarningAndDismiss(availableMegabytes, this)

    /**
     * The snackbar is shown only while the binding exists.
     */
    private fun showDraftMessage(message: String) {
        _binding?.let { com.project.frame_placer.utils.Utils.createOrShowSnackBar(this, it.rootView, message) }
    }

    /**
     * Closes the process dialog before finishing so the dialog does not outlive its window.
     */
    fun finishCollage() {
        dismissProcessDialogAfterSave(this)
        finish()
    }

    /**
     * A reopened draft's templates for size photos: the shared list is rebuilt (regular layouts,
     * then the irregular templates once loaded, PrepareCollageListsCallback) before onReady runs.
     */
    fun prepareCollageLists(size: Int, onReady: () -> Unit) {
        // The template list is rebuilt from scratch. The observer removes itself on its first
        // value, so PrepareCollageListsCallback runs once even if allTemplates emits again, and a
        // value already held is delivered as soon as the activity is active.
        CollageViewConstants.allTemplateList.clear()
        CollageViewConstants.initCollageData(this)
        CollageViewConstants.allTemplates.observe(this, object : androidx.lifecycle.Observer<List<TemplateItem>> {
            override fun onChanged(value: List<TemplateItem>) {
                CollageViewConstants.allTemplates.removeObserver(this)
                PrepareCollageListsCallback(this@CollageEditorActivity, size, onReady)(value)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared draft flag so the next editor does not start in draft mode.
        ConstantsCommon.isDraft = false
    }

    fun setBilling(billing: GoogleBilling){

    }
    /**
     * Hilt fills this during super.onCreate, so it is not available before that call.
     */
    @Inject
    lateinit var billingDataStore: BillingDataStore
}

/** The collage tool strip: ComposeScrollContent with FeatureSelectionHandler. */
@Composable
private fun initComposeBottom(activity: CollageEditorActivity, list: List<Any>, view: ComposeView) {
    ComposeScrollContent(list, activity, view).Content()
}

/** The strip for the selected photo: replace, filter, adjust, rotate, flips. */
@Composable
private fun initComposeImageEditor(activity: CollageEditorActivity, list: List<Any>, view: ComposeView) {
    CollageImageEditingContent(list, activity, view)
}
