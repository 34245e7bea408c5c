package com.project.filter.ui.main.viewstate;

public final class FiltersUpdateState$UpdateLastState extends com.project.filter.ui.main.viewstate.FiltersUpdateState {
    public final int position;
    public final String imagePath;
    
    /**
     * Immutable state: position and imagePath are final and assigned only here.
     */
    public FiltersUpdateState$UpdateLastState(int position, String imagePath) {
        super();
        this.position = position;
        this.imagePath = imagePath;
    }
}
