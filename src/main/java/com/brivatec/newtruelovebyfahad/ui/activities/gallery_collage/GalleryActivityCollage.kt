package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.newtruelovebyfahad.databinding.ActivityGalleryCollageBinding
import com.example.ads.Constants
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.nativeProcessingConfig
import com.example.ads.admobs.utils.showAppOpen
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.databinding.ExitDialogBinding
import com.project.common.utils.eventForGalleryAndEditor
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.gallery.ui.main.GalleryListDialogFragment
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The collage's photo picker. The shared gallery list picks several photos; each pick is copied in
 * by the frame editor's view model (CollageOnSelectionAdd), next saves them (CollageOnNextClickSave)
 * and CollageObserveFrameState opens the collage editor with them, or, started for a replace
 * (extra "for_replace"), returns RESULT_OK with the new photo in CollageEditorActivity.newImageList.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class GalleryActivityCollage : Hilt_GalleryActivityCollage(), GalleryListDialogFragment.OnImageSelection {

    var _binding: ActivityGalleryCollageBinding? = null

    val frameEditorViewModel: FrameEditorViewModel by ViewModelLazy(
        FrameEditorViewModel::class,
        DefaultViewModelStore2(this),
        DefaultViewModelFactory1(this),
        DefaultViewModelExtras3(this)
    )
    val galleryViewModel: GalleryViewModel by ViewModelLazy(
        GalleryViewModel::class,
        DefaultViewModelStore5(this),
        DefaultViewModelFactory4(this),
        DefaultViewModelExtras6(this)
    )

    var bottomSheetProcessDialog: BottomSheetDialog? = null
    var bottomSheetProcessDialogBinding: ExitDialogBinding? = null

    /** Started from the editor's replace tool: one photo, handed back as the result. */
    var forReplace = false

    /** Set once the picks are saved, so a return from the editor does not save them again. */
    var gallerySaveTracker = false

    /** Next is ignored while a save is running; an error makes it clickable again. */
    var clickable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityGalleryCollageBinding.inflate(layoutInflater)
        setContentView(_binding!!.root)
        forReplace = intent.getBooleanExtra("for_replace", false)
        eventForGalleryAndEditor("gallery_collage", "", false)

        initProcessDialog()
        lifecycleScope.launch {
            frameEditorViewModel.state.collect(CollageObserveFrameState(this@GalleryActivityCollage))
        }

        // The native slot below the list: none loads, so the slot is hidden.
        runCatching {
            loadAndShowNativeOnBoarding(
                { nativeAd -> nativeAd?.let { GalleryActivityCollageLoadAndShowNativeAdCollage1_1_1_1(this, _binding!!)(it) } },
                GalleryActivityCollageLoadAndShowNativeAdCollage1_1_1_2(this),
                nativeProcessingConfig()
            )
        }

        GalleryListDialogFragment.selectedFolderPos = 0
        galleryViewModel.selectedImages.clear()
        val existing = supportFragmentManager.findFragmentByTag("gallery") as? GalleryListDialogFragment
        val gallery = existing ?: GalleryListDialogFragment().apply {
            arguments = bundleOf(
                "from_collage" to !forReplace,
                "fromReplace" to forReplace,
                "showDivider" to false,
                "new_flow" to false,
                "parent_screen" to "collage"
            )
        }
        gallery.myListener = this
        if (existing == null) {
            supportFragmentManager.beginTransaction()
                .add(_binding!!.galleryContainer.id, gallery, "gallery")
                .commit()
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                GalleryActivityCollageBackPress1(this@GalleryActivityCollage)()
            }
        })
    }

    private fun initProcessDialog() {
        bottomSheetProcessDialog = BottomSheetDialog(this, R.style.BottomSheetDialogNew).apply {
            bottomSheetProcessDialogBinding = ExitDialogBinding.inflate(layoutInflater).also {
                setContentView(it.root)
                (it.discardBtn as? TextView)?.text = getText(R.string.processing_please_wait)
                it.nativeContainer?.visibility = View.GONE
            }
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onSelection(path: String) {
        lifecycleScope.launch {
            CollageOnSelectionAdd(this@GalleryActivityCollage, path)()
            // A replace takes the one photo picked and saves it at once.
            if (forReplace) onNextClick()
        }
    }

    override fun onNextClick() {
        if (!clickable || frameEditorViewModel.imageEnhancedPath.isEmpty()) return
        clickable = false
        eventForGalleryAndEditor("gallery_collage", "next", false)
        lifecycleScope.launch {
            CollageOnNextClickSave(this@GalleryActivityCollage)()
        }
    }

    override fun onBackClick() {
        GalleryActivityCollageBackPress2(this)()
    }

    override fun setRecyclerViewListener(view: RecyclerView) {
    }

    /** After the app comes back: the app-open ad, when the ads module allows one. */
    fun showAppOpenAd() {
        if (!Constants.showAppOpen || isFinishing || isDestroyed) return
        runCatching { showAppOpen { } }.onFailure { Log.e("error", "showAppOpenAd: ", it) }
    }

    override fun onRestart() {
        super.onRestart()
        runCatching { ShowAppOpenAdAction(this)() }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (bottomSheetProcessDialog?.isShowing == true) bottomSheetProcessDialog?.dismiss()
        _binding = null
    }
}
