package com.project.filter.ui.main.intent;

import com.project.filter.data.enum_classes.Adjust;

public final class FilterIntent$SetAdjustment extends com.project.filter.ui.main.intent.FilterIntent {
    public final int imagePosition;
    public final float value;
    public final Adjust whichOne;
    public final int adjustListPosition;
    
    /**
     * Immutable intent: all four fields are final, and the argument order matches their
     * declaration order.
     */
    public FilterIntent$SetAdjustment(int imagePosition, float value, Adjust whichOne, int adjustListPosition) {
        super();
        this.imagePosition = imagePosition;
        this.value = value;
        this.whichOne = whichOne;
        this.adjustListPosition = adjustListPosition;
    }
}
