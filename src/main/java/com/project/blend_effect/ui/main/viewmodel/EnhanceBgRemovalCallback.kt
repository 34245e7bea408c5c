package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import com.project.common.utils.getBitmapWithGlideCache
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The server's answer to background removal: the address of the photo without its background
 * (null when it failed). Its arrival ends the waiting ticks (counter past 6); the picture is
 * loaded and handed to BgRemovalResultHandler.
 */
internal class EnhanceBgRemovalCallback(
    private val counter: Ref.IntRef,
    private val model: BlendEffectViewModel,
    private val scope: CoroutineScope,
    private val context: Context,
) : (String?) -> Unit {
    override fun invoke(url: String?) {
        counter.element = 7
        if (url.isNullOrBlank()) {
            model.updateErrorForBgRemove()
            return
        }
        model.updateCounterAndViewState()
        getBitmapWithGlideCache(context, url, null, BgRemovalResultHandler(scope, model, context))
    }
}
