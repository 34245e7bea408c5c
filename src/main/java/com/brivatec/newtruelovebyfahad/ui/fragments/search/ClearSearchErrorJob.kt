/*
 * Waits two seconds, then removes the error shown on the search field; cancelling the coroutine
 * during the wait leaves the error in place.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import android.widget.EditText
import com.brivatec.newtruelovebyfahad.databinding.FragmentSearchBinding
import kotlinx.coroutines.delay

internal class ClearSearchErrorJob(private val binding: FragmentSearchBinding) {

    suspend fun run() {
        delay(2000)
        (binding.searchEditText as EditText).error = null
    }
}
