package com.project.filter.ui.main.intent;

public final class FilterIntent$SetFilter extends com.project.filter.ui.main.intent.FilterIntent {
    public final float[] value;
    public final int index;
    public final int filterPosition;
    
    /**
     * The value array is stored by reference, so later writes by the caller show through.
     */
    public FilterIntent$SetFilter(float[] value, int index, int filterPosition) {
        super();
        this.value = value;
        this.index = index;
        this.filterPosition = filterPosition;
    }
}
