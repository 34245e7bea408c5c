/*
 * Runs the single-photo editing screen: it builds a Compose row of tool tabs, opens each picked
 * tool as a child fragment in the bottom container and slides that panel in with a MotionLayout
 * transition. Tool results return through activity-scoped view models, whose LiveData is observed
 * by helper objects handed this fragment, or through fragment result keys. Those helpers and the
 * callbacks here share currentFeature, currentFragment, lastSelectedImg and imageViewsList.
 * onCreateView builds the binding before onViewCreated wires observers and clicks; back presses
 * lead to a discard dialog that can store a draft, and a save ends in navigateSaveAndShare.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.compose.ui.platform.ComposeView

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.ads.Constants
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.loadInterstitial
import com.example.ads.admobs.utils.loadNewInterstitial
import com.example.ads.admobs.utils.showInterstitialSave
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.ads.crosspromo.helper.isNetworkAvailable
import com.example.inapp.core.GoogleBilling
import com.example.inapp.repo.datastore.BillingDataStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding
import com.project.common.databinding.ExitDialogBinding
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.TabsModel
import com.project.common.utils.ConstantsCommon
import com.project.crop.ui.main.fragment.Rotate
import com.project.crop.ui.main.viewmodel.RotateViewModel
import com.project.filter.ui.main.fragment.Adjust
import com.project.filter.ui.main.fragment.Filter
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel
import com.project.filter.ui.main.viewmodel.FilterViewModel
import com.project.photo_editor.databinding.PhotoEditorFragmentBinding
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.photo_editor.ui.compose_views.HorizontalScrollableList
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.project.photo_editor.ui.main.intent.EffectIntent
import com.project.photo_editor.ui.main.viewmodel.DraftViewModel
import com.project.photo_editor.ui.main.viewmodel.EffectViewModel
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel
import com.project.photo_editor.ui.main.viewstate.FrameFetchingViewState
import com.project.photo_editor.ui.main.viewstate.FrameViewState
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
import java.io.File
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import kotlinx.coroutines.CoroutineScope
import androidx.core.view.doOnNextLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.example.ads.admobs.utils.interstitialSave
import com.example.ads.admobs.utils.nativeDialogsConfig
import com.example.ads.admobs.utils.saveInterstitial
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.setOnSingleClickListener
import com.project.common.utils.setString

/**
 * Besides being the fragment, it is the listener for photo taps, sticker operations, frame clicks
 * and the effects panel's refresh, so those views and panels call back into the state held here.
 */
@AndroidEntryPoint(Fragment::class)
class PhotoEditor : Hilt_PhotoEditor(), ZoomableImageView.ZoomImgEvents,
    StickerView.OnStickerOperationListener,
    AdjustableFrameLayout.FrameClicks,
    BaseEffectsHorizontal.OnRefresh {
    /**
     * Every view model but draftViewModel comes from activityViewModels(), so it is scoped to the
     * host activity, and any fragment of the same activity that asks for the same class gets this
     * same instance; that is how the tool panels' edits reach the observers registered in
     * observerFeaturesUpdates.
     */
    val rotateViewModel: RotateViewModel by activityViewModels()

    val stickerViewModel: StickerViewModel by activityViewModels()
    val stickerTextViewModel: StickerTextViewModel by activityViewModels()

    val framesViewModel: EffectViewModel by activityViewModels()

    val filterAndAdjustmentViewModel: FilterAndAdjustmentViewModel by activityViewModels()

    val filterViewModel: FilterViewModel by activityViewModels()

    val frameEditorViewModel: PhotoEditorViewModel by activityViewModels()
    /**
     * Scoped to this fragment rather than the activity, so its draft state lives and dies with the
     * editor.
     */
    val draftViewModel: DraftViewModel by viewModels()

    /**
     * Set in onCreateView and cleared only in onDestroy, so it outlives a destroyed view; the
     * binding getter below throws while it is null, which is why late callbacks use _binding?.
     * instead.
     */
    var _binding: PhotoEditorFragmentBinding? = null
    val binding: PhotoEditorFragmentBinding
        get() = _binding!!
    /**
     * Both dialog pairs are rebuilt on each initEditorDiscardDialog or initProcessDialog call,
     * which overwrites the previous references.
     */
    var bottomSheetDiscardDialog: BottomSheetDialog? = null
    var bottomSheetDiscardDialogBinding: BottomSheetDiscardMultiFitBinding? = null
    var bottomSheetProcessDialog: BottomSheetDialog? = null
    var bottomSheetProcessDialogBinding: ExitDialogBinding? = null
    /**
     * The tool fragment last put in the bottom container by navigate; removeBeforeAfter and the
     * effects result listener clear it, and the configuration handlers pick the view model to
     * refresh by its type.
     */
    var currentFragment: Fragment? = null
    /**
     * The photo the tools act on: onSinglePress sets it, and picking a tab fills it with the first
     * photo while it is still null. Its tag is parsed as an Int index into imageEnhancedPath.
     */
    var lastSelectedImg: ZoomableImageView? = null
    /**
     * The sticker being worked on; onStickerClicked opens text editing only while this is null.
     */
    var currentSticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker? = null
    /**
     * Set in onAttach; stays null when the context is not an Activity, and then every activity?.
     * block here does nothing.
     */
    private var activity: Activity? = null

    var showProLayout: Boolean = false
    var isPaid: Boolean = false
    /**
     * True from the start of a draft or save until navigateSaveAndShare finishes its second pass.
     */
    var isSaving: Boolean = false
    var originalPath: String = ""

    /**
     * The editor's photo views; index i pairs with imageEnhancedPath[i] in saveDraft, and the size
     * is the filter's limit when all images are meant.
     */
    val imageViewsList: ArrayList<ZoomableImageView> = ArrayList()

    /**
     * Copied out of the composition in setContent so the arrow buttons, which are plain views, can
     * scroll the tab row; both stay null until the row is first composed, and the arrow clicks do
     * nothing until then.
     */
    var scrollCoroutine: CoroutineScope? = null
    var scrollState: LazyListState? = null

    /**
     * Makes navigateSaveAndShare a two-pass method: false means the interstitial is still to be
     * shown, true means the next call opens the save screen.
     */
    var alreadyAdShown = false
    /**
     * Registered in a property initializer, so it exists before the fragment is created, as the
     * result API requires.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PhotoEditorResultCallback(this, 0))
    /**
     * Sent to the save screen as the "image_path" extra.
     */
    var finalPath: String = ""
    /**
     * Registered in onCreate inside runCatching, so it stays null if registration fails and the
     * later launch is skipped.
     */
    var saveActivityLauncher: ActivityResultLauncher<Intent>? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A failed cast is caught and only logged.
            activity = context as Activity
        } catch (e: Exception) {
            Log.e("error", "onAttach: ", e)
        }
    }
    /** Injected by Hilt; PhotoEditorSaveAction reads the save quality from it. */
    @Inject
    lateinit var billingDataStore: BillingDataStore
    /**
     * Must be called once the view exists, because viewLifecycleOwner is read at once. The
     * coroutine first applies the current frame ratio, then hands this fragment to
     * observeFrameDataLifecycle.
     */
    fun observeFrameData() {
        viewLifecycleOwner.lifecycleScope.launch {
            setShimmerRatio()
            observeFrameDataLifecycle(this@PhotoEditor)
        }
        try {
            // Only ever hides the pro badge, reward text and watermark when pro turns true; a
            // later false shows nothing again. Any exception while subscribing is swallowed.
            com.example.inapp.helpers.Constants.isProVersion.observe(viewLifecycleOwner) { isPro ->
                if (isPro == true) {
                    _binding?.let { editorBinding ->
                        editorBinding.pro.visibility = View.GONE
                        editorBinding.rewardTxt.visibility = View.GONE
                        editorBinding.waterMarkLayout.visibility = View.GONE
                    }
                }
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so it stops with the view; onViewCreated calls
     * this only on the instance's first view.
     */
    fun observerFeaturesUpdates() {
        filterAndAdjustmentViewModel._adjustAndFilterLiveData.observe(viewLifecycleOwner, FilterUpdatesObserver(this))

        stickerViewModel._stickersUpdatesLiveData.observe(viewLifecycleOwner, StickerUpdatesObserver(this))
        stickerTextViewModel._stickersTextUpdatesLiveData.observe(viewLifecycleOwner, PhotoEditorObserverFeaturesUpdatesText(this))
        rotateViewModel._state.observe(viewLifecycleOwner, RotateUpdatesObserver(this))
        framesViewModel._state.observe(viewLifecycleOwner, FramesUpdatesObserver(this))
        // PhotoEditorObserverSave opens the save screen on Success (navigateSaveAndShare).
        frameEditorViewModel._saveState.observe(viewLifecycleOwner, PhotoEditorObserverSave(this))

        draftViewModel._stateDraft.observe(viewLifecycleOwner, DraftObserver(this))
    }

    /**
     * Registering here, before the fragment is started, is still allowed by the result API; this
     * callback is built with 1 where activityResultLauncher's has 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runCatching {
            saveActivityLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PhotoEditorResultCallback(this, 1))
        }
    }

    /**
     * Builds the layout only while _binding is null; if a binding already exists its root is
     * returned again, while the ad preload and back callback below still run on every call.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        if (_binding == null) {
            // The analytics event is "enhancer_photo_editor" when the host is PhotoEditorActivity
            // opened from the enhancer, else "photo_editor"; with no activity no event is sent.
            activity?.let { mActivity ->
                if (mActivity is PhotoEditorActivity && mActivity.isOpenFromEnhancer) {
                    eventForGalleryAndEditor("enhancer_photo_editor", "", false)
                } else {
                    eventForGalleryAndEditor("photo_editor", "", false)
                }
            }
            val view = inflater.inflate(R.layout.photo_editor_fragment, container, false)

            _binding = PhotoEditorFragmentBinding.bind(view)
            // The view model answers with the photo to show (SetUserImage).
            lifecycleScope.launch(Dispatchers.IO) {
                frameEditorViewModel.effectIntent?.send(EffectIntent.SetImage)
            }

            activity.let { mActivity ->
                if (mActivity != null && mActivity is PhotoEditorActivity) {
                    val contextLocal = context
                    // Tab list, built once per binding: online and not from the enhancer it holds
                    // 11 tabs, Effect first and Replace last; offline the Effect tab is left out,
                    // from the enhancer Replace is, so offline from the enhancer gives 9. The
                    // network is checked only here, so going online later adds no tab. Without a
                    // context the list is null and an empty row is shown.
                    val data: ArrayList<TabsModel>? = if (contextLocal != null) {
                        val hideReplaceButton = mActivity.isOpenFromEnhancer
                        arrayListOf<TabsModel>().apply {
                            if (contextLocal.isNetworkAvailable()) {
                                add(
                                    TabsModel(
                                        R.string.effect.setString(contextLocal),
                                        R.drawable.effect_icon,
                                        EditorBottomTypes.FRAME
                                    )
                                )
                            }
                            add(
                                TabsModel(
                                    contextLocal.getString(R.string.ai_enhance),
                                    R.drawable.ai_enhnace_icon_editor,
                                    EditorBottomTypes.AI_ENHANCE
                                )
                            )
                            add(
                                TabsModel(
                                    contextLocal.getString(R.string.text), R.drawable.text_icon, EditorBottomTypes.TEXT
                                )
                            )
                            add(
                                TabsModel(
                                    contextLocal.getString(R.string.filters),
                                    R.drawable.filters_icon,
                                    EditorBottomTypes.FILTERS
                                )
                            )
                            add(
                                TabsModel(
                                    contextLocal.getString(R.string.stickers),
                                    R.drawable.sticker_icon,
                                    EditorBottomTypes.STICKER
                                )
                            )
                            add(
                                TabsModel(
                                    contextLocal.getString(R.string.adjustment),
                                    R.drawable.adjustment_icon,
                                    EditorBottomTypes.ADJUSTMENT
                                )
                            )
                            add(
                                TabsModel(
                                    contextLocal.getString(R.string.crop), R.drawable.crop_icon, EditorBottomTypes.CROP
                                )
                            )

                            add(
                                TabsModel(
                                    contextLocal.getString(R.string.rotate),
                                    R.drawable.rotate_icon,
                                    EditorBottomTypes.ROTATE
                                )
                            )
                            add(
                                TabsModel(
                                    contextLocal.getString(R.string.vertical),
                                    R.drawable.flip_verticle_icon,
                                    EditorBottomTypes.VERTICAL
                                )
                            )
                            add(
                                TabsModel(
                                    contextLocal.getString(R.string.horizontal),
                                    R.drawable.flip_horizontal_icon,
                                    EditorBottomTypes.HORIZONTAL
                                )
                            )
                            if (!hideReplaceButton) add(
                                TabsModel(
                                    contextLocal.getString(R.string.replace),
                                    R.drawable.replace_main,
                                    EditorBottomTypes.REPLACE
                                )
                            )
                        }
                    } else {
                        null
                    }


                    // The back arrow starts hidden because the row opens at its first tab.
                    binding.moveBack.visibility = View.INVISIBLE
                    (binding.bottomComposeView as ComposeView).apply {
                        // Dispose of the Composition when the view's LifecycleOwner is destroyed
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                        // Runs inside the composition; the remembered list state and coroutine
                        // scope are published to the fields so view click listeners can drive the
                        // row. LaunchedEffect is keyed on the state, so the scroll collector
                        // restarts only with a new state object.
                        setContent {
                            val state = rememberLazyListState()
                            scrollState = state
                            val coroutine = rememberCoroutineScope()
                            scrollCoroutine = coroutine
                            LaunchedEffect(state) { collectScrollInProgress() }
                            // A tap on the tab already held in currentFeature does nothing; the
                            // mark is cleared only where code resets it to NONE, such as back or a
                            // tool's result.
                            HorizontalScrollableList(data ?: emptyList(), state) { type ->
                                if (currentFeature != type) {
                                    currentFeature = type
                                    // The editor's one photo is the one the tools act on.
                                    if (lastSelectedImg == null) lastSelectedImg = imageViewsList.firstOrNull()
                                    // These five open a panel in the bottom container and leave
                                    // currentFeature set to the tab, which blocks reopening the
                                    // same one.
                                    when (currentFeature) {
                                        EditorBottomTypes.ADJUSTMENT -> navigate(childFragmentManager, "adjustment")
                                        EditorBottomTypes.STICKER -> navigate(childFragmentManager, "sticker")
                                        EditorBottomTypes.FILTERS -> navigate(childFragmentManager, "filter")
                                        EditorBottomTypes.ROTATE -> navigate(childFragmentManager, "rotate")
                                        EditorBottomTypes.FRAME -> navigate(childFragmentManager, "frames")
                                        // Text opens the text input first; the crop screen, the
                                        // enhancer and the gallery are destinations of their own
                                        // and a flip ends at once, so no feature stays active
                                        // (BottomTypeSelectedListener, under its names).
                                        EditorBottomTypes.TEXT, EditorBottomTypes.CROP,
                                        EditorBottomTypes.AI_ENHANCE, EditorBottomTypes.REPLACE,
                                        EditorBottomTypes.VERTICAL, EditorBottomTypes.HORIZONTAL -> {
                                            currentFeature = EditorBottomTypes.NONE
                                            // Text and crop reach the listener under their own
                                            // types; for example the Vertical tab resets
                                            // currentFeature to NONE and sends FLIP_VERTICAL.
                                            BottomTypeSelectedListener(this@PhotoEditor)(
                                                when (type) {
                                                    EditorBottomTypes.AI_ENHANCE -> EditorBottomTypes.REPLACE
                                                    EditorBottomTypes.REPLACE -> EditorBottomTypes.BACKGROUND
                                                    EditorBottomTypes.VERTICAL -> EditorBottomTypes.FLIP_VERTICAL
                                                    EditorBottomTypes.HORIZONTAL -> EditorBottomTypes.FLIP_HORIZONTAL
                                                    else -> type
                                                }
                                            )
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Preloads the save interstitial each time this method runs. On the old strategy, a null
        // model from saveInterstitial() skips loading altogether.
        if (!Constants.interstitialStrategyOld) {
            activity?.let {
                it.loadNewInterstitial(it.interstitialSave()) {}
            }
        } else {
            activity?.let { it.saveInterstitial() }?.let { model ->
                Log.i("SPLASHISSUE", "saveInterstitial--For EDITOR")
                activity?.loadInterstitial({}, {}, true, adConfigModel = model)
            }
        }
        // clickable is read through the class, so one flag governs every ZoomableImageView; the
        // transition listener in onViewCreated turns it off while the panel slides.
        ZoomableImageView.clickable = true
        // Bound to viewLifecycleOwner so the dispatcher drops it with the view; it is also kept in
        // callback so the discard path and onDestroy can remove it earlier.
        callback = onBackPress()

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback!!)

        return binding.root
    }



    /**
     * A fragment field, not view state: the setup block in onViewCreated runs once per instance
     * even if the view is built again.
     */
    var firstTime: Boolean = true
    var firstTimeScrollAnimation: Boolean = true
    /**
     * frameContainer.tag caches the last applied frameRatio so the work is skipped when unchanged:
     * with tag "1:1" and a ratio of "3:4", the shimmer and the frame container both get "3:4" in
     * the start and end constraint sets and the tag becomes "3:4"; a second call with "3:4"
     * changes nothing. Each updateState hands the edited set back to the MotionLayout. Errors,
     * such as a missing binding, are logged.
     */
    fun setShimmerRatio() {
        try {
            if (binding.frameContainer.tag == null || binding.frameContainer.tag.toString()
                    .isEmpty() || binding.frameContainer.tag.toString() != frameEditorViewModel.frameRatio
            ) {
                binding.frameContainer.tag = frameEditorViewModel.frameRatio
                (binding.motionLayout as MotionLayout).getConstraintSet(R.id.start).setDimensionRatio(
                    binding.shimmerView.id, frameEditorViewModel.frameRatio
                )
                (binding.motionLayout as MotionLayout).updateState(R.id.start, (binding.motionLayout as MotionLayout).getConstraintSet(R.id.start))
                (binding.motionLayout as MotionLayout).getConstraintSet(R.id.start).setDimensionRatio(
                    binding.frameContainer.id, frameEditorViewModel.frameRatio
                )
                (binding.motionLayout as MotionLayout).updateState(R.id.start, (binding.motionLayout as MotionLayout).getConstraintSet(R.id.start))
                (binding.motionLayout as MotionLayout).getConstraintSet(R.id.end).setDimensionRatio(
                    binding.shimmerView.id, frameEditorViewModel.frameRatio
                )
                (binding.motionLayout as MotionLayout).updateState(R.id.end, (binding.motionLayout as MotionLayout).getConstraintSet(R.id.end))
                (binding.motionLayout as MotionLayout).getConstraintSet(R.id.end).setDimensionRatio(
                    binding.frameContainer.id, frameEditorViewModel.frameRatio
                )
                (binding.motionLayout as MotionLayout).updateState(R.id.end, (binding.motionLayout as MotionLayout).getConstraintSet(R.id.end))
            }
        } catch (ex: Exception) {
            Log.e("error", "setShimmerRatio: ", ex)
        }
    }

    fun updateRatioAfterRotation(view: ZoomableImageView?, bitmap: Bitmap) {
        if (view != null) {
            // The photo (bitmap) as the view turns it: a quarter turn swaps its sides, and the
            // photo's size and ratio follow, so the frame and the save take the turned proportions.
            // Through the resize the view keeps its matrix; once laid out, the photo is fitted anew.
            val wide = (bitmap.width > bitmap.height) != (Math.round(view.getImageRotation() / 90f) % 2 != 0)
            frameEditorViewModel.run {
                // A square photo, with equal sides, never swaps.
                if (originalWidth != originalHeight && (originalWidth > originalHeight) != wide) {
                    // Swaps the two values in one statement: originalHeight is read first, then
                    // also sets it to the old width, and the read old height is stored in
                    // originalWidth.
                    originalWidth = originalHeight.also { originalHeight = originalWidth }
                    frameRatio = calculateAspectRatio(originalWidth, originalHeight)
                    // frameChangingState is raised for the resize and dropped in doOnNextLayout,
                    // which runs once after the next layout pass.
                    view.frameChangingState = true
                    view.doOnNextLayout {
                        view.frameChangingState = false
                        view.imageInCenter = false
                        view.setImageRotation(view.getImageRotation())
                    }
                }
            }
            // Only the ratio is reapplied on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                // Runs whether or not the sides swapped; setShimmerRatio skips the work when the
                // ratio did not change.
                withContext(Dispatchers.Main) {
                    setShimmerRatio()
                }
            }
        }
    }

    /**
     * Creates a new panel fragment on each call, chosen by tag; stickerTag and text reach only the
     * text panel, and allImages only the filter panel. Any exception, including a photo tag that
     * is not a number, is logged and nothing opens.
     */
    fun navigate(
        fragmentManager: FragmentManager,
        fragmentTag: String,
        stickerTag: String = "",
        text: String = "",
        allImages: Boolean = true
    ) {
        try {
            val fragment: Fragment = when (fragmentTag) {
                "sticker" -> Sticker()

                "filter" -> {
                    val bundle = Bundle()
                    var imagePath: String? = ""
                    // Example: with allImages false, a selected photo tagged "2" and three entries
                    // in imageEnhancedPath, the filter gets index 2 and entry 2's cropped path;
                    // with allImages true it gets the photo count as limit and an empty path. With
                    // no photo selected the index key is left out.
                    val indexOrLimit: Int? = if (!allImages) {
                        val index = lastSelectedImg?.tag?.toString()?.toInt()
                        if (index != null) {
                            if (index < frameEditorViewModel.imageEnhancedPath.size && index >= 0) {
                                imagePath = frameEditorViewModel.imageEnhancedPath[index].croppedPath
                            }
                        }
                        index
                    } else {
                        imageViewsList.size
                    }
                    if (indexOrLimit != null) {
                        bundle.putInt("imagesIndexOrLimit", indexOrLimit)
                    }
                    bundle.putInt("allImagesCount", imageViewsList.size)
                    bundle.putString("imagePath", imagePath)
                    Filter().apply { arguments = bundle }
                }

                "frames" -> BaseEffectsHorizontal()

                "rotate" -> {
                    // The rotate view model is loaded with the photo's index and its View
                    // rotation, and updateCurrentValue is called, before Rotate is created, so the
                    // panel opens on those values.
                    val index = lastSelectedImg?.tag?.toString()?.toInt()
                    val rotation = lastSelectedImg?.rotation
                    if (index != null) {
                        rotateViewModel.currentIndex = index
                    }
                    if (rotation != null) {
                        rotateViewModel.currentRotationForRuleView = rotation
                    }
                    rotateViewModel.updateCurrentValue()
                    Rotate()
                }

                "save" -> Save()

                "adjustment" -> {
                    val bundle = Bundle()
                    val index = lastSelectedImg?.tag?.toString()?.toInt()
                    if (index != null) {
                        bundle.putInt("imageIndex", index)
                    }
                    Adjust().apply { arguments = bundle }
                }

                else -> {
                    // Any other tag, such as "text", opens the text panel with the sticker tag and
                    // text, both empty by default.
                    val bundle = Bundle()
                    bundle.putString("tag", stickerTag)
                    bundle.putString("text", text)
                    TextBase().apply { arguments = bundle }
                }
            }
            currentFragment = fragment
            // A fragment already held under the tag in the given manager is put back with replace
            // and committed at once; otherwise the new one is added to childFragmentManager
            // without a tag and committed asynchronously.
            val existingFragment = fragmentManager.findFragmentByTag(fragmentTag)
            if (existingFragment != null) {
                fragmentManager.beginTransaction()
                    .replace(binding.bottomFeaturesContainer.id, existingFragment)
                    .commitNowAllowingStateLoss()
            } else {
                currentFragment?.let {
                    childFragmentManager.beginTransaction()
                        .add(binding.bottomFeaturesContainer.id, it)
                        .commit()
                }
            }
            (binding.motionLayout as MotionLayout).transitionToState(R.id.end, 250)
        } catch (e: Exception) {
            Log.e("error", "navigate: ", e)
        }
    }

    /**
     * The first call sets alreadyAdShown and shows the save interstitial, whose callbacks call
     * this method again; that second call does the work. On the old strategy the same call follows
     * both outcomes of the ad. If activity is null on the first call nothing follows, but the flag
     * stays set, so the next call goes straight to the save screen.
     */
    fun navigateSaveAndShare() {
        if (!alreadyAdShown) {
            alreadyAdShown = true
            if (!Constants.interstitialStrategyOld) {
                activity?.let {
                    it.showNewInterstitial(it.interstitialSave()) {
                        navigateSaveAndShare()
                    }
                }
            } else {
                activity?.showInterstitialSave({
                    navigateSaveAndShare()
                }, {
                    navigateSaveAndShare()
                })
            }
        } else {
            currentFeature = EditorBottomTypes.NONE
            // Dismisses only while the fragment is visible and attached, yet drops both references
            // either way.
            if (bottomSheetProcessDialog?.isShowing == true && isVisible && !isDetached) {
                bottomSheetProcessDialog?.dismiss()
            }
            bottomSheetProcessDialog = null
            bottomSheetProcessDialogBinding = null
            if (Constants.rewardedShown) {
                Constants.rewardedShown = false
            }
            frameEditorViewModel.resetSaveState()
            runCatching {
                activity?.let { mActivity ->
                    val intent = Intent()
                    // The save screen is named by a string, so this module needs no compile-time
                    // reference to its class; the share counter rises before the launch.
                    intent.setClassName(
                        mActivity.applicationContext,
                        "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity"
                    )
                    intent.putExtra("image_path", finalPath)
                    intent.putExtra("from_editor", "photo")
                    ConstantsCommon.numberOfShares++
                    saveActivityLauncher?.launch(intent)
                }
                // Reset only inside runCatching, after a launch that did not throw, so the next
                // save shows an interstitial again.
                alreadyAdShown = false
            }
            // Cleared on every second pass, whether or not the launch succeeded.
            isSaving = false
        }
    }

    /**
     * Loads a 250x250 bitmap with a 25 second timeout; EffectTarget puts it over the photo.
     */
    fun setEffect(effect: Any?, blendMode: BlendModeCompat, opacity: Float) {
        // Does nothing while the fragment has no context; a null effect reaches EffectTarget as
        // "".
        context?.let { contextLocal ->
            Glide.with(contextLocal)
                .asBitmap()
                .load(effect)
                .timeout(25000)
                .override(250, 250)
                .into(EffectTarget(this, effect ?: "", blendMode, opacity))
        }
    }

    /**
     * Back closes one layer at a time, in this order: the before/after view, the text input (also
     * clearing currentFeature), the animation, and only then the discard dialog.
     */
    fun backPress() {
        try {
            if (binding.beforeAfterContainer.visibility == View.VISIBLE) {
                removeBeforeAfter()
            } else if (binding.editTextLayout.visibility == View.VISIBLE) {
                hideKeyboard(binding.editText)
                binding.editTextLayout.visibility = View.GONE
                currentFeature = EditorBottomTypes.NONE
            } else if (binding.animationView.visibility == View.VISIBLE) {
                binding.animationView.pauseAnimation()
                binding.animationView.visibility = View.GONE
            } else {
                // The dialog is rebuilt on every such back press, but shown only when it is not
                // already showing and the frame state is Idle, so in any other state back shows
                // nothing.
                initEditorDiscardDialog()
                val dialog = bottomSheetDiscardDialog
                if (dialog != null && !dialog.isShowing &&
                    frameEditorViewModel._state.value == FrameViewState.Idle
                ) {
                    bottomSheetDiscardDialog?.show()
                }
            }
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }

    /**
     * Acts only while the field has focus; clearFocus then fires the focus listener set in
     * onViewCreated with hasFocus false, which calls this again and stops at the focus check.
     */
    fun hideKeyboard(editText: EditText) {
        if (editText.hasFocus()) {
            activity?.let { mActivity ->
                val inputMethodManager =
                    mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                editText.clearFocus()
            }
        }
    }

    /**
     * Acts only while the discard dialog is showing and the user is not pro: outside
     * PhotoEditorActivity the native container becomes INVISIBLE, keeping its space, and the
     * method returns; inside it the container becomes GONE. runCatching is inline, so that return
     * leaves the whole method.
     */
    fun hideOrShowAd(hide: Boolean) {
        runCatching {
            activity?.let { mActivity ->
                if (bottomSheetDiscardDialog?.isShowing == true &&
                    !com.example.inapp.helpers.Constants.isProVersion()
                ) {
                    if (mActivity !is PhotoEditorActivity &&
                        !com.example.inapp.helpers.Constants.isProVersion()
                    ) {
                        bottomSheetDiscardDialogBinding?.nativeContainer?.visibility = View.INVISIBLE
                        return
                    }
                    bottomSheetDiscardDialogBinding?.nativeContainer?.visibility = View.GONE
                }
            }
        }
    }



    /**
     * The firstTime block runs once per instance; the three result listeners below are set on
     * every call, and a later registration for the same key replaces the earlier one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (firstTime) {
            firstTime = false

            observeFrameData()
            observerFeaturesUpdates()
            ZoomableImageView.clickable = true

            (binding.motionLayout as MotionLayout).addTransitionListener(PhotoEditorTransitionListener(this))
            (binding.motionLayout as MotionLayout).addTransitionListener(
                object : MotionLayout.TransitionListener {
                    override fun onTransitionStarted(
                        motionLayout: MotionLayout?, startId: Int, endId: Int
                    ) {
                    }

                    // Photo taps are allowed while the panel heads to the start state and blocked
                    // while it heads elsewhere.
                    override fun onTransitionChange(
                        motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float
                    ) {
                        if (endId == R.id.start) {
                            ZoomableImageView.clickable = true
                        } else {
                            ZoomableImageView.clickable = false
                        }
                    }

                    // Once the panel fully reaches the end state, taps are allowed again and this
                    // listener removes itself, so after the first opening only
                    // PhotoEditorTransitionListener keeps reacting.
                    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                        if (motionLayout?.currentState == R.id.end) {
                            ZoomableImageView.clickable = true
                            (binding.motionLayout as MotionLayout).removeTransitionListener(this)
                        }
                    }

                    override fun onTransitionTrigger(
                        motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float
                    ) {

                    }
                }
            )

            // Applies the ratio right away as well as in observeFrameData's coroutine; the cached
            // tag makes the later call do nothing when the ratio is unchanged. The invalidate
            // waits for the next animation frame.
            setShimmerRatio()
            binding.bottomComposeView.postOnAnimation {
                binding.bottomComposeView.invalidate()
            }
            binding.animationView.setOnSingleClickListener {
                binding.animationView.pauseAnimation()
                binding.animationView.visibility = View.GONE
            }
            // Losing focus hides the keyboard; gaining it is passed on to
            // PhotoEditorFocusChangeListener with hasFocus true.
            binding.editText.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus: Boolean ->
                    if (!hasFocus) {
                        hideKeyboard(binding.editText)
                    } else {
                        PhotoEditorFocusChangeListener(this).onFocusChange(v, true)
                    }
                }

            binding.waterMarkLayout.setOnSingleClickListener(ShowWatermarkDialog(this))

            binding.backImg.setOnSingleClickListener {
                backPress()
            }
            // The cross closes the text input the same way as the text branch of backPress.
            binding.textCross.setOnSingleClickListener {
                hideKeyboard(binding.editText)
                binding.editTextLayout.visibility = View.GONE
                currentFeature = EditorBottomTypes.NONE
            }

            // The pro layout, the pro badge and the reward text each get their own FrameProClick.
            binding.proLayout.setOnSingleClickListener(FrameProClick(this))

            binding.pro.setOnSingleClickListener(FrameProClick(this))

            binding.rewardTxt.setOnSingleClickListener(FrameProClick(this))
            (binding.stickerView as StickerView).onStickerOperationListener = this
            binding.textTick.setOnSingleClickListener(TextClickAction(this))
            binding.saveTxt.setOnSingleClickListener {
                binding.animationView.visibility = View.GONE
                binding.rewardTxt.visibility = View.GONE
                // PhotoEditorSaveAction sets isSaving, picks the size and sends the save.
                PhotoEditorSaveAction(this).invoke()
            }
            // The arrows scroll the tool row to its end or its start; they show while it can
            // still scroll that way (collectScrollInProgress).
            binding.moveForward.setOnSingleClickListener {
                scrollCoroutine?.launch {
                    // Scrolls to the last index: with 11 tabs that is item 10.
                    scrollState?.let { it.animateScrollToItem(it.layoutInfo.totalItemsCount - 1) }
                }
            }
            binding.moveBack.setOnSingleClickListener {
                scrollCoroutine?.launch { scrollState?.animateScrollToItem(0) }
            }
        }

        // Both keys mark no tool as open before the result is handled.
        setFragmentResultListener("requestKey") { key, bundle ->
            currentFeature = EditorBottomTypes.NONE
            PhotoEditorOnViewCreated(this)(key, bundle)
        }
        setFragmentResultListener("fromCrop") { key, bundle ->
            currentFeature = EditorBottomTypes.NONE
            FrameResultListener(this)(key, bundle)
        }

        setFragmentResultListener("requestKeyEffects") { key, bundle ->
            // A pick in the full list is applied by the effects panel, which therefore stays.
            RefreshResultListener(this)(key, bundle)
            // A missing "refresh" key reads as false, so the panel is closed in that case too.
            if (!bundle.getBoolean("refresh")) {
                currentFeature = EditorBottomTypes.NONE
                currentFragment?.let {
                    childFragmentManager.beginTransaction().remove(it).commit()
                }
                currentFragment = null
            }
        }


    }



    /**
     * Disposes the tab row's composition on every resume; its remembered list state goes with it.
     */
    override fun onResume() {
        super.onResume()
        (_binding?.bottomComposeView as ComposeView?)?.disposeComposition()
    }

    /**
     * Same recoloring as onConfigurationChanged, reached through _binding?.let, so nothing happens
     * once the binding is gone.
     */
    fun changeConfiguration() {
        runCatching {
            _binding?.let { editorBinding ->
                context?.let { contextLocal ->
                    editorBinding.root.setBackgroundColor(
                        getColorWithSafetyCheck(
                            R.color.container_clr_activity, contextLocal
                        )
                    )
                    // Colors are read through getColorWithSafetyCheck with the current context, so
                    // they follow the mode now in effect.
                    editorBinding.backImg.setColorFilter(
                        getColorWithSafetyCheck(
                            R.color.btn_icon_clr, contextLocal
                        )
                    )
                    editorBinding.constraintLayout.setBackgroundColor(
                        getColorWithSafetyCheck(
                            R.color.editor_bar_clr, contextLocal
                        )
                    )
                    editorBinding.toolbarView.setBackgroundColor(
                        getColorWithSafetyCheck(
                            R.color.surface_clr, contextLocal
                        )
                    )
                    editorBinding.headingTxt.setTextColor(
                        getColorWithSafetyCheck(
                            R.color.btn_txt_clr, contextLocal
                        )
                    )
                    (binding.bottomComposeView as ComposeView).disposeComposition()
                }
                // The open panel is refreshed through its own view model: the frames panel by
                // posting Tick to the shared state, the others through their update calls; any
                // other fragment type is only logged.
                currentFragment?.let { fragment ->
                    when (fragment) {
                        is Sticker -> stickerViewModel.updateTick()
                        is BaseEffectsHorizontal -> framesViewModel._state.value = FrameFetchingViewState.Tick
                        is Adjust -> filterAndAdjustmentViewModel.updateAdjustUi()
                        is TextBase -> stickerTextViewModel.updateTick()
                        is Rotate -> rotateViewModel.updateRotateUi()
                        is Filter -> filterViewModel.updateFilterUi()
                        else -> Log.d("FRACHECKING", "else :called ")
                    }
                }
            }
        }
    }

    /**
     *
     * Called when the device configuration changes, for example from dark mode
     * to light mode; restores the colors that depend on the current screen mode
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        runCatching {
            if (_binding != null) {
                // to change background color
                context?.let { contextLocal ->
                    binding.root.setBackgroundColor(
                        getColorWithSafetyCheck(
                            R.color.container_clr_activity, contextLocal
                        )
                    )
                    binding.backImg.setColorFilter(
                        getColorWithSafetyCheck(
                            R.color.btn_icon_clr, contextLocal
                        )
                    )

                    // to change the color of App Bar View
                    binding.constraintLayout.setBackgroundColor(
                        getColorWithSafetyCheck(
                            R.color.editor_bar_clr, contextLocal
                        )
                    )
                    binding.toolbarView.setBackgroundColor(
                        getColorWithSafetyCheck(
                            R.color.surface_clr, contextLocal
                        )
                    )

                    // to change Heading txt color
                    binding.headingTxt.setTextColor(
                        getColorWithSafetyCheck(
                            R.color.btn_txt_clr, contextLocal
                        )
                    )
                    (binding.bottomComposeView as ComposeView).disposeComposition()
                }

                // Same panel refresh as in changeConfiguration.
                currentFragment?.let { fragment ->
                    when (fragment) {
                        is Sticker -> stickerViewModel.updateTick()
                        is BaseEffectsHorizontal -> framesViewModel._state.value = FrameFetchingViewState.Tick
                        is Adjust -> filterAndAdjustmentViewModel.updateAdjustUi()
                        is TextBase -> stickerTextViewModel.updateTick()
                        is Rotate -> rotateViewModel.updateRotateUi()
                        is Filter -> filterViewModel.updateFilterUi()
                        else -> Log.d("FRACHECKING", "else :called ")
                    }
                }
            }
        }
    }

    /**
     * A freshly added sticker becomes current, so while it stays set, clicks on text stickers open
     * nothing.
     */
    override fun onStickerAdded(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
        currentSticker = sticker
    }

    /**
     * Opens text editing only for a text sticker, with no current sticker and no open tool; the
     * sticker view is marked as editing and the "text" panel opens with the sticker's tag and
     * text.
     */
    override fun onStickerClicked(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
        if (sticker is TextSticker) {
            if (currentSticker == null && currentFeature == EditorBottomTypes.NONE) {
                currentSticker = sticker
                (binding.stickerView as StickerView).currentSticker = sticker
                (binding.stickerView as StickerView).editText = true
                currentFeature = EditorBottomTypes.TEXT
                navigate(
                    childFragmentManager,
                    "text",
                    sticker.tag,
                    sticker.text
                )
            }
        }
    }

    /**
     * A text sticker's stored model is removed by its tag; for any sticker both the fragment's and
     * the view's current sticker are cleared.
     */
    override fun onStickerDeleted(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
        if (sticker is TextSticker) stickerTextViewModel.deleteStickerModel(sticker.tag)
        currentSticker = null
        (binding.stickerView as StickerView).currentSticker = null
    }

    override fun onStickerDragFinished(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
    }

    override fun onStickerTouchedDown(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
    }

    override fun onStickerZoomFinished(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
    }

    override fun onStickerFlipped(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker?) {}
    override fun onStickerDoubleTapped(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
    }

    /**
     * Only drawable stickers become current on replace; a text sticker leaves the field as it was.
     */
    override fun onStickerReplaced(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker?) {
        if (sticker is DrawableSticker) {
            currentSticker = sticker
        }
    }

    override fun onClearBorder() {
    }

    /** A tap on the photo makes it the image the panels work on. */
    override fun onSinglePress(view: ZoomableImageView?) {
        lastSelectedImg = view
    }

    override fun onLongPress(view: ZoomableImageView?) {
    }

    override fun updateRotation(img: ZoomableImageView, angle: Float) {
    }

    /**
     * NONE means no tool is open; the tab row compares against it to skip repeat taps.
     */
    var currentFeature: EditorBottomTypes = EditorBottomTypes.NONE



    /*-- Function called for removing the before after layout of father editor --*/
    fun removeBeforeAfter() {
        // Removes the open panel as well before hiding the before/after container; once the
        // binding is cleared only the removal happens.
        currentFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
            currentFragment = null
        }
        _binding?.beforeAfterContainer?.visibility = View.GONE
    }

    /**
     * Created enabled, so it takes every back press while registered and routes it to backPress.
     */
    fun onBackPress(): OnBackPressedCallback {
        return object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
    }

    var callback: OnBackPressedCallback? = null
    /**
     * The binding is dropped here rather than when the view goes, and the draft flag in
     * ConstantsCommon is cleared.
     */
    override fun onDestroy() {
        super.onDestroy()



        ConstantsCommon.isDraft = false
        callback?.remove()
        _binding = null

    }

    /**
     * Each call inflates a fresh binding and dialog, replacing the references held before. Without
     * a context the dialog is null and the later calls on it do nothing.
     */
    fun initEditorDiscardDialog() {
        bottomSheetDiscardDialogBinding = BottomSheetDiscardMultiFitBinding.inflate(layoutInflater)
        val dialog = context?.let {
            BottomSheetDialog(
                it, R.style.BottomSheetDialogNew
            ).apply {
                window?.setBackgroundDrawable(ColorDrawable(0))
            }
        }
        bottomSheetDiscardDialog = dialog
        bottomSheetDiscardDialogBinding?.root?.let { rootView ->
            dialog?.setContentView(rootView)
        }
        bottomSheetDiscardDialog?.setCancelable(true)
        bottomSheetDiscardDialogBinding?.let { dialogBinding ->
            try {
                // The first callback shows the native container and the second hides it; any
                // Throwable from the ad call is swallowed.
                activity?.let { mActivity ->
                    mActivity.loadAndShowNativeOnBoarding(
                        {
                            dialogBinding.nativeContainer.visibility = View.VISIBLE
                        },
                        {
                            dialogBinding.nativeContainer.visibility = View.GONE
                        },
                        mActivity.nativeDialogsConfig(),
                        mActivity.nativeDialogsConfig()
                    )
                }
            } catch (ex: Throwable) {
            }
        }

        // Cross image view click listener
        bottomSheetDiscardDialogBinding?.crossImg?.let { crossImg ->
            crossImg.setOnSingleClickListener {
                bottomSheetDiscardDialog?.dismiss()
            }
        }
        // Discard text view click listener
        bottomSheetDiscardDialogBinding?.discardTxt?.let { discardTxt ->
            discardTxt.setOnSingleClickListener {
                bottomSheetDiscardDialog?.dismiss()
                // The back callback is removed before leaving, so a back press meanwhile cannot
                // reopen the dialog; after the interstitial the editor goes back to the gallery.
                callback?.run {
                    remove()
                }
                DiscardBottomSheetClick(this)()
            }
        }
        // Draft text view click listener
        bottomSheetDiscardDialogBinding?.draftTxt?.let { draftTxt ->
            draftTxt.setOnSingleClickListener {
                bottomSheetDiscardDialog?.dismiss()
                // Marks a save in progress while the draft is stored; DraftObserver then closes
                // the editor, dismissing the process dialog.
                isSaving = true
                initProcessDialog()
                bottomSheetProcessDialog?.show()
                saveDraft()
            }
        }
    }


    /**
     * Stores the edit as a draft: each photo's copies and settings, the stickers and a thumbnail
     * (saveEditedImages), in a folder of its own; DraftObserver closes the editor once it is in.
     */
    fun saveDraft() {
        (binding.stickerView as StickerView).clearBorders(false)
        // Returns before any work when the fragment has no context.
        val contextLocal = context ?: return
        // The folder sits in app-internal storage and its name carries the current time in
        // milliseconds, so each draft gets a new folder.
        val dirPath = File(contextLocal.filesDir, "photo_editor ${System.currentTimeMillis()}")
        // These lists collect entries across all photos, since every saveEditedImages call is
        // handed the same three lists.
        val imagePaths = ArrayList<FrameChildImagesModel>()
        val textStickers = ArrayList<FrameChildTextStickerModel>()
        val imageStickers = ArrayList<FrameChildImageStickerModel>()
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs off the main thread; a photo with no matching imageEnhancedPath entry is
            // skipped.
            imageViewsList.forEachIndexed { index, view ->
                frameEditorViewModel.imageEnhancedPath.getOrNull(index)?.let { paths ->
                    saveEditedImages(
                        dirPath, File(paths.croppedPath), File(paths.originalPath), index, imagePaths,
                        view, contextLocal, textStickers, imageStickers
                    )
                }
            }
        }
    }

    /**
     * Builds a non-cancelable sheet whose discardBtn text shows the processing message and whose
     * exit button and native container are hidden. Without a context no dialog is made, and the
     * older binding, if any, is kept.
     */
    fun initProcessDialog() {
        bottomSheetProcessDialog = context?.let {
            BottomSheetDialog(
                it, R.style.BottomSheetDialogNew
            )
        }
        bottomSheetProcessDialog?.let { dialog ->
            bottomSheetProcessDialogBinding = ExitDialogBinding.inflate(
                layoutInflater
            )
            bottomSheetProcessDialogBinding?.root?.let { rootView ->
                dialog.setContentView(rootView)
            }
        }
        (bottomSheetProcessDialogBinding?.discardBtn as TextView?)?.text = context?.getText(
            R.string.processing_please_wait
        )
        bottomSheetProcessDialog?.setCancelable(false)
        bottomSheetProcessDialogBinding?.exitBtn?.visibility = View.GONE
        bottomSheetProcessDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        bottomSheetProcessDialogBinding?.nativeContainer?.visibility = View.GONE
    }


    fun setBilling(billing: GoogleBilling) {

    }
}
