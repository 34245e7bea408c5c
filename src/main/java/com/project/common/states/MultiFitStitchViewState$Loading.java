package com.project.common.states;

/**
 * Field-less singleton; equals is not overridden, so match it by identity.
 */
public final class MultiFitStitchViewState$Loading extends MultiFitStitchViewState {
    public static final MultiFitStitchViewState$Loading INSTANCE = new MultiFitStitchViewState$Loading();
}
