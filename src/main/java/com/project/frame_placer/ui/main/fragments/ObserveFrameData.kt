/*
 * Collects the frame editor view model's state while the fragment's view is resumed. Loading
 * states show or hide the progress bar, and Init states load the frame list into the adapter and
 * select its first item. The isFirstTime flag on PipEditor makes that setup run once, even if an
 * Init state arrives again later.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun PipEditor.observeFrameData() {
    // repeatOnLifecycle restarts collection each time the view lifecycle reaches RESUMED and
    // cancels it when the lifecycle drops below that state, so the same state can be seen more
    // than once.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        frameEditorViewModel.state.collect {
            when (it) {
                is FrameFetchingState.Loading -> {
                    it.apply {
                        if (isLoading) {
                            binding.progressBar.visible()

                        } else {
                            binding.progressBar.gone()
                        }
                    }
                }

                is FrameFetchingState.Init -> {
                    // The horizontal adapter is refreshed on every Init, even after the first-time
                    // setup has already run.
                    adapterHorizontal!!.notifyDataSetChanged()
                    if (isFirstTime) {
                        showProLayout = false
                        binding.menuContainer.gone()
                        isFirstTime = false
                        mFrameAdapter!!.setNewItems((it as FrameFetchingState.Init).frameList)
                        // The first frame of the newly set list is applied as the initial
                        // selection before the menu is updated.
                        onFrameSelected(mFrameAdapter!!.getItem(0), 0)
                        updateMenu()
                    }
                }

                else -> {
                }
            }
        }
    }
}
