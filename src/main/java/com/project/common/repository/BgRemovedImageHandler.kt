/*
 * Receives a token result and either ends the request at once or starts background work. A null
 * token clears the repository's loading flag and passes null to the callback. Any other token sets
 * loading and runs bgRemovedImageTask on the IO dispatcher.
 */
package com.project.common.repository

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BgRemovedImageHandler(
    private val context: Context,
    private val repository: EditorRepository,
    private val imgPathFile: File,
    private val loading: () -> Unit,
    private val callback: (String?) -> Unit
) : (String?) -> Unit {
    override fun invoke(token: String?) {
        if (token == null) {
            repository.setLoading(false)
            callback(null)
        } else {
            repository.setLoading(true)
            CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                bgRemovedImageTask(
                    context,
                    repository,
                    imgPathFile,
                    loading,
                    callback
                )
            }
        }
    }
}
