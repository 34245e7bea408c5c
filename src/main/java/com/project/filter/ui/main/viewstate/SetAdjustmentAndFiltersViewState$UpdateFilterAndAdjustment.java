package com.project.filter.ui.main.viewstate;

import android.graphics.ColorMatrix;

public final class SetAdjustmentAndFiltersViewState$UpdateFilterAndAdjustment extends com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState {
    public final ColorMatrix matrix;
    public final int currentImageIndex;
    
    /**
     * Argument order is index then matrix, the reverse of the fields; the ColorMatrix is stored,
     * not copied.
     */
    public SetAdjustmentAndFiltersViewState$UpdateFilterAndAdjustment(int currentImageIndex, ColorMatrix matrix) {
        super();
        this.matrix = matrix;
        this.currentImageIndex = currentImageIndex;
    }
}
