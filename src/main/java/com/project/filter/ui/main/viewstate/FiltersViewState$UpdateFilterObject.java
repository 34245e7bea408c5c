package com.project.filter.ui.main.viewstate;

import com.project.filter.data.model.EffectsSpecificCategoryDataModel;

public final class FiltersViewState$UpdateFilterObject extends com.project.filter.ui.main.viewstate.FiltersViewState {
    public final EffectsSpecificCategoryDataModel obj;
    
    /**
     * Wraps one EffectsSpecificCategoryDataModel and stores the reference exactly as given.
     */
    public FiltersViewState$UpdateFilterObject(EffectsSpecificCategoryDataModel obj) {
        super();
        this.obj = obj;
    }
}
