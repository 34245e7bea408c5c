package com.project.filter.ui.main.intent;

public final class FilterIntent$SetFilterOpacity extends com.project.filter.ui.main.intent.FilterIntent {
    public final float[] colorArray;
    public final int index;
    public final float value;
    
    /**
     * Argument order is value, index, colorArray, the reverse of the field order; the array is not
     * copied.
     */
    public FilterIntent$SetFilterOpacity(float value, int index, float[] colorArray) {
        super();
        this.colorArray = colorArray;
        this.index = index;
        this.value = value;
    }
}
