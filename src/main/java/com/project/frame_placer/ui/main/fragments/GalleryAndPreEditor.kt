/*
 * Hosts a screen with a frame area on top, whose photo slots are ZoomableImageViews, and a gallery
 * child fragment below, from which a picked photo goes into the selected slot. The shared
 * FrameEditorViewModel drives it. Its UpdateImage states build each slot through updateImage,
 * while Loading, Error and Success states are handed to their own action classes.
 * imageEnhancedPath in that view model is the per-slot record: onSelection sends a placing intent
 * for the selected slot, and onNextClick copies each slot's transform back into the list before
 * leaving. clickable and lastSelectedImg form the selection state, and a slot can take a photo
 * only while clickable is true. In replace mode a snapshot of the list, taken when the view is
 * first created, is put back on back press.
 */
package com.project.frame_placer.ui.main.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.project.frame_placer.ui.main.intent.FrameIntent
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.example.ads.Constants
import com.example.ads.admobs.utils.interstitialBack
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.apponboarding.databinding.ActivityLanguageBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.utils.parentScreen
import com.project.common.databinding.ExitDialogBinding
import com.project.common.model.ImagesModel
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.setOnSingleClickListener
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.frame_placer.ui.custom_views.HeightAdjustingScrollListener
import com.project.frame_placer.ui.custom_views.ResizableFrameLayout
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.utils.Utils
import com.project.gallery.ui.main.GalleryListDialogFragment
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.opencv.android.OpenCVLoader

@AndroidEntryPoint(Fragment::class)
class GalleryAndPreEditor : Hilt_GalleryAndPreEditor(), ZoomableImageView.ZoomImgEvents,
    GalleryListDialogFragment.OnImageSelection, ResizableFrameLayout.MotionActions {

    /**
     * Per-element copies of imageEnhancedPath, taken once in replace mode. backPress restores the
     * view model's list from them, so pressing back discards the picks made on this screen.
     */
    private val tempPathList = arrayListOf<ImagesModel>()
    val frameEditorViewModel: FrameEditorViewModel by activityViewModels()
    private var callback: OnBackPressedCallback? = null
    var bottomSheetProcessDialog: BottomSheetDialog? = null
    /**
     * Becomes true once any photo has been sent to a slot through onSelection.
     */
    var selection = false
    var mActivity: Activity? = null
    /**
     * Kept until onDestroy, not onDestroyView, so a recreated view reuses the same root.
     */
    var _binding: ActivityLanguageBinding? = null
    /**
     * Throws NullPointerException before the first inflation or after onDestroy.
     */
    val binding get() = _binding!!
    /**
     * Set on any configuration change and passed back in the replace-mode fragment result.
     */
    var configChanges = false
    var currentFragment: Fragment? = null
    val galleryViewModel: GalleryViewModel by activityViewModels()
    /**
     * Gates slot taps and gallery picks. It is false until the first MotionLayout transition
     * completes, and it goes false again while a selection animation runs.
     */
    var clickable = false
    /**
     * One view per UpdateImage state, in arrival order. Its size decides whether selecting a slot
     * lifts and scales it.
     */
    val imageViewsList = arrayListOf<View>()
    /**
     * The slot that receives the next picked photo. While it is null, onSelection does nothing.
     */
    var lastSelectedImg: ZoomableImageView? = null
    val args: GalleryAndPreEditorArgs by navArgs()
    /**
     * Copied from args.replace in onViewCreated. In onNextClick it skips the empty-slot check and
     * picks the replace route.
     */
    var replace = false
    /**
     * Lets onViewCreated's setup run only once per fragment instance, even when the view is
     * recreated.
     */
    var firstTime = true
    /**
     * Checked first by back, next, pick and tap; while it is false, all four do nothing.
     */
    var gallerySaveTracker = true

    /**
     * Toggles a slot's look, using z as the selected flag. A non-zero z animates back to 0 and
     * divides the scale by 1.05. A zero z rises to 10 and multiplies the scale by 1.05. With one
     * slot the factor is 1 and z stays 0, so a lone slot never looks lifted. Example with two
     * slots: scale 1.0 becomes 1.05 on select and returns to 1.0 on deselect.
     */
    private fun animateSelection(view: ZoomableImageView, listener: AnimatorListenerAdapter) {
        val isSelected = view.z != 0F
        val anim = view.animate()
        if (isSelected) {
            anim.z(0F).scaleX(view.scaleX / if (imageViewsList.size > 1) 1.05f else 1F)
                .scaleY(view.scaleY / if (imageViewsList.size > 1) 1.05f else 1F)
        } else {
            anim.z(if (imageViewsList.size > 1) 10F else 0F)
                .scaleX(view.scaleX * if (imageViewsList.size > 1) 1.05f else 1F)
                .scaleY(view.scaleY * if (imageViewsList.size > 1) 1.05f else 1F)
        }
        // Runs for 200 ms; the listener fires at the end, where callers re-enable clicks or record
        // the selection.
        anim.setDuration(200).setListener(listener).start()
    }

    /**
     * In replace mode, restores the slots, answers the editor and pops back; otherwise it shows an
     * interstitial and finishes the activity. Any exception is only logged.
     */
    private fun backPress() {
        try {
            if (!args.replace) {
                // The analytics event is sent only for the normal flow, not for replace.
                eventForGalleryAndEditor("gallery_frame", "back", false)
            }
            if (gallerySaveTracker) {
                if (args.replace) {
                    // Drops the picks made here and puts back the snapshot, so the editor sees the
                    // slots as they were on entry.
                    frameEditorViewModel.imageEnhancedPath.clear()
                    frameEditorViewModel.imageEnhancedPath.addAll(tempPathList)
                    runCatching {
                        // The result goes under "requestKey" with refresh true and the
                        // config-change flag. runCatching swallows a navigation failure.
                        setFragmentResult(
                            "requestKey",
                            bundleOf("refresh" to true, "configChange" to configChanges)
                        )
                        findNavController().popBackStack()
                    }
                } else if (!Constants.interstitialStrategyOld) {
                    mActivity?.let {
                        it.showNewInterstitial(it.interstitialBack()) {
                            mActivity?.finish()
                        }
                    }
                } else {
                    // Both callbacks passed here finish the activity.
                    mActivity?.showInterstitial(
                        { mActivity?.finish() },
                        { mActivity?.finish() },
                        Constants.showImageSelectionBackAd
                    )
                }
            }
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }

    /**
     * Animates the current slot back down and clears lastSelectedImg only when that animation
     * ends. It does nothing when no slot is selected.
     */
    private fun unSelectImage() {
        val firstAnimListener: () -> Unit = {
            lastSelectedImg = null
        }
        lastSelectedImg?.also {
            animateSelection(it, AnimListener(firstAnimListener))
        }
    }

    /**
     * Prepares to leave: deselects, hides and halves the gallery container, runs the end_gallery
     * transition and removes the current child fragment.
     */
    fun hideFragment(fm: FragmentManager) {
        // Deselects only when clickable, that is, while no selection animation is running.
        if (clickable) {
            unSelectImage()
        }
        (binding.bannerContainer as AdjustableFrameLayout).setFromEdit(true)
        (binding.main as ResizableFrameLayout).apply {
            // initHeight is captured once, so repeated calls halve the original height, not an
            // already halved one. Example: a 1200 px container is set to 600.
            if (initHeight == 0) {
                initHeight = height
            }
            visibility = View.INVISIBLE
            layoutParams.height = (initHeight / 2.0F).toInt()
        }
        (binding.bannerContainer as AdjustableFrameLayout).animate()
        (binding.main as ResizableFrameLayout).setFromScroll(false)
        (binding.bannerContainer as AdjustableFrameLayout).setFromFragment(true)
        (binding.bannerLayout as MotionLayout).transitionToState(R.id.end_gallery)
        currentFragment?.let {
            // Removed through the manager passed in; onNextClick passes childFragmentManager.
            fm.beginTransaction().remove(it).commit()
        }
    }

    /**
     * Builds one slot for an UpdateImage state, adds it to the frame container, then loads its
     * picture off the main thread. Any failure outside the load is logged.
     */
    suspend fun updateImage(image: FrameViewState.UpdateImage) {
        try {
            val ctx = context ?: return
            val view = ZoomableImageView(ctx)
            view.initImageValues(image)
            // Taps on the slot reach the pre-editor.
            view.setListener(this)
            imageViewsList.add(view)
            // Appends one empty entry when the slot index is at the end of the path list, so the
            // lookup below finds an entry.
            if (image.imageIndex >= frameEditorViewModel.imageEnhancedPath.size) {
                frameEditorViewModel.imageEnhancedPath.add(ImagesModel("", ""))
            }
            val croppedPath = frameEditorViewModel.imageEnhancedPath[image.imageIndex].croppedPath
            // An empty cropped path falls back to the transparent placeholder
            val source: Any = if (croppedPath.isEmpty()) R.drawable.transparent_bg else croppedPath
            (binding.bannerContainer as AdjustableFrameLayout).apply {
                imageViewList.add(view)
                // Children follow slot order. addView throws for an index past the current child
                // count, and the outer catch then logs it.
                addView(view, image.imageIndex)
            }
            // Kept hidden until its bitmap arrives, so an empty slot never shows.
            view.visibility = View.INVISIBLE
            // Glide's submit().get() blocks until the decode is done, so it runs on IO and only
            // the view work returns to Main.
            withContext(Dispatchers.IO) {
                // A failed load leaves the slot invisible, and the error is dropped.
                runCatching {
                    val bitmap = Glide.with(this@GalleryAndPreEditor).asBitmap().load(source)
                        .override(800, 800).submit().get()
                    withContext(Dispatchers.Main) {
                        view.setImageBitmap(bitmap)
                        view.visibility = View.VISIBLE
                        // The block runs after placement and gives the first selection to the slot
                        // at firstSelectedPosition.
                        view.placePicture(frameEditorViewModel.imageEnhancedPath.getOrNull(image.imageIndex), source) {
                            // The first slot (or the one to replace) starts selected, so a picked
                            // photo has a slot to go to.
                            if (image.imageIndex == firstSelectedPosition && lastSelectedImg == null) {
                                // Counts slots from imgAttributeList, not imageViewsList, which
                                // may hold only the slots built so far.
                                val many = frameEditorViewModel.imgAttributeList.size > 1
                                // Setting elevation 10 makes z non-zero, so animateSelection later
                                // treats this slot as selected and lowers it on the next tap
                                // elsewhere.
                                view.elevation = if (many) 10F else 0F
                                view.scaleX = view.scaleX * if (many) 1.05f else 1f
                                view.scaleY = view.scaleY * if (many) 1.05f else 1f
                                lastSelectedImg = view
                                if (many) view.setStreak(true)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("error", "updateImage: ", e)
        }
    }

    override fun onBackClick() {
    }

    /**
     * While a touch is down on the gallery container, the frame container's extra views are
     * hidden; the childVisible check skips the call when they are already hidden.
     */
    override fun actionDown() {
        if ((binding.bannerContainer as AdjustableFrameLayout).childVisible)
            (binding.bannerContainer as AdjustableFrameLayout).hideViews()
    }

    /**
     * On release they are shown again, but only if they are currently hidden.
     */
    override fun actionUp() {
        if (!(binding.bannerContainer as AdjustableFrameLayout).childVisible)
            (binding.bannerContainer as AdjustableFrameLayout).showViews()
    }

    override fun actionUpFromDrag(view: ZoomableImageView?) {

    }

    override fun actionUpFromDragForDragDisable() {


    }

    override fun updateRotation(img: ZoomableImageView, angle: Float) {


    }

    /**
     * Acts only while the processing dialog is showing and the user is not pro. In
     * FramePlacerActivity the dialog's native container ends up GONE. In any other activity it
     * ends up INVISIBLE, because that branch yields null and skips the also block. Any Throwable
     * is swallowed.
     */
    fun hideOrShowAd(show: Boolean) {
        try {
            activity?.takeIf {
                bottomSheetProcessDialog?.isShowing == true && !com.example.inapp.helpers.Constants.isProVersion()
            }?.let { context ->
                when (context) {
                    is FramePlacerActivity -> {
                        context
                    }

                    else -> {
                        if (com.example.inapp.helpers.Constants.isProVersion()) {
                            bottomSheetProcessDialogBinding?.nativeContainer
                        } else {
                            bottomSheetProcessDialogBinding?.nativeContainer?.visibility =
                                View.INVISIBLE
                            null
                        }
                    }

                }?.also {
                    bottomSheetProcessDialogBinding?.nativeContainer?.visibility = View.GONE

                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Inflated once in onViewCreated and used as the content of bottomSheetProcessDialog.
     */
    var bottomSheetProcessDialogBinding: ExitDialogBinding? = null
    fun navigate(fm: FragmentManager) {

        try {
            // The tag picks both the fragment to build and the lookup of an existing fragment
            // below.
            val tag = "gallery"
            val newFragment = when (tag) {
                "save" -> {

                    ZoomableImageView.touchDisable = true
                    (binding.main as ResizableFrameLayout).setFromScroll(true)
                    (binding.main as ResizableFrameLayout).layoutParams.height =
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    (binding.main as ResizableFrameLayout).setFromSave(true)
                    Save()
                }

                else -> {
                    (binding.main as ResizableFrameLayout).setFromSave(false)
                    // Sets the gallery container's match-constraint defaults to spread (0), so a
                    // 0dp dimension fills its constraints.
                    val set = ConstraintSet()
                    set.clone(binding.rootView)
                    set.getConstraint((binding.main as ResizableFrameLayout).id).layout.apply {
                        heightDefault = 0
                        widthDefault = 0
                    }
                    set.applyTo(binding.rootView)
                    GalleryListDialogFragment().apply {
                        // parent_screen and fromReplace pass the caller and the mode on to the
                        // gallery.
                        arguments = bundleOf(
                            "parent_screen" to parentScreen,
                            "fromReplace" to args.replace,
                            // The gallery's Next goes on to the frame editor (onNextClick).
                            "new_flow" to true
                        )
                    }
                }
            }
            currentFragment = newFragment
            // An existing fragment with this tag in fm is swapped in at once. Otherwise the new
            // one is added through childFragmentManager.
            val fragment = fm.findFragmentByTag(tag)
            if (fragment != null) {
                fm.beginTransaction()

                    .replace((binding.main as ResizableFrameLayout).id, fragment)
                    .commitNowAllowingStateLoss()
            } else {
                currentFragment?.let { current ->
                    childFragmentManager.beginTransaction()
                        .add((binding.main as ResizableFrameLayout).id, current)
                        .commit()
                    if (current is GalleryListDialogFragment)
                        // commit() only schedules the add, so the listener is in place before the
                        // gallery's lifecycle callbacks run. Picks and Next then come back to
                        // onSelection and onNextClick.
                        current.myListener = this@GalleryAndPreEditor

                }
            }
            (binding.bannerLayout as MotionLayout).transitionToState(R.id.start_gallery)
        } catch (ex: Exception) {
            Log.e("error", "navigate: ", ex)
        }
    }

    /**
     * Observes with the fragment, not the view, as owner, so one registration lasts across view
     * recreation. The two update states run in coroutines because their actions suspend; Loading,
     * Error and Success run at once. Other states are ignored.
     */
    private fun observeData() {
        frameEditorViewModel.state.asLiveData()
            .observe(this) { state ->
                if (state is FrameViewState.UpdateImage) {
                    lifecycleScope.launch {
                        GalleryAndPreEditorUpdateImageAction(this@GalleryAndPreEditor, state).run()
                    }
                } else if (state is FrameViewState.UpdateImageFromDraft) {
                    lifecycleScope.launch {
                        GalleryAndPreEditorUpdateImageFromDraftAction(this@GalleryAndPreEditor, state).run()
                    }
                } else if (state is FrameViewState.Loading) {
                    GalleryAndPreEditorShowShimmerAction(this).run()
                } else if (state is FrameViewState.Error) {
                    GalleryAndPreEditorShowErrorAction(this, state).run()
                } else if (state is FrameViewState.Success) {
                    GalleryAndPreEditorFinishLoadingAction(this).run()
                }
            }
    }

    private fun observerSave() {
        // Every save-state change calls hideOrShowAd.
        frameEditorViewModel._saveState.observe(this) {
            hideOrShowAd(true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the context is not an Activity, the failure is logged and mActivity stays null,
            // so every later mActivity?. call is skipped.
            mActivity = context as Activity
        } catch (e: Exception) {
            Log.e("error", "onAttach: ", e)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            configChanges = true
            if (_binding != null) {
                context?.also {
                    // Re-reads surface_clr so the background follows the new configuration; this
                    // is skipped while there is no binding.
                    binding.rootView.setBackgroundColor(getColorWithSafetyCheck(R.color.surface_clr, it))
                }
            }
        } catch (_: Throwable) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each visit starts the gallery at its first folder.
        GalleryListDialogFragment.selectedFolderPos = 0
        // A failed OpenCV load is only logged; the screen carries on.
        if (!OpenCVLoader.initDebug()) {
            Log.e("OpenCV", "Unable to load OpenCV!")
        }
        // The slot that starts selected. In replace mode it is args.position, with -1 mapping to
        // 0; for example, position 2 makes slot 2 the first selection. Otherwise it is slot 0.
        firstSelectedPosition = if (args.replace) {
            if (args.position != -1) args.position else 0
        } else {
            0
        }
        // Reading the property makes the activityViewModels delegate create or fetch the view
        // model now.
        galleryViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // _binding outlives the view and is cleared only in onDestroy. A recreated view therefore
        // reuses this root, and the observers are registered only on the first inflation, on the
        // fragment's own lifecycle, so that they outlive each view.
        if (_binding == null) {

            val root = inflater.inflate(R.layout.gallery_pre_editor_fragment, container, false)

            // Stops at the first required child view that is missing from the layout
            fun missingView(id: Int): Nothing = throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(id))
            )

            val backImg = ViewBindings.findChildViewById<ImageView>(root, R.id.back_img)
                ?: missingView(R.id.back_img)
            val editTxt = ViewBindings.findChildViewById<TextView>(root, R.id.edit_txt)
                ?: missingView(R.id.edit_txt)
            val fgImage = ViewBindings.findChildViewById<ImageView>(root, R.id.fg_image)
                ?: missingView(R.id.fg_image)
            val frameContainer =
                ViewBindings.findChildViewById<AdjustableFrameLayout>(root, R.id.frame_container)
                    ?: missingView(R.id.frame_container)
            val galleryContainer =
                ViewBindings.findChildViewById<ResizableFrameLayout>(root, R.id.gallery_container)
                    ?: missingView(R.id.gallery_container)
            val guideline = ViewBindings.findChildViewById<Guideline>(root, R.id.guideline)
                ?: missingView(R.id.guideline)
            val motionLayout = ViewBindings.findChildViewById<MotionLayout>(root, R.id.motion_layout)
                ?: missingView(R.id.motion_layout)
            val saveTxt = ViewBindings.findChildViewById<TextView>(root, R.id.save_txt)
                ?: missingView(R.id.save_txt)
            val shimmerView =
                ViewBindings.findChildViewById<ShimmerFrameLayout>(root, R.id.shimmer_view)
                    ?: missingView(R.id.shimmer_view)
            val toolbarViewCompose = ViewBindings.findChildViewById<View>(root, R.id.toolbarViewCompose)
                ?: missingView(R.id.toolbarViewCompose)

            // Built only from the views checked above, so a layout missing any of them fails here
            // and not later.
            _binding = ActivityLanguageBinding(
                root as ConstraintLayout, backImg, editTxt, fgImage, frameContainer,
                galleryContainer, guideline, motionLayout, saveTxt, shimmerView, toolbarViewCompose
            )
            observeData()

            // Routes through the activity's back dispatch, which reaches backCallback and so
            // backPress.
            binding.checkIcon.setOnSingleClickListener {

                mActivity?.onBackPressed()

            }

            (binding.adBannerContainer as TextView).setOnSingleClickListener {
            }
            (binding.mediumNativeLayout as TextView).setOnSingleClickListener {
            }
            observerSave()


        }
        // A new callback is made for each view and tied to viewLifecycleOwner, so the dispatcher
        // drops it when that view is destroyed. callback keeps the latest one for explicit
        // removal.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
        callback = backCallback
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, backCallback
        )

        return binding.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callback again is harmless, because remove() on an already removed callback
        // does nothing.
        callback?.remove()
        _binding = null
        System.gc()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callback?.remove()
    }

    /**
     * Unless in replace mode, it stops at the first slot without a picture and shows a snackbar.
     * Each slot's scale, skew, position, matrix and flips are written into its path entry, for the
     * indices Utils.checkForSafety accepts. It then hides the gallery and moves on.
     */
    override fun onNextClick() {
        if (gallerySaveTracker) {
            imageViewsList.forEachIndexed { index, view ->
                if (view is ZoomableImageView) {
                    if (!view.imagePopulated && !replace) {
                        context?.also {
                            Utils.createOrShowSnackBar(
                                it,
                                binding.rootView,
                                "Please select image's to continue"
                            )
                        }
                        return
                    }
                    if (Utils.checkForSafety(index, frameEditorViewModel.imageEnhancedPath)) {
                        frameEditorViewModel.imageEnhancedPath[index].apply {
                            imgPerScaleX = view.imgPerScaleX
                            imgPerScaleY = view.imgPerScaleY
                            imgPerSkewX = view.imgPerSkewX
                            imgPerSkewY = view.imgPerSkewY
                            percentageX = view.percentageX
                            percentageY = view.percentageY
                            matrix = view.imageMatrix
                            flipVertical = view.flipVertical
                            flipHorizontal = view.flipHorizontal
                        }
                    }
                }

            }

            // The IO launch switches straight to Main, so all of this block runs on the main
            // thread.
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    hideFragment(childFragmentManager)
                    if (!replace) NavigateToFrameEditor(this@GalleryAndPreEditor)()
                    // Replace: back to the editor with the answer (replace or refresh).
                    else mActivity?.showInterstitial(
                        GalleryAndPreEditorNavigateAfterReplaceAction1(this@GalleryAndPreEditor),
                        GalleryAndPreEditorNavigateAfterReplaceAction2(this@GalleryAndPreEditor),
                        Constants.showReplaceAd
                    )
                }
            }

        }


    }

    /**
     * Needs a selected slot and clickable. The slot's tag is parsed as its index, so a tag that is
     * not an integer string makes toInt throw.
     */
    override fun onSelection(path: String) {
        if (gallerySaveTracker && clickable && lastSelectedImg != null) {
            selection = true
            lifecycleScope.launch(Dispatchers.Main) {

                lastSelectedImg?.let { lastImg ->
                    // The photo is fitted to the slot once it is there (not the placeholder).
                    Utils.loadImageUpdate(lastImg, path, Pair(800, 800)) { loaded ->
                        if (loaded == true) lastImg.placePicture(null, path)
                    }
                    // The picked photo becomes the slot's photo in the view model (its paths).
                    frameEditorViewModel.frameIntent.send(
                        FrameIntent.SingleImageEnhancementAndPlacing(path, lastImg.tag.toString().toInt(), false)
                    )
                }


            }
        }
    }

    /**
     * Tapping another slot lowers the old selection and lifts the new one, with clicks blocked
     * until the animations end. The second listener records the new selection. Tapping the
     * selected slot again changes nothing. With no prior selection, only the tapped slot animates.
     */
    override fun onSinglePress(view: ZoomableImageView?) {
        if (gallerySaveTracker && clickable) {


            clickable = false
            val firstAnimListener: () -> Unit = {
                clickable = true
            }
            val listener = AnimListener(firstAnimListener)
            val secondAnimListener: () -> Unit = {
                clickable = true
                lastSelectedImg = view
            }
            val listener2 = AnimListener(secondAnimListener)
            if (lastSelectedImg != view) {
                lastSelectedImg?.also {
                    animateSelection(it, listener)
                }
                clickable = false
                view?.also {
                    animateSelection(it, listener2)
                }

            } else {
                clickable = true
            }


        }
    }

    override fun onLongPress(view: ZoomableImageView?) {

    }

    override fun setRecyclerViewListener(view: RecyclerView) {


        // The scroll listener resizes the gallery container as the gallery list scrolls.
        view.addOnScrollListener(HeightAdjustingScrollListener(binding.main as ResizableFrameLayout))

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Set in onCreate and read by updateImage to pick the slot that starts selected.
     */
    internal var firstSelectedPosition = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (firstTime) {
            firstTime = false
            navigate(childFragmentManager)
            // An existing dialog is reused, and a new one is made only when there is a context.
            bottomSheetProcessDialog = bottomSheetProcessDialog
                ?: context?.let { BottomSheetDialog(it, R.style.BottomSheetDialogNew) }
            bottomSheetProcessDialog?.setCancelable(false)

            // A transparent window background lets the dialog's own layout shape show.
            bottomSheetProcessDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


            bottomSheetProcessDialog?.let { dialog ->
                if (bottomSheetProcessDialogBinding == null) {
                    bottomSheetProcessDialogBinding =
                        ExitDialogBinding.inflate(layoutInflater)
                }
                bottomSheetProcessDialogBinding?.root?.let {
                    dialog.setContentView(it)
                }
            }
            (bottomSheetProcessDialogBinding?.discardBtn as TextView?)?.text =
                context?.getText(R.string.processing_please_wait)

            replace = args.replace
            if (args.replace) {
                // copy() gives new entry objects, so the fields onNextClick assigns on the live
                // entries do not reach this snapshot.
                tempPathList.addAll(frameEditorViewModel.imageEnhancedPath.map { it.copy() })
            }

            setShimmerRatio()
            (binding.main as ResizableFrameLayout).setListener(this)

            (binding.bannerLayout as MotionLayout).addTransitionListener(object : TransitionAdapter() {
                override fun onTransitionCompleted(
                    motionLayout: MotionLayout?, currentId: Int
                ) {
                    // Any completed transition re-enables slot taps and picks.
                    clickable = true
                }
            })
            // The slots hide while the gallery moves and come back after; the gallery's height is
            // put back once it is in.
            (binding.bannerLayout as MotionLayout).addTransitionListener(GalleryAndPreEditorTransitionListener(this))

            if (!args.replace) {
                eventForGalleryAndEditor("gallery_frame", "", false)
            }

        }

    }

    /**
     * Runs applyShimmerRatio off the main thread.
     */
    private fun setShimmerRatio() {
        lifecycleScope.launch(Dispatchers.IO) {
            applyShimmerRatio()
        }
    }

    /**
     * Calls onEnd when the animation ends. A cancelled animator also reports its end, so the
     * callback, and with it clickable, still runs.
     */
    inner class AnimListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            onEnd()
        }
    }
}
