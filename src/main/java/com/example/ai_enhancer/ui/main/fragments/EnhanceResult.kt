/*
 * Captures the fragment's afterImage view as a bitmap and passes it on to be saved. saving() draws
 * the bitmap on the Default dispatcher and wraps it in a one-item SavingModel list. It then
 * switches to Main to send a SaveIntent.Saving through the shared view model.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.content.ContextWrapper
import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.example.ai_enhancer.databinding.FragmentEnhanceResultBinding
import com.project.common.model.SavingModel
import com.project.photo_editor.ui.main.intent.SaveIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EnhanceResult : Fragment() {
    /**
     * Activity-scoped, so the intent reaches the same view model instance the host activity holds.
     */
    private val aiEnhancerViewModel: AiEnhancerViewModel by activityViewModels()
    private var _binding: FragmentEnhanceResultBinding? = null

    // Renders the enhanced image and hands it to the save channel on the main thread.
    suspend fun saving() {
        // The binding must be set before this is called, or the !! throws.
        withContext(Dispatchers.Default) {
            val list = mutableListOf<SavingModel>()
            list.add(
                SavingModel(
                    userImageBitmap = _binding!!.afterImage.drawToBitmap(
                        Bitmap.Config.ARGB_8888
                    )
                )
            )
            withContext(Dispatchers.Main) {
                val currentContext = context
                // Nothing is sent when the fragment is detached, so the drawn bitmap is dropped.
                if (currentContext != null) {
                    aiEnhancerViewModel.saveIntent?.send(
                        SaveIntent.Saving(
                            context = currentContext as ContextWrapper,
                            saveView = list
                        )
                    )
                }
            }
        }
    }
}
