/*
 * A fragment that edits a frame with a single photo slot. On its first creation it builds its
 * binding by hand from pip_editor_fragment, registers its observers and listeners once, and sets
 * up the frame: the frame takes its ratio and an UpdateFrame state, or a draft's slots are
 * fetched. Frame states are collected on the fragment's lifecycleScope into FrameDataCollector,
 * which calls back into loadFrameImage, pipGlobalLayoutChild, updateImage and the coroutine
 * classes. The state shared across all of these is imageViewsList, lastSelectedImg, currentFeature
 * and the activity-scoped FrameEditorViewModel. Panels open through navigate into multiFitBtn, and
 * frameMeIv moves to its end state when they do.
 */
package com.project.frame_placer.ui.main.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.brivatec.newtruelovebyfahad.databinding.FragmentHome2Binding
import com.bumptech.glide.Glide
import com.example.ads.Constants
import com.example.ads.admobs.utils.interstitialSave
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.loadInterstitial
import com.example.ads.admobs.utils.loadNewInterstitial
import com.example.ads.admobs.utils.nativeDialogsConfig
import com.example.ads.admobs.utils.saveInterstitial
import com.example.ads.admobs.utils.showInterstitialSave
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.inapp.core.GoogleBilling
import com.example.inapp.repo.datastore.BillingDataStore
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.slider.Slider
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding
import com.project.common.databinding.ExitDialogBinding
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.setOnSingleClickListener
import com.project.crop.ui.main.fragment.Crop
import com.project.crop.ui.main.fragment.Rotate
import com.project.crop.ui.main.viewmodel.RotateViewModel
import com.project.crop.ui.main.viewstate.RotateViewState
import com.project.filter.ui.main.fragment.Adjust
import com.project.filter.ui.main.fragment.Filter
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel
import com.project.filter.ui.main.viewmodel.FilterViewModel
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.frame_placer.ui.main.viewmodel.DraftViewModel
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.frame_placer.ui.main.viewmodel.FrameViewModel
import com.project.frame_placer.ui.main.viewstate.FrameFetchingViewState
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.ui.main.intent.FrameIntent
import com.project.frame_placer.utils.Utils
import com.project.frame_placer.utils.getAnimationListener
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.sticker.ui.fragment.Sticker
import com.project.sticker.ui.viewmodel.StickerViewModel
import com.project.text.ui.fragment.TextBase
import com.project.text.ui.viewmodel.StickerTextViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The pip and shape frames' editor (FramePlacerActivity's pipEditor). The frame's single photo sits
 * in its window, over the picture and its blurred copy, and under the same picture with the window
 * cut out (ApplyMask*: dot6/dot3 below the slot, dot2/dot7 above it; the blur slider sets the
 * blurred layers' alpha) and the frame image (dot4). Its panels open one at a time in
 * multiFitBtn, as FrameEditor's do; the save draws the same layers (SaveIntent.SavingPip).
 */
@AndroidEntryPoint(Fragment::class)
class PipEditor : Hilt_PipEditor(), ZoomableImageView.ZoomImgEvents,
    StickerView.OnStickerOperationListener, AdjustableFrameLayout.FrameClicks, BaseFrames.OnRefresh {
    /**
     * The view model is activity-scoped, so the frame path, ratio, slot models and draft flag
     * outlive this fragment and are shared with the activity's other screens.
     */
    val frameEditorViewModel: FrameEditorViewModel by activityViewModels(factoryProducer = PipEditorActivityFactory12(this))
    val rotateViewModel: RotateViewModel by activityViewModels(factoryProducer = PipEditorActivityFactory15(this))
    val stickerViewModel: StickerViewModel by activityViewModels(factoryProducer = PipEditorActivityFactory18(this))
    val stickerTextViewModel: StickerTextViewModel by activityViewModels(factoryProducer = PipEditorActivityFactory21(this))
    val framesViewModel: FrameViewModel by activityViewModels()
    val filterAndAdjustmentViewModel: FilterAndAdjustmentViewModel by activityViewModels()
    val filterViewModel: FilterViewModel by activityViewModels()
    /**
     * This is the one view model scoped to this fragment rather than to the activity, so its draft
     * state goes when the fragment goes.
     */
    val draftViewModel: DraftViewModel by viewModels()
    /**
     * Hilt fills this in when the fragment attaches; it must not be read before onAttach.
     */
    @Inject
    lateinit var billingDataStore: BillingDataStore
    @Inject
    lateinit var billing: GoogleBilling

    /** The photo slots (one for pip and shape frames); each view's tag is its slot index. */
    val imageViewsList: ArrayList<ZoomableImageView> = ArrayList()
    /**
     * The selected slot, or null. It is cleared by clearSlots, and read by the rotate and save
     * panels and by onFrameClick.
     */
    var lastSelectedImg: ZoomableImageView? = null
    /**
     * This turns false after the first onViewCreated. Because the binding is kept, a returning
     * view skips observer and listener registration instead of adding them twice.
     */
    private var firstTime = true
    var alreadyAnimate = false
    /**
     * NONE means no panel is open. onSinglePress and onStickerClicked act only for certain values.
     */
    var currentFeature = EditorBottomTypes.NONE

    /** Kept until onDestroy, so a return from the gallery gets the same views back. */
    var _binding: FragmentHome2Binding? = null
    /**
     * This throws once onDestroy has cleared _binding. Code that can run late, from coroutines or
     * callbacks, reads _binding? instead.
     */
    val binding get() = _binding!!
    var mActivity: Activity? = null
    var scrollState: LazyListState? = null
    var scrollCoroutine: CoroutineScope? = null
    var currentSticker: Any? = null
    private var callback: OnBackPressedCallback? = null
    var currentFragment: Fragment? = null
    var bottomSheetDiscardDialog: BottomSheetDialog? = null
    private var bottomSheetDiscardDialogBinding: BottomSheetDiscardMultiFitBinding? = null
    var isSaving = false
    var showProLayout = false
    var bottomSheetProcessDialog: BottomSheetDialog? = null
    var bottomSheetProcessDialogBinding: ExitDialogBinding? = null
    /**
     * This is set before the interstitial shows, so a second save tap returns early instead of
     * starting another ad.
     */
    var alreadyAdShown = false
    var finalPath = ""

    /** Set when the frame failed to load: the tabs then take no taps. */
    var error = false

    /** The mask steps of the last photo placed (ApplyMaskBgLoaded keeps it). */
    var jobForApplyMask: Job? = null

    /** The picture under the slot, and the picture with the window cut out, as the save draws them. */
    var maskedBitmap: Bitmap? = null
    var cutBitmap: Bitmap? = null

    /** The collection of the frame's states (observeFrameDataChild); a new one replaces it. */
    private var frameDataJob: Job? = null

    /**
     * This is registered as a field initializer because activity-result launchers must be
     * registered before the fragment is created.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PipEditorActivityResultCallback(this, 0)
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the context is not an Activity, the cast failure is only logged and mActivity
            // stays null. Calls made through mActivity?. then do nothing.
            mActivity = context as Activity
        } catch (e: Exception) {
            Log.e("error", "onAttach: ", e)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A hidden editor is not recoloured.
        if (isVisible) changeConfiguration()
    }

    /**
     * Recolours the screen and tells the open panel's view model to refresh, as FrameEditor does.
     */
    fun changeConfiguration() {
        // Any failure while recolouring, for example a failed cast of a binding view, is swallowed
        // here.
        runCatching {
            if (_binding != null) {
                context?.let {
                    binding.root.setBackgroundColor(getColorWithSafetyCheck(R.color.container_clr_activity, it))
                    binding.stitchBtn.setBackgroundColor(getColorWithSafetyCheck(R.color.editor_bar_clr, it))
                    binding.toolbarView.setBackgroundColor(getColorWithSafetyCheck(R.color.surface_clr, it))
                    binding.photoEditorBtn1.setTextColor(getColorWithSafetyCheck(R.color.btn_txt_clr, it))
                    (binding.collageBtn as ComposeView).disposeComposition()
                    // An open discard sheet is dismissed because its views keep the old colours.
                    // backPress inflates a fresh one the next time it is needed.
                    bottomSheetDiscardDialog?.let { dialog ->
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                }
                // currentFragment is the panel that navigate opened last. Its view model gets a
                // tick so the panel redraws itself for the new configuration.
                when (currentFragment) {
                    is Sticker -> stickerViewModel.updateTick()
                    is BaseFrames -> framesViewModel._state.value = FrameFetchingViewState.Tick
                    is Adjust -> filterAndAdjustmentViewModel.updateAdjustUi()
                    is TextBase -> stickerTextViewModel.updateTick()
                    is Rotate -> rotateViewModel._state.value = RotateViewState.Tick
                    is Filter -> filterViewModel.updateFilterUi()
                    else -> {}
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // _binding is null only on the first creation or after onDestroy. When the fragment comes
        // back, the same views are returned, so inflation, the event and the compose bar are set
        // up once.
        if (_binding == null) {
            eventForGalleryAndEditor("pip_editor", "", false)
            val root = inflater.inflate(R.layout.pip_editor_fragment, container, false)

            // The failure names the resource id that could not be found, in the way a generated
            // view binding reports it.
            fun missingView(id: Int): Nothing = throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(id))
            )

            // This is a typed lookup of a child view of the inflated root, by id.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id) ?: missingView(id)

            // The views are passed by position, so their order must match FragmentHome2Binding's
            // constructor. A swapped pair would put a view in the wrong field, and the casts used
            // later would then fail.
            _binding = FragmentHome2Binding(
                root as ConstraintLayout, find<ImageView>(R.id.dot1), find<ImageView>(R.id.dot2),
                find<ImageView>(R.id.dot3), find<Slider>(R.id.root_view), find<ComposeView>(R.id.collage_btn),
                find<FrameLayout>(R.id.multi_fit_btn), find<MotionLayout>(R.id.photo_editor_btn),
                find<ConstraintLayout>(R.id.stitch_btn), find<EditText>(R.id.stitch_container),
                find<ConstraintLayout>(R.id.app_bar_layout), find<ImageView>(R.id.dot4),
                find<AdjustableFrameLayout>(R.id.photo_editor_btn_icon), find<TextView>(R.id.photo_editor_btn1),
                find<ImageView>(R.id.dot6), find<ImageView>(R.id.dot7), find<MotionLayout>(R.id.frame_me_iv),
                find<ImageView>(R.id.dot8), find<ImageView>(R.id.dot9), find<LinearLayout>(R.id.ai_enhance_layout),
                find<ConstraintLayout>(R.id.menu_container), find<TextView>(R.id.home_parent_recycler_view),
                find<TextView>(R.id.offline_place_holder_view_stub), find<ShimmerFrameLayout>(R.id.pro_btn),
                find<StickerView>(R.id.swipe_to_refresh), find<ImageView>(R.id.gift_icon),
                find<ImageView>(R.id.home_img_new), find<View>(R.id.toolbar_view),
                find<ConstraintLayout>(R.id.top_pager)
            )
            // The tabs list is null when the fragment has no context, and the compose bar receives
            // that null.
            val frameEditingTabs = context?.let { Utils.getFrameEditingTabsModel(it) }
            (binding.collageBtn as ComposeView).apply {
                // The composition is tied to the view lifecycle and is disposed when that
                // lifecycle is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                setContent {
                    PipEditorBottomRecycler(frameEditingTabs)
                }
            }
        }
        // The save interstitial is loaded ahead, as in FrameEditor.
        if (!Constants.interstitialStrategyOld) {
            // With the new strategy, the save interstitial is loaded with an empty completion.
            // With the old one, a load starts only when saveInterstitial() returns a value.
            activity?.loadNewInterstitial(activity?.let { it.interstitialSave() }) {}
        } else {
            activity?.let { currentActivity ->
                currentActivity.saveInterstitial()?.let {
                    activity?.loadInterstitial({}, {}, false, true, it)
                }
            }
        }
        // This flag is shared by every ZoomableImageView. onSinglePress ignores taps while it is
        // false, and it is set again here each time the view is created.
        ZoomableImageView.clickable = true
        // The callback is enabled from the start, so every back press comes here, even while the
        // discard sheet cannot show.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
        // The callback is added with the view lifecycle owner, so it is dropped with the view.
        // onDestroy also removes it.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback!!)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This fragment's end also ends draft mode, which only affects code that reads the shared
        // flag.
        ConstantsCommon.isDraft = false
        callback?.remove()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs each time the kept view is shown again. Only the first run starts
        // collection, adds listeners and sets up the frame.
        if (firstTime) {
            firstTime = false
            observeFrameData()
            observerFeaturesUpdates()
            ZoomableImageView.clickable = true
            (binding.rootView as Slider).addOnChangeListener(PipEditorSliderListener(this))
            (binding.frameMeIv as MotionLayout).addTransitionListener(PipEditorTransitionListener(this))
            // The focus listener is given id 0.
            binding.stitchContainer.onFocusChangeListener = PipEditorFocusListener(this, 0)
            (binding.swipeToRefresh as StickerView).onStickerOperationListener = this
            // dot1 works as the screen's back button.
            binding.dot1.setOnSingleClickListener {
                backPress()
            }
            // offlinePlaceHolderViewStub opens the Save panel.
            binding.offlinePlaceHolderViewStub.setOnSingleClickListener {
                navigate(childFragmentManager, "save")
            }
            binding.giftIcon.setOnSingleClickListener(PipEditorTextClickAction(this))
            // This closes the text box in the same steps as backPress's first branch: the keyboard
            // hides, appBarLayout hides, and no feature stays active.
            binding.homeImgNew.setOnSingleClickListener {
                hideKeyboard(binding.stitchContainer)
                binding.appBarLayout.visibility = View.GONE
                currentFeature = EditorBottomTypes.NONE
            }
            binding.topPager.setOnSingleClickListener(PipEditorWaterMarkDialogAction(this))
            // The pro strip consumes its taps; its pro button and reward text act.
            binding.menuContainer.setOnSingleClickListener {}
            binding.aiEnhanceLayout.setOnSingleClickListener(PipEditorOpenProScreenAction(this))
            binding.homeParentRecyclerView.setOnSingleClickListener(PipEditorProFrameOrFilterAction(this))
            // fromDraft is read only on the first view creation.
            if (!frameEditorViewModel.fromDraft) {
                setUpFrame()
            } else {
                // A draft's frame comes first (ApplyDraftFrame's UpdateFrame), then its slots.
                lifecycleScope.launch(Dispatchers.IO) { frameEditorViewModel.frameIntent.send(FrameIntent.FetchFrames()) }
            }
        }
        // Results are registered on every view creation. A new listener for the same key replaces
        // the earlier one, so they do not pile up.
        setFragmentResultListener("requestKey", PipEditorResultListener(this))
        setFragmentResultListener("requestKeyFrames", PipEditorRefreshListener(this))
        setFragmentResultListener("fromCrop", PipEditorCroppedImageListener(this))
    }

    /**
     * The frame takes its proportions and is asked to show (FrameViewState.UpdateFrame, as a
     * draft's frame is in ApplyDraftFrame): FrameDataCollector loads its image, and once that is
     * measured the slots are asked for (pipGlobalLayoutChild).
     */
    fun setUpFrame() {
        // Without a view, for example after onDestroy, nothing is set up.
        val frame = _binding?.photoEditorBtnIcon ?: return
        // The ratio is recomputed from the original size on each call, so a frame picked later,
        // through refreshFrameAfterChange, gets its own proportions.
        frameEditorViewModel.frameRatio = frameEditorViewModel.calculateAspectRatio(
            frameEditorViewModel.originalWidth, frameEditorViewModel.originalHeight
        )
        (frame.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = frameEditorViewModel.frameRatio
        // Changing a layout-params field in place does not trigger layout by itself, so a layout
        // is requested to apply the new ratio.
        frame.requestLayout()
        // The state is set directly on the view model rather than sent as an intent. The frame
        // collector sees it as it sees a draft's UpdateFrame.
        frameEditorViewModel._state.value = FrameViewState.UpdateFrame(
            frameEditorViewModel.filePath.toString(), frameEditorViewModel.isShape
        )
    }

    /**
     * Shows the discard sheet; the text box or an open panel close first. The sheet is rebuilt on
     * each press.
     */
    private fun backPress() {
        // This catches the failure of binding after the views are gone.
        try {
            // A visible appBarLayout means the text box is open; the first press only closes it.
            if (binding.appBarLayout.visibility == View.VISIBLE) {
                hideKeyboard(binding.stitchContainer)
                binding.appBarLayout.visibility = View.GONE
                currentFeature = EditorBottomTypes.NONE
            } else {
                // A new dialog and binding replace the previous ones on every press.
                initDiscardDialog()
                // The sheet shows only while the frame state is Idle. During loading or saving,
                // the press is consumed and nothing shows.
                if (bottomSheetDiscardDialog != null && !bottomSheetDiscardDialog!!.isShowing &&
                    frameEditorViewModel._state.value == FrameViewState.Idle
                ) {
                    bottomSheetDiscardDialog?.show()
                }
            }
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }

    private fun initDiscardDialog() {
        bottomSheetDiscardDialogBinding = BottomSheetDiscardMultiFitBinding.inflate(layoutInflater)
        // Without a context the dialog stays null, and backPress's null check then skips showing
        // it.
        bottomSheetDiscardDialog = context?.let {
            BottomSheetDialog(it, R.style.BottomSheetDialogNew).apply {
                window?.navigationBarColor = Color.TRANSPARENT
            }
        }
        bottomSheetDiscardDialogBinding?.root?.let {
            bottomSheetDiscardDialog?.setContentView(it)
        }
        bottomSheetDiscardDialog?.setCancelable(true)
        bottomSheetDiscardDialogBinding?.let { dialogBinding ->
            runCatching {
                activity?.let {
                    // The native ad container shows or hides as the two callbacks report. Any
                    // exception from the ad call is swallowed by runCatching.
                    it.loadAndShowNativeOnBoarding(
                        { dialogBinding.nativeContainer.visibility = View.VISIBLE },
                        { dialogBinding.nativeContainer.visibility = View.GONE },
                        it.nativeDialogsConfig(),
                        it.nativeDialogsConfig()
                    )
                }
            }
            // The three choices are close, discard and save-as-draft, each with its own action
            // object taking this fragment.
            dialogBinding.crossImg.setOnSingleClickListener(PipEditorDismissDiscard(this))
            dialogBinding.discardTxt.setOnSingleClickListener(PipEditorDiscardClick(this))
            dialogBinding.draftTxt.setOnSingleClickListener(PipEditorDiscardBottomSheetClicks3(this))
        }
    }

    /** Acts only while the discard sheet shows for a non-pro user, as FrameEditor's does. */
    fun hideOrShowAd(isShow: Boolean) {
        runCatching {
            val context = activity
            context?.let {
                // The ad is hidden only when the sheet is showing and the user is not pro;
                // otherwise nothing changes.
                if (bottomSheetDiscardDialog != null && bottomSheetDiscardDialog!!.isShowing &&
                    !com.example.inapp.helpers.Constants.isProVersion()
                ) {
                    // GONE removes the container's space inside FramePlacerActivity. INVISIBLE
                    // keeps the sheet's height in any other host.
                    if (context is FramePlacerActivity) {
                        bottomSheetDiscardDialogBinding?.nativeContainer?.visibility = View.GONE
                    } else {
                        bottomSheetDiscardDialogBinding?.nativeContainer?.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /** The frame's states (PipEditorFrameDataCoroutine3), and the pro state. */
    fun observeFrameData() {
        // This uses the fragment's lifecycleScope, not the view's, so collection runs until the
        // fragment is destroyed, matching the kept binding.
        lifecycleScope.launch {
            PipEditorFrameDataCoroutine3(this@PipEditor).run()
        }
        try {
            // A null pro value counts as not pro. The observer follows the view lifecycle.
            com.example.inapp.helpers.Constants.isProVersion.observe(viewLifecycleOwner) {
                onProStateChanged(it == true)
            }
        } catch (e: Exception) {
            Log.e("error", "observeFrameData: ", e)
        }
    }

    /**
     * Collects the frame's states into FrameDataCollector, buffered as FrameStateCollection does and
     * taken on the main thread where they are set, so a slot's state isn't lost behind the next one
     * while this collector runs on IO; a later call replaces this one.
     */
    suspend fun observeFrameDataChild() {
        // The earlier collection is cancelled, and this coroutine's own Job is stored, so the next
        // call can cancel it the same way.
        frameDataJob?.cancel()
        frameDataJob = currentCoroutineContext()[Job]
        // With 1000 slots and DROP_OLDEST the producer never waits. Only when more than 1000
        // states pile up are the oldest dropped. flowOn moves the upstream, the buffer included,
        // onto the main dispatcher.
        frameEditorViewModel.state.buffer(capacity = 1000, BufferOverflow.DROP_OLDEST)
            .flowOn(Dispatchers.Main.immediate).collect(FrameDataCollector(this, 0))
    }

    fun observerFeaturesUpdates() {
        // Each feature view model's updates are routed to its own handler. All the observers
        // follow the view lifecycle.
        filterAndAdjustmentViewModel._adjustAndFilterLiveData.observe(viewLifecycleOwner) { onFilterViewState(it) }
        stickerViewModel._stickersUpdatesLiveData.observe(viewLifecycleOwner, PipEditorStickerObserver(this))
        stickerTextViewModel._stickersTextUpdatesLiveData.observe(viewLifecycleOwner, PipEditorTextObserver(this))
        rotateViewModel._state.observe(viewLifecycleOwner, PipEditorRotateObserver(this))
        framesViewModel._state.observe(viewLifecycleOwner) { onFramesViewState(it) }
        frameEditorViewModel._saveState.observe(viewLifecycleOwner, PipEditorSaveObserver(this))
        draftViewModel._stateDraft.observe(viewLifecycleOwner) { onDraftViewState(it) }
    }

    suspend fun showLoadingState() = showProShimmer()

    suspend fun showErrorState(state: FrameViewState.Error) = hideProShimmer(state)

    /** The frame and its photo are in place: the shimmer goes and the watermark is checked. */
    fun showSuccessState() {
        (binding.proBtn as ShimmerFrameLayout).apply {
            visibility = View.GONE
            stopShimmer()
        }
        // The watermark check runs on IO so that it stays off the main thread.
        lifecycleScope.launch(Dispatchers.IO) { checkWaterMark() }
        frameEditorViewModel.resetFrameState()
    }

    /** Loads the frame image into dot4 (FrameImageLoader), the frame taking its proportions (a draft's too). */
    suspend fun loadFrameImage(state: FrameViewState) {
        // Without a context, no frame image is loaded.
        val context = context ?: return
        // The layout change is moved to the main thread, because this suspend function may be
        // called from IO.
        withContext(Dispatchers.Main) {
            val frame = _binding?.photoEditorBtnIcon ?: return@withContext
            (frame.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = frameEditorViewModel.frameRatio
            frame.requestLayout()
        }
        // The loader gets the fragment's lifecycleScope for its own work.
        FrameImageLoader(state, context, this, lifecycleScope).load()
    }

    /** The frame was measured: the slots are asked for once its image is in (the mask steps need it). */
    suspend fun pipGlobalLayoutChild() {
        // This polls every 50 ms. An image that takes 300 ms to arrive is checked about six times.
        // If the views go first, the loop ends and the intent is still sent.
        while (_binding != null && _binding?.dot4?.drawable == null) delay(50)
        frameEditorViewModel.frameIntent.send(FrameIntent.FetchFrames())
    }

    /**
     * A slot of the frame: its view is placed over the whole picture and under the picture with
     * the window cut out, then gets the slot's photo and the mask steps
     * (PipEditorFrameDataCoroutine8).
     */
    suspend fun updateImage(image: FrameViewState.UpdateImage) {
        val context = context ?: return
        // An index outside the models skips this slot and re-enables clicks, so the screen is not
        // left unable to take taps.
        if (!Utils.checkForSafety(image.imageIndex, frameEditorViewModel.imageEnhancedPath)) {
            ConstantsCommon.enableClicks = true
            return
        }
        // A new slot's photo (another frame's) keeps the filter the editor holds for it.
        val view = imageViewsList.getOrNull(image.imageIndex) ?: ZoomableImageView(context).apply {
            filterAndAdjustmentViewModel.lastFilterState.getOrNull(image.imageIndex)?.filterMatrix?.let { colorFilter = ColorMatrixColorFilter(it) }
        }
        // The old picture is cleared, so it does not show while the new one loads.
        view.setImageDrawable(null)
        view.initImageValues(image)
        view.setListener(this)
        // The contains checks keep a reused view from being listed or added twice.
        if (!imageViewsList.contains(view)) {
            imageViewsList.add(view)
        }
        val frame = binding.photoEditorBtnIcon as AdjustableFrameLayout
        if (frame.indexOfChild(view) == -1) {
            frame.imageViewList.add(view)
            // Inserting at dot2's index puts the slot just below dot2 and pushes dot2 and the
            // later layers up by one.
            frame.addView(view, frame.indexOfChild(binding.dot2))
        }
        // Success is set when the last slot is placed, before that slot's photo has loaded.
        if (image.isLast) {
            frameEditorViewModel._state.value = FrameViewState.Success
        }
        // The photo path comes from the slot's model (croppedPath), not from the state, so a
        // replaced photo is used.
        updateImagePathsWithEnhancement(
            FrameViewState.UpdateImagePathsWithEnhancement(
                image.imageIndex, image.maskBitmap, image.isLast,
                frameEditorViewModel.imageEnhancedPath[image.imageIndex].croppedPath
            )
        )
    }

    /** A draft's slot, placed as a new frame's is. */
    suspend fun updateImageFromDraft(state: FrameViewState.UpdateImageFromDraft) {
        val model = state.obj
        // The draft's photo is already the app's own copy, marked as the gallery marks its copy.
        frameEditorViewModel.imageEnhancedPath.getOrNull(model.orignalImagePos)?.replace = true
        // The draft's own geometry is used, with the editor's current mask rather than the draft's
        // maskBitmap.
        updateImage(
            FrameViewState.UpdateImage(
                model.x, model.y, model.width, model.height, model.viewRotation, model.orignalImagePos,
                state.isLastItem, model.percentX, model.percentY, model.percentHeight, model.percentWidth,
                frameEditorViewModel.mask
            )
        )
        // The draft's colours (its filter) on the photo, as the frame editor's draft slots get them.
        if (model.adjustedColorMatrix.size == 20) imageViewsList.getOrNull(model.orignalImagePos)?.colorFilter = ColorMatrixColorFilter(model.adjustedColorMatrix)
    }

    fun updateImageStickersDraft(state: FrameViewState) = PipEditorFrameDataCoroutine6(this, state).run()

    fun updateTextStickersDraft(state: FrameViewState) = PipEditorFrameDataCoroutine7(this, state).run()

    suspend fun updateImagePathsWithEnhancement(state: FrameViewState) = PipEditorFrameDataCoroutine8(this, state).run()

    /** The slot's photo, loaded on the caller's (IO) thread and fitted once laid out. */
    suspend fun updateEnhancedImage(view: ZoomableImageView, any: Any) {
        val context = context ?: return
        try {
            // Glide's submit().get() blocks and fails on the main thread, so callers must be on a
            // background thread. Only the view work below switches to Main.
            val bitmap = Glide.with(context).asBitmap().load(any).submit().get()
            withContext(Dispatchers.Main) {
                view.setImageBitmap(bitmap)
                // The slot is fitted only after the new bitmap has been laid out. The listener
                // carries the loaded source and id 0.
                view.viewTreeObserver.addOnGlobalLayoutListener(
                    PipEditorFrameDataLayoutListener(view, this@PipEditor, any, 0)
                )
                view.requestLayout()
            }
        } catch (e: Exception) {
            // A failed load is only logged, and the slot keeps whatever it showed before.
            Log.e("error", "updateEnhancedImage: ", e)
        }
    }

    /** After the gallery replaced the photo: the slot shows it, under the mask again. */
    suspend fun replaceFrames() {
        // A pip frame has one slot, so only the first model is used, always at index 0. An empty
        // list does nothing.
        val image = frameEditorViewModel.imageEnhancedPath.firstOrNull() ?: return
        updateImagePathsWithEnhancement(
            FrameViewState.UpdateImagePathsWithEnhancement(0, frameEditorViewModel.mask, true, image.croppedPath)
        )
    }

    fun applyMask(path: Any, mask: Any, image: FrameViewState.UpdateImage) {
        val context = context ?: return
        lifecycleScope.launch {
            // The mask work runs on the fragment's lifecycleScope and gets the path, mask and slot
            // state unchanged.
            ApplyMaskCoroutine(this@PipEditor, path, context, mask, image)()
        }
    }

    /** Removes the slots, before another frame is set up. */
    fun clearSlots() {
        // A null binding casts to null, so there is nothing to clear.
        val frame = _binding?.photoEditorBtnIcon as AdjustableFrameLayout? ?: return
        imageViewsList.forEach {
            frame.removeView(it)
        }
        // The frame's own list is cleared too, so it does not keep views that have already been
        // removed.
        frame.imageViewList.clear()
        frame.childVisible = true
        imageViewsList.clear()
        lastSelectedImg = null
    }

    suspend fun saveDraft() = pipEditorObserverSave()

    /** An interstitial, then the save-and-share screen (PipEditorNavigateToSaveAndShare1/2/3). */
    fun navigateToSaveAndShare() {
        // The flag is set before the ad, so repeated taps while it loads do not show a second ad.
        if (alreadyAdShown) return
        alreadyAdShown = true
        ConstantsCommon.enableClicks = true
        currentFeature = EditorBottomTypes.NONE
        // The interstitial strategy chooses the ad call. Both branches reach the save-and-share
        // screen through their action objects.
        if (!Constants.interstitialStrategyOld) {
            activity?.showNewInterstitial(activity?.let { it.interstitialSave() }, PipEditorNavigateToSaveAndShare2(this))
        } else {
            mActivity?.showInterstitialSave(PipEditorNavigateToSaveAndShare1(this), PipEditorNavigateToSaveAndShare3(this))
        }
    }

    /** The shimmer takes the frame's ratio in both of the panel's states, as in FrameEditor. */
    fun setShimmerRatio() {
        try {
            val motionLayout = binding.frameMeIv as MotionLayout
            // Both constraint sets get the ratio. Changing only one would let the transition
            // between start and end put the old ratio back.
            listOf(R.id.start, R.id.end).forEach { id ->
                motionLayout.getConstraintSet(id).apply {
                    setDimensionRatio(binding.proBtn.id, frameEditorViewModel.frameRatio)
                    motionLayout.updateState(id, this)
                }
            }
        } catch (e: Exception) {
            Log.e("error", "setShimmerRatio: ", e)
        }
    }

    /** Does nothing unless the text box has focus. */
    fun hideKeyboard(text: View) {
        // Without focus there is nothing to hide, and mActivity may be null, in which case nothing
        // is done.
        if (text.hasFocus()) {
            mActivity?.run {
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(text.windowToken, 0)
                text.clearFocus()
            }
        }
    }

    /**
     * Opens a panel in multiFitBtn, as FrameEditor.navigate does; any other name opens TextBase
     * with tag and text.
     */
    fun navigate(manager: FragmentManager, fragment: String, tag: String? = "", text: String = "") {
        try {
            val resFragment: Fragment = when (fragment) {
                "filter" -> {
                    val bundle = Bundle()
                    // For a pip frame both values equal the slot count, normally 1, so the filter
                    // applies to every photo.
                    bundle.putInt("imagesIndexOrLimit", imageViewsList.size)
                    bundle.putInt("allImagesCount", imageViewsList.size)
                    bundle.putString("imagePath", "")
                    Filter().apply { arguments = bundle }
                }
                "rotate" -> {
                    // Rotate opens with the selected photo's index and angle. With nothing
                    // selected, the values from the previous use remain.
                    lastSelectedImg?.tag?.toString()?.toInt()?.let { rotateViewModel.currentIndex = it }
                    lastSelectedImg?.getImageRotation()?.let { rotateViewModel.currentRotation = it }
                    rotateViewModel.updateCurrentValue()
                    Rotate()
                }
                "frames" -> BaseFrames()
                "save" -> {
                    // The selected photo is tapped once more so it is not left selected under the
                    // Save panel, and touches on photos are blocked.
                    if (lastSelectedImg != null) {
                        onSinglePress(lastSelectedImg)
                    }
                    ZoomableImageView.touchDisable = true
                    Save()
                }
                "sticker" -> Sticker()
                else -> {
                    val bundle = Bundle()
                    bundle.putString("tag", tag)
                    bundle.putString("text", text)
                    TextBase().apply { arguments = bundle }
                }
            }
            currentFragment = resFragment
            // A fragment already kept under that name is put back at once. A new panel is added
            // under its name as tag with an ordinary commit, which runs later.
            val fnd = manager.findFragmentByTag(fragment)
            if (fnd != null) {
                manager.beginTransaction().replace(binding.multiFitBtn.id, fnd).commitNowAllowingStateLoss()
            } else {
                childFragmentManager.beginTransaction().add(binding.multiFitBtn.id, resFragment, fragment).commit()
            }
            (binding.frameMeIv as MotionLayout).transitionToState(R.id.end, 250)
        } catch (e: Exception) {
            Log.e("error", "navigate: ", e)
        }
    }

    /** A tap on the photo selects it (or lets it go), as PipEditorFirst/SecondAnimListener say. */
    override fun onSinglePress(view: ZoomableImageView?) {
        // Taps work only while photos are clickable and either no panel or the filter, adjustment
        // or rotate panel is open. Text and sticker panels ignore them.
        if (ZoomableImageView.clickable && (currentFeature == EditorBottomTypes.NONE ||
                    currentFeature == EditorBottomTypes.FILTERS ||
                    currentFeature == EditorBottomTypes.ADJUSTMENT ||
                    currentFeature == EditorBottomTypes.ROTATE)
        ) {
            // first runs only after the previous selection's animation has ended, or at once when
            // nothing was selected, and then it hands on to second.
            val second = view.getAnimationListener(PipEditorSecondAnimListener(view, this))
            val first = PipEditorFirstAnimListener(this, view, second)
            val oldLastImage = lastSelectedImg
            if (oldLastImage != null) {
                Utils.animateSelection(oldLastImage, null.getAnimationListener(first), imageViewsList.size)
            } else {
                first()
            }
        }
    }

    /** A pip frame has one photo, so there is nothing to swap. */
    override fun onLongPress(view: ZoomableImageView?) {
    }

    override fun updateRotation(img: ZoomableImageView, angle: Float) {
        // The tag holds the slot index, and a tag that is not a number throws here.
        val imgIdx = Integer.parseInt(img.tag.toString())
        // Only the photo open in the Rotate panel moves its slider.
        if (currentFeature == EditorBottomTypes.ROTATE && rotateViewModel.currentIndex == imgIdx) {
            rotateViewModel.currentRotation = angle
            rotateViewModel._updateState.value = angle
        }
    }

    override fun onFrameClick() {
        // A tap on the frame counts as a tap on the selected photo, or on none when
        // lastSelectedImg is null.
        onSinglePress(lastSelectedImg)
    }

    override fun onStickerAdded(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
        currentSticker = sticker
    }

    /** A text sticker opens the text panel, when nothing else is being edited. */
    override fun onStickerClicked(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
        // A text sticker opens for editing only when no sticker is current and no feature is
        // active, so a second tap during editing does nothing.
        if (sticker is TextSticker && currentSticker == null && currentFeature == EditorBottomTypes.NONE) {
            currentSticker = sticker
            (binding.swipeToRefresh as StickerView).currentSticker = sticker
            (binding.swipeToRefresh as StickerView).setEditText(true)
            currentFeature = EditorBottomTypes.TEXT
            navigate(childFragmentManager, "text", sticker.tag, sticker.text)
        }
    }

    override fun onStickerDeleted(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
        if (sticker is TextSticker) {
            // The text view model drops its model for the sticker, found by the sticker's tag. Any
            // deleted sticker clears the current one.
            stickerTextViewModel.deleteStickerModel(sticker.tag)
        }
        currentSticker = null
        (binding.swipeToRefresh as StickerView).currentSticker = null
    }

    override fun onStickerReplaced(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
        // Only a replaced drawable sticker becomes the current one.
        if (sticker is DrawableSticker) {
            currentSticker = sticker
        }
    }

    /**
     * Dragging, touching, zooming, flipping, double-tapping and clearing the border need no action
     * in this editor.
     */
    override fun onStickerDragFinished(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
    }

    override fun onStickerTouchedDown(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
    }

    override fun onStickerZoomFinished(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
    }

    override fun onStickerFlipped(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
    }

    override fun onStickerDoubleTapped(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
    }

    override fun onClearBorder() {
    }
}

/**
 * The frames panel closed on another frame (PipEditorTransitionListener): the slots go and the new
 * frame is set up as the first one was.
 */
internal suspend fun refreshFrameAfterChange(editor: PipEditor) {
    // Views are touched here, so this runs on Main. The slots are cleared before setUpFrame, so
    // the new frame's UpdateImage creates a fresh view instead of reusing the old one at index 0.
    withContext(Dispatchers.Main) {
        editor.clearSlots()
        editor.setUpFrame()
    }
}
