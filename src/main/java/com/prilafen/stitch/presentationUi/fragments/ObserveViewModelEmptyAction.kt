/*
 * Supplies a suspend action over a CoroutineScope whose invoke body is empty, so it starts no
 * work.
 */
package com.prilafen.stitch.presentationUi.fragments

import kotlinx.coroutines.CoroutineScope

internal class ObserveViewModelEmptyAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
