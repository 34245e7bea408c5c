package com.project.common.utils.enums;

import androidx.annotation.Keep;

/**
 * Collage layouts: REGULAR grids of straight cells, IRREGULAR ones with shaped cells.
 */
@Keep
public enum CollageStyle {
    REGULAR,
    IRREGULAR
}
