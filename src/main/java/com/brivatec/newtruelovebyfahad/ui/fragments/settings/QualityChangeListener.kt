package com.brivatec.newtruelovebyfahad.ui.fragments.settings

import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import com.brivatec.newtruelovebyfahad.databinding.FragmentSettingsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Radio listener for the quality setting. Good (LOW) and enhanced (MEDIUM), the names the editors
 * read, are saved right away and become the fallback selection. High is handed to the fragment, which decides whether it may be kept.
 */
internal class QualityChangeListener(
    private val binding: FragmentSettingsBinding,
    private val fragment: SettingsFragment,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(
        group: RadioGroup?,
        checkedId: Int,
    ) {
        when (checkedId) {
            binding.goodQualityBtn.id -> {
                // The watermark dialogs click this id again to undo a high selection that was not
                // granted.
                this.fragment.lastSelectedId = checkedId
                // The write runs off the main thread. If the application is not MyApp or has no
                // store, nothing is saved.
                this.fragment.lifecycleScope.launch(Dispatchers.IO) {
                    this@QualityChangeListener.fragment.saveLowQuality()
                }
            }

            binding.enhancedQualityBtn.id -> {
                this.fragment.lastSelectedId = checkedId
                this.fragment.lifecycleScope.launch(Dispatchers.IO) {
                    this@QualityChangeListener.fragment.saveMediumQuality()
                }
            }

            // lastSelectedId is left unchanged here, so a declined unlock falls back to the
            // previous choice.
            binding.highQualityBtn.id -> {
                // The selection is only stored once the high quality option is unlocked
                this.fragment.lifecycleScope.launch(Dispatchers.IO) {
                    this@QualityChangeListener.fragment.handleHighQualitySelection(
                        checkedId,
                    )
                }
            }
        }
    }
}
