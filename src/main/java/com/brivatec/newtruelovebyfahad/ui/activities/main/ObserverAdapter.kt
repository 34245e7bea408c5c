/*
 * Wraps a Kotlin lambda as a LiveData Observer and exposes that lambda as its function delegate,
 * so two adapters around the same lambda compare equal and produce the same hash.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<T>(
    val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
