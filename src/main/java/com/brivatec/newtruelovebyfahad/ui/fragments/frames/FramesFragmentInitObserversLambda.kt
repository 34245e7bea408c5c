/*
 * Sets up the frames screen for the current network state and, when asked, starts observing the
 * main-screen data. It updates views through the fragment's current _binding, which may be null.
 * The binding and isCompleted it holds are passed unchanged to a FramesResponseObserver. Because
 * isCompleted is a Ref.BooleanRef, that observer gets a shared mutable flag rather than a copy of
 * its value.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import android.view.View
import androidx.lifecycle.Observer
import com.brivatec.newtruelovebyfahad.databinding.FragmentFramesBinding
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.isNetworkAvailable
import com.project.common.utils.enums.MainMenuBlendOptions
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class FramesFragmentInitObserversLambda(
    @JvmField val binding: FragmentFramesBinding,
    @JvmField val fragment: FramesFragment,
    @JvmField val isCompleted: Ref.BooleanRef,
) : Lambda<Unit>(1),
    Function1<Boolean?, Unit> {
    override fun invoke(observeMainScreen: Boolean?) {
        fragment._binding?.apply {
            // The network check runs on every call, so the layout follows the connection state at
            // that moment.
            val connected = fragment.mActivity.isNetworkAvailable()
            // When offline, the placeholder and no-result text appear and the shimmer stops. Both
            // lists become INVISIBLE, so they keep their layout space.
            if (connected.not()) {
                tryNowPlaceholder.visibility = View.VISIBLE
                noResultFoundTv.visibility = View.VISIBLE
                loadingView.stopShimmer()
                loadingView.gone()
                framesRv.visibility = View.INVISIBLE
                categoryTagsRv.visibility = View.INVISIBLE
            } else {
                // When online, the frames list is shown while the placeholder, no-result text and
                // loading view are hidden.
                tryNowPlaceholder.gone()
                noResultFoundTv.gone()
                loadingView.gone()
                loadingView.stopShimmer()
                framesRv.visibility = View.VISIBLE
                // Category tags are only shown for menus without their own layout
                when (fragment.args.mainScreenMenu) {
                    MainMenuBlendOptions.PROFILE_PICTURE.title -> {}
                    MainMenuBlendOptions.BLEND.title -> {}
                    MainMenuBlendOptions.EFFECTS.title -> {}
                    MainMenuBlendOptions.OVERLAY.title -> {}
                    MainMenuBlendOptions.DRIP_ART.title -> {}
                    MainMenuBlendOptions.SPIRAL.title -> {}
                    MainMenuBlendOptions.NEON.title -> {}
                    MainMenuBlendOptions.BG_ART.title -> {}
                    MainMenuBlendOptions.DOUBLE_EXPOSURE.title -> {}
                    else -> {
                        // Any menu title not listed above shows the tag strip; the listed titles
                        // leave its visibility as it was.
                        categoryTagsRv.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Only true attaches the observer; false and null just update the views above.
        if (observeMainScreen == true) {
            try {
                // Observing with viewLifecycleOwner ties the FramesResponseObserver to the
                // fragment's view, so it is removed when that view is destroyed.
                fragment.apiViewModel.mainScreen.observe(
                    fragment.viewLifecycleOwner,
                    Observer(FramesResponseObserver(binding, fragment, isCompleted)),
                )
            } catch (ignore: Exception) {
            }

        }
    }
}
