/*
 * Runs the photo-stitch editing screen: the chosen photos sit in a RecyclerView strip whose
 * adapter and direction follow the view model's orientation. A Compose slider sets the split
 * between photos, and Compose views draw the bottom tool list and the toolbar. Setup starts in
 * onViewCreated, and after the bottom bar's next frame initStitchView builds both adapters, fills
 * the strip from imageEnhancedPath, registers the observers and draws the slider; later
 * orientation values rebuild the strip through updateRecyclerViewAdapter. A save shows a
 * non-cancelable processing sheet and runs SaveButtonClickAction on the IO dispatcher; when the
 * saveState observer reports success, openSaveAndShare resets the state and opens the save screen
 * through the launcher registered in onCreate. Many steps catch and drop any throwable, so a
 * failure leaves that part unset instead of ending the screen.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Slider
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.loadInterstitial
import com.example.ads.admobs.utils.loadNewInterstitial
import com.example.ads.crosspromo.helper.hide
import com.example.inapp.helpers.Constants
import com.example.inapp.repo.datastore.BillingDataStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding
import com.project.common.databinding.ExitDialogBinding
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.getStitchEditingTabsModel
import com.example.ads.admobs.utils.interstitialSave
import com.example.ads.admobs.utils.nativeDialogsConfig
import com.example.ads.admobs.utils.saveInterstitial
import com.project.common.utils.setOnSingleClickListener
import com.project.common.baseFragment.BaseFragment
import com.project.filter.ui.main.fragment.Filter
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel
import com.project.filter.ui.main.viewmodel.FilterViewModel
import com.project.frame_placer.ui.main.viewmodel.DraftViewModel
import com.prilafen.stitch.databinding.FragmentStitchEditorBinding
import com.prilafen.stitch.intents.viewStates.SaveViewState
import com.prilafen.stitch.intents.viewStates.StitchViewState
import com.prilafen.stitch.presentationUi.adapters.StitchImageHorizontalAdapter
import com.prilafen.stitch.presentationUi.adapters.StitchImageVerticalAdapter
import com.prilafen.stitch.presentationUi.viewModels.StitchEditorViewModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt injects billingDataStore into this fragment. The view binding is made through
 * FragmentStitchEditorBinding::inflate, and every _binding!! below throws if it runs when no view
 * exists.
 */
@AndroidEntryPoint(BaseFragment::class)
class StitchEditorFragment : Hilt_StitchEditorFragment<FragmentStitchEditorBinding>(
    FragmentStitchEditorBinding::inflate
) {
    /**
     * The view models are activity-scoped, so the filter screens and this editor read and write
     * the same instances.
     */
    val filterViewModel by activityViewModels<FilterViewModel>()
    val stitchEditorViewModel : StitchEditorViewModel by activityViewModels()
    /**
     * initStitchView builds both adapters, but only the one that matches the orientation is
     * attached to the strip; the slider calls into the adapter of the current orientation.
     */
    var stitchImageVerticalAdapter  : StitchImageVerticalAdapter ?= null
    var stitchImageHorizontalAdapter  : StitchImageHorizontalAdapter ?= null
    val imageViewsList = arrayListOf<ImageView>()

    private val draftViewModel: DraftViewModel by activityViewModels()

    /**
     * This is the filter fragment shown in the bottom container, if one is open; hideFragment
     * removes it and clears this field.
     */
    var currentFragment : Filter ?=null

    val filterAndAdjustmentViewModel: FilterAndAdjustmentViewModel by activityViewModels()

    /**
     * This is the tool open in the bottom bar; openSaveAndShare sets it back to NONE after each
     * save.
     */
    var currentFeature = EditorBottomTypes.NONE

    /**
     * The discard sheet is built again on every backPress. The processing sheet is built on the
     * first save, reused until openSaveAndShare sets it to null, and then built again on the next
     * save.
     */
    var bottomSheetDiscardDialog : BottomSheetDialog ?=null
    var bottomSheetProcessDialog : BottomSheetDialog ?=null
    private var bottomSheetDiscardDialogBinding : BottomSheetDiscardMultiFitBinding?=null
    /**
     * hideOrShowAd and onSaveButtonClick reach the sheet's native ad container and exit button
     * through this binding.
     */
    var bottomSheetProcessDialogBinding : ExitDialogBinding ?=null

    /**
     * This is the split value shared by both slider layouts, in the range 0..1 and starting at 1.
     * It lives on the fragment, so a slider rebuilt for the other orientation starts where the
     * last one stopped.
     */
    val seekBarAlpha = mutableFloatStateOf(1.0f)

    var sliderEnable = false


    /**
     * openSaveAndShare sets this back to false each time it hands off to the save screen.
     */
    var alreadyAdShown = false

    /**
     * This launcher is registered in onCreate. It stays null if that registration threw, and then
     * openSaveAndShare opens nothing.
     */
    private var saveActivityLauncher: ActivityResultLauncher<Intent>? = null

    @Inject
    lateinit var billingDataStore: BillingDataStore
    var scrollState: LazyListState? = null
    var scrollCoroutine: CoroutineScope? = null

    /**
     * The callback is tied to the view lifecycle in onViewCreated, and onDestroy removes it again.
     */
    private var callback: androidx.activity.OnBackPressedCallback? = null


    var imagePath = ""
    /**
     * This holds the first visible item of the strip, updated on every scroll. When the screen
     * comes from a draft it is the position scrolled to, and 0 for a new instance.
     */
    var selectedImgPosition = 0
    /**
     * This path is handed to the save screen as image_path.
     */
    var finalPath = ""

    /** The screen's binding while the view exists (the joined helpers read it). */
    val binding get() = _binding!!

    /**
     * The launcher is registered as a property initializer, so it exists before the fragment
     * starts, as result launchers require; the grant result is only logged.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        Log.d("StitchEditorFragment", "permission granted: $isGranted")
    }


    override fun onViewCreated(binding: FragmentStitchEditorBinding) {

        arguments?.getBoolean("fromDraft")
        // The strip and slider are set up on the next animation frame of the bottom view, not
        // here.
        binding.initMotionLayout()

        try {
            val moodsPacks = context?.getStitchEditingTabsModel()
            // The composition is disposed when the view lifecycle is destroyed, not when the view
            // is detached. If anything in this block throws, it is dropped and the bottom list
            // stays empty.
            _binding!!.bottomComposeView.apply{
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
                )
                setContent {
                    // The bottom list gets the tab models and the fragment to act on; the tab
                    // models are null when there is no context.
                    StitchEditorBottomList(moodsPacks, this@StitchEditorFragment)
                }
            }

        }catch (e:Throwable) { Result.failure<Unit>(e) }
        // Any result under requestKey rebuilds the strip for the current orientation; the bundle
        // itself is ignored.
        setFragmentResultListener("requestKey") { _, _ ->
            updateRecyclerViewAdapter(stitchEditorViewModel.isHorizontalOrientation)
        }



        // The empty handler still makes the overlay clickable, so taps on it are taken and do not
        // reach the editor beneath.
        _binding!!.proLayout.setOnSingleClickListener {
            // Ignore
        }


        // Pro opens the pro screen; the reward text offers the rewarded ad, whose reward hides the
        // overlay and drops the pro tags.
        _binding!!.pro.setOnSingleClickListener(OpenProScreenAction(this))

        _binding!!.rewardTxt.setOnSingleClickListener(ProFeatureClickAction(this))

        // The toolbar: the title, back (the discard sheet) and save (logged, then saved).
        binding.toolbarView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent { ToolbarContent(this@StitchEditorFragment).invoke() }
        }

        // The callback is enabled from the start, so back goes to backPress instead of popping the
        // screen. Because it is added with viewLifecycleOwner, the dispatcher drops it when the
        // view is destroyed.
        callback = object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
        (activity as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            callback!!
        )

        // The save interstitial is preloaded through the new loader or the old one, chosen by a
        // global flag. Both load callbacks are empty, so this only starts the load.
        if (!com.example.ads.Constants.interstitialStrategyOld){
            activity?.loadNewInterstitial(activity?.interstitialSave(), onLoaded = {

            })
        }else{
            activity?.apply {
                // The old loader runs only when saveInterstitial gives a config; a null config
                // skips the preload.
                saveInterstitial()?.let {
                    Log.i("SPLASHISSUE", "saveInterstitial--For EDITOR")
                    loadInterstitial(onAdLoaded = {

                    }, onAdFailedToLoad = {

                    }, loadInterstitial = true, adConfigModel = it)

                }
            }
        }
    }

    /**
     * Fills the stitch list once the bottom bar has been laid out.
     */
    private fun FragmentStitchEditorBinding.initMotionLayout() {
        // Running after the next frame means the bottom view has been laid out. An error in
        // initStitchView is caught and dropped, which leaves the strip, the observers and the
        // slider unset.
        _binding!!.bottomComposeView.postOnAnimation {
            try {
                initStitchView()
            } catch (e: Throwable) {
                Result.failure<Unit>(e)
            }
            lifecycleScope.launch(Dispatchers.IO) {
                Log.d("StitchEditorFragment", "initMotionLayout: ${stitchEditorViewModel.imageEnhancedPath}")
            }
        }
    }

    /**
     * Each call builds a fresh discard sheet. The sheet is shown only when it is not already
     * showing and the view model state is Idle, so back during any other state does nothing
     * visible.
     */
    fun backPress() {
        try {
            initDiscardDialog()
            Log.d("StitchEditorFragment", "backPress: state.value ${stitchEditorViewModel._state.value} ")
            if (bottomSheetDiscardDialog?.isShowing == false
                && stitchEditorViewModel._state.value == StitchViewState.Idle
            ) {
                bottomSheetDiscardDialog?.show()
            }
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }

    /**
     * Nothing happens when no filter is open. commit is asynchronous, so the fragment leaves on
     * the manager's next pass while the field and container change at once.
     */
    fun hideFragment(manager: FragmentManager) {
        Log.d("StitchEditorFragment", "hideFragment: executed")
        currentFragment?.let { fragment ->
            try {
                Log.d("StitchEditorFragment", "hideFragment: currentFragment Not Null $fragment")
                manager.beginTransaction().remove(fragment).commit()
                currentFragment = null
                _binding!!.bottomFeaturesContainer.visibility = View.GONE
            } catch (e: Throwable) {
                Result.failure<Unit>(e)
            }
        }
    }

    /**
     * The adapter and the layout manager are swapped to match the orientation, then the adapter is
     * refilled and the slider is drawn again.
     */
    fun updateRecyclerViewAdapter(isHorizontal: Boolean) {
        _binding!!.recyclerViewStitch.apply {
            adapter = if (isHorizontal) stitchImageHorizontalAdapter else stitchImageVerticalAdapter
            layoutManager = LinearLayoutManager(
                _activity!!,
                if (isHorizontal) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL,
                false
            )
            // The photo that comes to rest in view is the focused one (the filter's photo).
            addOnScrollListener(StitchEditorScrollListener(this@StitchEditorFragment, if (isHorizontal) 0 else 1))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                        // findFirstVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when no
                        // item is laid out, and that -1 is stored as it is.
                        selectedImgPosition = it.findFirstVisibleItemPosition()
                    }
                }
            })
        }
        if (isHorizontal) {
            stitchImageHorizontalAdapter?.addList(stitchEditorViewModel.imageEnhancedPath)
        } else {
            stitchImageVerticalAdapter?.addList(stitchEditorViewModel.imageEnhancedPath)
        }
        // The slider composable is redrawn here because its layout, a column or a row, depends on
        // the orientation.
        initSeekBar()
    }

    /** Loading (ViewStateCollector): the processing sheet, if there is one, is shown or closed. */
    fun setVisibility(loading: Boolean) {
        // The sheet is shown only while the fragment is visible, but it is dismissed whatever the
        // visibility. Both calls do nothing before the first save has built the sheet.
        if (loading && isVisible) bottomSheetProcessDialog?.show() else if (!loading) bottomSheetProcessDialog?.dismiss()
    }

    /** An error of the view model: the sheet closes and the message is shown. */
    suspend fun errorWork(state: StitchViewState, fragment: StitchEditorFragment) =
        DismissProcessDialogAction(state, fragment).invoke()

    suspend fun matrixWork(state: StitchViewState, fragment: StitchEditorFragment) =
        UpdateMatrixOfImageAction(state, fragment).invoke()

    /** The strip is rebuilt for the current orientation (on the main thread). */
    suspend fun stitchWork(fragment: StitchEditorFragment) = withContext(Dispatchers.Main) {
        // This runs on Main because RecyclerView must be changed on the main thread, so callers on
        // any dispatcher end up there.
        fragment.updateRecyclerViewAdapter(fragment.stitchEditorViewModel.isHorizontalOrientation)
    }

    /**
     * Shows, hides or reserves the native ad space of the saving dialog.
     */
    fun hideOrShowAd(show: Boolean) {
        // This acts only while the processing sheet is showing and the user is not pro. show makes
        // the ad container visible, and any other call makes it INVISIBLE, which keeps its space
        // so the sheet's layout does not change size.
        try {
            if (activity != null) {
                if (bottomSheetProcessDialog?.isShowing == true && !Constants.isProVersion()) {
                    if (show) {
                        bottomSheetProcessDialogBinding?.nativeContainer?.visibility = View.VISIBLE
                    } else if (Constants.isProVersion()) {
                        bottomSheetProcessDialogBinding?.nativeContainer?.visibility = View.GONE
                    } else {
                        bottomSheetProcessDialogBinding?.nativeContainer?.visibility = View.INVISIBLE
                    }
                }
            }
        } catch (e: Throwable) {
            Result.failure<Unit>(e)
        }
    }

    fun initDiscardDialog() {
        // A new binding and a new dialog replace the previous ones on each call. Without a context
        // the dialog stays null, and backPress then shows nothing.
        bottomSheetDiscardDialogBinding = BottomSheetDiscardMultiFitBinding.inflate(layoutInflater)
        val dialog = context?.let {
            BottomSheetDialog(it, R.style.BottomSheetDialog).apply {
                // The window background is made transparent, so only the layout's own background
                // is drawn.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        bottomSheetDiscardDialog = dialog
        bottomSheetDiscardDialogBinding?.root?.let { dialog?.setContentView(it) }
        bottomSheetDiscardDialog?.setCancelable(true)

        try {
            // Pro users get no native ad space in the discard sheet.
            if (Constants.isProVersion()) {
                bottomSheetDiscardDialogBinding?.nativeContainer?.hide()
            }
        } catch (e: Throwable) {
            Result.failure<Unit>(e)
        }

        bottomSheetDiscardDialogBinding?.let { discardBinding ->
            try {
                // DiscardNativeAdAction and DiscardNativeAdHideAction are passed as the loader's
                // two callbacks, both bound to this sheet's binding, and the same dialog config is
                // passed in both config slots.
                activity?.let { fragmentActivity ->
                    fragmentActivity.loadAndShowNativeOnBoarding(
                        DiscardNativeAdAction(this, discardBinding),
                        DiscardNativeAdHideAction(this, discardBinding),
                        fragmentActivity.nativeDialogsConfig(),
                        fragmentActivity.nativeDialogsConfig()
                    )
                }
            } catch (e: Throwable) {
                Result.failure<Unit>(e)
            }
        }

        // Each button gets its own action object bound to this fragment.
        bottomSheetDiscardDialogBinding?.crossImg?.setOnSingleClickListener(DiscardBottomSheetDismissAction(this))
        // Discard: the back interstitial, then a fresh gallery in place of the editor.
        bottomSheetDiscardDialogBinding?.discardTxt?.setOnSingleClickListener(DiscardBottomSheetAdAction(this))
        bottomSheetDiscardDialogBinding?.draftTxt?.setOnSingleClickListener(DiscardBottomSheetHideAction(this))
    }

    fun onSaveButtonClick() {
        // The sheet is built only when none exists, so repeated saves reuse it until
        // openSaveAndShare sets it to null. It cannot be cancelled, so the user waits on it until
        // the save ends.
        if (bottomSheetProcessDialog == null) {
            bottomSheetProcessDialog = context?.let { BottomSheetDialog(it, R.style.BottomSheetDialog) }
            bottomSheetProcessDialog?.let { dialog ->
                bottomSheetProcessDialogBinding = ExitDialogBinding.inflate(layoutInflater)
                bottomSheetProcessDialogBinding?.root?.let { dialog.setContentView(it) }
            }
            // The ad space starts hidden, and hideOrShowAd changes it once the sheet is up.
            bottomSheetProcessDialogBinding?.nativeContainer?.visibility = View.GONE
            bottomSheetProcessDialog?.setCancelable(false)
            bottomSheetProcessDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // The exit button is hidden on every save, including when the sheet is reused.
        bottomSheetProcessDialogBinding?.exitBtn?.visibility = View.GONE
        // The sheet is shown only if it is not already up and the fragment is visible and
        // attached, so it is never shown for a screen that has gone away.
        if (bottomSheetProcessDialog?.isShowing == false && isVisible && !isDetached) {
            bottomSheetProcessDialog?.show()
        }
        // The save runs off the main thread. Its result arrives through the saveState observer
        // (SaveStateObserver), which then calls openSaveAndShare.
        lifecycleScope.launch(Dispatchers.IO) {
            SaveButtonClickAction(this@StitchEditorFragment).execute()
        }
    }

    fun openSaveAndShare() {
        try {
            // The sheet is dismissed only when it is showing and the fragment is on screen. It is
            // then set to null whatever the case, so the next save builds a new one.
            currentFeature = EditorBottomTypes.NONE
            if (bottomSheetProcessDialog?.isShowing == true && isVisible && !isDetached) {
                bottomSheetProcessDialog?.dismiss()
            }
            bottomSheetProcessDialog = null
            bottomSheetProcessDialogBinding = null
            // Setting saveState back to Idle means the observer hands off one success only once.
            stitchEditorViewModel._saveState.value = SaveViewState.Idle
            // This is a global counter of save sessions; for example, 2 becomes 3 after this save.
            ConstantsCommon.saveSession = ConstantsCommon.saveSession + 1
            try {
                activity?.let { hostActivity ->
                    val intent = Intent()
                    // The save screen is named by a class name string, so no compile-time
                    // reference to that activity is needed here.
                    intent.setClassName(
                        hostActivity.applicationContext,
                        "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity"
                    )
                    // image_path carries finalPath as it stands, and from_editor is the fixed
                    // value "frame".
                    intent.putExtra("image_path", finalPath)
                    intent.putExtra("from_editor", "frame")
                    // If the launcher is null nothing opens, but alreadyAdShown is still reset and
                    // the state is already Idle.
                    saveActivityLauncher?.launch(intent)
                }
                alreadyAdShown = false
            } catch (e: Throwable) {
                Result.failure<Unit>(e)
            }
        } catch (e: Throwable) {
            Result.failure<Unit>(e)
        }
    }


    /**
     * Observes ViewModel state changes.
     */
    fun observeViewModel() = with(filterAndAdjustmentViewModel) {
        // Inside with, a plain reference means filterAndAdjustmentViewModel, so the fragment is
        // passed with a labelled this. These observers are registered once per view, from
        // initStitchView.
        try {
            _adjustAndFilterLiveData.observe(viewLifecycleOwner, AdjustAndFilterStateObserver(this@StitchEditorFragment))
        }catch (e:Throwable){Result.failure<Unit>(e)}

        // Progress, success (the interstitial, then the save screen) and errors of a save.
        // openSaveAndShare sets the state back to Idle, so each save hands off once.
        stitchEditorViewModel.saveState.observe(viewLifecycleOwner, SaveStateObserver(this@StitchEditorFragment))

        // The view model's states (its errors shown), the orientation (the Vertical/Horizontal
        // tabs; each value rebuilds the strip) and the focused photo, while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            // Launching on viewLifecycleOwner's scope cancels the collecting when the view is
            // destroyed.
            RepeatOnLifecycleBlock(this@StitchEditorFragment).run()
        }


        try {
            Constants.isProVersion.observe(viewLifecycleOwner) { isPro ->
                if (isPro == true) {
                    // Upsell views are hidden once the user is pro (with the filter's pro tags).
                    // Nothing here shows them again if the value turns false.
                    ProLayoutObserver(this@StitchEditorFragment)(true)
                    // _binding is read null-safely here, so a value arriving with no view does
                    // nothing.
                    _binding?.pro?.visibility = View.GONE
                }
            }
        }catch (e:Throwable){Result.failure<Unit>(e)}

        try {
            Log.d("StitchEditorFragment", "stitchEditorViewModel.fromDraft ${stitchEditorViewModel.fromDraft}")
            viewLifecycleOwner.lifecycleScope.launch {
                // Only a screen opened from a draft scrolls, and it goes to whatever
                // selectedImgPosition holds on this instance.
                if (stitchEditorViewModel.fromDraft) {
                    _binding?.recyclerViewStitch?.scrollToPosition(selectedImgPosition)
                }
            }
        }catch (e:Throwable){Result.failure<Unit>(e)}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // stitch_editor is reported through eventForGalleryAndEditor each time the fragment is
        // created, not each time its view is made.
        eventForGalleryAndEditor("stitch_editor","",false)

        try {
            // Result launchers have to be registered before the fragment is started, hence
            // onCreate. The save screen's answer: back stays in the editor, the others finish it
            // and go on to the main screen (StitchEditorFragmentResultCallback).
            saveActivityLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                StitchEditorFragmentResultCallback(this, 1).onActivityResult(result)
            }
        } catch (e: Throwable){
            Result.failure<Unit>(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The back callback is also detached when the fragment itself is destroyed, besides its
        // removal with the view lifecycle.
        callback?.remove()
    }

    override fun onResume() {
        super.onResume()
        _binding!!.toolbarView.disposeComposition()
    }

    /**
     * Initializes the slider seekbar.
     */
    private fun initSeekBar() {
        // A horizontal strip gets a column with icons rotated 90 degrees around the slider, and a
        // vertical strip gets a row with an icon at each side. Both write seekBarAlpha and pass it
        // on only to the adapter of their own orientation.
        if (stitchEditorViewModel.isHorizontalOrientation) {
            _binding!!.spacingSeekBarCompose.apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
                )
                Log.d("StitchEditorFragment", "stitchImageHorizontalAdapter is initialized")

                setContent {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_split_vertical),
                            contentDescription = "split vertical icon",
                            modifier = Modifier
                                .padding(top = 10.dp)
                                .size(24.dp)
                                .rotate(90f)
                        )
                        // The slider reads seekBarAlpha, so each write recomposes it at the new
                        // position.
                        Slider(
                            value = seekBarAlpha.floatValue,
                            onValueChange = {
                                seekBarAlpha.floatValue = it
                                if (it != 0.0f) {
                                    stitchImageHorizontalAdapter?.makeViewSplitVertical(
                                        alpha = it
                                    )
                                } else {
                                    stitchImageHorizontalAdapter?.apply {
                                        removeSplitView()
                                        makeViewSplitVertical(alpha = it)
                                    }
                                }
                            },
                            valueRange = 0f..1f,
                            modifier = Modifier
                                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 0.dp)
                                .fillMaxWidth(1f)
                                .height(20.dp)
                                .padding(horizontal = 8.dp)
                        )
                        Image(
                            painter = painterResource(id = R.drawable.ic_split_horizontal),
                            contentDescription = "split horizontal icon",
                            modifier = Modifier
                                .padding(bottom = 16.dp)
                                .size(24.dp)
                                .rotate(90f)
                        )

                    }
                }
            }
        } else {
            // This is the same handling as the horizontal branch, with the vertical adapter and a
            // row layout.
            _binding!!.spacingSeekBarCompose.apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
                )
                Log.d("StitchEditorFragment", "stitchImageVerticalAdapter is initialized")

                setContent {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .padding(horizontal = 16.dp)
                            .fillMaxHeight(1f)
                            .height(20.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_split_horizontal),
                            contentDescription = "split horizontal icon",
                            modifier = Modifier
                                .padding(vertical = 16.dp)
                                .size(24.dp)
                        )
                        Slider(
                            value = seekBarAlpha.floatValue,
                            onValueChange = {
                                seekBarAlpha.floatValue = it
                                if (it != 0.0f) {
                                    stitchImageVerticalAdapter?.makeViewSplitVertical(
                                        alpha = it
                                    )
                                } else {
                                    stitchImageVerticalAdapter?.apply {
                                        removeSplitView()
                                        makeViewSplitVertical(alpha = it)
                                    }
                                }
                            },
                            valueRange = 0f..1f,
                            modifier = Modifier
                                .padding(vertical = 16.dp)
                                .fillMaxWidth(0.9f)
                        )
                        Image(
                            painter = painterResource(id = R.drawable.ic_split_vertical),
                            contentDescription = "split vertical icon",
                            modifier = Modifier
                                .padding(vertical = 16.dp)
                                .size(24.dp)
                        )

                    }
                }
            }
        }
    }
    private fun initStitchView(){
        try {

        // Both adapters are new on each call, so a previous strip's adapters and their contents
        // are replaced.
        stitchImageVerticalAdapter = StitchImageVerticalAdapter()
        stitchImageHorizontalAdapter = StitchImageHorizontalAdapter()
        if (stitchEditorViewModel.isHorizontalOrientation) {
            _binding!!.recyclerViewStitch.apply {
                adapter = stitchImageHorizontalAdapter
                // The list is added before the layout manager is set, and the strip lays out once
                // both exist.
                stitchImageHorizontalAdapter?.addList(stitchEditorViewModel.imageEnhancedPath)
                layoutManager = LinearLayoutManager(
                    _activity!!,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                // 0 marks the horizontal strip for StitchEditorScrollListener, and the vertical
                // branch below passes 1.
                addOnScrollListener(StitchEditorScrollListener(this@StitchEditorFragment, 0))
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                            selectedImgPosition = it.findFirstVisibleItemPosition()
                        }
                    }
                })
            }
        } else {
            _binding!!.recyclerViewStitch.apply {
                adapter = stitchImageVerticalAdapter
                stitchImageVerticalAdapter?.addList(stitchEditorViewModel.imageEnhancedPath)
                layoutManager = LinearLayoutManager(
                    _activity!!,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                addOnScrollListener(StitchEditorScrollListener(this@StitchEditorFragment, 1))
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                            selectedImgPosition = it.findFirstVisibleItemPosition()
                        }
                    }
                })
            }
        }
        // Observers are registered only after the adapters exist, since states they receive
        // rebuild the strip through them.
        observeViewModel()
            initSeekBar()
        }catch (e:Throwable){
            Log.e("StitchEditorFragment", "setupRecyclerView: error $e")
        }
    }

    }
