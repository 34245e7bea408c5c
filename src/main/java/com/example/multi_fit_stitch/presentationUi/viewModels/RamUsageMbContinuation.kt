/*
 * Stores the resume result, sets the sign bit of label, then returns model.getCurrentRamUsageMb
 * called with null.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

class RamUsageMbContinuation(private val model: MultiFitEditorViewModel) {
    private var label = 0
    private var result: Any? = null
    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Marks the state machine as resumed; the context is restored from the continuation
        label = label or Int.MIN_VALUE
        return model.getCurrentRamUsageMb(null)
    }

}
