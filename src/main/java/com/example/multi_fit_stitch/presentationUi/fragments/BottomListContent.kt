/*
 * Renders the bottom horizontal list for a MultiFitEditor as a composable function object. It
 * remembers a lazy list state and a composition-scoped coroutine scope, and stores both on the
 * editor. It then draws HorizontalScrollableList with a BottomListScrollAction and launches a
 * remembered ScrollCoroutineBlock on that scope. Nothing is drawn when the list is null.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.Updater

import com.example.multi_fit_stitch.presentationUi.compose_views.HorizontalScrollableList

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.launch

class BottomListContent(
    private val editor: MultiFitEditor,
    private val list: ArrayList<*>?
) : Function2<Composer, Int, Unit> {
    /**
     * Lets this object be passed wherever a composable taking a Composer and change flags is
     * expected, forwarding both unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        BottomListContent(composer, changed)
    }

    fun BottomListContent(composer: Composer, changed: Int) {
        // When the change flags show no new input and the composer allows skipping, the earlier
        // output is kept and nothing below runs.
        if (changed and 0x0000000b == 0x00000002 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (list != null) {
            val scrollState: LazyListState
            scrollState = rememberLazyListState(composer)
            editor.scrollState = scrollState
            run {
                // The scope is created once for this slot and wrapped in a canceller, so it is
                // cancelled when this content leaves the composition, while later recompositions
                // reuse it.
                var value: Any? = composer.rememberedValue()
                if (value === Composer.Empty) {
                    val scope: ContextScope = Updater.createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                    val newInstance = CompositionScopedCoroutineScopeCanceller(scope)
                    composer.updateRememberedValue(newInstance)
                    value = newInstance
                }
                editor.scrollCoroutine = (value as CompositionScopedCoroutineScopeCanceller).coroutineScope
            }
            run {
                val state = editor.scrollState
                if (state != null) {
                    HorizontalScrollableList(
                        list,
                        state,
                        BottomListScrollAction(editor),
                        composer,
                        0x00000008
                    )
                    val scrollCoroutine: CoroutineScope? = editor.scrollCoroutine
                    if (scrollCoroutine != null) {
                        composer.startReplaceableGroup(679674962)
                        val invalid = composer.changed(state)
                        var value: Any? = composer.rememberedValue()
                        // The scroll block is recreated only when the list state changes
                        if (invalid || value === Composer.Empty) {
                            value = ScrollCoroutineBlock(state, null)
                            composer.updateRememberedValue(value)
                        }
                        composer.endReplaceableGroup()
                        @Suppress("UNCHECKED_CAST")
                        scrollCoroutine.launch(block = value as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
        }
    }
}
