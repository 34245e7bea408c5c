/*
 * Refreshes the banner ad when the host is BlendEffectEditorActivity, then records the chosen
 * bottom type as the editor's current feature. STICKER navigates to the sticker screen. Every
 * other type clears the sticker view's selection, shows the text editing layout and posts
 * ShowTextEditorRunnable onto the edit text.
 */
package com.project.blend_effect.ui.main.fragments

import android.view.View
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
import com.project.common.enum_classes.EditorBottomTypes
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView

internal class BlendEditorBottomTypeSelected(private val editor: BlendEditor) : Function1<EditorBottomTypes, Unit> {
    override fun invoke(bottomType: EditorBottomTypes) {
        val activity = editor.activity
        activity?.let {
            if (activity is BlendEffectEditorActivity) {
                activity.loadBannerAd(true)
            }
        }
        when (bottomType) {
            EditorBottomTypes.STICKER -> {
                editor.currentFeature = bottomType

                editor.navigate(editor.childFragmentManager, "sticker")
            }

            else -> {
                // Both sticker fields are cleared so no sticker stays selected or handled while
                // text is edited.
                editor.currentFeature = bottomType
                (editor._binding!!.stickerView as StickerView).currentSticker = null
                (editor._binding!!.stickerView as StickerView).handlingSticker =
                    null
                editor._binding!!.editTextLayout.visibility = View.VISIBLE
                // Posting runs the runnable after the visibility change above has been queued,
                // rather than while the layout is still hidden.
                editor._binding!!.editText.post(ShowTextEditorRunnable(editor))
            }
        }
    }
}
