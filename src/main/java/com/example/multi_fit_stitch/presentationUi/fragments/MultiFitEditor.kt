/*
 * Runs the multi-fit editor screen: a ViewPager2 carousel of the view model's images, a Compose
 * toolbar and bottom tab strip, and a container where one feature panel (ratio, background, filter
 * or adjust) at a time takes the carousel's place. navigate hides the carousel and toolbar and
 * attaches a panel; hideFragment removes it and restores them. Background choices come from the
 * panel's callback, the BackgroundViewModel flow and setBackGround(null) calls, and setBackGround
 * stores each one in the editor view model and pushes it to the pager adapter. Back presses
 * rebuild and show a discard bottom sheet, and saving shows a non-cancelable processing sheet
 * before calling saveImages on the IO dispatcher. The dialogs, the attached panel and the selected
 * page are plain fields that these methods share.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.example.ads.Constants as AdsConstants
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.loadInterstitial
import com.example.ads.admobs.utils.loadNewInterstitial
import com.example.ads.crosspromo.helper.hide
import com.example.inapp.helpers.Constants
import com.example.inapp.repo.datastore.BillingDataStore
import com.example.multi_fit_stitch.databinding.FragmentMultiFitEditorBinding
import com.example.multi_fit_stitch.presentationUi.adapter.ImagePagerAdapter
import com.example.multi_fit_stitch.presentationUi.compose_views.HorizontalScrollableList
import com.example.multi_fit_stitch.utils.addCarouselEffect
import com.example.multi_fit_stitch.presentationUi.viewModels.BackgroundViewModel
import com.example.multi_fit_stitch.presentationUi.viewModels.MultiFitEditorViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding
import com.project.common.databinding.ExitDialogBinding
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.baseFragment.BaseFragment
import com.project.common.model.TabsModel
import com.project.common.states.BackgroundState
import com.project.common.states.MultiFitStitchViewState
import com.project.common.viewmodels.ApiViewModel
import com.project.common.viewmodels.RatioViewModel
import com.project.filter.ui.main.fragment.Adjust
import com.project.filter.ui.main.fragment.Filter
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel
import com.project.filter.ui.main.viewmodel.FilterViewModel
import com.normelia.collagemaker.photoeffects.photoeditor.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import com.project.common.utils.setOnSingleClickListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.example.ads.admobs.utils.interstitialBack
import com.example.ads.admobs.utils.interstitialSave
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.ads.admobs.utils.nativeDialogsConfig
import com.example.ads.admobs.utils.saveInterstitial
import com.project.common.utils.eventForGalleryAndEditor

/**
 * Hilt entry point whose declared base is BaseFragment; the binding's inflate function is handed
 * up the superclass chain, which also supplies _binding.
 */
@AndroidEntryPoint(BaseFragment::class)
class MultiFitEditor : Hilt_MultiFitEditor<FragmentMultiFitEditorBinding>(FragmentMultiFitEditorBinding::inflate) {

    /**
     * Throws NullPointerException whenever _binding is null, so every method here that touches
     * views only works while the superclass holds a binding.
     */
    val binding get() = _binding!!

    /**
     * All view models here are scoped to the host activity: any fragment in that activity asking
     * for the same type gets the same instance, and their state outlives this fragment's view.
     */
    val multiFitEditorViewModel: MultiFitEditorViewModel by activityViewModels()
    val filterAndAdjustmentViewModel: FilterAndAdjustmentViewModel by activityViewModels()

    /**
     * Field-injected by Hilt; reading it before injection throws because it is lateinit.
     */
    @Inject
    lateinit var billingDataStore: BillingDataStore

    val ratioViewModel: RatioViewModel by activityViewModels()

    val backgroundViewModel: BackgroundViewModel by activityViewModels()

    val filterViewModel: FilterViewModel by activityViewModels()

    val apiViewModel: ApiViewModel by activityViewModels()

    /**
     * Stays null until the pager reports a page; navigate falls back to index 0 for Filter and
     * Adjust and leaves "imagesIndexOrLimit" out of the Filter arguments while it is null.
     */
    var selectedImgPosition: Int? = null
    /**
     * Created in onViewCreated; while it is null, setBackGround still stores the state but applies
     * nothing to the pager.
     */
    var imagePagerAdapter: ImagePagerAdapter? = null
    /**
     * Last path handed to Filter; kept from the previous call when the image list is empty.
     */
    var imagePath: String = ""

    var saveActivityLauncher : ActivityResultLauncher<Intent>?=null
    /**
     * These two are replaced on every initProcessingDialog call, so they always refer to the
     * newest processing sheet.
     */
    var bottomSheetProcessDialog: BottomSheetDialog?=null
    var bottomSheetProcessDialogBinding:ExitDialogBinding?=null

    /**
     * Registered at construction, before the fragment can reach STARTED; its callback is empty, so
     * the permission result is not acted on here.
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    fun initProcessingDialog(){
       // With no context the dialog becomes null, no binding is inflated, and every later call on
       // the dialog does nothing.
       this.bottomSheetProcessDialog =   context?.let { BottomSheetDialog(it,R.style.BottomSheetDialog) }
        bottomSheetProcessDialog?.let { dialog ->
            this.bottomSheetProcessDialogBinding = ExitDialogBinding.inflate(layoutInflater)
            bottomSheetProcessDialogBinding?.let { dialog.setContentView(it.root) }
        }
        bottomSheetProcessDialogBinding?.nativeContainer?.isVisible = false
        // Back presses and outside taps can't close the processing sheet; only a dismiss from code
        // does.
        bottomSheetProcessDialog?.setCancelable(false)
        // A transparent window background means only the inflated layout is drawn, not the sheet's
        // default backing.
        bottomSheetProcessDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * NONE means no feature panel is open; hideFragment restores this value.
     */
    var currentFeature: EditorBottomTypes = EditorBottomTypes.NONE

    /**
     * Created and registered in onViewCreated, removed in onDestroy.
     */
    var callback: OnBackPressedCallback? = null


    /**
     * Rebuilt on every initDiscardDialog call, so hideOrShowAd always works on the newest sheet
     * and its binding.
     */
    var bottomSheetDiscardDialog: BottomSheetDialog? = null
    var bottomSheetDiscardDialogBinding: BottomSheetDiscardMultiFitBinding? = null


    /**
     * Panel built by navigate; hideFragment removes it and clears the field.
     */
    var currentFragment: Fragment? = null

    /**
     * Called from the native ad load callbacks and from a non-OK save result. It returns early
     * with no activity, no discard sheet, a sheet that isn't showing, or a pro user. Because pro
     * users have already returned, a failed load always ends with the container INVISIBLE, keeping
     * its layout space, and any throwable is swallowed.
     */
    fun hideOrShowAd(setVisible: Boolean) {
        try {
            if (activity == null) return

            val bottomSheet = bottomSheetDiscardDialog ?: return
            if (!bottomSheet.isShowing || Constants.isProVersion()) return

            if (setVisible) {
                bottomSheetDiscardDialogBinding?.nativeContainer?.visibility = View.VISIBLE
            } else {
                if (Constants.isProVersion()) {
                    bottomSheetDiscardDialogBinding?.nativeContainer?.visibility = View.GONE
                } else {
                    bottomSheetDiscardDialogBinding?.nativeContainer?.visibility = View.INVISIBLE
                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * initDiscardDialog runs first and replaces the sheet, so the isShowing test looks at the new,
     * unshown sheet and the outcome rests on the state check. When the state is not Idle the press
     * is consumed with nothing shown, since the callback stays enabled.
     */
    fun backPress() {
        try {
            initDiscardDialog()
            if (bottomSheetDiscardDialog?.isShowing == false
                && multiFitEditorViewModel.state.value == MultiFitStitchViewState.Idle
            ) {
                bottomSheetDiscardDialog?.show()
            }
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }

    fun hideFragment(fragmentManager: FragmentManager) {
        // The panel is removed through the manager passed in, while navigate adds a new panel
        // through childFragmentManager.
        Log.d("MultiFitEditor", "hideFragment: executed")
        currentFragment?.let { fragment ->
            try {
                Log.d("MultiFitEditor", "hideFragment: currentFragment Not Null $fragment")
                // commit() is asynchronous, so the panel leaves on a later frame while the views
                // below are restored at once.
                fragmentManager.beginTransaction().remove(fragment).commit()
                currentFragment = null
            } catch (_: Throwable) {
            }
        }
        binding.constraintLayout.alpha = 1f
        // A null state applies nothing, so setBackGround ends by reassigning the background flow
        // its current value.
        setBackGround(null)
        binding.toolbarView.isVisible = true
        currentFeature = EditorBottomTypes.NONE
        binding.bottomFeaturesContainer.isVisible = false
        binding.constraintLayout.isVisible = true
    }

    /**
     * Works in two phases, each with its own catch: pick the panel for the tag, then swap the
     * views and attach it. If the first phase throws, currentFragment keeps its previous panel and
     * the second phase still runs with it.
     */
    fun navigate(fragmentManager: FragmentManager, tag: String) {
        try {
            currentFragment = when (tag) {
                "background" -> {
                    Log.d("MultiFitEditor", "navigate: entering 'background' block")
                    BackgroundMultiFit { backgroundState -> setBackGround(backgroundState) }
                }
                "filter" -> {
                    Log.d("MultiFitEditor", "navigate: entering 'filter' block")
                    val bundle = Bundle()
                    // Example with 3 images: position 1 picks images[1]; position 5 picks
                    // images[0]; a null position becomes 0 and picks images[0]. With no images, or
                    // a negative position, neither branch runs and imagePath keeps its last value.
                    val position = selectedImgPosition ?: 0
                    val images = multiFitEditorViewModel.imageEnhancedPath
                    if (position < images.size && position >= 0) {
                        imagePath = images[position].croppedPath
                    } else if (position >= images.size && images.isNotEmpty()) {
                        imagePath = images[0].croppedPath
                    }
                    selectedImgPosition?.let { bundle.putInt("imagesIndexOrLimit", it) }
                    // The count is read from the same list at the time of the call, so it matches
                    // the list imagePath was chosen from.
                    bundle.putInt("allImagesCount", multiFitEditorViewModel.imageEnhancedPath.size)
                    bundle.putString("imagePath", imagePath)
                    Filter().apply { arguments = bundle }
                }
                "ratios" -> {
                    Log.d("MultiFitEditor", "navigate: entering 'ratios' block")
                    RatioFragment()
                }
                "adjustment" -> {
                    val bundle = Bundle()
                    // Unlike Filter, Adjust always receives an index, 0 when no page has been
                    // reported.
                    bundle.putInt("imageIndex", selectedImgPosition ?: 0)
                    Adjust().apply { arguments = bundle }
                }
                else -> {
                    Log.d("MultiFitEditor", "navigate: entering 'else' block")
                    // Any unknown tag opens the ratio panel, the same as "ratios".
                    RatioFragment()
                }
            }
        } catch (e: Throwable) {
            Log.d("MultiFitEditor", "navigate first: ${e.message}")
        }

        try {
            Log.d("MultiFitEditor", "navigate: currentFragment: $currentFragment")
            // The carousel and toolbar are hidden and the container shown before the attach, so
            // the panel appears in place of the editor.
            binding.constraintLayout.isVisible = false
            binding.toolbarView.isVisible = false
            binding.bottomFeaturesContainer.isVisible = true
            val existingFragment = fragmentManager.findFragmentByTag(tag)
            // A fragment already registered under this tag in the given manager is reused and
            // replaces the container content synchronously, even after state has been saved.
            if (existingFragment != null) {
                fragmentManager.beginTransaction()
                    .replace(binding.bottomFeaturesContainer.id, existingFragment)
                    .commitNowAllowingStateLoss()
            } else {
                Log.d("MultiFitEditor", "navigate: currentFragment: $currentFragment")
                // A new panel is added without a tag and committed asynchronously through
                // childFragmentManager, whatever manager was passed in.
                currentFragment?.let { fragment ->
                    childFragmentManager.beginTransaction()
                        .add(binding.bottomFeaturesContainer.id, fragment)
                        .commit()
                }
            }
        } catch (e: Throwable) {
            Log.d("MultiFitEditor", "navigate 2: ${e.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports "multi_fit_editor" through eventForGalleryAndEditor once each time the fragment
        // is created.
        eventForGalleryAndEditor("multi_fit_editor", "", false)
        try {
            // Result launchers must be registered before the fragment reaches STARTED, which is
            // why this is done in onCreate. RESULT_OK goes where the save screen says
            // (MultiFitEditorResultCallback: back stays here). Any other result only updates the
            // ad view.
            saveActivityLauncher = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // The 1 passed here selects the result handling inside
                    // MultiFitEditorResultCallback.
                    MultiFitEditorResultCallback(this, 1).onActivityResult(result)
                } else {
                    // hideOrShowAd(false) only changes anything if the discard sheet happens to be
                    // showing.
                    if (!Constants.isProVersion()) hideOrShowAd(false)
                }
            }
        } catch (_: Throwable) {
        }
        // Requests backgrounds from the activity-scoped ApiViewModel once per fragment creation,
        // before any view exists.
        apiViewModel.getBackgrounds()

    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback was also added with viewLifecycleOwner, which removes it when the view is
        // destroyed; removing it again here is harmless.
        callback?.remove()
    }

    override fun onCreateView(binding: FragmentMultiFitEditorBinding) {

        // Tabs in order: Ratio, Background, Filter, Adjust, Add. With no context the list is null
        // and the bottom bar composes nothing; only the ratio label's lookup is guarded, falling
        // back to a blank label.
        val tabList = context?.let {
            ArrayList<TabsModel>().apply {
                add(
                    TabsModel(
                        text = try {
                            it.resources.getString(R.string.ratio)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        },
                        icon = R.drawable.ratio_icon, type = EditorBottomTypes.RATIO
                    )
                )
                add(
                    TabsModel(
                        text = it.getString(R.string.background), icon = R.drawable.background_icon, type = EditorBottomTypes.BG
                    )
                )

                add(
                    TabsModel(
                        text = it.getString(R.string.filter), icon = R.drawable.filters_icon, type = EditorBottomTypes.FILTERS
                    )
                )
                add(
                    TabsModel(
                        text = it.getString(R.string.adjust), icon = R.drawable.adjust_icon, type = EditorBottomTypes.ADJUSTMENT
                    )
                )
                add(
                    TabsModel(
                        text = it.getString(R.string.add), icon = R.drawable.add_icon, type = EditorBottomTypes.ADD
                    )
                )
            }
        }



        binding.apply {

            // The composition is disposed when the view lifecycle is destroyed, not when the view
            // is detached.
            bottomComposeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            bottomComposeView.setContent {
                tabList?.let { list ->
                    HorizontalScrollableList(list, scrollState ?: rememberLazyListState().also { scrollState = it }, BottomTypeClickHandler(this@MultiFitEditor))
                }
            }

        }

        // The new strategy loads the save interstitial through loadNewInterstitial; the old one
        // loads it through loadInterstitial only when saveInterstitial() returns a value.
        if (!AdsConstants.interstitialStrategyOld) {
            activity?.let { act ->
                act.loadNewInterstitial(
                    activity?.interstitialSave(),
                    onLoaded = {})
            }
        } else {
            activity?.saveInterstitial()?.let {
                Log.i("SPLASHISSUE", "saveInterstitial--For EDITOR")

                activity?.let { it1 ->
                    it1.loadInterstitial(
                        {},
                        {},
                        false,
                        true,
                        it
                    )
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()

        try {
            binding.apply {
                // Both compositions are disposed on each resume; a ComposeView creates a new
                // composition from its set content when it is next attached.
                toolbarView.disposeComposition()
                bottomComposeView.disposeComposition()
            }
        } catch (e: Throwable) {
            Log.e("MultiFitEditor", "onResume: $e")
        }    }

    var scrollCoroutine: CoroutineScope? = null
    /**
     * Created on the first bottom-bar composition and kept here so it outlives that composition.
     */
    var scrollState: LazyListState? = null


    var alreadyAdShown: Boolean = false




    /**
     * Each call inflates a new binding, builds a new sheet and starts a new native ad request,
     * dropping references to the previous ones.
     */
    fun initDiscardDialog() {
        this.bottomSheetDiscardDialogBinding = BottomSheetDiscardMultiFitBinding.inflate(layoutInflater)
        bottomSheetDiscardDialog = context?.let {
            BottomSheetDialog(it, R.style.BottomSheetDialog).apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        bottomSheetDiscardDialogBinding?.let { bottomSheetDiscardDialog?.setContentView(it.root) }
        // Unlike the processing sheet, this one closes on back or an outside tap.
        bottomSheetDiscardDialog?.setCancelable(true)
        try {
            if (Constants.isProVersion()) {
                // Pro users get the ad container hidden up front; the ad request below is still
                // made, but hideOrShowAd returns early for them.
                bottomSheetDiscardDialogBinding?.nativeContainer?.hide()
            }
        } catch (e: Throwable) { }
        if (bottomSheetDiscardDialogBinding != null) {
            try {
                // Both callbacks route through hideOrShowAd, which acts only if this sheet is
                // showing when the ad settles.
                activity?.let { act ->
                    act.loadAndShowNativeOnBoarding(
                        adConfigModel = act.nativeDialogsConfig(),
                        onLoaded = {
                            this.hideOrShowAd(true)
                        },
                        onFailed = {
                            this.hideOrShowAd(false)
                        },
                        adConfigModel2 = act.nativeDialogsConfig(),
                        smallNative = false,
                        reverseAd = false,
                        )
                }
            } catch (_: Throwable) { }
        }

            bottomSheetDiscardDialogBinding?.crossImg?.setOnSingleClickListener {
            // cancel() closes the sheet the same way an outside tap would.
            bottomSheetDiscardDialog?.cancel()
        }

            // Discard goes back to the gallery with the picks kept (DiscardAdAction, after the back
            // interstitial).
            bottomSheetDiscardDialogBinding?.discardTxt?.setOnSingleClickListener(DiscardAdAction(this))

            // No multi-fit draft is saved: Draft leaves the editor for the main screen.
            bottomSheetDiscardDialogBinding?.draftTxt?.setOnSingleClickListener {
            // The back interstitial is requested after finish() through the same activity
            // reference, only for non-pro users.
            activity?.finish()
            if (!Constants.isProVersion())
                activity?.showNewInterstitial(activity?.interstitialBack()) {}
        }

    }


    override fun onViewCreated(binding: FragmentMultiFitEditorBinding) {

        try {
            // A new adapter is built for every view, so any background it held before is lost
            // until setBackGround pushes one again.
            imagePagerAdapter = ImagePagerAdapter(onAddImageClick = OpenGalleryAction(this), colorPicked = EyeDropperChangeAction(this), onImageClickListener = null)
            binding.apply {

                viewPager2.apply {
                    this.adapter = imagePagerAdapter
                    val images = multiFitEditorViewModel.imageEnhancedPath
                    imagePagerAdapter?.let {
                        // The old count is captured before clearing so removal and insertion can
                        // both be signalled; with 2 old and 3 new images, items 0 to 1 are removed
                        // and 0 to 2 inserted.
                        val itemCount = it.imageList.size
                        it.imageList.clear()
                        it.imageList.addAll(images)
                        it.notifyItemRangeRemoved(0, itemCount)
                        it.notifyItemRangeInserted(0, images.size)
                    }
                    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            // Keeps the shared index in step with the visible page; navigate reads
                            // it for Filter and Adjust.
                            selectedImgPosition = position
                            super.onPageSelected(position)
                        }
                    })
                    addCarouselEffect(this)
                    // Jumps to the first page without animating.
                    this@apply.setCurrentItem(0, false)
                }
            }
        } catch (e: Throwable) {
            Log.e("MultiFitEditor", "initializeViewPager: $e")
        }

        // Set up back button handling
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback!!)

        // The observers below are bound to the view lifecycle and stop receiving when the view is
        // destroyed.
        filterAndAdjustmentViewModel.setAdjustAndFilterLiveData.observe(viewLifecycleOwner, FeaturesUpdatesFilter(this))

        multiFitEditorViewModel.saveState.observe(viewLifecycleOwner, Observer(SaveStateObserver(this)))
        viewLifecycleOwner.lifecycleScope.launch { observeViewModelLifecycle() }


        Constants.isProVersion.observe(viewLifecycleOwner, MultiFitEditorObserveViewModel1(this))

        try {
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest cancels the previous handling when a new background arrives; each
                // value reaches setBackGround with the adapter created above in place.
                backgroundViewModel.backgroundState.collectLatest { backgroundState ->
                    setBackGround(backgroundState)
                }
            }
        } catch (e: Throwable) {
            Log.e("MultiFitEditor", "observeViewModel:error $e")
        }

        // Called after the adapter exists so the null path reassigns the flow its current value.
        setBackGround(null)

        binding.proLayout.setOnSingleClickListener {
        }
        binding.pro.setOnSingleClickListener(MultiFitEditorOpenProScreen(this))
        binding.rewardTxt.setOnSingleClickListener(MultiFitEditorInitClick3(this))

        binding.apply {
            // The cast throws if the toolbar view is not a ComposeView; the error is not caught
            // here.
            val toolbarView= binding.toolbarView as ComposeView
            toolbarView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
           toolbarView.setContent { MultiFitEditorInitClick41(toolbarView, this@MultiFitEditor).invoke() }
            }

        // A "home" result from a child screen sends the user to the main screen. Other results
        // (the gallery's answer to Add or to the background's Gallery) go to ChildResultListener.
        setFragmentResultListener("requestKey") { requestKey, bundle ->
            val result = bundle.getString("bundleKey")
            if (result == "home"){
                activity?.finish()
            } else ChildResultListener(this).invoke(requestKey, bundle)
        }
    }


    /** The background panel's answer: its tick applies the background and closes it, its cross closes it. */
    fun backgroundPlacement(state: MultiFitStitchViewState) = MultiFitEditorCollector(this, 6).emit(state)

    fun onSaveButtonClick() {
        try {
            initProcessingDialog()
            // The new sheet is shown only while the fragment is visible and not detached;
            // otherwise saving continues with no sheet.
            if (bottomSheetProcessDialog?.isShowing == false && isVisible && !isDetached
            ) {
                bottomSheetProcessDialog?.show()
            }
            // Ensure we have input images to process
            if (multiFitEditorViewModel.imageEnhancedPath.isEmpty()) {
                bottomSheetProcessDialog?.dismiss()
                // A null activity throws here, and the catch below logs it.
                Toast.makeText(_activity!!, "No images to save", Toast.LENGTH_SHORT).show()
                return
            }

            // Launched on the fragment's lifecycleScope, not the view's, so saving continues after
            // the view is destroyed and stops only when the fragment is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                saveImages()
            }
        } catch (e: Exception) {
            Log.e("MultiFitEditor", "Error saving images: ${e.message}")
        }
    }

    /**
     * Every non-null state is stored in the view model first, even when no adapter exists. Each
     * subtype is rebuilt with the same fields before reaching the adapter. Example: a Color state
     * with a null adapter is stored, not applied, and the flow is reassigned its current value.
     */
    fun setBackGround(backgroundState: BackgroundState?) {
        try {
            var isBackgroundApplied = false

            if (backgroundState != null) {
                // Written before the when, so the view model keeps the latest choice even if
                // applying it throws.
                multiFitEditorViewModel.backgroundState = backgroundState

                when (backgroundState) {
                    is BackgroundState.Gradient -> {
                        imagePagerAdapter?.let { imagePagerAdapter ->
                            imagePagerAdapter.updateBackground(
                                BackgroundState.Gradient(backgroundState.gradientList)
                            )
                            isBackgroundApplied = true
                        }
                    }

                    is BackgroundState.Color -> {
                        Log.d(
                            "MultiFitEditor",
                            "MultiFitEditor selectedColor: ${backgroundState.color}"
                        )
                        imagePagerAdapter?.let { imagePagerAdapter ->
                            imagePagerAdapter.updateBackground(BackgroundState.Color(backgroundState.color))
                            isBackgroundApplied = true
                        }
                    }
                    is BackgroundState.EyeDropper -> {
                        Log.d(
                            "MultiFitEditor",
                            "MultiFitEditor selectedColor: ${backgroundState.color}"
                        )
                        imagePagerAdapter?.let { imagePagerAdapter ->
                            imagePagerAdapter.updateBackground(BackgroundState.EyeDropper(backgroundState.color))
                            isBackgroundApplied = true
                        }
                    }
                    is BackgroundState.Transparent -> {
                        Log.d(
                            "MultiFitEditor",
                            "MultiFitEditor selectedColor: ${backgroundState.color}"
                        )
                        imagePagerAdapter?.let { imagePagerAdapter ->
                            imagePagerAdapter.updateBackground(BackgroundState.Transparent(backgroundState.color, backgroundState.clear))
                            isBackgroundApplied = true
                        }
                    }

                    is BackgroundState.Image -> {
                        Log.d(
                            "MultiFitEditor",
                             "backGroundPhotos: ${backgroundState.images}"
                        )
                        imagePagerAdapter?.let { imagePagerAdapter ->
                            imagePagerAdapter.updateBackground(BackgroundState.Image(backgroundState.images))
                            isBackgroundApplied = true
                        }
                    }

                    is BackgroundState.ApiBG -> {
                        Log.d(
                            "MultiFitEditor",
                            "backGroundApiBGPhotos: ${backgroundState.images?.baseUrl}"
                        )
                        imagePagerAdapter?.let { imagePagerAdapter ->
                            imagePagerAdapter.updateBackground(BackgroundState.ApiBG(backgroundState.images))
                            isBackgroundApplied = true
                        }
                    }

                    // None sends nothing to the adapter but counts as applied, so the pager keeps
                    // whatever background it already had.
                    BackgroundState.None -> {
                        isBackgroundApplied = true
                    }
                }
            }

            // Re-emit the current background when nothing was applied
            if (!isBackgroundApplied) {
                // The underscored flow is written directly from here.
                val backgroundFlow = backgroundViewModel._backgroundState
                backgroundFlow.value = backgroundFlow.value
            }

        } catch (e: Throwable) {
            Log.e("MultiFitEditor", "setBackGround: errors $e")
        }
    }


}
