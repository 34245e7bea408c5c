package com.project.filter.ui.main.viewstate;

import java.util.ArrayList;
import java.util.List;

public final class FiltersViewState$Success extends com.project.filter.ui.main.viewstate.FiltersViewState {
    public final List list;
    
    /**
     * Keeps the given ArrayList by reference and exposes it as a plain List.
     */
    public FiltersViewState$Success(ArrayList list) {
        super();
        this.list = list;
    }
}
