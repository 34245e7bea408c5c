package com.project.common.states;

/**
 * Field-less singleton; equals is not overridden, so match it by identity.
 */
public final class MultiFitStitchViewState$Tick extends MultiFitStitchViewState {
    public static final MultiFitStitchViewState$Tick INSTANCE = new MultiFitStitchViewState$Tick();
}
