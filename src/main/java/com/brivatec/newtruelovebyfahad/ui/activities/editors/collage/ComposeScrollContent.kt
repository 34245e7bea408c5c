package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import com.project.common.model.TabsModel
import com.project.frame_placer.ui.compose_views.HorizontalScrollableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Funcion composable de la barra de funciones de la actividad.
 * Crea el LazyListState, recoge el snapshotFlow del estado de la actividad
 * y anima el scroll de la lista.
 */
internal class ComposeScrollContent(
    private val list: List<Any>,
    private val activity: CollageEditorActivity,
    private val view: ComposeView
) {
    @Composable
    fun Content() {
        // The remembered state survives recomposition. Storing it on the activity lets code
        // outside the composition scroll the list.
        val lazyListState = rememberLazyListState()
        activity.scrollState = lazyListState

        // Coroutine scope para scroll en la Composition
        activity.scrollCoroutine = rememberCoroutineScope()

        // Recoge los cambios del estado de la actividad
        LaunchedEffect(Unit) {
            // The LaunchedEffect is cancelled when Content leaves the
            // composition, which ends this collection.
            ScrollStateFlowCollector(activity).run()
        }

        // Muestra la lista de funciones
        activity.scrollState?.let { listState ->
            HorizontalScrollableList(list.filterIsInstance<TabsModel>(), listState, FeatureSelectionHandler(activity, view))

            // Anima el scroll al item 10 y de vuelta al inicio
            activity.scrollCoroutine?.let { scope ->
                val animation: suspend CoroutineScope.() -> Unit = remember(listState) {
                    { ListScrollAnimator(listState).run() }
                }
                // remember(listState) keeps one lambda instance while listState is unchanged.
                LaunchedEffect(listState, block = animation)
            }
        }

    }
}
