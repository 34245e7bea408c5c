/*
 * Hosts a photo picker for the blend editor: it embeds a GalleryListDialogFragment child, listens
 * to its picks, Next and Back, and passes them to the activity-scoped BlendEffectViewModel. The
 * view, the binding and a non-cancelable processing bottom sheet are built only while _binding is
 * null. The state observer, the back callback and the two fragment-result listeners are registered
 * on every onCreateView. Picks and Next run as IO coroutines, and the view model's FrameViewState
 * comes back through observeStateListener. Back in replace mode restores the earlier enhanced
 * paths and pops; otherwise it shows an interstitial and then finishes the editor activity.
 */
package com.project.blend_effect.ui.main.fragments

import android.annotation.SuppressLint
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.example.ads.Constants
import com.example.ads.admobs.utils.interstitialBack
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.inapp.repo.datastore.BillingDataStore
import com.brivatec.collage.databinding.BackgroundRowItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
import com.project.blend_effect.ui.main.intent.BlendIntent
import com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.project.common.databinding.ExitDialogBinding
import com.project.common.model.ImagesModel
import com.project.gallery.ui.main.GalleryListDialogFragment
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.opencv.android.OpenCVLoader
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.setOnSingleClickListener
import com.project.common.utils.firebaseAnalytics

@Suppress("DEPRECATION")
@AndroidEntryPoint(Fragment::class)
class Gallery : Hilt_Gallery(), GalleryListDialogFragment.OnImageSelection {

    /**
     * Kept after onDestroyView, which does not null it, so when the fragment comes back from the
     * back stack onCreateView reuses the same view tree and skips the whole build block.
     */
    var _binding: BackgroundRowItemBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    var bottomSheetProcessDialog: BottomSheetDialog? = null
    var bottomSheetProcessDialogBinding: ExitDialogBinding? = null
    /**
     * Stays null when the attached context is not an Activity; every later use goes through safe
     * calls.
     */
    private var activity: Activity? = null
    @Inject
    lateinit var billingDataStore: BillingDataStore
    val galleryViewModel: GalleryViewModel by activityViewModels()
    val blendEffectViewModel: BlendEffectViewModel by activityViewModels()
    var currentFragment: GalleryListDialogFragment? = null
    val args: GalleryArgs by navArgs()
    /**
     * While false, onSelection ignores picks and backPress does nothing beyond its analytics
     * event.
     */
    var gallerySaveTracker = true
    /**
     * One-shot gate for picks: onSelection sets it false and only observeSuccess sets it back, so
     * taps while a pick is still processing are dropped.
     */
    var clickable = true
    var callback: OnBackPressedCallback? = null
    /**
     * Snapshot of imageEnhancedPath taken when the screen opens in replace mode; backPress copies
     * it back, so leaving a replace keeps the earlier selection.
     */
    private val tempPathList = ArrayList<ImagesModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A failed cast is only logged, leaving activity null rather than crashing the attach.
        try {
            activity = context as Activity
        } catch (e: Exception) {
            Log.e("error", "onAttach: ", e)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Build everything once; on later view creations only the listeners below are registered
        // again.
        if (_binding == null) {
            val view = inflater.inflate(R.layout.fragment_gallery_blend, container, false)
            // findChildViewById returns null for an absent id, and the exception then names the
            // missing resource.
            val fragmentContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragment_container)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.fragment_container))
                )
            val rootLayout = view as ConstraintLayout
            val hintImg = ViewBindings.findChildViewById<ImageView>(view, R.id.hint_img)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.hint_img))
                )
            _binding = BackgroundRowItemBinding(rootLayout, fragmentContainer, rootLayout, hintImg, 10)

            // With no context there is no dialog, and every later call on it becomes a no-op
            // through safe calls.
            bottomSheetProcessDialog = context?.let { BottomSheetDialog(it, R.style.BottomSheetDialogNew) }

            if (bottomSheetProcessDialog != null) {
                bottomSheetProcessDialogBinding = ExitDialogBinding.inflate(layoutInflater)

                bottomSheetProcessDialogBinding?.root?.let { bottomSheetProcessDialog?.setContentView(it) }
            }

            (bottomSheetProcessDialogBinding?.discardBtn as TextView?)?.text =
                context?.getText(R.string.processing_please_wait)
            (bottomSheetProcessDialogBinding?.exitBtn as ImageView?)?.visibility = View.GONE
            (bottomSheetProcessDialogBinding?.mediumNativeLayout as ProgressBar?)?.visibility = View.INVISIBLE

            // Not cancelable, so back or an outside touch cannot dismiss it while processing runs;
            // the transparent window leaves only the inflated content visible.
            bottomSheetProcessDialog?.setCancelable(false)
            bottomSheetProcessDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


            // Copied before the gallery changes the list, so backPress has something to restore.
            if (args.replace) {
                tempPathList.addAll(blendEffectViewModel.imageEnhancedPath)
            }

            // galleryInit suspends, so it runs on an IO coroutine instead of holding up view
            // creation.
            lifecycleScope.launch(Dispatchers.IO) {
                galleryInit()
            }

            (binding.image as ImageView).setOnSingleClickListener(initClick(this))
            // gallery screen view
            eventForGalleryAndEditor("gallery_blend", "", false)
            // The gallery side takes the same category the blend editor is working in.
            galleryViewModel.categoryName = blendEffectViewModel.categoryName
            val childFm = childFragmentManager
            try {
                    // When coming back from a later screen, the gallery view model refreshes its
                    // tick icon before the list is attached.
                    if (args.fromBack)
                        galleryViewModel.updateTickIcon()
                // showDivider and new_flow are both true only when flowSelectPhotoScr is "new";
                // fromReplace mirrors the replace argument.
                val photoSelectBundle = bundleOf(
                    "showDivider" to (Constants.flowSelectPhotoScr == "new"),
                    "fromReplace" to args.replace,
                    "new_flow" to (Constants.flowSelectPhotoScr == "new")
                )
                // A fresh child is created every time, but it is only used when no child tagged
                // "gallery" already exists.
                currentFragment = GalleryListDialogFragment().apply {
                    arguments = photoSelectBundle
                }

                val currentFragment1 =
                    childFm.findFragmentByTag("gallery")
                // An existing child is given this fragment as its listener again and re-placed
                // into templateCv synchronously, so the list is reused rather than stacked.
                if (currentFragment1 != null) {
                    (currentFragment1 as? GalleryListDialogFragment)?.myListener = this
                    childFm.beginTransaction().apply {
                        replace(
                            (binding.templateCv as FrameLayout).id,
                            currentFragment1
                        , null)
                    }
                        .commitNowAllowingStateLoss()
                } else {
                    currentFragment?.let {
                        val transection: FragmentTransaction = childFragmentManager.beginTransaction()
                        // Tagged "gallery" so the lookup above finds it next time; the commit is
                        // asynchronous, and myListener is set before the transaction runs.
                        transection.add((binding.templateCv as FrameLayout).id, it, "gallery").commit()
                        it.myListener = this
                    }
                }
            } catch (e: Exception) {
                // A failure here is only logged, and the view is returned without the child list.
                Log.e("error", "navigate: ", e)
            }

        }
        // The LiveData observer and the back callback are tied to viewLifecycleOwner, which is new
        // for each view, so they must be registered again even when the binding is reused.
        observeData()
        // Enabled from the start, so system back always goes to backPress while this view exists.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback!!)

        // The crop screen's answer for the blend (GalleryResultListener): with replace and the
        // cropped photo the blend editor opens; refresh or a configuration change start over.
        setFragmentResultListener("requestKey", GalleryResultListener(this))

        // The crop screen returns imagePath, which becomes the only image passed to changeImage;
        // the flags then mark it as cropped, with rotate, flip and the changed flag reset.
        setFragmentResultListener("fromCrop") { _, bundle ->
            val path = bundle.getString("imagePath")
            blendEffectViewModel.imagePath = path.toString()

            blendEffectViewModel.changeImage(
                this.requireContext(),
                arrayListOf(blendEffectViewModel.imagePath),
                false
            )
            blendEffectViewModel.crop = true
            blendEffectViewModel.rotate = false
            blendEffectViewModel.flip = false
            blendEffectViewModel.isImageChanged = false
        }
        return binding.root
    }

    /**
     * The child's RecyclerView needs no extra listener here.
     */
    override fun setRecyclerViewListener(view: RecyclerView) {

    }

    /**
     * Next only acts in the "new" flow; the analytics event is logged on the calling thread right
     * after the save is launched.
     */
    override fun onNextClick() {
        if (Constants.flowSelectPhotoScr == "new") {
            lifecycleScope.launch(Dispatchers.IO) {
                nextClick()
            }
            firebaseAnalytics?.logEvent("select_photo_click_next", null)
        }
    }

    /**
     * A pick is handled only while gallerySaveTracker is true and no earlier pick is still
     * pending.
     */
    override fun onSelection(path: String) {
        if (gallerySaveTracker) {
            if(clickable) {
                clickable = false
                lifecycleScope.launch(Dispatchers.IO) {
                    selection(path)
                }
            }
        }
    }

    fun backPress() {
        try {
            // The back analytics event is skipped in replace mode but logged whether or not
            // gallerySaveTracker is set.
            if (!args.replace) {
                eventForGalleryAndEditor("gallery_blend", "back", false)
            }
            if (gallerySaveTracker) {
                if (args.replace) {
                    // Any failure while restoring, sending the refresh result or popping is
                    // swallowed by runCatching.
                    kotlin.runCatching {
                        blendEffectViewModel.imageEnhancedPath.clear()
                        blendEffectViewModel.imageEnhancedPath.addAll(tempPathList)
                        setFragmentResult("requestKey", bundleOf("refresh" to true))
                        findNavController().popBackStack()
                    }
                } else {
                    // Both callbacks of the old strategy end the same way; finish runs only for a
                    // BlendEffectEditorActivity that is neither finishing nor destroyed, so a
                    // second back cannot finish it twice.
                    if (Constants.interstitialStrategyOld) {
                        activity?.showInterstitial({
                            kotlin.runCatching {
                                if (activity != null && activity is BlendEffectEditorActivity && (activity as BlendEffectEditorActivity?)?.isFinishing == false && (activity as BlendEffectEditorActivity?)?.isDestroyed == false)
                                    activity?.finish()
                            }
                        }, {
                            kotlin.runCatching {
                                if (activity != null && activity is BlendEffectEditorActivity && (activity as BlendEffectEditorActivity?)?.isFinishing == false && (activity as BlendEffectEditorActivity?)?.isDestroyed == false)
                                    activity?.finish()
                            }
                        }, Constants.showImageSelectionBackAd)
                    } else {
                        // The new strategy passes the back interstitial and a single completion
                        // callback with the same finish guard.
                        kotlin.runCatching {
                            activity?.let { currentActivity ->
                                currentActivity.showNewInterstitial(
                                    currentActivity.interstitialBack(), {
                                    if (activity != null && activity is BlendEffectEditorActivity && (activity as BlendEffectEditorActivity?)?.isFinishing == false && (activity as BlendEffectEditorActivity?)?.isDestroyed == false)
                                        activity?.finish()
                                })
                            }

                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }

    /**
     * Acts only while the processing sheet is showing, an activity is attached and the user is not
     * pro. Showing makes nativeContainer VISIBLE. Hiding uses INVISIBLE, which keeps its space, or
     * GONE if pro is reported at that very moment.
     */
    fun hideOrShowAd(show: Boolean) {
        kotlin.runCatching {
            if (activity != null && bottomSheetProcessDialog?.isShowing == true && !com.example.inapp.helpers.Constants.isProVersion()) {
                if (show) {
                    (bottomSheetProcessDialogBinding?.nativeContainer as ConstraintLayout?)?.visibility = View.VISIBLE
                } else {
                    if (com.example.inapp.helpers.Constants.isProVersion()) {
                        (bottomSheetProcessDialogBinding?.nativeContainer as ConstraintLayout?)?.visibility = View.GONE
                    } else {
                        (bottomSheetProcessDialogBinding?.nativeContainer as ConstraintLayout?)?.visibility = View.INVISIBLE
                    }
                }
            }
        }

    }

    fun observeData() {
        // asLiveData delivers state only while the view lifecycle is at least started, so no
        // emissions arrive after the view is gone.
        blendEffectViewModel._state.asLiveData().observe(
            viewLifecycleOwner,
            observeStateListener()
        )
    }

    /**
     * Recolours the disable layout with surface_clr after a configuration change, for example a
     * night-mode switch; the guards cover a change arriving while there is no view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        kotlin.runCatching {
            if (_binding != null && context != null) {
                (binding.disable as ConstraintLayout).setBackgroundColor(
                    getColorWithSafetyCheck(R.color.surface_clr, requireContext())
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failed OpenCV load is only logged.
        if (!OpenCVLoader.initDebug()) {
            Log.e("OpenCV", "Unable to load OpenCV!")
        }
        // Each new Gallery starts the child list at the first folder.
        GalleryListDialogFragment.selectedFolderPos = 0
        // Touching the delegate creates or fetches the activity-scoped GalleryViewModel before any
        // view exists.
        galleryViewModel
    }

    override fun onBackClick() {
        backPress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is removed as the view goes, so a back press arriving before teardown
        // finishes does not reach backPress.
        callback?.remove()
    }

    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
    }

    /** Start of the gallery's own work: the background-removal hint, until it has been seen. */
    suspend fun galleryInit() {
        loadHintVisibility()
    }

    /** A tap on the hint hides it for good. */
    fun initClick(gallery: Gallery): () -> Unit = {
        gallery.hideHintOnClick()
    }

    /** Next in the "new" flow: the picked photo goes into the app's storage. */
    suspend fun nextClick() {
        // With no enhanced paths there is nothing to save, so Next does nothing.
        if (blendEffectViewModel.imageEnhancedPath.isNotEmpty()) {
            context?.let { blendEffectViewModel.blendIntent?.send(BlendIntent.SaveImages(it)) }
        }
    }

    suspend fun selection(path: String) {
        galleryOnSelection(this, path)
    }

    /**
     * Each emission builds a new GalleryObserveDataListener for this fragment and invokes it with
     * the state.
     */
    fun observeStateListener(): Observer<FrameViewState> = Observer { state ->
        GalleryObserveDataListener(this)(state)
    }

    suspend fun observeLoading() {
        showProcessDialogIfHidden()
    }

    suspend fun observeError(state: FrameViewState) {
        finishErrorState(state)
    }

    fun observeSuccess() {
        // Reopens the pick gate that onSelection closed.
        clickable = true
    }

    /** The picked photo is placed: it goes into the app's storage (SaveComplete follows). */
    suspend fun observeImagePathsForEnhancement() {
        // Unlike nextClick, this sends SaveImages without checking whether imageEnhancedPath is
        // empty.
        context?.let { blendEffectViewModel.blendIntent?.send(BlendIntent.SaveImages(it)) }
    }

}
