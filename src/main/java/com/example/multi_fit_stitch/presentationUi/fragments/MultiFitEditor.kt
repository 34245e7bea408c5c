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
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.bykv.vk.openvk.YFl.YFl.Sg.Sg.tN
import com.example.ads.Constants as AdsConstants
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.loadInterstitial
import com.example.ads.admobs.utils.loadNewInterstitial
import com.example.ads.crosspromo.helper.hide
import com.example.inapp.helpers.Constants
import com.example.inapp.repo.datastore.BillingDataStore
import com.example.multi_fit_stitch.databinding.FragmentMultiFitEditorBinding
import com.example.multi_fit_stitch.presentationUi.adapter.ImagePagerAdapter
import com.example.multi_fit_stitch.presentationUi.viewModels.BackgroundViewModel
import com.example.multi_fit_stitch.presentationUi.viewModels.MultiFitEditorViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding
import com.project.common.databinding.ExitDialogBinding
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.TabsModel
import com.project.common.states.BackgroundState
import com.project.common.states.MultiFitStitchViewState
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

import com.example.ads.admobs.utils.interstitialSave
import com.example.ads.admobs.utils.nativeDialogsConfig
import com.example.ads.admobs.utils.saveInterstitial
import com.project.common.utils.eventForGalleryAndEditor

@AndroidEntryPoint
class MultiFitEditor : StitchEditorFragment<FragmentMultiFitEditorBinding>(FragmentMultiFitEditorBinding::inflate) {

    private val multiFitEditorViewModel: MultiFitEditorViewModel by activityViewModels()
    private val filterAndAdjustmentViewModel: FilterAndAdjustmentViewModel by activityViewModels()

    @Inject
    lateinit var billingDataStore: BillingDataStore

    private val ratioViewModel: RatioViewModel by activityViewModels()

    private val backgroundViewModel: BackgroundViewModel by activityViewModels()

    private val filterViewModel: FilterViewModel by activityViewModels()

    /**
     * This stays null until a page is selected. Users of it fall back to index 0.
     */
    private var selectedImgPosition: Int? = null
    private var imagePagerAdapter: ImagePagerAdapter? = null
    /**
     * imagePath is set by the filter tab and by a successful save, and is passed to the result
     * screen.
     */
    private var imagePath: String = ""

    private var saveActivityLauncher : ActivityResultLauncher<Intent>?=null
    private var bottomSheetProcessDialog: BottomSheetDialog?=null
    private var bottomSheetProcessDialogBinding:ExitDialogBinding?=null

    /**
     * The permission result is ignored.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    private fun initProcessingDialog(){
       // The dialog is null when the fragment has no context. The binding is then never inflated,
       // and the later calls do nothing.
       this.bottomSheetProcessDialog =   context?.let { BottomSheetDialog(it,R.style.BottomSheetDialog) }
        bottomSheetProcessDialog?.let { dialog ->
            this.bottomSheetProcessDialogBinding = ExitDialogBinding.inflate(layoutInflater)
            bottomSheetProcessDialogBinding?.let { dialog.setContentView(it.root) }
        }
        bottomSheetProcessDialogBinding?.nativeContainer?.isVisible = false
        // The processing dialog cannot be cancelled, so the user cannot dismiss it while a save is
        // in progress. Success and errors dismiss it in code.
        bottomSheetProcessDialog?.setCancelable(false)
        bottomSheetProcessDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * This records which feature tab is open. hideFragment resets it to NONE.
     */
    private var currentFeature: EditorBottomTypes = EditorBottomTypes.NONE

    private var callback: OnBackPressedCallback? = null


    private var bottomSheetDiscardDialog: BottomSheetDialog? = null
    private var bottomSheetDiscardDialogBinding: BottomSheetDiscardMultiFitBinding? = null


    private var currentFragment: Fragment? = null

    private fun hideOrShowAd(setVisible: Boolean) {
        try {
            if (activity == null) return

            val bottomSheet = bottomSheetDiscardDialog ?: return
            // Nothing changes unless the discard dialog is showing and the user is not pro.
            if (!bottomSheet.isShowing || Constants.isProVersion()) return

            if (setVisible) {
                bottomSheetDiscardDialogBinding?.nativeContainer?.visibility = View.VISIBLE
            } else {
                if (Constants.isProVersion()) {
                    bottomSheetDiscardDialogBinding?.nativeContainer?.visibility = View.GONE
                } else {
                    // INVISIBLE keeps the container's space in the layout, so the dialog height
                    // does not jump when an ad fails. GONE would collapse it.
                    bottomSheetDiscardDialogBinding?.nativeContainer?.visibility = View.INVISIBLE
                }
            }
        } catch (_: Throwable) {
        }
    }

    private fun backPress() {
        try {
            initDiscardDialog()
            // Back is consumed but does nothing while the editor state is anything other than
            // Idle. The callback stays enabled, so back never passes to the activity here.
            if (bottomSheetDiscardDialog?.isShowing == false
                && multiFitEditorViewModel.state.value == MultiFitStitchViewState.Idle
            ) {
                bottomSheetDiscardDialog?.show()
            }
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }

    private fun hideFragment(fragmentManager: FragmentManager) {
        Log.d("MultiFitEditor", "hideFragment: executed")
        currentFragment?.let { fragment ->
            try {
                Log.d("MultiFitEditor", "hideFragment: currentFragment Not Null $fragment")
                // currentFragment is cleared only when the commit call did not throw, so a failed
                // removal can be tried again.
                fragmentManager.beginTransaction().remove(fragment).commit()
                currentFragment = null
            } catch (_: Throwable) {
            }
        }
        // The editor view is restored in reverse of navigate(), and currentFeature goes back to
        // NONE.
        binding.constraintLayout.alpha = 1f
        setBackGround(null)
        binding.toolbarView.isVisible = true
        currentFeature = EditorBottomTypes.NONE
        binding.bottomFeaturesContainer.isVisible = false
        binding.constraintLayout.isVisible = true
    }

    private fun navigate(fragmentManager: FragmentManager, tag: String) {
        try {
            // If building the fragment throws, currentFragment keeps its earlier value, and the
            // second block works with that value.
            currentFragment = when (tag) {
                "background" -> {
                    Log.d("MultiFitEditor", "navigate: entering 'background' block")
                    BackgroundMultiFit { backgroundState -> setBackGround(backgroundState) }
                }
                "filter" -> {
                    Log.d("MultiFitEditor", "navigate: entering 'filter' block")
                    val bundle = Bundle()
                    // If no page was selected yet, the first image is used.
                    val position = selectedImgPosition ?: 0
                    val images = multiFitEditorViewModel.imageEnhancedPath
                    // An index past the end falls back to the first image. Example: with 3 images
                    // and position 5, images[0] is used. With an empty list or a negative index,
                    // imagePath keeps its earlier value.
                    if (position < images.size && position >= 0) {
                        imagePath = images[position].croppedPath
                    } else if (position >= images.size && images.isNotEmpty()) {
                        imagePath = images[0].croppedPath
                    }
                    // The index key is only set once a page has been selected. Otherwise Filter
                    // gets no value for it.
                    selectedImgPosition?.let { bundle.putInt("imagesIndexOrLimit", it) }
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
                    bundle.putInt("imageIndex", selectedImgPosition ?: 0)
                    Adjust().apply { arguments = bundle }
                }
                else -> {
                    Log.d("MultiFitEditor", "navigate: entering 'else' block")
                    RatioFragment()
                }
            }
        } catch (e: Throwable) {
            Log.d("MultiFitEditor", "navigate first: ${e.message}")
        }

        try {
            Log.d("MultiFitEditor", "navigate: currentFragment: $currentFragment")
            // The editor canvas and toolbar are hidden, and the feature container is shown, before
            // the transaction runs. hideFragment undoes each of these.
            binding.constraintLayout.isVisible = false
            binding.toolbarView.isVisible = false
            binding.bottomFeaturesContainer.isVisible = true
            // A fragment already registered under this tag is reused through a synchronous
            // replace. Otherwise the new instance is added to childFragmentManager.
            val existingFragment = fragmentManager.findFragmentByTag(tag)
            if (existingFragment != null) {
                fragmentManager.beginTransaction()
                    .replace(binding.bottomFeaturesContainer.id, existingFragment)
                    .commitNowAllowingStateLoss()
            } else {
                Log.d("MultiFitEditor", "navigate: currentFragment: $currentFragment")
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
        eventForGalleryAndEditor("multi_fit_editor", "", false)
        try {
            // Result launchers must be registered before the fragment reaches STARTED, which is
            // why this is done in onCreate. RESULT_OK clears the images and goes home. Any other
            // result only updates the ad view.
            saveActivityLauncher = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    multiFitEditorViewModel.imageEnhancedPath.clear()
                   findNavController().navigate(R.id.homeFragment)
                } else {
                    if (!Constants.isProVersion()) hideOrShowAd(false)
                }
            }
        } catch (_: Throwable) {
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is also bound to viewLifecycleOwner, which removes it when the view is
        // destroyed. This call covers the fragment outliving its view.
        callback?.remove()
    }

    override fun onCreateView(binding: FragmentMultiFitEditorBinding) {

        // tabList is null without a context, and then no bottom menu is composed. Only the ratio
        // label falls back to an empty string when its lookup fails.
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

            // The composition lives as long as the view lifecycle, not the fragment, so it is
            // disposed with the view.
            bottomComposeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            bottomComposeView.setContent {
                tabList?.let { list ->
                    BottomEditorMenu(list, onClickTabItem = {
                        Log.d("BottomNavBar", "Selected: ${it.name}")
                        when (it.type) {
                            EditorBottomTypes.RATIO -> {
                                currentFeature = EditorBottomTypes.RATIO
                                navigate(childFragmentManager, "ratios")
                            }
                            EditorBottomTypes.BG -> {
                                currentFeature = EditorBottomTypes.BG
                                navigate(childFragmentManager, "background")
                            }
                            EditorBottomTypes.FILTERS -> {
                                currentFeature = EditorBottomTypes.FILTERS
                                navigate(childFragmentManager, "filter")
                            }
                            EditorBottomTypes.ADJUSTMENT -> {
                                currentFeature = EditorBottomTypes.ADJUSTMENT
                                navigate(childFragmentManager, "adjustment")
                            }
                            else -> {
                            }
                        }

                    }
                    )
                }
            }

        }

        // The interstitial strategy flag chooses which loader runs. The old path loads only when
        // saveInterstitial() returns a value.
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
                // Both compositions are disposed on every resume. Failures are only logged.
                toolbarView.disposeComposition()
                bottomComposeView.disposeComposition()
            }
        } catch (e: Throwable) {
            Log.e("MultiFitEditor", "onResume: $e")
        }    }

    private var scrollCoroutine: CoroutineScope? = null
    private var scrollState: LazyListState? = null


    private var alreadyAdShown: Boolean = false




    private fun initDiscardDialog() {
        // A new dialog, binding and click listeners are created on every back press, and a new
        // native ad load starts each time.
        this.bottomSheetDiscardDialogBinding = BottomSheetDiscardMultiFitBinding.inflate(layoutInflater)
        bottomSheetDiscardDialog = context?.let {
            BottomSheetDialog(it, R.style.BottomSheetDialog).apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        bottomSheetDiscardDialogBinding?.let { bottomSheetDiscardDialog?.setContentView(it.root) }
        bottomSheetDiscardDialog?.setCancelable(true)
        try {
            // Pro users have the native container hidden before any ad load is attempted.
            if (Constants.isProVersion()) {
                bottomSheetDiscardDialogBinding?.nativeContainer?.hide()
            }
        } catch (e: Throwable) { }
        if (bottomSheetDiscardDialogBinding != null) {
            try {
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
            bottomSheetDiscardDialog?.cancel()
        }

            bottomSheetDiscardDialogBinding?.discardTxt?.setOnSingleClickListener {
            // Discard clears the picked images before leaving. Draft leaves them in the shared
            // view model.
            multiFitEditorViewModel.imageEnhancedPath.clear()
          findNavController().navigate(R.id.homeFragment)
           if (!Constants.isProVersion())
               Interstitial_Ad_Activity_Controller.interstitialAd(activity) {}
        }

            bottomSheetDiscardDialogBinding?.draftTxt?.setOnSingleClickListener {
            findNavController().navigate(R.id.homeFragment)
            if (!Constants.isProVersion())
                Interstitial_Ad_Activity_Controller.interstitialAd(activity) {}
        }

    }


    override fun onViewCreated(binding: FragmentMultiFitEditorBinding) {

        try {
            // The position is taken only when the selected image is non-null. The page-change
            // callback below also sets it.
            imagePagerAdapter = ImagePagerAdapter(onSelectedPage = { selectedImg, position ->
                selectedImg?.let {
                    selectedImgPosition = position
                }
            }, onSingleTab = {
            }, targetFunction = { _, _ ->
            })
            binding.apply {

                viewPager2.apply {
                    this.adapter = imagePagerAdapter
                    val images = multiFitEditorViewModel.imageEnhancedPath
                    imagePagerAdapter?.let {
                        // The old size is read before clear() so the removal notice covers every
                        // row the adapter held. Example: 4 old images and 3 new ones give
                        // remove(0, 4) and then insert(0, 3).
                        val itemCount = it.imageList.size
                        it.imageList.clear()
                        it.imageList.addAll(images)
                        it.notifyItemRangeRemoved(0, itemCount)
                        it.notifyItemRangeInserted(0, images.size)
                    }
                    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            selectedImgPosition = position
                            super.onPageSelected(position)
                        }
                    })
                    tN.addCarouselEffect(this)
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
        // The callback is bound to the view lifecycle, so it is removed with the view and added
        // again when the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback!!)

        filterAndAdjustmentViewModel.adjustAndFilterLiveData.observe(viewLifecycleOwner) {
            if (it.isAdjustmentUpdated) {
                imagePagerAdapter?.updateAdjustments(
                    FrameUtils.getAdjustedImages(
                        multiFitEditorViewModel.updateAdjustments(
                            it.brightness,
                            it.contrast,
                            it.whiteBalance
                        )
                    )
                )
                // The flag is reset after the update is applied. LiveData hands its last value to
                // each new observer, so a stale true would apply the adjustments again when the
                // view is recreated.
                filterAndAdjustmentViewModel.updateAdjustmentData(
                    false
                )
            }
            if (it.isFilterUpdated) {
                // Filtering runs on IO, and only the adapter update switches to Main, because
                // adapters must be changed on the UI thread.
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.IO) {
                        FilterUtils(
                            requireContext()
                        ).getBitmapList(multiFitEditorViewModel.imageEnhancedPath)
                    }.let { filteredImages ->
                        multiFitEditorViewModel.updateFilteredImages = filteredImages
                        withContext(Dispatchers.Main) {
                            imagePagerAdapter?.updateFilteredImages(filteredImages)
                        }
                    }
                }
                // The filter flag is reset right after the job starts, not when it ends, so a
                // redelivered value does not start a second filtering pass.
                filterAndAdjustmentViewModel.updateFilterImages(
                    false
                )

            }
            if (it.isFilterReverted) {
                hideFragment(childFragmentManager)
            }
            if (it.isAdjustReverted) {
                hideFragment(childFragmentManager)
            }
            binding.apply {
                // The pro banner shows only for non-pro users, and only while an adjusted image is
                // present.
                this.proLayout.isVisible = !Constants.isProVersion() && it.adjustImage
            }
        }

        multiFitEditorViewModel.saveState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SaveState.Success -> {
                    if (bottomSheetProcessDialog?.isShowing == true) {
                        bottomSheetProcessDialog?.dismiss()
                    }
                    val intent = Intent(requireContext(),EditorOriginalImageActivity::class.java)
                    intent.putExtra("imagePath",imagePath)
                    saveActivityLauncher?.launch(intent)
                }
                is SaveState.Idle -> {
                }
                is SaveState.Loading -> {
                }
                is SaveState.Error -> {
                    bottomSheetProcessDialog?.dismiss()
                    val alertDialog = AlertDialog.Builder(requireContext())
                        .setTitle("Save Failed")
                        .setMessage(state.message)
                        .setPositiveButton("OK") { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create()
                    alertDialog.show()
                }
            }
        }


        try {
            // Pro users always get adUi and never the pro banner. Others follow the rewarded flag
            // from the data store.
            Constants.isProVersion.observe(viewLifecycleOwner) {
                binding.apply {
                    if (it) {
                        adUi.show()
                        proLayout.hide()
                    } else {
                        viewLifecycleOwner.lifecycleScope.launch {
                            billingDataStore.isAdRewarded.collect { rewarded ->
                                proLayout.showIf(!rewarded)
                                rewardTxtLayout.showIf(rewarded)
                                adUi.showIf(rewarded)
                            }
                        }

                    }
                }
            }
        } catch (e: Throwable) {
        }

        try {
            viewLifecycleOwner.lifecycleScope.launch {
                backgroundViewModel.backgroundState.collectLatest { backgroundState ->
                    setBackGround(backgroundState)
                }
            }
        } catch (e: Throwable) {
            Log.e("MultiFitEditor", "observeViewModel:error $e")
        }

        // The initial call uses null and goes straight to the re-emit path at the end of
        // setBackGround.
        setBackGround(null)

        binding.proLayout.setOnSingleClickListener {
        }
        binding.pro.setOnSingleClickListener {
            activity?.let {
                Constants.isFormSubs = true
                requireActivity().openWElcomeScreen(
                    KeyConstants.SUBSCRIPTION_PREMIUM
                )
            }
        }
        binding.rewardTxt.setOnSingleClickListener {
            try {
                viewLifecycleOwner.lifecycleScope.launch {

                    // collectLatest keeps collecting after the block returns. Each new emission
                    // runs the block again, and return@collectLatest ends only the current pass.
                    billingDataStore.isAdRewarded.collectLatest {
                        // When the timestamp flag is set, the reward dialog is offered. Otherwise
                        // the subscription reward screen opens.
                        if (it.timeStampFlag) {
                                startRewardDialog(RewardedStitchFrag@ {
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        billingDataStore.saveAdTimeStamp()
                                    }
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        binding.run {
                                            adUi.show()
                                            rewardTxtLayout.show()
                                            proLayout.hide()
                                        }
                                    }
                                }, { payload ->
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        // The payload must be a Long, or the cast throws inside
                                        // this coroutine.
                                        billingDataStore.setAdTimeStamp(payload as Long)
                                    }
                                })


                            return@collectLatest
                        } else {
                            activity?.let {
                                requireActivity().openWElcomeScreen(
                                    KeyConstants.SUBSCRIPTION_REWARD
                                )
                            }
                            return@collectLatest
                        }
                    }
                }
            } catch (_: Throwable) {
            }
        }

        binding.apply {
            val toolbarView= binding.toolbarView as ComposeView
            toolbarView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
           toolbarView.setContent {
                CustomEffectsToolbar(backClick = { backPress() },
                    save = {
                        onSaveButtonClick()
                    } ,
                    titleId =  R.string.multi_fit,
                    onAddClick = {},
                )
            }
            }

        // A "home" result from a child screen sends the user to the home destination. Other
        // results are ignored.
        setFragmentResultListener("requestKey") { requestKey, bundle ->
            val result = bundle.getString("bundleKey")
            if (result == "home"){
                findNavController().navigate(R.id.homeFragment)
            }
        }
    }


    private fun onSaveButtonClick() {
        try {
            initProcessingDialog()
            // The processing dialog is shown only while the fragment is visible and attached.
            if (bottomSheetProcessDialog?.isShowing == false && isVisible && !isDetached
            ) {
                bottomSheetProcessDialog?.show()
            }
            // Ensure we have input images to process
            if (multiFitEditorViewModel.imageEnhancedPath.isEmpty()) {
                Toast.makeText(_activity!!, "No images to save", Toast.LENGTH_SHORT).show()
                return
            }

            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val gridRatio = 1.5
                    // The grid fits the shorter screen side, and the height is that size divided
                    // by gridRatio. Example: on a 1080x2340 screen gridSize is 1080, so the output
                    // is 1080x720.
                    val gridSize =
                        minOf(requesterBuildHelper.screenHelper().screenWidth ,  requesterBuildHelper.screenHelper().screenHeight)
                    Log.e("MultiFitEditor", "gridSize: $gridSize")
                    // Adjust grid dimensions based on ratio
                    val gridWidth = gridSize 
                    val gridHeight = gridSize / gridRatio
                    val outputBitmap = createBitmap(gridWidth, gridHeight.toInt(), Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(outputBitmap)

                    val horizontalCells =
                        2
                    val verticalCells =
                        2

                    val canvasWidth = outputBitmap.width.toFloat()
                    val canvasHeight = outputBitmap.height.toFloat()
                    // With a 2x2 grid on a 1080x720 canvas, each cell is 540x360.
                    val cellWidth = canvasWidth / horizontalCells
                    val cellHeight = canvasHeight / verticalCells


                        // Create frame paths for this cell
                        val paths = when (multiFitEditorViewModel.frameState) {
                            FrameState.RECTANGLE -> FrameUtils.createRectFrames(0f, 0f, cellWidth, cellHeight)
                            FrameState.CIRCLE -> FrameUtils.createCircleFrames(0f, 0f, cellWidth, cellHeight)
                            FrameState.HEXAGON -> {
                                // The radius is half the cell height, for example 180 for a
                                // 360-high cell, so the shape fits the cell's height.
                                val radius = cellHeight * 0.5f  // Half the height
                                FrameUtils.createHexagonFrame(cellWidth, cellHeight,radius,6)
                            }

                            FrameState.OCTAGON -> {
                                val radius = cellHeight * 0.5f  // Half the height
                                FrameUtils.createOctagonFrame(cellWidth, cellHeight,radius)
                                
                            }
                            else -> listOf(Path().apply { addRect(0f, 0f, cellWidth, cellHeight, Path.Direction.CW) })
                        }

                        // There is one image per frame path, taken at the same index. More paths
                        // than images throws here, and the catch below then dismisses the
                        // processing dialog.
                        paths.forEachIndexed { index, framePath ->

                            val bitmap = FrameUtils.getBitmap(multiFitEditorViewModel.imageEnhancedPath[index])!!
                            // Scale the bitmap to fill the cell
                            val aspectRatio = bitmap.width.toFloat() / bitmap.height
                            // This is cover scaling: the side whose ratio leaves a gap is matched
                            // to the cell, so the bitmap is never smaller than the cell on either
                            // axis. Example: a 1000x500 image (ratio 2.0) in a 540x360 cell (ratio
                            // 1.5) becomes 720x360.
                            val scaledBitmap = if (aspectRatio > cellWidth / cellHeight) {
                                val scaledHeight = cellHeight.toInt()
                                val scaledWidth = (cellHeight * aspectRatio).toInt()
                                bitmap.scale(scaledWidth, scaledHeight)
                            } else {
                                val scaledWidth = cellWidth.toInt()
                                val scaledHeight = (cellWidth / aspectRatio).toInt()
                                bitmap.scale(scaledWidth, scaledHeight)
                            }

                            val x =
                                (canvasWidth / horizontalCells * index - scaledBitmap.width) / 2f
                            // Centers the scaled bitmap vertically inside one cell's height. With
                            // cellHeight 360 and a 400-high bitmap, y is -20, so the overflow is
                            // split evenly above and below.
                            val y = (canvasHeight / verticalCells - scaledBitmap.height) / 2f

                            val paint = Paint().apply {
                                isAntiAlias = true
                            }
                            // Draw a black shadow behind the frame
                            if (multiFitEditorViewModel.frameState == FrameState.SHADOW) {
                                val shadowPaint = Paint().apply {
                                    color = Color.BLACK
                                    style = Paint.Style.FILL
                                }
                                canvas.drawPath(framePath, shadowPaint)
                            }


                            // The outer save and restore wrap every frame branch, so a clip or
                            // transform set for one path never affects the next.
                            canvas.save()
                            when(multiFitEditorViewModel.frameState){
                                FrameState.NONE -> {
                                    canvas.drawBitmap(scaledBitmap, x, y, paint)
                                }

                                FrameState.RECTANGLE, FrameState.CIRCLE, FrameState.SHADOW ->  {
                                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                                    canvas.save()
                                    // The clip limits the image to this frame's path. The restore
                                    // lifts the clip before the next draw.
                                    canvas.clipPath(framePath)
                                    canvas.drawBitmap(scaledBitmap, x, y, paint)
                                    canvas.restore()
                                }


                                FrameState.STYLE1, FrameState.STYLE2,
                                FrameState.STYLE3, FrameState.STYLE4,
                                FrameState.STYLE5, FrameState.STYLE6,
                                FrameState.STYLE7, FrameState.STYLE8,
                                FrameState.STYLE9, FrameState.STYLE10,
                                FrameState.STYLE11, FrameState.STYLE12,
                                FrameState.STYLE13, FrameState.STYLE14,
                                FrameState.STYLE15, FrameState.STYLE16,
                                FrameState.STYLE17, FrameState.STYLE18,
                                FrameState.STYLE20,FrameState.STYLE21,
                                FrameState.STYLE_17, FrameState.STYLE_18-> {
                                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                                    canvas. drawPath(frame(x, y, (scaledBitmap?.width?.toFloat() ?: 0f),
                                        (scaledBitmap?.height?.toFloat() ?: 0f), FrameUtils.scalableStates[multiFitEditorViewModel.frameState]?.path ?: Path(),
                                        FrameUtils.scalableStates[multiFitEditorViewModel.frameState]?.widgetBounds ?: Matrix()), paint)
                                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                                    canvas.drawBitmap(scaledBitmap, x, y, paint)
                                }

                                FrameState.DOODLE -> {

                                }
                                FrameState.FALLMAGIC -> {}


                                FrameState.STYLE1_M, FrameState.STYLE2_M,
                                FrameState.STYLE3_M, FrameState.STYLE4_M,
                                FrameState.STYLE5_M, FrameState.STYLE6_M,
                                FrameState.STYLE7_M, FrameState.STYLE8_M,
                                FrameState.STYLE9_M, FrameState.STYLE11_M,
                                FrameState.STYLE12_M, FrameState.STYLE13_M,
                                FrameState.STYLE14_M, FrameState.STYLE15_M,
                                FrameState.STYLE16_M,FrameState.STYLE17_M,
                                FrameState.STYLE18_M, FrameState.STYLE20_M,
                                FrameState.STYLE21_M, FrameState.STYLES_17_M,
                                FrameState.STYLES_18_M -> {
                                }

                                else ->  canvas.drawBitmap(scaledBitmap, x, y, paint)
                            }

                            canvas.restore()

                        }
                    // The millisecond timestamp gives each save its own file name, so a new save
                    // does not overwrite an earlier one.
                    val finalPath = "${KeyConstants.MULTI_FIT_EDITED_IMAGES}/Edited/MultiFit_${System.currentTimeMillis()}.png"

                    withContext(Dispatchers.IO) {
                       StitchUtils.finalizeImage(
                            requireContext(),
                            outputBitmap,
                            KeyConstants.MULTI_FIT_EDITED_IMAGES,
                           finalPath
                        ).let {
                            // Only Success is handled here. It dismisses the dialog, keeps
                            // state.path in imagePath, and opens the result screen with
                            // state.originalPath.
                            multiFitEditorViewModel.saveCollageToGallery(
                                outputImagePath = it,
                                context = requireContext()
                            ).collect { state ->
                                when (state) {

                                    is SaveState.Success -> {
                                        if (bottomSheetProcessDialog?.isShowing == true) bottomSheetProcessDialog?.dismiss()
                                        imagePath = state.path
                                        val intent = Intent(requireContext(), EditorOriginalImageActivity::class.java)
                                        intent.putExtra(
                                            "imagePath", state.originalPath
                                        )
                                        saveActivityLauncher?.launch(intent)
                                    }

                                    is SaveState.Error -> {}

                                    SaveState.Loading -> {}

                                    SaveState.Idle -> {}
                                }
                            }

                        }
                    }

                } catch (e: Exception) {
                   // Any failure while drawing or saving ends here and closes the non-cancelable
                   // dialog, so the user is not left stuck behind it.
                   bottomSheetProcessDialog?.dismiss()
                    Log.e("MultiFitEditor", "Error in processing: ${e}")
                }
            }
        } catch (e: Exception) {
            Log.e("MultiFitEditor", "Error saving images: ${e.message}")
        }
    }

    private fun setBackGround(backgroundState: BackgroundState?) {
        try {
            // This stays false when backgroundState is null or the adapter does not exist yet.
            // Only then does the block at the end run.
            var isBackgroundApplied = false

            if (backgroundState != null) {
                // The choice is stored in the view model even when the adapter is missing, so it
                // is kept for later.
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

                    // None needs no adapter call, but it still counts as applied, so nothing is
                    // re-emitted.
                    BackgroundState.None -> {
                        isBackgroundApplied = true
                    }
                }
            }

            // Re-emit the current background when nothing was applied
            if (!isBackgroundApplied) {
                // This branch runs when no background was applied because the state was null or
                // the adapter was missing.
                val backgroundFlow = backgroundViewModel._backgroundState
                backgroundFlow.value = backgroundFlow.value
            }

        } catch (e: Throwable) {
            Log.e("MultiFitEditor", "setBackGround: errors $e")
        }
    }


}
