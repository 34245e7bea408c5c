/*
 * Handles the rewarded option of the quality dialog: it closes the sheet and shows a rewarded ad.
 * The first callback saves HIGH quality and a timestamp, hides the high option's premium icon and
 * makes high the fallback in lastSelectedId. The second callback re-selects the radio button in
 * lastSelectedId.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.settings

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.ads.admobs.utils.showRewarded
import com.brivatec.newtruelovebyfahad.MyApp
import com.brivatec.newtruelovebyfahad.databinding.FragmentSettingsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class WaterMarkDialogRewarded(
    private val fragment: SettingsFragment,
    private val dialog: BottomSheetDialog,
    private val binding: FragmentSettingsBinding,
) : () -> Unit {
    override fun invoke() {
        if (fragment.isVisible && !fragment.isDetached && dialog.isShowing) {
            dialog.dismiss()
        }
        fragment.activity?.let {
            it.showRewarded(
                {
                    try {
                        // Stops when the fragment is detached or its binding is cleared, because
                        // the steps below touch views.
                        if (fragment.isDetached || fragment._binding == null) return@showRewarded


                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            // The writes run on the IO dispatcher and need the application to be
                            // MyApp; otherwise the coroutine ends without writing.
                            val myApplication = fragment.activity?.application as? MyApp ?: return@launch
                            try {
                                // If saving the quality throws, the timestamp is not written.
                                myApplication.billingDataStore?.writeSaveQuality("HIGH")
                            } catch (e: Throwable) {
                                return@launch
                            }
                            try {
                                // Stores the current epoch milliseconds; a failure here is ignored
                                // and leaves the saved quality in place.
                                myApplication.billingDataStore?.writeResolutions(System.currentTimeMillis())
                            } catch (e: Throwable) {
                            }
                        }

                        binding.premiumIconHigh.visibility = View.GONE
                        // Later restores then re-select high instead of the earlier choice.
                        fragment.lastSelectedId = binding.highQualityBtn.id
                    } catch (e: Throwable) {
                    }
                },
                {
                    // Restores the previously selected quality
                    try {
                        fragment.getRadio(fragment.lastSelectedId, binding)?.performClick()
                    } catch (e: Throwable) {
                    }
                },
            )
        }
    }
}
