/*
 * Runs the frame editor screen: it lays the chosen photos into frame slots as ZoomableImageView
 * children of the frame container, lets the user select, drag-swap and edit them, and opens
 * feature panels (filter, adjustment, rotate, frames, sticker, text, save) as child fragments in
 * the bottom features container. Slot data comes from the activity-scoped FrameEditorViewModel
 * state flow, which feeds updateImage for each slot and FrameStateCollector for every other state.
 * LiveData from the rotate, frames, sticker, text, filter, save and draft view models is observed
 * to apply results and close panels. Shared state (currentFeature, lastSelectedImg and the static
 * ZoomableImageView flags clickable and touchDisable) decides which taps are acted on, so every
 * panel path resets currentFeature to NONE and clears the selection when it closes. Saving shows
 * an interstitial first and then launches the save-and-share activity, whose result goes back
 * through FrameEditorResultCallback.
 */
package com.project.frame_placer.ui.main.fragments

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.example.ads.Constants
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.loadInterstitial
import com.example.ads.admobs.utils.loadNewInterstitial
import com.example.ads.admobs.utils.showInterstitialSave
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.inapp.core.GoogleBilling
import com.example.inapp.repo.datastore.BillingDataStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding
import com.project.common.databinding.ExitDialogBinding
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.TabsModel
import com.project.common.utils.ConstantsCommon
import com.project.crop.ui.main.fragment.Crop
import com.project.crop.ui.main.fragment.Rotate
import com.project.crop.ui.main.viewmodel.RotateViewModel
import com.project.crop.ui.main.viewstate.RotateViewState
import com.project.filter.ui.main.fragment.Adjust
import com.project.filter.ui.main.fragment.Filter
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel
import com.project.filter.ui.main.viewmodel.FilterViewModel
import com.project.frame_placer.databinding.FrameEditorFragmentBinding
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.frame_placer.ui.main.viewmodel.DraftViewModel
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.frame_placer.ui.main.viewmodel.FrameViewModel
import com.project.frame_placer.ui.main.viewstate.FrameFetchingViewState
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.ui.main.viewstate.DraftViewState
import com.project.frame_placer.utils.Utils
import com.project.frame_placer.utils.getAnimationListener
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer
import com.example.ads.admobs.utils.interstitialSave
import com.example.ads.admobs.utils.nativeDialogsConfig
import com.example.ads.admobs.utils.saveInterstitial
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.setOnSingleClickListener
import com.project.common.utils.setString


/**
 * Hilt injects billingDataStore and billing before onCreate. The class implements the slot,
 * sticker, frame-click and refresh callbacks, so every ZoomableImageView (through setListener),
 * the StickerView and the frame container report straight to this fragment.
 */
@AndroidEntryPoint(Fragment::class)
class FrameEditor : Hilt_FrameEditor(), ZoomableImageView.ZoomImgEvents,
    StickerView.OnStickerOperationListener, AdjustableFrameLayout.FrameClicks, BaseFrames.OnRefresh {
    /**
     * Activity-scoped, so the panel fragments and helpers share it. It holds imageEnhancedPath
     * (one entry per slot, read by index everywhere below), frameRatio, isComplexShapes and the
     * frame and save states.
     */
    val frameEditorViewModel: FrameEditorViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so its draft state lives only as long as this editor instance.
     */
    val draftViewModel: DraftViewModel by viewModels()
    /**
     * Slot views as updateImage registers them. updateImage reuses the entry at a slot's index
     * when the list is long enough, so the entries are expected to line up with slot indices, and
     * each view's tag is parsed as that index in actionUpFromDrag, navigate and updateRotation.
     */
    val imageViewsList: ArrayList<ZoomableImageView> = ArrayList()
    /**
     * The slot the panels act on. Null means nothing is selected, and every close path below sets
     * it back to null.
     */
    var lastSelectedImg: ZoomableImageView? = null
    /**
     * onViewCreated wires its listeners and observers only once per fragment instance, because
     * onCreateView reuses the same binding and its views after the view is recreated.
     */
    private var firstTime = true
    internal var alreadyAnimate = false
    /**
     * The open panel, or NONE. onSinglePress, onLongPress and onStickerClicked check it before
     * acting, so each panel's close path must set it back to NONE or taps stay blocked.
     */
    var currentFeature = EditorBottomTypes.NONE
    /**
     * Inflated once in onCreateView and cleared only in onDestroy, not when the view is destroyed.
     * Reading binding before inflation or after onDestroy throws a NullPointerException, which is
     * why callbacks that can fire late go through _binding?.
     */
    var _binding: FrameEditorFragmentBinding? = null
    val binding get() = _binding!!
    /**
     * Set in onAttach. It stays null when the attaching context is not an Activity, and every use
     * goes through a safe call.
     */
    var mActivity: Activity? = null
    @Inject
    lateinit var billingDataStore: BillingDataStore
    @Inject
    lateinit var billing: GoogleBilling
    val rotateViewModel: RotateViewModel by activityViewModels()
    val stickerViewModel: StickerViewModel by activityViewModels()
    val stickerTextViewModel: StickerTextViewModel by activityViewModels()
    val framesViewModel: FrameViewModel by activityViewModels()
    val filterAndAdjustmentViewModel: FilterAndAdjustmentViewModel by activityViewModels()
    internal val filterViewModel: FilterViewModel by activityViewModels()
    var scrollState: LazyListState? = null
    var scrollCoroutine: CoroutineScope? = null
    /**
     * The sticker being added or edited. onStickerClicked opens text editing only while this is
     * null, and onStickerDeleted clears it.
     */
    var currentSticker: Any? = null
    private var callback: OnBackPressedCallback?=null
    /**
     * The panel fragment last built by navigate, or null once a close path has removed it.
     * Configuration changes check its type to decide which view model to refresh.
     */
    internal var currentFragment: Fragment?=null
    internal var bottomSheetDiscardDialog: BottomSheetDialog?=null
    private var bottomSheetDiscardDialogBinding: BottomSheetDiscardMultiFitBinding?=null
    /**
     * Set when the draft button starts a save. The draft observer reacts only while this is true,
     * and both that observer and navigateToSaveAndShare reset it.
     */
    var isSaving = false
    /**
     * Mirrors the pro LiveData observed in observeFrameData, where true counts as paid and null or
     * false does not.
     */
    internal var isPaid = false
    /**
     * When true, the save-and-share result first opens the pro screen and then clears the flag.
     * The frames Tick handler flips it between its two close paths.
     */
    internal var showProLayout = false
    var bottomSheetProcessDialog: BottomSheetDialog?=null
    var bottomSheetProcessDialogBinding: ExitDialogBinding?=null
    /**
     * Gate for the two-pass flow in navigateToSaveAndShare: false means the ad is still to be
     * shown, true means the next call navigates.
     */
    internal var alreadyAdShown = false


    /**
     * The cast fails for a non-Activity context. That failure is only logged and leaves mActivity
     * null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mActivity = context as Activity

        } catch (e: Exception) {
            Log.e("error", "onAttach: ", e)
        }
    }



    /**
     * Recolours the editor for the new configuration (for example a day or night switch), but only
     * while the view exists and is visible. The discard sheet is dismissed rather than recoloured,
     * because backPress builds a fresh one every time.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        runCatching {

            if (_binding != null && isVisible) {
                context?.let {
                    binding.root.setBackgroundColor(getColorWithSafetyCheck(R.color.container_clr_activity,it))
                    binding.backImg.setColorFilter(getColorWithSafetyCheck(R.color.btn_icon_clr,it))

                    binding.constraintLayout.setBackgroundColor(getColorWithSafetyCheck(R.color.editor_bar_clr,it))
                    binding.toolbarView.setBackgroundColor(getColorWithSafetyCheck(R.color.surface_clr,it))
                    binding.headingTxt.setTextColor(getColorWithSafetyCheck(R.color.btn_txt_clr,it))
                    // Drops the tab bar's composition so that Compose builds it again from its set
                    // content with the new resources.
                    binding.bottomComposeView.disposeComposition()
                    bottomSheetDiscardDialog?.let { dialog->
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }

                }
                val currentTab=currentFragment

                // Pokes the open panel's view model so the panel redraws for the new
                // configuration. Crop has no hook, and any other type is only logged.
                currentTab?.let {
                    when(currentTab){
                        is Sticker -> {
                            Log.d("FRACHECKING", "Sticker:called ")
                            stickerViewModel.updateTick()
                        }
                        is BaseFrames -> {
                            // Setting Tick here also reaches the frames observer in
                            // observerFeaturesUpdates, which treats Tick as its close path.
                            framesViewModel._state.value = FrameFetchingViewState.Tick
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

                        is Crop -> {
                        }

                        else -> Log.d("FRACHECKING","else :called ")
                    }
                }


            }


        }
    }

    /**
     * Same recolouring and panel refresh as onConfigurationChanged, but without the visibility
     * check. For Rotate it posts RotateViewState.Tick directly, which the rotate observer handles
     * by closing the rotate panel when a slot is selected.
     */
    internal fun changeConfiguration() {
        runCatching {
            if (_binding != null) {
                context?.let {
                    binding.root.setBackgroundColor(getColorWithSafetyCheck(R.color.container_clr_activity, it))
                    binding.backImg.setColorFilter(getColorWithSafetyCheck(R.color.btn_icon_clr, it))
                    binding.constraintLayout.setBackgroundColor(getColorWithSafetyCheck(R.color.editor_bar_clr, it))
                    binding.toolbarView.setBackgroundColor(getColorWithSafetyCheck(R.color.surface_clr, it))
                    binding.headingTxt.setTextColor(getColorWithSafetyCheck(R.color.btn_txt_clr, it))
                    binding.bottomComposeView.disposeComposition()
                    bottomSheetDiscardDialog?.let { dialog ->
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                }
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

    /**
     * Registered in onCreate, because registerForActivityResult must be called before the fragment
     * is started. Results are handed to FrameEditorResultCallback in mode 0.
     */
    internal var saveActivityLauncher: ActivityResultLauncher<Intent>?=null


    /**
     * Registered as a field initializer, so it exists before onCreate. It is the launcher
     * navigateToSaveAndShare uses. On return it clears Glide's memory cache, then opens the pro
     * screen once if showProLayout was set.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        Glide.get(requireContext()).clearMemory()
        if (showProLayout) {
            OpenProScreenAction(this)()
            showProLayout = false
        }
        // The save screen's answer ("where": home, make another ...) goes on to the main screen.
        FrameEditorResultCallback(this, 1).onActivityResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // runCatching keeps a registration failure from crashing onCreate; saveActivityLauncher
        // then stays null.
        runCatching {

            saveActivityLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                FrameEditorResultCallback(this, 0).onActivityResult(it)
            }
        }
    }
    /**
     * Path of the rendered picture, sent as the "image_path" extra to the save-and-share activity.
     * It is an empty string until a save fills it.
     */
    var finalPath = ""


    /**
     * Builds the view only on the first call; later calls return the same root with its existing
     * tab bars. The interstitial preload and the back callback run on every call.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (_binding == null) {
            eventForGalleryAndEditor("frame_editor", "", false)
            _binding = FrameEditorFragmentBinding.inflate(inflater, container, false)
            // Both tab lists are null when there is no context; the adapters receive them as they
            // are.
            val frameEditingTabs = context?.let { Utils.getFrameEditingTabsModel(it) }
            val imageEditorTabs = context?.let { ctx ->
                val tabs = ArrayList<TabsModel>()
                // Seven tabs for the selected photo. Each carries the EditorBottomTypes value that
                // identifies it when it is clicked.
                tabs.add(TabsModel(R.string.replace.setString(ctx), R.drawable.replace_photo_icon, EditorBottomTypes.REPLACE))
                tabs.add(TabsModel(R.string.filters.setString(ctx), R.drawable.filter_icon_more_options, EditorBottomTypes.FILTERS))
                tabs.add(TabsModel(R.string.adjustment.setString(ctx), R.drawable.adjustment_icon, EditorBottomTypes.ADJUSTMENT))
                tabs.add(TabsModel(ctx.getString(R.string.crop), R.drawable.crop_icon, EditorBottomTypes.CROP))
                tabs.add(TabsModel(R.string.rotate.setString(ctx), R.drawable.rotate_icon, EditorBottomTypes.ROTATE))
                tabs.add(TabsModel(R.string.vertical.setString(ctx), R.drawable.flip_verticle_icon, EditorBottomTypes.VERTICAL))
                tabs.add(TabsModel(R.string.horizontal.setString(ctx), R.drawable.flip_horizontal_icon, EditorBottomTypes.HORIZONTAL))
                tabs
            }
            // The move-back control starts hidden; moveForward shows it and moveBack hides it
            // again.
            binding.moveBack.visibility = View.GONE
            binding.bottomComposeView.apply {
                // The composition is tied to the view lifecycle, so it is disposed when the
                // fragment's view is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                setContent {
                    FrameEditorBottomAdapter(
                        frameEditingTabs,
                        onItemClicked = this@FrameEditor
                    )
                }
            }

            binding.bottomComposeViewImageEditor.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                setContent {
                    FrameEditorBottomAdapter2(
                        imageEditorTabs
                    , this@FrameEditor)
                }
            }
        }
        Log.i("FRAMEEDITORAD", "onCreateView: called")
        // Preloads the save interstitial early so it can be shown at once when
        // navigateToSaveAndShare runs. Constants.interstitialStrategyOld picks between the new and
        // old ad helpers, and navigateToSaveAndShare makes the same choice.
        if (!Constants.interstitialStrategyOld) {
            Log.i("FRAMEEDITORAD", "onCreateView: check")
            activity?.loadNewInterstitial(
                activity?.let { it.interstitialSave() }
            ) {}
        } else {
            activity?.let { currentActivity ->
                currentActivity.saveInterstitial()?.let {
                    Log.i("SPLASHISSUE", "saveInterstitial--For EDITOR")
                    activity?.loadInterstitial({}, {}, false, true, it)

                }
            }
        }
        // The flag is shared by all slot views, so a false left over from an unfinished selection
        // animation would otherwise keep blocking taps.
        ZoomableImageView.clickable = true
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
        // Bound to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed. onDestroy removes it again for the last one.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            callback!!
        )
        return binding.root
    }

    /**
     * Clears the global draft flag and the binding. Anything that runs after this must use
     * _binding and not binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        ConstantsCommon.isDraft = false
        callback?.remove()
        _binding=null
    }

    /**
     * Back closes the top-most layer in order: first the text input, then the hint animation, and
     * only then the discard sheet. The sheet is rebuilt on each press and shown only while the
     * frame state is Idle.
     */
    private fun backPress() {
        try {
            if (binding.editTextLayout.visibility == View.VISIBLE) {
                hideKeyboard(binding.editText)
                binding.editTextLayout.visibility = View.GONE
                currentFeature = EditorBottomTypes.NONE
            } else if (binding.animationView.visibility == View.VISIBLE) {
                binding.animationView.pauseAnimation()
                binding.animationView.visibility = View.GONE
            } else {
                initDiscardDialog()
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

    /**
     * Posts to the main thread through lifecycleScope, so a pending show or dismiss is cancelled
     * with the fragment. Showing also requires the fragment to be visible and attached; dismissing
     * only requires the dialog to be open.
     */
    internal fun bottomSheetSafetyShowOrNot(dialog: BottomSheetDialog?, show: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (show) {
                if (dialog != null && !dialog.isShowing && isVisible && !isDetached) {
                    dialog.show()
                }
            } else {
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Returns free bytes on external storage, or 0 when the context is null or StatFs throws. From
     * API 29 it measures the first app-specific external directory. When none exists the path is
     * "", StatFs throws, and the result is 0. Example: 1,000 free blocks of 4,096 bytes give
     * 4,096,000.
     */
    internal fun getAvailableStorage(context: ContextWrapper?): Long {
        if (context != null) {
            try {
                val stat = if (Build.VERSION.SDK_INT >= 29) {
                    StatFs(ContextCompat.getExternalFilesDirs(context, null).firstOrNull()?.path ?: "")
                } else {
                    StatFs(Environment.getExternalStorageDirectory().path)
                }
                return stat.availableBlocksLong * stat.blockSizeLong
            } catch (e: Exception) {
            }
        }
        return 0L
    }

    /**
     * 1048576 is 1024 × 1024, and integer division truncates. For example 5,242,880 bytes give 5,
     * and 1,048,575 bytes give 0.
     */
    fun bytesToMegabytes(bytes: Long): Long {
        return bytes / 1048576
    }

    /**
     * Runs in two passes. The first call sets alreadyAdShown and shows the interstitial, and the
     * ad's completion calls this method again, which then takes the navigate branch. The old
     * strategy passes the same continuation for both of its callbacks, so navigation happens
     * whether the ad shows or not.
     */
    fun navigateToSaveAndShare() {
        if (!alreadyAdShown) {
            alreadyAdShown = true
            if (!Constants.interstitialStrategyOld) {
                activity?.showNewInterstitial(activity?.let { it.interstitialSave() }) {
                    navigateToSaveAndShare()
                }
            } else {
                mActivity?.showInterstitialSave({ navigateToSaveAndShare() }, { navigateToSaveAndShare() })
            }
        } else {
            // Before leaving it undoes the save's UI locks: clicks are re-enabled, the feature is
            // reset, the processing sheet is dropped and the view model's save state is reset.
            ConstantsCommon.enableClicks = true
            currentFeature = EditorBottomTypes.NONE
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
                mActivity?.let {
                    val intent = Intent()
                    // The activity is addressed by class name within the application's package,
                    // and the launcher's result handler takes over when it returns.
                    intent.setClassName(
                        it.applicationContext,
                        "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity"
                    )
                    intent.putExtra("image_path", finalPath)
                    activityLauncher.launch(intent)
                }
                // Re-armed so that the next save shows an ad again.
                alreadyAdShown = false
            }
            isSaving = false
        }
    }

    /**
     * Puts one slot's photo on screen. It reuses or creates the slot view, clears its old bitmap
     * and mask, registers it, adds it to the container at its index, then decodes photo and mask
     * off the main thread and places the picture with a draft model when one is given. Clicks are
     * re-enabled when it finishes, or when Utils.checkForSafety rejects the index against
     * imageEnhancedPath.
     */
    internal suspend fun updateImage(image: FrameViewState.UpdateImage, model: FrameChildImagesModel?) {
        try {
            val context = context ?: return
            if (!Utils.checkForSafety(image.imageIndex, frameEditorViewModel.imageEnhancedPath)) {
                ConstantsCommon.enableClicks = true
                return
            }
            // Example: with three views in the list, index 1 reuses the second view, and index 3
            // creates a new one.
            val view = if (imageViewsList.size > image.imageIndex) {
                imageViewsList[image.imageIndex]
            } else {
                ZoomableImageView(context)
            }
            // Clearing mask, matrix and drawable first keeps a reused view from showing the
            // previous photo or mask while the new one loads.
            view.maskMatrix = null
            view.maskBitmap = null
            view.setImageDrawable(null)
            view.initImageValues(image)
            // Taps and drags on the slot reach the editor.
            view.setListener(this)
            // Only new views are appended, so calling this again for the same slot does not
            // duplicate it.
            if (imageViewsList.isEmpty() || !imageViewsList.contains(view)) {
                imageViewsList.add(view)
            }
            val croppedPath = frameEditorViewModel.imageEnhancedPath[image.imageIndex].croppedPath
            // an empty slot shows the "add image" placeholder
            val imageSource: Any = if (croppedPath.isEmpty()) R.drawable.add_img_icon else croppedPath
            // The container tracks slot views in its own imageViewList as well as its children.
            // Both are updated together, and only for a view that is not yet a child.
            if (binding.frameContainer.indexOfChild(view) == -1) {
                binding.frameContainer.imageViewList.add(view)
                binding.frameContainer.addView(view, image.imageIndex)
            }
            view.visibility = View.INVISIBLE
            withContext(Dispatchers.IO) {
                // submit().get() blocks until Glide has decoded the bitmap, which is why this runs
                // on Dispatchers.IO. The view stays INVISIBLE until then.
                // At most 800 px a side, as every load of a slot's photo (so a kept placement fits).
                val bitmap = Glide.with(context).asBitmap().load(imageSource).override(800, 800).submit().get()
                // The slot's mask (its URL), which keeps only the photo's pixels inside it.
                val mask = (image.maskBitmap as? android.graphics.Bitmap)
                    ?: (image.maskBitmap as? String)?.takeIf { it.isNotEmpty() }
                        ?.let { Glide.with(context).asBitmap().load(it).submit().get() }
                withContext(Dispatchers.Main) {
                    view.setImageBitmap(bitmap)
                    mask?.let { view.initMask(it) }
                    view.visibility = View.VISIBLE
                    // The photo as the pre-editor placed it (or a draft kept it), else fitted.
                    model?.let { view.placeDraftPicture(it) }
                        ?: view.placePicture(frameEditorViewModel.imageEnhancedPath[image.imageIndex], imageSource)
                    ConstantsCommon.enableClicks = true
                }
            }
        } catch (e: Exception) {
            Log.e("error", "updateImage: ", e)
        }
    }


    /**
     * A long press starts dragging a photo for a swap. It needs at least two slots, the bottom bar
     * not in its end state, taps enabled, long press enabled and no open feature. The static
     * long-press flag is switched off here, so a second long press is ignored until other code
     * enables it again.
     */
    override fun onLongPress(img: ZoomableImageView?) {
        if (imageViewsList.size > 1 && binding.bottomMotionLayout.currentState != R.id.end && img != null) {
            if (ZoomableImageView.clickable) {
                if (ZoomableImageView.isLongPressEnable) {
                    if (currentFeature == EditorBottomTypes.NONE) {
                        img.setOnTouchListener(null)
                        ZoomableImageView.isLongPressEnable = false
                        // Dragging a different photo first deselects the old one and turns
                        // container dragging off. A long press on the selected photo just clears
                        // the selection.
                        if (lastSelectedImg != img) { // when clicking 2nd image
                            val oldLastImage = lastSelectedImg
                            oldLastImage?.let {
                                Utils.animateSelection(it,
                                    null.getAnimationListener {
                                        binding.frameContainer.setDragEnable(false)
                                    }
                                )
                            }
                        } else {
                            lastSelectedImg = null
                        }
                        // When z is 0 the selection animation runs first and dragging is enabled
                        // when it ends; otherwise dragging is enabled at once.
                        if (img.z == 0F) {
                            Utils.animateSelection(img,
                                null.getAnimationListener {
                                    _binding?.frameContainer?.setDragEnable(true)
                                    img.touchListenerForDragging()
                                }
                            )
                        } else {
                            _binding?.frameContainer?.setDragEnable(true)
                            img.touchListenerForDragging()
                        }
                        lastSelectedImg?.resetStroke()
                        // The slight transparency marks the photo being dragged.
                        img.alpha = 0.95f
                    }
                }
            }
        }
    }

    /**
     * Each resume drops both tab bars' compositions, so they are composed again from their set
     * content.
     */
    override fun onResume() {
        super.onResume()
        _binding?.let {
            it.bottomComposeView.disposeComposition()
            it.bottomComposeViewImageEditor.disposeComposition()
        }
    }

    /**
     * A tap selects or unselects a photo. It is acted on only while taps are enabled and the open
     * feature is NONE, FILTERS, ADJUSTMENT or ROTATE. While the animations run, clickable stays
     * false so a second tap cannot start another selection.
     */
    override fun onSinglePress(img: ZoomableImageView?) {
        Log.i("TAG", "onSinglePress: $img")
        if (ZoomableImageView.clickable && currentFeature == EditorBottomTypes.NONE ||
            ZoomableImageView.clickable && currentFeature == EditorBottomTypes.FILTERS ||
            ZoomableImageView.clickable && currentFeature == EditorBottomTypes.ADJUSTMENT ||
            ZoomableImageView.clickable && currentFeature == EditorBottomTypes.ROTATE
        ) {
            // With a panel open, tapping the already selected photo does nothing; with no panel
            // open, the same tap toggles it off.
            if (currentFeature == EditorBottomTypes.NONE || lastSelectedImg != img) { // if feature is none or image is different, animate
                ZoomableImageView.clickable = false
                // Runs after the first animation, or directly when nothing was selected. With no
                // panel open it re-enables taps and selects img; the stroke is drawn only when
                // there is more than one slot.
                val secondSelectionAnimation = img.getAnimationListener {
                    if (currentFeature==EditorBottomTypes.NONE){
                        ZoomableImageView.clickable = true
                        lastSelectedImg = img
                        lastSelectedImg?.let { viewImg ->
                            if (imageViewsList.size > 1) {
                                viewImg.setStroke = true
                                viewImg.invalidate()
                            } else {
                                lastSelectedImg?.resetStroke()
                            }

                        }
                    }
                    // The selected photo's bar, or the open panel's state for it.
                    FrameEditorSecondAnimListener(img, this)()

                }
                val firstSelectionAnimation =
                    // img is selected, or unselected when it was the selected one.
                    null.getAnimationListener(FrameEditorSinglePressFirstAnimListener(this, img, secondSelectionAnimation))
                val oldLastImage = lastSelectedImg // to prevent null or change in object

                // The previous selection animates out first, and its listener chains on to the
                // second animation.
                if (oldLastImage != null) {
                    if (oldLastImage != img) {
                        oldLastImage.let {
                            Utils.animateSelection(
                                it,
                                firstSelectionAnimation,
                                imgSize = imageViewsList.size,
                                isComplexShapes =frameEditorViewModel.isComplexShapes
                            )
                        }
                    } else {
                        if (currentFeature == EditorBottomTypes.FILTERS &&
                            currentFeature == EditorBottomTypes.ADJUSTMENT
                        ) {
                            lastSelectedImg = oldLastImage
                        } else {
                            oldLastImage.let {
                                Utils.animateSelection(
                                    it,
                                    firstSelectionAnimation,
                                    imgSize = imageViewsList.size,
                                    isComplexShapes =frameEditorViewModel.isComplexShapes
                                )
                            }
                        }
                    }
                }

                // With nothing selected there is no outgoing animation, so img is selected and
                // animated in directly and taps are re-enabled at once.
                if (lastSelectedImg == null) {
                    lastSelectedImg = img
                    lastSelectedImg?.let { viewImg ->
                        if (imageViewsList.size > 1) {
                            viewImg.setStroke = true
                            viewImg.invalidate()
                        } else {
                            lastSelectedImg?.resetStroke()
                        }

                    }
                    lastSelectedImg?.let {
                        Utils.animateSelection(it, secondSelectionAnimation, imageViewsList.size,frameEditorViewModel.isComplexShapes)
                    }
                    ZoomableImageView.clickable = true
                }
            }

        }

    }

    override fun onStickerAdded(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
        currentSticker = sticker
    }

    /**
     * Only a text sticker reacts to a click, and only when no sticker is being edited and no panel
     * is open. Its tag and text go to navigate, where any name other than the listed panels builds
     * TextBase with those arguments.
     */
    override fun onStickerClicked(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
        if (sticker is TextSticker) {
            if (currentSticker == null && currentFeature == EditorBottomTypes.NONE) {
                currentSticker = sticker // assign the current sticker for text layer
                binding.stickerView.currentSticker = sticker
                binding.stickerView.setEditText(true)
                currentFeature = EditorBottomTypes.TEXT
                navigate(childFragmentManager, "text", sticker.tag,sticker.text)
            }

        }
    }

    /**
     * A text sticker's model is removed by its tag. For any sticker, the current-sticker
     * references in the fragment and the view are cleared.
     */
    override fun onStickerDeleted(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
        if (sticker is TextSticker) {
            stickerTextViewModel.deleteStickerModel(sticker.tag)
        }
        currentSticker = null
        binding.stickerView.currentSticker = null
    }

    /**
     * The listeners and observers are set once per fragment instance (see firstTime), because the
     * binding and its views outlive view recreation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (firstTime) {
            firstTime = false
            observeFrameData()
            observerFeaturesUpdates()
            ZoomableImageView.clickable = true
            // Hides the top bar while the bottom bar sits in its end state, and shows it in any
            // other state.
            binding.bottomMotionLayout.addTransitionListener(object : TransitionAdapter() {
                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                    _binding?.constraintLayout?.alpha = if (currentId == R.id.end) 0f else 1f
                }
            })
            binding.bottomMotionLayout.addTransitionListener(FrameEditorTransitionListener(this, 1))
            // Taps come back once the panel transition finishes, whichever way it went.
            binding.motionLayout.addTransitionListener(object : TransitionAdapter() {
                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                    ZoomableImageView.clickable = true
                }
            })
            // A closed panel goes and its feature ends; an opened text panel gets its sticker.
            binding.motionLayout.addTransitionListener(FrameEditorTransitionListener(this, 0))
            // The shimmer's ratio is set before setUpFrame builds the frame.
            setShimmerRatio()
            setUpFrame()
            // Waits one animation frame, so the tab bar is laid out before it is re-measured and
            // its scroll is watched.
            binding.bottomComposeView.postOnAnimation {
                _binding?.bottomComposeView?.requestLayout()
                // The tab list's arrows, as far as it scrolls.
                viewLifecycleOwner.lifecycleScope.launch { observeScrollState(this@FrameEditor) }
            }
            // The drag hint gives way to the swap hint.
            binding.animationView.setOnSingleClickListener(FrameEditorInitClickPause(this))
            binding.animationViewSwapHint.setOnSingleClickListener(HideSwapHintAction(this))
            // Losing focus hides the keyboard; hideKeyboard itself ignores a field that no longer
            // has focus.
            binding.editText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    hideKeyboard(binding.editText)
                }
            }
            // The watermark sheet: close, remove it with a rewarded ad, or go pro.
            binding.waterMarkLayout.setOnSingleClickListener(WatermarkDialogAction(this))
            binding.backImg.setOnSingleClickListener {
                backPress()
            }
            // Closes the text input without adding a sticker and ends the text feature.
            binding.textCross.setOnSingleClickListener {
                hideKeyboard(binding.editText)
                binding.editTextLayout.visibility = View.GONE
                currentFeature = EditorBottomTypes.NONE
            }
            // The empty listener keeps taps on the pro layout from reaching the views behind it;
            // the same holds for the bottom motion layout below.
            binding.proLayout.setOnSingleClickListener {}
            binding.pro.setOnSingleClickListener(OpenProScreenAction(this))
            // A rewarded ad unlocks the locked frame or filter.
            binding.rewardTxt.setOnSingleClickListener(ProFeatureClickAction(this))
            binding.bottomMotionLayout.setOnSingleClickListener {}
            binding.stickerView.onStickerOperationListener = this
            // The typed text becomes a text sticker (or the edited sticker's new text).
            binding.textTick.setOnSingleClickListener(FrameEditorInitClickTextSubmit(this))
            // Opens the save panel. navigate first unselects the selected photo and then locks
            // slot touches.
            binding.saveTxt.setOnSingleClickListener {
                navigate(childFragmentManager, "save")
            }
            // moveForward and moveBack only toggle moveBack's visibility.
            binding.moveForward.setOnSingleClickListener {
                binding.moveBack.visibility = View.VISIBLE
            }
            binding.moveBack.setOnSingleClickListener {
                binding.moveBack.visibility = View.GONE
            }

        }
        // Result listeners are set on every view creation; a new listener for a key replaces the
        // previous one.
        // The pre-editor's replace answer: nothing stays selected and the slots take its photos.
        setFragmentResultListener("requestKey") { key, bundle ->
            lastSelectedImg?.let { Utils.animateSelection(it, null, imageViewsList.size, frameEditorViewModel.isComplexShapes); it.resetStroke() }
            // The bottom bar goes back to its start state, so no photo tools stay showing.
            lastSelectedImg = null
            binding.bottomMotionLayout.transitionToState(R.id.bottom_appbar_start_state)
            FrameEditorReplaceListener(this)(key, bundle)
        }
        // The crop screen's answer: the selected slot takes the cropped photo.
        setFragmentResultListener("fromCrop") { key, bundle ->
            ZoomableImageView.touchDisable = false
            FrameEditorCropListener(this)(key, bundle)
        }
        setFragmentResultListener("requestKeyFrames"){ key,bundle->
            // Back from the frames grid: the observers again, and the frame it picked.
            FrameEditorRefreshListener(this)(key, bundle)
            // If the grid returned a picture path, it is loaded from that file into the slot whose
            // tag equals clickedImageIdx. For example, tag "2" matches index 2.
            val imgPath = bundle.getString("imgPath")
            if (imgPath != null) {
                imageViewsList.forEach {
                    if (Integer.parseInt(it.tag.toString())==bundle.getInt("clickedImageIdx")) {
                        it.setImageURI(android.net.Uri.fromFile(java.io.File(imgPath)))
                    }
                }
            }
        }
        // The transition listener only fires when a transition completes, so the top bar's alpha
        // is set here for the bottom bar's current state.
        binding.run {
            if (bottomMotionLayout.currentState == R.id.end) {
                constraintLayout.alpha = 0f
            } else {
                constraintLayout.alpha = 1f
            }
        }



    }


    /** Brings up the keyboard for the text input (the text tab and a text sticker's edit). */
    fun showKeyboard() {
        // Does nothing once the binding is gone. SHOW_IMPLICIT lets the system decline to show the
        // keyboard.
        val editText = _binding?.editText ?: return
        (mActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The focus check also stops re-entry: clearFocus fires the focus listener set in
     * onViewCreated, which calls back here, but the field no longer has focus.
     */
    internal fun hideKeyboard(text: EditText) {
        if (text.hasFocus()) {
            mActivity?.run {
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(text.windowToken , 0)
                text.clearFocus()
            }
        }
    }
    /**
     * Acts only while the discard sheet is showing and the user is not pro. Inside
     * FramePlacerActivity the native ad container is removed (GONE); elsewhere it is hidden but
     * keeps its space (INVISIBLE).
     */
    fun hideOrShowAd(isShow:Boolean){
        runCatching {
            val context=activity
            context?.let {
           if (bottomSheetDiscardDialog != null && bottomSheetDiscardDialog!!.isShowing &&
               !com.example.inapp.helpers.Constants.isProVersion()){

                        if (context is FramePlacerActivity || com.example.inapp.helpers.Constants.isProVersion()) {
                            bottomSheetDiscardDialogBinding?.nativeContainer?.visibility = View.GONE
                        } else {
                            bottomSheetDiscardDialogBinding?.nativeContainer?.visibility = View.INVISIBLE
                        }

           }

            }
        }
    }
    /**
     * Builds a fresh discard sheet and binding on each call, so the previous sheet is dropped. A
     * native ad loads into the sheet, and its container is shown on load and hidden on failure.
     */
    private fun initDiscardDialog(){
        bottomSheetDiscardDialogBinding= BottomSheetDiscardMultiFitBinding.inflate(layoutInflater)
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
                    it.loadAndShowNativeOnBoarding(
                        { dialogBinding.nativeContainer.visibility = View.VISIBLE },
                        { dialogBinding.nativeContainer.visibility = View.GONE },
                        it.nativeDialogsConfig(),
                        it.nativeDialogsConfig()
                    )
                }
            }
        }

        bottomSheetDiscardDialogBinding?.crossImg?.let {
            it.setOnSingleClickListener {
                bottomSheetDiscardDialog?.dismiss()
            }
        }
        bottomSheetDiscardDialogBinding?.discardTxt?.let {
            // Discarding closes the whole activity, not just this fragment.
            it.setOnSingleClickListener {
                bottomSheetDiscardDialog?.dismiss()
                mActivity?.finish()
            }
        }

        bottomSheetDiscardDialogBinding?.draftTxt?.let {
            it.setOnSingleClickListener {
                // isSaving must be set before the draft flow starts, or the draft observer ignores
                // its result.
                isSaving = true
                bottomSheetDiscardDialog?.dismiss()
                // The photos, frame and stickers are stored as a draft (DraftIntent.AddDraft).
                DiscardBottomSheetClicks(this)()
            }
        }

    }

/**
 * Builds the non-cancelable sheet shown while work runs. When saving, its button text reads
 * "processing, please wait", and the native ad container is always hidden. The button is set
 * through a safe cast, so nothing changes if it is not a TextView.
 */
internal fun initProcessingDialog(isSaving:Boolean){
    bottomSheetProcessDialog = context?.let {
        BottomSheetDialog(it, R.style.BottomSheetDialogNew)
    }
    bottomSheetProcessDialog?.let { dialog ->
        bottomSheetProcessDialogBinding = ExitDialogBinding.inflate(layoutInflater)
        bottomSheetProcessDialogBinding?.root?.let { dialog.setContentView(it) }
    }
    if (isSaving) {
        (bottomSheetProcessDialogBinding?.discardBtn as? android.widget.TextView)?.text = context?.getText(R.string.processing_please_wait)
    }
    bottomSheetProcessDialogBinding?.nativeContainer?.visibility = View.GONE
    bottomSheetProcessDialog?.setCancelable(false)
    bottomSheetProcessDialog?.window?.navigationBarColor = Color.TRANSPARENT

}

    /**
     * Collects the frame state for the view's lifetime: UpdateImage goes to updateImage, and every
     * other state goes to FrameStateCollector. Once more than 1000 states are waiting, the oldest
     * are dropped.
     */
    internal fun observeFrameData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Buffered, so no slot is lost while updateImage suspends.
            frameEditorViewModel._state.buffer(1000, BufferOverflow.DROP_OLDEST).collect { state ->
                if (state is FrameViewState.UpdateImage) {
                    updateImage(state, null)
                } else {
                    FrameStateCollector(this@FrameEditor).emit(state)
                }
            }
        }

        // The pro observer sets isPaid and passes the value on to ProStateHandler. An exception
        // while registering it is swallowed.
        try {
            com.example.inapp.helpers.Constants.isProVersion.observe(viewLifecycleOwner) {
                isPaid = it == true
                ProStateHandler(this)(it == true)
            }
        }catch (e: Exception){

        }

    }

    /**
     * Observes each feature view model for the view's lifetime. The rotate and frames handlers
     * close their panel themselves, then hand the same state to their observer classes.
     */
    internal fun observerFeaturesUpdates() {
        filterAndAdjustmentViewModel._adjustAndFilterLiveData.observe(viewLifecycleOwner, FilterStateObserver(this)::invoke)
        stickerViewModel._stickersUpdatesLiveData.observe(viewLifecycleOwner, StickerStateObserver(this)::invoke)
        stickerTextViewModel._stickersTextUpdatesLiveData.observe(viewLifecycleOwner, FrameEditorFeaturesUpdatesTextObserver(this))
        rotateViewModel._state.observe(viewLifecycleOwner){
            when(it){
                // On tick with a slot selected, the photo is deselected by animation, and when
                // that ends the panel is closed: bars back to start, feature NONE, strokes
                // cleared, selection cleared. The rotate fragment is removed with
                // commitAllowingStateLoss because this can run after the state is saved.
                RotateViewState.Tick->{
                    lastSelectedImg?.let {
                        ZoomableImageView.touchDisable = false
                        lastSelectedImg?.let { oldLastImage ->
                            Utils.animateSelection(oldLastImage, null.getAnimationListener {
                                binding.frameContainer.setDragEnable(false)
                                ZoomableImageView.touchDisable = false

                                binding.bottomMotionLayout.transitionToState(R.id.bottom_appbar_start_state)
                                binding.motionLayout.transitionToState(R.id.start)
                                binding.bottomMotionLayout.transitionToState(R.id.bottom_appbar_start_state) // Bottom toolbar transition to start state
                                currentFeature = EditorBottomTypes.NONE // app's main system variable
                                imageViewsList.forEach { imgOut -> // reset stroke
                                    imgOut.setStreak(false)
                                }
                                lastSelectedImg = null
                                val i = childFragmentManager.findFragmentByTag("rotate")
                                if (i != null) {
                                    childFragmentManager.beginTransaction().remove(i)
                                        .commitAllowingStateLoss()
                                }

                                currentFragment=null

                            }
                            )

                        }
                    }

                }
                else -> {}
            }
            // The ruler turns the selected photo; tick and back close the panel.
            RotateStateObserver(this)(it)
        }
        framesViewModel._state.observe(viewLifecycleOwner){
            when(it) {
                is FrameFetchingViewState.Tick -> {
                    // All three close paths need a selected slot. With a picked frame (givenFrame
                    // not -1), the entry at that index in Utils.arr is loaded into every slot view
                    // and givenFrame is reset to -1 before the deselect animation closes the
                    // panel.
                    lastSelectedImg?.let { img ->
                        if (Utils.givenFrame!=-1){
                        imageViewsList.forEach { imageView ->
                            Glide.with(requireContext()).load(Utils.arr[Utils.givenFrame]).into(imageView)

                        }
                            Utils.givenFrame=-1
                        ZoomableImageView.touchDisable = false
                        Utils.animateSelection(img, null.getAnimationListener {
                                binding.frameContainer.setDragEnable(false)

                            showProLayout=false
                            binding.motionLayout.transitionToState(R.id.start)
                            binding.bottomMotionLayout.transitionToState(R.id.bottom_appbar_start_state) // Bottom toolbar transition to start state
                            currentFeature = EditorBottomTypes.NONE // app's main system variable
                            imageViewsList.forEach { imgOut -> // reset stroke
                                imgOut.setStreak(false)
                            }
                            lastSelectedImg = null
                            val i = childFragmentManager.findFragmentByTag("frames")
                            if (i != null) {
                                childFragmentManager.beginTransaction().remove(i)
                                    .commitAllowingStateLoss()
                            }
                            currentFragment=null
                        })
                    }else{
                            // With no picked frame, the first Tick closes the panel at once and
                            // sets showProLayout. A later Tick, with the flag already set, closes
                            // the panel through the deselect animation instead.
                            if (!showProLayout){
                                ZoomableImageView.touchDisable = false
                                binding.motionLayout.transitionToState( R.id.start)
                                binding.bottomMotionLayout.transitionToState(R.id.bottom_appbar_start_state)
                                binding.bottomMotionLayout.transitionToState(R.id.bottom_appbar_start_state) // Bottom toolbar transition to start state
                                currentFeature = EditorBottomTypes.NONE // app's main system variable
                                imageViewsList.forEach { imgOut -> // reset stroke
                                    imgOut.setStreak(false)
                                }
                                lastSelectedImg = null
                                val i = childFragmentManager.findFragmentByTag("frames")
                                if (i != null) {
                                    childFragmentManager.beginTransaction().remove(i)
                                        .commitAllowingStateLoss()
                                }
                            showProLayout=true
                                currentFragment=null
                            }
                            else{
                                lastSelectedImg?.let { selectedImg ->
                                    ZoomableImageView.touchDisable = false
                                    Utils.animateSelection(selectedImg, null.getAnimationListener {
                                        binding.frameContainer.setDragEnable(false)
                                        binding.motionLayout.transitionToState(R.id.start)
                                        binding.bottomMotionLayout.transitionToState(R.id.bottom_appbar_start_state) // Bottom toolbar transition to start state
                                        currentFeature = EditorBottomTypes.NONE // app's main system variable
                                        imageViewsList.forEach { imgOut -> // reset stroke
                                            imgOut.setStreak(false)
                                        }
                                        lastSelectedImg = null
                                        val i = childFragmentManager.findFragmentByTag("frames")
                                        if (i != null) {
                                            childFragmentManager.beginTransaction().remove(i)
                                                .commitAllowingStateLoss()
                                        }
                                        currentFragment=null
                                    })
                                }
                            }

                        }
                    }
                }
              else -> {

                }
            }
            // Back and tick close the panel; the grid opens; a locked frame shows the pro layout.
            FrameFetchingObserver(this)(it)
        }
        frameEditorViewModel._saveState.observe(viewLifecycleOwner, FrameEditorSaveObserver(this))
        // Idle and Loading are ignored. Any other state is acted on only while a draft save is in
        // progress, with a toast on DraftAdded, and isSaving is reset after every such state.
        draftViewModel._stateDraft.observe(viewLifecycleOwner){
            it.takeIf { it != DraftViewState.Idle && it != DraftViewState.Loading }?.let { state->
                if (isSaving) {
                    when (state) {
                        DraftViewState.DraftAdded -> {
                            activity?.let { Toast.makeText(it, R.string.draft_saved_successfully, Toast.LENGTH_SHORT).show() }
                            // The editor closes (after the ad, as DraftStateObserver says).
                            DraftStateObserver(this)(state)
                        }

                        // A saved draft's picture goes on to save-and-share once the draft is gone.
                        else -> DraftStateObserver(this)(state)
                    }
                }
                isSaving = false

            }

        }

    }

    /**
     * frameRatio is the ConstraintSet dimension ratio string (for example "3:4"). It is written
     * into both the start and end sets, so the shimmer keeps the frame's shape in either state.
     * updateState applies each edited set.
     */
    internal fun setShimmerRatio() {
        try {
            binding.motionLayout.getConstraintSet(R.id.start).apply {
                setDimensionRatio(
                    binding.shimmerView.id,
                    frameEditorViewModel.frameRatio
                )
                binding.motionLayout.updateState(
                    R.id.start,
                    this
                )
            }
            binding.motionLayout.getConstraintSet(R.id.end).apply {
                setDimensionRatio(
                    binding.shimmerView.id,
                    frameEditorViewModel.frameRatio
                )
                binding.motionLayout.updateState(
                    R.id.end,
                    this
                )
            }
        }catch (e:Exception){
            Log.e("error", "setShimmerRatio: ",e )
        }
    }

    /**
     * Forwards a gesture rotation to the rotate view model only while the rotate panel is open and
     * only for the slot that panel was opened on. Setting _updateState moves the panel's control
     * to match.
     */
    override fun updateRotation(img: ZoomableImageView, currentRotation: Float) {
        val imgIdx = Integer.parseInt(img.tag.toString())
        Log.i("updateRotation", "updateRotation: $currentRotation")
        if (currentFeature == EditorBottomTypes.ROTATE) {
            if (rotateViewModel.currentIndex == imgIdx) {
                rotateViewModel.currentIndex = imgIdx
                rotateViewModel.currentRotation = currentRotation
                rotateViewModel._updateState.value = currentRotation
            }
        }
    }


    /**
     * Only a replaced drawable sticker becomes the current sticker.
     */
    override fun onStickerReplaced(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
        if (sticker is DrawableSticker) {
            currentSticker = sticker
        }

    }

    override fun onStickerZoomFinished(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {

    }

    override fun onStickerFlipped(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {

    }

    override fun onStickerTouchedDown(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {

    }

    /**
     * Swaps a dragged photo with every other slot its window rectangle overlaps. A swap exchanges
     * the imageEnhancedPath entries, the filter and adjustment state, the colour filters and the
     * drawables, and gives each view the other's current matrix as its prevMatrix. Example:
     * dropping slot 0 on slot 2 exchanges entries 0 and 2.
     */
    override fun actionUpFromDrag(img: ZoomableImageView?) {
        img ?: return
        val arr1: IntArray = intArrayOf(0, 0)
        img.getLocationInWindow(arr1)
        val imgRect = Rect(
            arr1[0], arr1[1], arr1[0] + img.width, arr1[1] + img.height
        )
        var flag = false
        imageViewsList.forEachIndexed { _, imgView ->
            if (imgView != img) {
                val arr2 =
                    intArrayOf(0, 0)
                imgView.getLocationInWindow(arr2)
                val imgRect1 = Rect(
                    arr2[0], arr2[1], arr2[0] + imgView.width, arr2[1] + imgView.height
                )
                if (imgRect.intersect(imgRect1)) {
                    val imgIdx = Integer.parseInt(img.tag.toString())
                    if (imgIdx < frameEditorViewModel.imageEnhancedPath.size && imgIdx >= 0) {
                        val tempImagePath = frameEditorViewModel.imageEnhancedPath[Integer.parseInt(img.tag.toString())]
                        val tempImagePath1 = Integer.parseInt(imgView.tag.toString())
                        if (tempImagePath1<frameEditorViewModel.imageEnhancedPath.size && tempImagePath1>=0){
                            // An empty target slot is not swapped into; the user is asked to add
                            // an image.
                            if (frameEditorViewModel.imageEnhancedPath[tempImagePath1].croppedPath.isEmpty()){
                                context?.let {
                                    Utils.createOrShowSnackBar(it,binding.root,"Please add image to swap")
                                }

                            }
                        else{

                            frameEditorViewModel.imageEnhancedPath[imgIdx] = frameEditorViewModel.imageEnhancedPath[tempImagePath1]
                            frameEditorViewModel.imageEnhancedPath[tempImagePath1] = tempImagePath


                            filterAndAdjustmentViewModel.swap(
                                imgIdx,
                                tempImagePath1
                            )
                            val tempFilter = img.colorFilter
                            img.colorFilter = imgView.colorFilter
                            imgView.colorFilter = tempFilter
                            imgView.prevMatrix = Matrix()
                            imgView.prevMatrix?.set(img.imgMatrix)
                            img.prevMatrix = Matrix()
                            img.prevMatrix?.set(imgView.imgMatrix)
                            val tempDrawable = img.drawable
                            img.setImageDrawable(imgView.drawable)
                            imgView.setImageDrawable(tempDrawable)
                        }
                          }
                    }

                    // Any overlap counts, even one where no swap happened, so the "drag into
                    // another image" message appears only when no slot was overlapped.
                    flag = true
                }
            }
        }
        if (!flag) {
            context?.let {
                Utils.createOrShowSnackBar(it, binding.root, "Please drag into another image to swap")
            }

        }
    }

    /**
     * Dragging ends for the whole container when a drag finishes while dragging is being disabled.
     */
    override fun actionUpFromDragForDragDisable() {
        _binding?.frameContainer?.apply {
            setDragEnable(false)
        }
    }

    override fun onClearBorder() {
    }

    /**
     * A tap on the frame area goes through onSinglePress with the selected photo, which unselects
     * it when no panel is open.
     */
    override fun onFrameClick() {
        onSinglePress(lastSelectedImg)

    }

    override fun onStickerDoubleTapped(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {
    }

    override fun onStickerDragFinished(sticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker) {

    }


    /**
     * Builds the panel fragment named by fragment, records it as currentFragment, shows it in the
     * bottom features container, and moves motionLayout to its end state over 250 ms. Names that
     * match no case open TextBase with tag and text. Errors are logged and leave the panel
     * unopened.
     */
    fun navigate(manager: FragmentManager, fragment: String, tag: String = "", text:String="", limitToImageCount: Boolean=true) {
        try {
            val resFragment: Fragment = when (fragment) {
                "filter" -> {
                    val bundle = Bundle()
                    var imgPath = ""
                    // With limitToImageCount false, the panel gets the selected slot's index and
                    // its cropped path. Otherwise it gets the slot count as a limit, and imagePath
                    // stays "". Example: with four slots and the default, imagesIndexOrLimit and
                    // allImagesCount are both 4.
                    val imgIdxOrLimit: Int? = if (!limitToImageCount) {
                        lastSelectedImg?.tag?.toString()?.toInt()?.also { imgIdx ->
                            if (imgIdx < frameEditorViewModel.imageEnhancedPath.size && imgIdx >= 0){
                                imgPath = frameEditorViewModel.imageEnhancedPath[imgIdx].croppedPath
                            }
                        }
                    } else {
                        imageViewsList.size
                    }
                    imgIdxOrLimit?.let {
                        bundle.putInt("imagesIndexOrLimit", it)
                    }
                    bundle.putInt("allImagesCount", imageViewsList.size)
                    bundle.putString("imagePath", imgPath)
                    Filter().apply { arguments = bundle }
                }
                "adjustment" -> {
                    val bundle = Bundle()
                    val imgIdx: Int? = lastSelectedImg?.tag?.toString()?.toInt()
                    imgIdx?.let {
                        bundle.putInt("imageIndex", it)
                    }
                    Adjust().apply { arguments = bundle }

                }
                "rotate" -> {
                    // The rotate view model is seeded with the selected slot and its current
                    // rotation before the panel opens, so the panel starts from that angle.
                    val currentImgIdx=lastSelectedImg?.tag?.toString()?.toInt()
                    val initialRotationOfIdx=lastSelectedImg?.getImageRotation()
                    currentImgIdx?.let {
                        rotateViewModel.currentIndex=currentImgIdx
                    }
                    initialRotationOfIdx?.let {
                        rotateViewModel.currentRotation=initialRotationOfIdx
                    }
                    rotateViewModel.updateCurrentValue()

                    Rotate()
                }
                "frames" -> {
                    BaseFrames()
                }
                "save" -> {
                    // Unselects the selected photo through the tap path, then locks slot touches
                    // while saving.
                    if (lastSelectedImg != null) {
                        onSinglePress(lastSelectedImg)
                    }
                    ZoomableImageView.touchDisable = true
                    Save()

                }
                "sticker" -> {
                    Sticker()
                }
                else -> {
                    val bundle = Bundle()
                    bundle.putString("tag",tag)
                    bundle.putString("text",text)
                    TextBase().apply { arguments = bundle }
                }
            }

            currentFragment=resFragment
            // A panel already registered under this tag replaces the container content
            // synchronously; otherwise the new fragment is added under the tag, asynchronously.
            val fnd = manager.findFragmentByTag(fragment)
            if (fnd != null) {
                manager.beginTransaction().replace(binding.bottomFeaturesContainer.id, fnd).commitNowAllowingStateLoss()
            } else {
                val res = currentFragment
                // Added under its name, which the close handlers look it up by.
                if (res != null) childFragmentManager.beginTransaction().add(binding.bottomFeaturesContainer.id, res, fragment).commit()
            }
            binding.motionLayout.transitionToState(R.id.end, 250)

        } catch (e: Exception) {
            Log.e("error", "navigate: ", e)
        }
    }
}
