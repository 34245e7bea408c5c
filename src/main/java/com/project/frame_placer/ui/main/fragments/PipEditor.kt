package com.project.frame_placer.ui.main.fragments

import androidx.fragment.app.Fragment

/**
 * The pip/shape editor (R.id.pipEditor). So far only the member its host FramePlacerActivity calls
 * is here; the screen itself (blurred background, mask cut, stickers, save), described by the
 * PipEditor* and ApplyMask* pieces in this folder, is not joined yet. It has no ad of its own to
 * toggle until then.
 */
class PipEditor : Fragment() {
    fun hideOrShowAd(show: Boolean) {}
}
