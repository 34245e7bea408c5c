package com.brivatec.collage.ui.layouts.viewstates

import com.brivatec.collage.ui.models.CollageBorders
import com.project.common.utils.enums.CollageStyle

/**
 * Events the collage menu panels post to the editor through CollageViewModel.
 */
sealed class CollageMenuUpdateViewState {
    object Idle : CollageMenuUpdateViewState()

    /** The panel's tick: the editor closes the panel. */
    object Tick : CollageMenuUpdateViewState()

    /** Opens the backgrounds panel. */
    object OpenBG : CollageMenuUpdateViewState()

    class UpdateBorderColor(@JvmField val color: Int) : CollageMenuUpdateViewState()

    /** 0 (transparent) to 255 (opaque). */
    class UpdateBorderColorOpacity(@JvmField val opacity: Float) : CollageMenuUpdateViewState()

    class UpdateBorderSize(@JvmField val value: Float) : CollageMenuUpdateViewState()

    class UpdatePadding(@JvmField val value: Float) : CollageMenuUpdateViewState()

    class UpdateBorderRadius(@JvmField val value: Float) : CollageMenuUpdateViewState()

    /** Menu event that carries the new collage background as a string. */
    class UpdateCollageBG(@JvmField val value: String) : CollageMenuUpdateViewState()

    /** Menu event that carries a CollageStyle with a piece update. */
    class UpdatePiece(@JvmField val style: CollageStyle) : CollageMenuUpdateViewState()

    /** Back: the committed borders to put back on the collage. */
    class ResetLastStateOfCollage(@JvmField val collageBorders: CollageBorders?) : CollageMenuUpdateViewState()
}
