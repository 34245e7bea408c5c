/*
 * Lets the user pick an export quality (low, medium or high), shows an estimated file size for
 * each, and on save writes output dimensions into the shared PhotoEditorViewModel before sending a
 * SaveClick through its saveIntent. The chosen tier lives in the view model's currentQuality and
 * is mirrored on screen by lastChecked and lastLayout, which every selection handler swaps in the
 * same order. Medium and high can be marked premium: the billing data store read at view creation,
 * the pro-status observer and onResume set showPremiumIcons. The save button's tag, "free" or
 * "pro", is what gates saving. Picking a premium tier opens a bottom sheet offering a rewarded ad,
 * the pro screen, or a return to low.
 */
package com.project.photo_editor.ui.main.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.ads.admobs.utils.showRewarded
import com.example.inapp.helpers.Constants
import com.example.inapp.repo.datastore.BillingDataStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.blend_effect.databinding.FragmentSaveBinding
import com.project.common.databinding.DownloadDialogBinding
import com.project.common.enum_classes.SaveQuality
import com.project.common.utils.ConstantsCommon
import com.project.photo_editor.ui.main.intent.SaveIntent.SaveClick
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel
import com.project.photo_editor.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.project.common.utils.setDrawable
import android.content.ContextWrapper
import com.project.common.utils.getProScreen
import com.project.common.utils.isLowEndDevice
import com.project.common.utils.setOnSingleClickListener

@AndroidEntryPoint(Fragment::class)
class Save : Hilt_Save() {
    /**
     * Scoped to the activity, so currentQuality and the saving sizes written here outlive this
     * fragment and survive its view being rebuilt.
     */
    private val photoEditorViewModel : PhotoEditorViewModel by activityViewModels()
    /**
     * Check icon of the selected tier. Each handler sets it back to unchecked before pointing it
     * at the newly chosen icon.
     */
    private var lastChecked : ImageView?=null
    /**
     * Row of the selected tier, whose stroke background is swapped back to the plain rounded one
     * when another tier is picked.
     */
    private var lastLayout : LinearLayout?=null
    /**
     * Cleared only in onDestroy, not in onDestroyView, so onCreateView skips inflation and reuses
     * the same views while this is non-null.
     */
    private var _binding: FragmentSaveBinding? = null
    /**
     * Replaced on every onCreateView call and removed in both onDestroyView and onDestroy.
     */
    private var callback: BackPressCallback? = null
    /**
     * True when medium and high count as premium for this user. It decides whether picking them
     * opens the dialog and whether the save tag becomes "pro".
     */
    private var showPremiumIcons = false
    /**
     * readAndShowResolutions decides the premium markers at view creation, and writeResolutions
     * stores the time after the rewarded-ad callback.
     */
    @Inject
    lateinit var billingDataStore: BillingDataStore

    /**
     * Only its three buttons can close this bottom sheet. The cross goes back to low, the ad can
     * unlock the current tier, and pro opens another activity. Nothing happens when the fragment
     * has no context.
     */
    private fun createWaterMarkDialog(){
        context?.let {
            val bottomSheetDialog = BottomSheetDialog(it, R.style.BottomSheetDialogNew)
            val binding : DownloadDialogBinding = DownloadDialogBinding.inflate(layoutInflater)
            bottomSheetDialog.setContentView(binding.root)
            // Because the sheet is not cancelable, a back press or an outside tap leaves it open,
            // so the user must press one of the buttons.
            bottomSheetDialog.setCancelable(false)
            bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            (binding.thumbIv as View).setOnSingleClickListener {
                // Reverting to LOW first also sets the save tag to "free". Otherwise the premium
                // tier would stay selected with a "pro" tag that blocks saving.
                performClickLow()
                // The sheet is dismissed only while the fragment is visible and attached;
                // otherwise it stays as it is.
                if(isVisible && !isDetached) {
                    if(bottomSheetDialog.isShowing){
                        bottomSheetDialog.dismiss()
                    }
                }
            }

            // The sheet closes before the ad is requested. With no activity, no ad is requested
            // and nothing else changes.
            binding.loadingView.setOnSingleClickListener {
                if(isVisible && !isDetached) {
                    if(bottomSheetDialog.isShowing){
                        bottomSheetDialog.dismiss()
                    }
                }

                activity?.showRewarded(
                    {
                        // This first callback to showRewarded does nothing if the fragment is
                        // detached or its binding has been dropped. The second callback is empty,
                        // so that outcome leaves the premium state unchanged.
                        if(!isDetached) {
                            _binding?.let {
                                lifecycleScope.launch(Dispatchers.IO) {
                                    // The write runs on the IO dispatcher and is not awaited, so
                                    // the views below update at once, whether or not the write
                                    // succeeds.
                                    billingDataStore.writeResolutions(System.currentTimeMillis())
                                }
                                // Clearing the flag and setting the tag to "free" lets the current
                                // medium or high tier save, until something sets showPremiumIcons
                                // again.
                                showPremiumIcons = false
                                _binding!!.premiumIconMedium.visibility = View.INVISIBLE
                                _binding!!.premiumIconHigh.visibility = View.INVISIBLE
                                _binding!!.saveAndContinue.tag = "free"
                            }
                        }
                    },
                    {
                    }
                )
            }

            binding.animView.setOnSingleClickListener {
                if(isVisible && !isDetached) {
                    if(bottomSheetDialog.isShowing){
                        bottomSheetDialog.dismiss()
                    }
                }
                // runCatching swallows any failure to start the activity. The sheet is already
                // dismissed by then, so a failure leaves the user on this screen.
                runCatching {
                    activity?.apply {
                        val intent = Intent().apply {
                            // The class name comes from getProScreen and is paired with the
                            // application context's package by setClassName.
                            setClassName(applicationContext, getProScreen())
                        }
                        startActivity(intent)
                    }
                }
            }

            // Shown only while the fragment is visible and attached, and never twice.
            if(isVisible && !isDetached){
                if(!bottomSheetDialog.isShowing){
                    bottomSheetDialog.show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Clearing the binding here is the only reset, so the next onCreateView after this inflates a
     * fresh layout.
     */
    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
        _binding = null
    }

    /**
     * Estimates 2 bytes per pixel, in MiB, with two decimals. For 1920×1080: 2,073,600 × 2 =
     * 4,147,200 bytes, divided by 1,048,576 gives 3.955, so "3.96MB". String.format uses the
     * default locale, so the separator can be a comma.
     */
    fun calculateImageSize(width: Float, height: Float): String {
        return "${String.format("%.2f", (width * height * 2 / 1024 / 1024))}MB"
    }


    /**
     * All inflating and wiring happens only when _binding is null. On reuse, only the back-press
     * callback is registered again.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if(_binding == null){
            _binding = FragmentSaveBinding.bind(inflater.inflate(R.layout.fragment_save,container,false))
            // The first selection comes from the view model, so a returning user sees the last
            // choice. Both whens cover all three SaveQuality values.
            lastChecked = when(photoEditorViewModel.currentQuality){
                SaveQuality.HIGH -> _binding!!.checkHigh
                SaveQuality.MEDIUM -> _binding!!.checkMedium
                SaveQuality.LOW -> _binding!!.checkLow
            }
            lastLayout = when(photoEditorViewModel.currentQuality){
                SaveQuality.HIGH -> _binding!!.high
                SaveQuality.MEDIUM -> _binding!!.medium
                SaveQuality.LOW -> _binding!!.low
            }

            // The store is read off the main thread and views are touched only inside
            // withContext(Main). Until this finishes, the save button keeps whatever tag it
            // already had.
            lifecycleScope.launch(Dispatchers.IO) {
                // Medium and high are premium only when the store says so and the user is not pro.
                if (billingDataStore.readAndShowResolutions() && !Constants.isProVersion()) {
                    showPremiumIcons = true
                    withContext(Dispatchers.Main) {
                        _binding!!.premiumIconMedium.visibility = View.VISIBLE
                        _binding!!.premiumIconHigh.visibility = View.VISIBLE
                        // With medium or high already selected, the tag becomes "pro" and saving
                        // is refused until an ad unlocks it or the user moves to low. A low
                        // selection stays "free".
                        if (photoEditorViewModel.currentQuality == SaveQuality.MEDIUM
                            || photoEditorViewModel.currentQuality == SaveQuality.HIGH
                            ) {
                            context?.let {
                                _binding!!.saveAndContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    (it as ContextWrapper).setDrawable(R.drawable.save_icon),
                                    null, null, null
                                )
                            }
                            _binding!!.saveAndContinue.tag = "pro"
                        } else {
                            _binding!!.saveAndContinue.tag = "free"
                        }
                    }

                } else {
                    // Every tier is free here, including a medium or high tier that is already
                    // selected.
                    withContext(Dispatchers.Main) {
                        showPremiumIcons = false
                        _binding!!.premiumIconMedium.visibility = View.INVISIBLE
                        _binding!!.premiumIconHigh.visibility = View.INVISIBLE
                        if (photoEditorViewModel.currentQuality == SaveQuality.MEDIUM
                            || photoEditorViewModel.currentQuality == SaveQuality.HIGH
                        ) {
                            context?.let {
                                _binding!!.saveAndContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    (it as ContextWrapper).setDrawable(R.drawable.save_icon),
                                    null, null, null
                                )
                            }
                            _binding!!.saveAndContinue.tag = "free"
                        } else {
                            _binding!!.saveAndContinue.tag = "free"
                        }
                    }

                }
            }

            // The labels follow isLowEndDevice and match the square sides used at save time:
            // 480/720/1080, or else 720/1080/1440.
            if(context?.let { isLowEndDevice(it) } == true) {
                _binding!!.lowResolutionTxt.text = "480"
                _binding!!.mediumResolutionTxt.text = "720"
                _binding!!.highResolutionTxt.text = "1080"
            } else {
                _binding!!.lowResolutionTxt.text = "720"
                _binding!!.mediumResolutionTxt.text = "1080"
                _binding!!.highResolutionTxt.text = "1440"
            }

            // Marks the first selection. The other rows keep their layout defaults.
            lastChecked?.setImageResource(
                R.drawable.checked_icon
            )
            lastLayout?.background = context?.let { (it as ContextWrapper).setDrawable(R.drawable.stroke_5dp) }

            // Does nothing when HIGH is already chosen. The new icon is checked before the old one
            // is unchecked and the tracking fields are moved, so the old row, not the new one,
            // gets reset.
            _binding!!.high.setOnSingleClickListener {
                if(photoEditorViewModel.currentQuality!=SaveQuality.HIGH){
                    _binding!!.checkHigh.setImageResource(
                        R.drawable.checked_icon
                    )
                    lastChecked?.setImageResource(
                        R.drawable.unchecked_icon
                    )
                    lastLayout?.background = context?.let { (it as ContextWrapper).setDrawable(R.drawable.rounded_5dp_with_color) }
                    lastChecked = _binding!!.checkHigh
                    lastLayout = _binding!!.high
                    _binding!!.high.background = context?.let { (it as ContextWrapper).setDrawable(R.drawable.stroke_5dp) }

                    // currentQuality changes before the dialog opens, so its cross can call
                    // performClickLow, which sees a value other than LOW and reverts.
                    photoEditorViewModel.currentQuality = SaveQuality.HIGH
                    if(showPremiumIcons) {
                        createWaterMarkDialog()
                    }
                    // With premium markers on, the tag is "pro" and saving stays blocked until the
                    // ad callback sets it to "free".
                    _binding!!.saveAndContinue.tag = if (!showPremiumIcons) "free" else "pro"
                }
            }

            // Same as the high handler but for MEDIUM, including the dialog and the "pro" tag
            // while premium.
            _binding!!.medium.setOnSingleClickListener {
                if(photoEditorViewModel.currentQuality!=SaveQuality.MEDIUM) {
                    _binding!!.checkMedium.setImageResource(
                        R.drawable.checked_icon
                    )
                    lastChecked?.setImageResource(
                        R.drawable.unchecked_icon
                    )
                    lastLayout?.background = context?.let { (it as ContextWrapper).setDrawable(R.drawable.rounded_5dp_with_color) }
                    lastChecked = _binding!!.checkMedium
                    lastLayout = _binding!!.medium
                    _binding!!.medium.background = context?.let { (it as ContextWrapper).setDrawable(R.drawable.stroke_5dp) }

                    photoEditorViewModel.currentQuality = SaveQuality.MEDIUM
                    if(showPremiumIcons) {
                        createWaterMarkDialog()
                    }
                    _binding!!.saveAndContinue.tag = if (!showPremiumIcons) "free" else "pro"
                }

            }

            // Low is never premium. The dialog cross, onResume and the pro observer share the same
            // performClickLow path.
            _binding!!.low.setOnSingleClickListener {
                performClickLow()
            }

            _binding!!.crossImg.setOnSingleClickListener {
                // Goes through the dispatcher, so whichever enabled callback was added last, such
                // as BackPressCallback, receives it.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }


            // Saving needs ConstantsCommon.isOpenCVSuccess, then a free tag. Only then are the
            // sizes computed on IO and SaveClick sent.
            _binding!!.saveAndContinue.setOnSingleClickListener {
                if (ConstantsCommon.isOpenCVSuccess) {
                    // Any tag other than "free" blocks saving. A null tag becomes "null" through
                    // toString, so it blocks too. Only an empty-string tag passes.
                    if (_binding!!.saveAndContinue.tag != "free" && _binding!!.saveAndContinue.tag.toString().isNotEmpty()) {
                        activity?.let {_binding!!
                            Utils.createOrShowSnackBar(it, "Premium quality")
                        }
                        return@setOnSingleClickListener
                    }
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Scale the longer side to the chosen quality while keeping the aspect ratio
                        if(context?.let { isLowEndDevice(it) } == true) {
                            // Squares get a side of 1080, 720 or 480. Otherwise yMax = base /
                            // ratio and x = ratio × yMax, so the width comes back as the base
                            // (1920, 1280 or 854) and the height is base / ratio. Example at
                            // 3000×2000: ratio 1.5 gives 1920×1280, and 1500×2000 at ratio 0.75
                            // gives 1920×2560.
                            when (photoEditorViewModel.currentQuality) {
                                SaveQuality.HIGH -> {
                                    val ratio = photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight.toFloat()
                                    // Exactly 1f only when width equals height. Near-square images
                                    // go through the formula.
                                    if (ratio == 1f) {
                                        photoEditorViewModel.savingWidth = 1080
                                        photoEditorViewModel.savingHeight = 1080
                                    } else {
                                        val yMax = 1920 / ratio
                                        val x  = ratio * yMax
                                        try{
                                            // Both sides at zero give a NaN ratio. A zero height
                                            // gives an infinite ratio, so yMax is 0 and x is NaN.
                                            // A zero width gives yMax infinite and x NaN. In each
                                            // case the earlier saving sizes are kept.
                                            if (!x.isNaN() && !yMax.isNaN()) {
                                                photoEditorViewModel.savingWidth = x.roundToInt()
                                                photoEditorViewModel.savingHeight = yMax.roundToInt()
                                            }

                                        }catch (a : Exception){
                                            Log.e("error", "gettingQuality: ",a )
                                        }
                                    }
                                }

                                SaveQuality.MEDIUM -> {
                                    val ratio = photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight.toFloat()
                                    if (ratio == 1f) {
                                        photoEditorViewModel.savingWidth = 720
                                        photoEditorViewModel.savingHeight = 720
                                    } else {
                                        val yMax = 1280 / ratio
                                        val x  = ratio * yMax
                                        if (!x.isNaN() && !yMax.isNaN()) {
                                            photoEditorViewModel.savingWidth = x.roundToInt()
                                            photoEditorViewModel.savingHeight = yMax.roundToInt()
                                        }
                                    }
                                }

                                else -> {
                                    val ratio = photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight.toFloat()
                                    if (ratio == 1f) {
                                        photoEditorViewModel.savingWidth = 480
                                        photoEditorViewModel.savingHeight = 480
                                    } else {
                                        val yMax = 854 / ratio
                                        val x  = ratio * yMax
                                        if (!x.isNaN() && !yMax.isNaN()) {
                                            photoEditorViewModel.savingWidth = x.roundToInt()
                                            photoEditorViewModel.savingHeight = yMax.roundToInt()
                                        }
                                    }
                                }
                            }

                        } else {
                            // Same scheme with bases 2560, 1920 and 1280 and square sides 1440,
                            // 1080 and 720. Example: 4000×3000 on HIGH has ratio 1.333, so yMax =
                            // 1920 and x = 2560, giving 2560×1920.
                            when (photoEditorViewModel.currentQuality) {
                                SaveQuality.HIGH -> {
                                    val ratio = photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight.toFloat()
                                    if (ratio == 1f) {
                                        photoEditorViewModel.savingWidth = 1440
                                        photoEditorViewModel.savingHeight = 1440
                                    } else {
                                        val yMax = 2560 / ratio
                                        val x = ratio * yMax
                                        if (!x.isNaN() && !yMax.isNaN()) {
                                            photoEditorViewModel.savingWidth = x.roundToInt()
                                            photoEditorViewModel.savingHeight = yMax.roundToInt()
                                        }
                                    }
                                }

                                SaveQuality.MEDIUM -> {
                                    val ratio = photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight.toFloat()
                                    if (ratio == 1f) {
                                        photoEditorViewModel.savingWidth = 1080
                                        photoEditorViewModel.savingHeight = 1080
                                    } else {
                                        val yMax = 1920 / ratio
                                        val x = ratio * yMax
                                        if (!x.isNaN() && !yMax.isNaN()) {
                                            photoEditorViewModel.savingWidth = x.roundToInt()
                                            photoEditorViewModel.savingHeight = yMax.roundToInt()
                                        }
                                    }
                                }

                                else -> {
                                    val ratio = photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight.toFloat()
                                    if (ratio == 1f) {
                                        photoEditorViewModel.savingWidth = 720
                                        photoEditorViewModel.savingHeight = 720
                                    } else {
                                        val yMax = 1280 / ratio
                                        val x = ratio * yMax
                                        if (!x.isNaN() && !yMax.isNaN()) {
                                            photoEditorViewModel.savingWidth = x.roundToInt()
                                            photoEditorViewModel.savingHeight = yMax.roundToInt()
                                        }
                                    }
                                }
                            }
                        }

                        // Sent even when the NaN guard kept the earlier sizes. It carries the
                        // tier, and the dimensions stay in the view model. Nothing is sent when
                        // saveIntent is null.
                        photoEditorViewModel.saveIntent?.send(
                            SaveClick(photoEditorViewModel.currentQuality)
                        )
                    }
                } else {
                    // When the isOpenCVSuccess check fails, no sizes are computed and nothing is
                    // sent; only the snackbar appears.
                    activity?.apply {
                        _binding!!
                        Utils.createOrShowSnackBar(this, "Saving Failed!")
                    }
                }

            }

            // The labels use N×N for square originals and a fixed long×short pair for every other
            // shape, whatever the real ratio. Example: low-end medium at 1280×720 is 1,843,200
            // bytes, shown as "1.76MB".
            if(context?.let { isLowEndDevice(it) } == true) {

                val high = if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) {
                    Pair(1080f, 1080f)
                } else {
                    Pair(1920f, 1080f)
                }
                _binding!!.highSizeTxt.text =
                    calculateImageSize(high.first, high.second)

                //Medium
                val medium = if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) {
                    Pair(720f, 720f)
                } else {
                    Pair(1280f, 720f)
                }

                _binding!!.mediumSizeTxt.text =
                    calculateImageSize(medium.first, medium.second)

                val low = if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) {
                    Pair(480f, 480f)
                } else {
                    Pair(854f, 480f)
                }
                _binding!!.lowSizeTxt.text =
                    calculateImageSize(low.first, low.second)
            } else {
                // Example: high at 2560×1440 is 7,372,800 bytes, shown as "7.03MB". Square high at
                // 1440×1440 shows "3.96MB".
                val high = if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) {
                    Pair(1440f, 1440f)
                } else {
                    Pair(2560f, 1440f)
                }
                _binding!!.highSizeTxt.text =
                    calculateImageSize(high.first, high.second)

                //Medium
                val medium = if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) {
                    Pair(1080f, 1080f)
                } else {
                    Pair(1920f, 1080f)
                }

                _binding!!.mediumSizeTxt.text =
                    calculateImageSize(medium.first, medium.second)

                val low = if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) {
                    Pair(720f, 720f)
                } else {
                    Pair(1280f, 720f)
                }
                _binding!!.lowSizeTxt.text =
                    calculateImageSize(low.first, low.second)
            }


        }
        // The callback is tied to viewLifecycleOwner, so the dispatcher drops it when this view is
        // destroyed. The field keeps only the latest one for remove().
        callback = BackPressCallback(this)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback!!)
        return _binding!!.rootView
    }

    /**
     * Does nothing when LOW is already chosen. Otherwise it does the same icon and row swap as the
     * other tiers and sets the tag to "free". showPremiumIcons and the premium markers stay as
     * they are.
     */
    private fun performClickLow(){

        if(photoEditorViewModel.currentQuality!=SaveQuality.LOW) {
            _binding!!.checkLow.setImageResource(
                R.drawable.checked_icon
            )
            lastChecked?.setImageResource(
                R.drawable.unchecked_icon
            )
            lastLayout?.background = context?.let { (it as ContextWrapper).setDrawable(R.drawable.rounded_5dp_with_color) }
            lastChecked = _binding!!.checkLow
            lastLayout = _binding!!.low
            _binding!!.low.background = context?.let { (it as ContextWrapper).setDrawable(R.drawable.stroke_5dp) }

            photoEditorViewModel.currentQuality = SaveQuality.LOW
            _binding!!.saveAndContinue.tag = "free"
        }
    }

    /**
     * Only the callback is removed. The binding stays, so the next onCreateView reuses it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        callback?.remove()
    }

    /**
     * A non-pro user with premium markers on is moved back to LOW on every resume. After the ad
     * callback clears showPremiumIcons, the chosen tier is kept.
     */
    override fun onResume() {
        super.onResume()
        try {
            if(!Constants.isProVersion() && showPremiumIcons && _binding != null) {
                performClickLow()
            }
        }catch (e : Exception){
            Log.e("error", "onResume: ",e )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When pro, the markers are cleared and a selected medium or high tier gets a "free" tag.
        // When not pro, or when the value is null, performClickLow moves the choice to LOW, or
        // does nothing if it is already LOW.
        super.onViewCreated(view, savedInstanceState)
            //Update the quality options whenever the pro status changes
        Constants.isProVersion.observe(viewLifecycleOwner,
            { isProVersion ->
                if(isProVersion != null){
                    if(isProVersion) {
                        showPremiumIcons = false
                        _binding!!.premiumIconMedium.visibility = View.INVISIBLE
                        _binding!!.premiumIconHigh.visibility = View.INVISIBLE
                        showPremiumIcons = false
                        if (photoEditorViewModel.currentQuality == SaveQuality.MEDIUM
                            || photoEditorViewModel.currentQuality == SaveQuality.HIGH
                        ) {
                            context?.let {
                                _binding!!.saveAndContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    (it as ContextWrapper).setDrawable(R.drawable.save_icon),
                                    null, null, null
                                )
                            }
                            _binding!!.saveAndContinue.tag = "free"
                        }
                    } else {
                        performClickLow()
                    }
                } else {
                    performClickLow()
                }
            })
    }

    /**
     * Enabled from construction with an empty handler, so a back press dispatched to it changes
     * nothing while it is registered.
     */
    private inner class BackPressCallback(private val context: Save) :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

}
