package com.project.common.states;

/**
 * Field-less singleton; equals is not overridden, so match it by identity.
 */
public final class MultiFitStitchViewState$SaveComplete extends MultiFitStitchViewState {
    public static final MultiFitStitchViewState$SaveComplete INSTANCE = new MultiFitStitchViewState$SaveComplete();
}
