/*
 * Runs the blend editor screen. It inflates its layout once into a kept binding, builds a Compose
 * tab row holding Text and Sticker, and moves a MotionLayout between the start, end, textEditor
 * and baseState states as panels open and close. Results from the sticker, text, save and draft
 * steps come back through view models that onViewCreated observes. navigate places the Sticker,
 * TextBase and Save panels in beforeAfterContainer. Saving ends in navigateSaveAndShare, which
 * shows an interstitial on its first call and opens the share screen on its second. The
 * currentFeature, isSaving and alreadyAdShown flags and the shared dialog fields decide which
 * back, forward or cross action runs next.
 */
package com.project.blend_effect.ui.main.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import com.example.ads.Constants
import com.example.ads.admobs.utils.interstitialSave
import com.example.ads.admobs.utils.nativeDialogsConfig
import com.example.ads.admobs.utils.saveInterstitial
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.loadInterstitial
import com.example.ads.admobs.utils.loadNative
import com.example.ads.admobs.utils.loadNewInterstitial
import com.example.ads.admobs.utils.showInterstitialSave
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.example.inapp.repo.datastore.BillingDataStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
import com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel
import com.project.blend_effect.ui.main.viewmodel.DraftViewModel
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.project.blend_effect.ui.main.viewstate.DraftViewState
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding
import com.project.common.databinding.MediumNativeLayoutBinding
import com.project.common.databinding.ExitDialogBinding
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.TabsModel
import com.project.common.utils.ConstantsCommon
import com.project.photo_editor.databinding.PhotoEditorFragmentBinding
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.setString
import com.project.common.utils.setOnSingleClickListener

/**
 * The fragment registers itself in onViewCreated as the sticker view's operation listener, so
 * sticker add, click, delete and replace events arrive in the overrides below. It also declares
 * itself an AdjustableFrameLayout.FrameClicks.
 */
@Suppress("DEPRECATION")
@AndroidEntryPoint(Fragment::class)
class BlendEditor : Hilt_BlendEditor(), StickerView.OnStickerOperationListener, AdjustableFrameLayout.FrameClicks {

    /**
     * Set only in onCreateView while still null, and cleared in onDestroy rather than
     * onDestroyView. If the view is created again during the fragment's life, the same hierarchy
     * and its listeners are returned.
     */
    internal var _binding: PhotoEditorFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy. Code that can run in those windows
     * goes through _binding with safe calls instead.
     */
    internal val binding get() = _binding!!

    @Inject
    lateinit var billingDataStore: BillingDataStore
    /**
     * Rebuilt by initDiscardDialog on each back press that reaches the discard step. The cross
     * button nulls the dialog, and hideOrShowAd reads the binding's native container.
     */
    internal var bottomSheetDiscardDialog: BottomSheetDialog? = null
    internal var bottomSheetDiscardDialogBinding: BottomSheetDiscardMultiFitBinding? = null
    /**
     * Built by initProcessDialog when the draft state reports Saving. navigateSaveAndShare and the
     * draft states dismiss it, and navigateSaveAndShare also drops both references.
     */
    internal var bottomSheetProcessDialog: BottomSheetDialog? = null
    internal var bottomSheetProcessDialogBinding: ExitDialogBinding? = null
    /**
     * Lets onViewCreated wire observers, listeners and ads once per fragment instance, in step
     * with the binding that survives view recreation.
     */
    private var firstTime = true
    /**
     * Holds the scope of the latest tab-row scroll, so scrollToItem can cancel it before starting
     * another.
     */
    internal var scrollCoroutine: CoroutineScope? = null
    /**
     * The sticker last added, clicked or replaced. onStickerDeleted clears it, and
     * onStickerClicked opens text editing only while it is null.
     */
    internal var currentSticker: Any? = null
    /**
     * Set in onAttach and left null if the attaching context is not an Activity; the ad and banner
     * calls skip their work when it is null.
     */
    private var activity: Activity? = null
    /**
     * Scoped to the host activity, so any fragment in that activity that uses activityViewModels
     * gets these same instances.
     */
    val stickerViewModel: StickerViewModel by activityViewModels()
    val stickerTextViewModel: StickerTextViewModel by activityViewModels()
    val frameEditorViewModel: BlendEffectViewModel by activityViewModels()
    /**
     * Holds the latest back callback registered in onCreateView, so onDestroy can remove it.
     */
    private var callback: OnBackPressedCallback? = null
    internal val imageViewsList = arrayListOf<Any>()
    /**
     * True from a save click until a save error or the share screen opens.
     */
    internal var isSaving = false
    /**
     * Acts as a two-step switch for navigateSaveAndShare. When false, the next call shows the
     * interstitial; when true, the next call opens the share screen.
     */
    internal var alreadyAdShown = false
    internal var isErrorInOutput = false
    /**
     * The panel instance navigate created last. onConfigurationChanged uses its type to choose
     * which view model refreshes its tick.
     */
    internal var currentFragment: Fragment? = null
    /**
     * Set from inside the composition, so it stays null until the tab row first composes.
     */
    internal var scrollState: LazyListState? = null
    /**
     * The active bottom tool. The back, forward and cross buttons and the transition listener
     * branch on it, and reaching the start state resets it to NONE.
     */
    var currentFeature = EditorBottomTypes.NONE
    /**
     * Scoped to this fragment alone, unlike the three activity-scoped view models above.
     */
    internal val draftViewModel: DraftViewModel by viewModels()
    internal var saveActivityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Registered in the property initializer, during construction, which registerForActivityResult
     * accepts because the fragment has not been created yet. The share screen's result is ignored.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { }
    /**
     * Sent as the image_path extra when the share screen opens.
     */
    internal var finalPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the fragment is not hosted by a navigation graph
        findNavController()
        // registerForActivityResult throws once the fragment is past its creation stage.
        // runCatching turns such a failure into a null saveActivityLauncher instead of a crash.
        runCatching {
            saveActivityLauncher = registerForActivityResult(StartActivityForResult()) { }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Only the first call inflates the layout and builds the tab row; later calls reuse the
        // kept binding. The ad preload and the back-callback registration below run on every call.
        if (_binding == null) {
            eventForGalleryAndEditor("blend_editor", "", false)
            val view = inflater.inflate(R.layout.blend_effect_editor_fragment, container, false)
            // The blend layout is wrapped in a PhotoEditorFragmentBinding, so the shared editor
            // views are reached through binding.
            _binding = bindBlendEditor(view)
            // Null when the fragment has no context, and then the row shows no tabs. Text sits at
            // index 0 and Sticker at index 1, the indexes onTransitionStarted scrolls to.
            val list = context?.run {
                ArrayList<TabsModel>().apply {
                    add(
                        TabsModel(
                            getString(R.string.text), R.drawable.text_icon, EditorBottomTypes.TEXT
                        )
                    )
                    add(
                        TabsModel(
                            R.string.stickers.setString(this@run), R.drawable.sticker_icon, EditorBottomTypes.STICKER
                        )
                    )
                }
            }
            binding.moveBack.visibility = View.GONE
            (binding.bottomComposeView as ComposeView).apply {
                // Ties disposal of the composition to the view lifecycle's destruction instead of
                // to window detach.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                setContent {
                    Column(
                        Modifier.fillMaxWidth()
                    ) {
                        val listState = rememberLazyListState()
                        // Published so scrollToItem, which runs outside composition, can animate
                        // this same row.
                        scrollState = listState
                        HorizontalDivider()
                        LazyRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 5.dp),
                            state = listState,
                            contentPadding = PaddingValues(10.dp)
                        ) {
                            list?.let { listTabs ->
                                listTabs.forEach { itemData ->
                                    item {
                                        Text(
                                            text = itemData.text,
                                            fontSize = 13.sp,
                                            textAlign = TextAlign.Center,
                                            lineHeight = 13.sp,
                                            modifier = Modifier.padding(
                                                start = 10.dp,
                                                end = 25.dp
                                            ).clickable {
                                                // Set before branching, so the transition listener
                                                // knows which tool started the transition when
                                                // onTransitionStarted fires.
                                                currentFeature = itemData.type
                                                when (itemData.type) {
                                                    // The sticker tab moves the layout to end over 50
                                                    // ms, switches the sticker view into edit mode and
                                                    // opens the Sticker panel.
                                                    EditorBottomTypes.STICKER -> {
                                                        (binding.motionLayout as MotionLayout).transitionToState(
                                                            R.id.end, 50
                                                        )
                                                        (binding.stickerView as StickerView).editText = true
                                                        navigate(
                                                            childFragmentManager, "sticker"
                                                        )
                                                    }

                                                    EditorBottomTypes.TEXT -> {
                                                        (binding.stickerView as StickerView).editText = false
                                                        // The text input opens (BlendEditorBottomTypeSelected);
                                                        // its tick makes the sticker (TextClickAction).
                                                        BlendEditorBottomTypeSelected(this@BlendEditor)(itemData.type)
                                                    }

                                                    else -> {}
                                                }
                                            })
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The new strategy preloads the save interstitial described by interstitialSave(). The old
        // one loads only when saveInterstitial() returns a config, so a null config loads nothing.
        // Both success and failure callbacks are empty.
        if (!Constants.interstitialStrategyOld) {
            activity?.let {
                it.loadNewInterstitial(it.interstitialSave()) {
                }
            }
        } else {
            activity?.let {
                val data = it.saveInterstitial()
                if (data != null) {
                    Log.i("SPLASHISSUE", "saveInterstitial--For EDITOR")
                    activity?.let {
                        it.loadInterstitial({
                        }, {
                        }, adConfigModel = data)
                    }
                }
            }
        }
        // Enabled from the start, so every system back press goes to backPress. Registering with
        // viewLifecycleOwner removes it when the view is destroyed.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
        callback = backCallback
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        return binding.rootView
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // True only on the first view creation. Because the binding is reused, the listeners set
        // here remain on the same views when the view is created again.
        if (firstTime) {
            runCatching {
                // For non-pro users, the pro layout is hidden when nativeProcessBlend is off or
                // the blend came from a draft; otherwise a native ad is loaded, with
                // BlendEditorOnViewCreatedHide as the pro path and
                // BlendEditorOnViewCreatedNativeAd receiving the ad. Pro users get the ad
                // container, the shimmer and the pro layout hidden. runCatching swallows any
                // failure here.
                if (!com.example.inapp.helpers.Constants.isProVersion()) {
                    if (!Constants.nativeProcessBlend || frameEditorViewModel.fromDraft) {
                        _binding?.proLayout?.hide()
                    } else {
                        activity?.let {
                            it.loadNative(proAdWork = BlendEditorOnViewCreatedHide(this@BlendEditor), adWork = { ad, _ ->
                                BlendEditorOnViewCreatedNativeAd(this@BlendEditor)(ad)
                            })
                        }
                    }
                } else {
                    (_binding?.fgImage as MediumNativeLayoutBinding?)?.adContainer?.hide()
                    (_binding?.fgImage as MediumNativeLayoutBinding?)?.shimmerViewContainer?.hide()
                    _binding?.proLayout?.hide()
                }
            }
            firstTime = false
            // The watermark shows only for a blend that is not a draft.
            binding.waterMarkLayout.visibility = if (!ConstantsCommon.isDraft) View.VISIBLE else View.GONE
            // When a non-pro user edits a draft, the host activity shows and loads its banner; in
            // every other case the banner is hidden. The safe cast does nothing for hosts other
            // than BlendEffectEditorActivity.
            if (ConstantsCommon.isDraft && !com.example.inapp.helpers.Constants.isProVersion()) {
                val activity = activity as? BlendEffectEditorActivity
                if (activity != null) {
                    activity.showBannerForNow()
                    activity.loadBannerAd(false)
                }
            } else {
                val activity = activity as? BlendEffectEditorActivity
                activity?.hideBannerForNow()
            }
            // The frame's states are shown while the view is resumed
            // (ObserveFrameDataLifecycleCollector), and the photo is blended with the frame's
            // files once, when the editor first opens (sendCalculateImageDataBlend).
            viewLifecycleOwner.lifecycleScope.launch {
                ObserveFrameDataLifecycleCollector(this@BlendEditor)()
            }
            lifecycleScope.launch {
                // Waits until the editor is resumed, the time from which it shows the blend's
                // states, then asks for the blend.
                withResumed { }
                sendCalculateImageDataBlend()
            }
            // Hides the ad views on any emission after which isProVersion() returns true; other
            // emissions change nothing. The try swallows exceptions thrown while setting up the
            // observer.
            try {
                com.example.inapp.helpers.Constants.isProVersion.observe(this@BlendEditor) {
                    if (com.example.inapp.helpers.Constants.isProVersion()) {
                        (binding.fgImage as MediumNativeLayoutBinding).adContainer.hide()
                        (binding.fgImage as MediumNativeLayoutBinding).shimmerViewContainer.hide()
                        binding.proLayout.hide()
                    }
                }
            } catch (e: Exception) {
            }
            // Null emissions are skipped; each non-null update shows the tick button before it is
            // applied.
            stickerViewModel._stickersUpdatesLiveData
                .observe(this@BlendEditor) {
                    if (it != null) {
                        binding.textTick.show()
                        // The sticker panel's pick, tick and back reach the sticker view.
                        StickerUpdateObserver(this@BlendEditor)(it)
                    }
                }

            stickerTextViewModel._stickersTextUpdatesLiveData
                .observe(this@BlendEditor) {
                    if (it != null) {
                        binding.textTick.show()
                        // The text panel's font, colours, text, tick and back reach the sticker.
                        TextStickerUpdateObserver(this@BlendEditor)(it)
                    }
                }

            frameEditorViewModel._saveState.observe(this@BlendEditor, BlendEditorObserverSaveLambda(this))

            draftViewModel._stateDraft.observe(this@BlendEditor) {
                when (it) {
                    is DraftViewState.DraftAdded -> {
                        runCatching {
                            // Marks the session as a draft, closes the process sheet and brings up
                            // the banner. runCatching keeps a failure here from stopping the
                            // DraftStateObserver call that follows.
                            ConstantsCommon.isDraft = true
                            bottomSheetProcessDialog?.dismiss()
                            val acti = activity as? BlendEffectEditorActivity
                            acti?.showBannerForNow()
                            acti?.loadBannerAd(false)
                        }
                        // After the back interstitial the editor is left (DraftStateObserver).
                        DraftStateObserver(this@BlendEditor)(it)
                    }

                    // Each Saving state builds a fresh process sheet. With fullLoad false the
                    // sheet keeps its default message.
                    DraftViewState.Saving -> {
                        initProcessDialog(false)
                        bottomSheetProcessDialog?.show()
                    }

                    else -> {
                        // Any draft state other than NoteSaved or Saving dismisses the process
                        // dialog; a deleted draft goes on to the share screen (DraftStateObserver).
                        bottomSheetProcessDialog?.dismiss()
                        DraftStateObserver(this@BlendEditor)(it)
                    }
                }
            }
            (binding.motionLayout as MotionLayout).addTransitionListener(object : MotionLayout.TransitionListener {
                // Completing at start turns touch back on and clears the tool, and completing at
                // end only turns touch back on. Only these two states re-enable interaction after
                // onTransitionStarted turns it off.
                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                    when (currentId) {
                        R.id.start -> {
                            (binding.motionLayout as MotionLayout).isInteractionEnabled = true
                            currentFeature = EditorBottomTypes.NONE
                        }

                        R.id.end -> {
                            (binding.motionLayout as MotionLayout).isInteractionEnabled = true
                        }
                    }
                }

                // Scrolls the tab row to the active tool's tab (Sticker to 1, Text to 0), then
                // blocks touch on the layout while the transition runs.
                override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                    when (currentFeature) {
                        EditorBottomTypes.STICKER -> scrollToItem(1)
                        EditorBottomTypes.TEXT -> scrollToItem(0)
                        else -> {}
                    }
                    (binding.motionLayout as MotionLayout).isInteractionEnabled = false
                }

                override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                }

                override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
                }
            })
            // A new text sticker goes on the sticker view when the text panel opens.
            (binding.motionLayout as MotionLayout).addTransitionListener(BlendEditorTransitionListener(this@BlendEditor))

            // Runs on the next animation frame and scrolls one item past the first visible one.
            // With the first visible item at 0, or scrollState still null, that is index 1, the
            // Sticker tab; while scrollState is null, scrollToItem scrolls nothing.
            binding.bottomComposeView.postOnAnimation {
                scrollToItem((scrollState?.firstVisibleItemIndex ?: 0) + 1)
            }

            // The tap toggles playback, and a finished run (progress 1) restarts from 0. (The blend
            // screen has no speed seek bar.)
            binding.animationView.setOnSingleClickListener {
                try {
                    if (!binding.animationView.isAnimating) {
                        if (binding.animationView.progress >= 1f) {
                            binding.animationView.progress = 0f
                        }
                        binding.animationView.playAnimation()
                    } else {
                        binding.animationView.pauseAnimation()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Focus moves the layout into the text editor state, and losing focus moves it back,
            // over 100 ms. The animation view is hidden while typing.
            binding.editText.setOnFocusChangeListener { _, hasFocus ->
                with(binding) {
                    if (hasFocus) {
                        (motionLayout as MotionLayout).transitionToState(R.id.textEditor, 100)
                        animationView.hide()
                    } else {
                        (motionLayout as MotionLayout).transitionToState(R.id.baseState, 100)
                        animationView.show()
                        hideKeyboard(binding.editText)
                    }
                }
            }
            // Acts only while the watermark is shown to a non-pro user. Showing the pro layout
            // hides the banner and hiding it shows the banner again, so the two never appear
            // together through this toggle.
            binding.adImg.setOnSingleClickListener {
                runCatching {
                    if (binding.waterMarkLayout.visibility == View.VISIBLE && !com.example.inapp.helpers.Constants.isProVersion()) {
                        if (binding.proLayout.visibility == View.GONE) {
                            try {
                                val activity = activity as? BlendEffectEditorActivity
                                activity?.hideBannerForNow()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            binding.proLayout.show()
                        } else {
                            try {
                                val activity = activity as? BlendEffectEditorActivity
                                activity?.showBannerForNow()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            binding.proLayout.hide()
                        }
                    }
                }
            }
            // Both branches open the Save panel. Outside text mode the layout first moves to end
            // and the tool is cleared; navigate moves to end in either case.
            binding.moveForward.setOnSingleClickListener {
                runCatching {
                    try {
                        when (currentFeature) {
                            EditorBottomTypes.TEXT -> {
                                navigate(
                                    childFragmentManager, "save"
                                )
                            }

                            else -> {
                                (binding.motionLayout as MotionLayout).transitionToState(R.id.end, 50)
                                currentFeature = EditorBottomTypes.NONE
                                navigate(
                                    childFragmentManager, "save"
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The watermark: the remove-watermark sheet (BlendEditorWaterMarkDialog).
            binding.shimmerView.setOnSingleClickListener(BlendEditorWaterMarkDialog(this@BlendEditor))
            // For TEXT, closes the keyboard and text box and returns to end. For STICKER, returns
            // to end and reopens the Sticker panel. For NONE, runs the normal back path unless a
            // save is in progress. Other values do nothing.
            binding.moveBack.setOnSingleClickListener {
                runCatching {
                    when (currentFeature) {
                        EditorBottomTypes.TEXT -> {
                            hideKeyboard(binding.editText)
                            binding.editTextLayout.visibility = View.GONE
                            try {
                                (binding.motionLayout as MotionLayout).transitionToState(R.id.end, 50)
                            } catch (_: java.lang.Exception) {
                            }
                        }

                        EditorBottomTypes.STICKER -> {
                            try {
                                (binding.motionLayout as MotionLayout).transitionToState(R.id.end, 50)
                            } catch (_: java.lang.Exception) {
                            }
                            currentFeature = EditorBottomTypes.NONE
                            navigate(
                                childFragmentManager, "sticker"
                            )
                        }

                        EditorBottomTypes.NONE -> {
                            if (!isSaving) {
                                backPress()
                            }
                        }

                        else -> {}
                    }
                    // Checked after the branch. If the layout already rests at start, the tool is
                    // cleared whichever branch ran; a transition started just above has not
                    // reached its state yet.
                    if ((binding.motionLayout as MotionLayout).currentState == R.id.start) {
                        currentFeature = EditorBottomTypes.NONE
                    }
                }
            }

            binding.saveTxt.setOnSingleClickListener {
                // Turned off on the first tap, so further taps cannot start another draft save.
                binding.saveTxt.isEnabled = false
                // The blend, its stickers and texts are stored as a draft (DiscardDraftAction).
                DiscardDraftAction(this@BlendEditor)()
            }
            (binding.stickerView as StickerView).onStickerOperationListener = this
            // Blank text is refused; otherwise a text sticker is made or the current one updated.
            binding.textTick.setOnSingleClickListener(TextClickAction(this@BlendEditor))
            binding.textCross.setOnSingleClickListener {
                // The sticker or text being added is removed again.
                when (currentFeature) {
                    EditorBottomTypes.STICKER -> {
                        (binding.stickerView as StickerView).removeCurrentSticker()
                    }

                    // Text mode also hides the input, its box and both the tick and cross buttons;
                    // sticker mode only removes the sticker.
                    EditorBottomTypes.TEXT -> {
                        (binding.stickerView as StickerView).removeCurrentSticker()

                        binding.editText.hide()
                        binding.editTextLayout.hide()
                        binding.textTick.hide()
                        binding.textCross.hide()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Remembers the newly placed sticker, which keeps onStickerClicked from opening text editing
     * while it is set.
     */
    override fun onStickerAdded(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
        currentSticker = sticker
    }

    /**
     * Only a text sticker opens editing, and only when no sticker is current. The TextBase panel
     * receives the sticker's tag and text as arguments, and the sticker view is pointed at this
     * sticker in edit mode.
     */
    override fun onStickerClicked(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
        if (sticker is TextSticker && currentSticker == null) {
            currentSticker = sticker
            (binding.stickerView as StickerView).currentSticker = sticker
            (binding.stickerView as StickerView).editText = true
            currentFeature = EditorBottomTypes.TEXT
            navigate(
                childFragmentManager, "text", sticker.tag, sticker.text
            )
        }
    }

    /**
     * Deleting a text sticker also removes its model in stickerTextViewModel by tag. For any
     * sticker, the current sticker is cleared both here and on the view.
     */
    override fun onStickerDeleted(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
        if (sticker is TextSticker) {
            stickerTextViewModel.deleteStickerModel(sticker.tag)
        }
        currentSticker = null
        (binding.stickerView as StickerView).currentSticker = null
    }

    /**
     * Only a DrawableSticker updates currentSticker; a replaced text sticker or null leaves it as
     * it was.
     */
    override fun onStickerReplaced(currentSticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker?) {
        if (currentSticker is DrawableSticker) {
            this.currentSticker = currentSticker
        }
    }

    /**
     * This and the following operation callbacks are required by the listener interface and do
     * nothing here.
     */
    override fun onStickerFlipped(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker?) {
    }

    override fun onStickerDragFinished(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
    }

    override fun onStickerZoomFinished(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
    }

    override fun onStickerTouchedDown(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
    }

    override fun onStickerDoubleTapped(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
    }

    override fun onClearBorder() {
    }

    /**
     * Always builds a new panel first: Sticker for sticker, Save for save, and a TextBase with tag
     * and text arguments for any other tag. The layout then moves to end over 50 ms. Any exception
     * is logged, not thrown.
     */
    fun navigate(manager: FragmentManager, tag: String, paramTag: String = "", text: String = "") {
        try {
            currentFragment = when {
                tag == "sticker" -> Sticker()
                tag == "save" -> Save()
                else -> TextBase().apply {
                    this.arguments = Bundle().apply {
                        putString("tag", paramTag)
                        putString("text", text)
                    }
                }
            }
            // If manager already holds a fragment with this tag, that fragment is put back in
            // beforeAfterContainer and committed synchronously. The new instance is then not
            // added, though currentFragment still refers to it.
            manager.findFragmentByTag(tag)?.let {
                manager.beginTransaction().replace(binding.beforeAfterContainer.id, it, null)
                    .commitNowAllowingStateLoss()
            } ?: run {
                // Otherwise the new instance is added to childFragmentManager without a tag, and
                // the commit runs asynchronously.
                currentFragment?.let {
                    val fragmentManager = childFragmentManager
                    fragmentManager.beginTransaction().add(binding.beforeAfterContainer.id, it)
                        .commit()
                }
            }
            (binding.motionLayout as MotionLayout).transitionToState(R.id.end, 50)
        } catch (e: Exception) {
            Log.e("error", "navigate: ", e)
        }
    }

    /**
     * Cancels the previous scope so only the latest request animates. Each call makes a new main
     * scope that is not tied to the lifecycle; it is AndroidUiDispatcher's, whose frame clock the
     * scroll animation needs. Until the tab row has composed, scrollState is null and nothing
     * scrolls.
     */
    private fun scrollToItem(item: Int) {
        scrollCoroutine?.cancel()
        scrollCoroutine = CoroutineScope(AndroidUiDispatcher.Main)
        scrollCoroutine?.launch {
            // animateScrollToItem suspends until the scroll ends or the next request cancels the
            // scope.
            scrollState?.animateScrollToItem(item)
        }
    }

    /**
     * Fades the image in over 800 ms and makes it visible when the animation starts, so a hidden
     * view appears together with the fade.
     */
    internal fun animateViewVisible(view: ImageView) {
        val animation = AnimationUtils.loadAnimation(view.context, android.R.anim.fade_in)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        animation.duration = 800L
        view.startAnimation(animation)
    }

    /**
     * Back closes the nearest layer first: an open text box (which also clears the tool), then a
     * visible animation view through BlendEditorPauseAnimation, and only then the discard sheet.
     * Any exception is logged.
     */
    private fun backPress() {
        try {
            if (binding.editTextLayout.visibility == View.VISIBLE) {
                hideKeyboard(binding.editText)
                binding.editTextLayout.visibility = View.GONE
                currentFeature = EditorBottomTypes.NONE
            } else if (binding.animationView.visibility == View.VISIBLE) {
                BlendEditorPauseAnimation(this)()
            } else {
                // The sheet is rebuilt on every press that gets this far, but it shows only while
                // the frame state is Idle, so back during processing shows nothing. Without a
                // context the dialog is null, isShowing == false fails, and nothing shows.
                initDiscardDialog()
                if (bottomSheetDiscardDialog?.isShowing == false
                    && frameEditorViewModel._state.value == FrameViewState.Idle
                ) {
                    bottomSheetDiscardDialog?.show()
                }
            }
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }

    /**
     * Works in two phases. The first call sets alreadyAdShown and hands the SaveAndShareAction
     * callbacks to the interstitial. A later call tears down the process sheet, resets the save
     * state and the rewarded flag, and opens the share screen. If activity is null, the first call
     * shows nothing but still sets the flag, so the next call goes straight to sharing.
     */
    internal fun navigateSaveAndShare() {
        if (!alreadyAdShown) {
            alreadyAdShown = true
            // Runs again after the interstitial to open the share screen
            if (!Constants.interstitialStrategyOld) {
                activity?.let {
                    it.showNewInterstitial(it.interstitialSave(), SaveAndShareAction1(this))
                }
            } else {
                activity?.let {
                    it.showInterstitialSave(SaveAndShareAction2(this), SaveAndShareAction3(this))
                }
            }
        } else {
            // Dismissed only while the fragment is visible and attached. Both references are
            // dropped either way, so the next save builds a new sheet.
            if (bottomSheetProcessDialog?.isShowing == true && isVisible && !isDetached) {
                bottomSheetProcessDialog?.dismiss()
            }
            bottomSheetProcessDialog = null
            bottomSheetProcessDialogBinding = null
            frameEditorViewModel.resetSaveState()
            if (Constants.rewardedShown) {
                Constants.rewardedShown = false
            }
            runCatching {
                activity?.let {
                    val intent = Intent()
                    intent.setClassName(
                        it.applicationContext,
                        "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity"
                    )
                    intent.putExtra("image_path", finalPath)
                    activityLauncher.launch(intent)
                }
                // Cleared inside runCatching after the launch, so it stays true if building or
                // launching the intent throws. isSaving below is cleared in both cases.
                alreadyAdShown = false
            }
            isSaving = false
        }
    }

    /**
     * Re-applies colour resources for the new configuration to the root, the watermark icon, the
     * bottom bar, the toolbar and the heading. It then disposes the tab row's composition and
     * closes an open discard sheet. Last, the open panel's view model refreshes its tick:
     * stickerViewModel for Sticker, stickerTextViewModel for TextBase, and only a log line
     * otherwise.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        runCatching {
            _binding?.let {
                context?.let { co ->
                    it.rootView.apply {
                        setBackgroundColor(
                            getColorWithSafetyCheck(
                                R.color.container_clr_activity, co
                            )
                        )
                    }
                    it.adImg.apply {
                        setColorFilter(
                            getColorWithSafetyCheck(
                                R.color.btn_icon_clr, co
                            )
                        )
                    }
                    it.constraintLayout.apply {
                        setBackgroundColor(
                            getColorWithSafetyCheck(
                                R.color.editor_bar_clr, co
                            )
                        )
                    }
                    it.toolbarView.apply {
                        setBackgroundColor(
                            getColorWithSafetyCheck(
                                R.color.surface_clr, co
                            )
                        )
                    }
                    it.headingTxt.apply {
                        setTextColor(
                            getColorWithSafetyCheck(
                                R.color.btn_txt_clr, co
                            )
                        )
                    }
                    (binding.bottomComposeView as ComposeView).disposeComposition()
                    if (bottomSheetDiscardDialog?.isShowing == true) {
                        bottomSheetDiscardDialog?.dismiss()
                    }
                }
                currentFragment?.let {
                    if (it is Sticker) {
                        stickerViewModel.updateTick()
                    } else if (it is TextBase) {
                        stickerTextViewModel.updateTick()
                    } else {
                        Log.d("FRACHECKING", "else :called ")
                    }
                }
            }
        }
    }

    /**
     * Disposes the tab row's composition on every resume, including the first one.
     */
    override fun onResume() {
        super.onResume()
        (_binding?.bottomComposeView as ComposeView?)?.disposeComposition()
    }

    /**
     * Resets the shared draft flag, so a later editor does not start as a draft. It also removes
     * the back callback and drops the binding, which is kept until here rather than released with
     * the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        ConstantsCommon.isDraft = false
        callback?.remove()
        _binding = null
    }

    /**
     * If the context is not an Activity, the cast throws; the exception is logged and activity
     * keeps its earlier value.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            activity = context as Activity
        } catch (e: Exception) {
            Log.e("error", "onAttach: ", e)
        }
    }

    /**
     * Each call builds a new non-cancelable, transparent sheet from ExitDialogBinding and replaces
     * both fields. With fullLoad, the discard button shows the processing message, and the exit
     * icon is hidden every time, so the sheet offers no way out. The is-checks apply text and
     * visibility only when the bound views have those types. Without a context the dialog stays
     * null and the binding field keeps its previous value.
     */
    fun initProcessDialog(fullLoad: Boolean) {
        bottomSheetProcessDialog = context?.let {
            BottomSheetDialog(it, R.style.BottomSheetDialogNew)
        }
        bottomSheetProcessDialog?.apply {
            setContentView(
                ExitDialogBinding.inflate(layoutInflater)
                    .also { bottomSheetProcessDialogBinding = it }.root
            )
        }
        if (fullLoad) {
            bottomSheetProcessDialogBinding?.discardBtn?.let {
                if (it is TextView) {
                    it.text = context?.getText(
                        R.string.processing_please_wait
                    )
                }
            }
        }
        bottomSheetProcessDialogBinding?.exitBtn?.let {
            if (it is ImageView) {
                it.visibility = View.GONE
            }
        }
        bottomSheetProcessDialog?.setCancelable(false)
        bottomSheetProcessDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomSheetProcessDialogBinding?.let { hideNativeContainer(it) }
    }

    /**
     * Inflates a new binding and cancelable dialog on every call. The native ad request passes
     * DiscardNativeAdAttacher and HideNativeContainerAction as its callbacks and
     * nativeDialogsConfig() for both config arguments, inside runCatching. It then wires the
     * cross, draft and discard buttons.
     */
    fun initDiscardDialog() {
        bottomSheetDiscardDialogBinding = BottomSheetDiscardMultiFitBinding.inflate(layoutInflater)
        bottomSheetDiscardDialog = context?.let {
            BottomSheetDialog(it, R.style.BottomSheetDialogNew).apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        bottomSheetDiscardDialog?.apply {
            bottomSheetDiscardDialogBinding?.rootView?.let { it1 -> setContentView(it1) }
        }
        bottomSheetDiscardDialog?.setCancelable(true)
        bottomSheetDiscardDialogBinding?.let { currentBinding ->
            runCatching {
                activity?.let {
                    it.loadAndShowNativeOnBoarding(
                        DiscardNativeAdAttacher(this, currentBinding),
                        HideNativeContainerAction(this, currentBinding),
                        it.nativeDialogsConfig(),
                        it.nativeDialogsConfig()
                    )
                }
            }
        }
        // Closing with the cross also drops the dialog reference; backPress builds a new one next
        // time.
        bottomSheetDiscardDialogBinding?.crossImg?.apply {
            setOnSingleClickListener {
                runCatching {
                    bottomSheetDiscardDialog?.dismiss()
                    bottomSheetDiscardDialog = null
                }
            }
        }

        bottomSheetDiscardDialogBinding?.draftTxt?.apply {
            setOnSingleClickListener {
                // The sheet is dismissed before the draft save starts, so it is not left open
                // behind the process sheet that the Saving state shows.
                bottomSheetDiscardDialog?.dismiss()
                // Saves the blend as a draft (DiscardDraftAction).
                DiscardDraftAction(this@BlendEditor)()
            }
        }

        bottomSheetDiscardDialogBinding?.discardTxt?.apply {
            // Discarding goes back to the gallery without saving (DiscardClickAction).
            setOnSingleClickListener(DiscardClickAction(this@BlendEditor))
        }
    }

    /**
     * Does nothing unless the field has focus and the fragment has an activity. Otherwise it hides
     * the soft keyboard for the field's window and clears focus. Clearing focus fires the focus
     * listener, which moves the layout to baseState and shows the animation view again.
     */
    fun hideKeyboard(v: EditText) {
        if (v.hasFocus()) {
            activity?.let {
                val imm =
                    it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                v.clearFocus()
            }
        }
    }

    /**
     * Only when the watermark is visible and the user is not pro: isShown true first hides the
     * banner, and isShown sets the pro layout's visibility. A false value hides the layout without
     * bringing the banner back, unlike the adImg toggle.
     */
    fun hideOrShowAd(isShown: Boolean) {
        runCatching {
            if (_binding?.waterMarkLayout?.visibility == View.VISIBLE && !com.example.inapp.helpers.Constants.isProVersion()) {
                if (isShown) {
                    kotlin.runCatching {
                        val activity = activity
                        if (activity is BlendEffectEditorActivity) {
                            activity.hideBannerForNow()
                        }
                    }
                }
                _binding?.proLayout?.visibility = if (isShown) View.VISIBLE else View.GONE
            }
            // Separately, an open discard sheet for a non-pro user has its native container
            // hidden. Under BlendEffectEditorActivity it becomes GONE; under any other host it
            // becomes INVISIBLE and keeps its space.
            activity?.let { act ->
                if (bottomSheetDiscardDialog?.isShowing == true && !com.example.inapp.helpers.Constants.isProVersion()) {
                    bottomSheetDiscardDialogBinding?.nativeContainer?.visibility =
                        if (act is BlendEffectEditorActivity) View.GONE else View.INVISIBLE
                }
            }
        }
    }
}
