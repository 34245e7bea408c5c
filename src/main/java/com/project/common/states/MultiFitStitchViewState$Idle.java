package com.project.common.states;

/**
 * Field-less singleton; equals is not overridden, so match it by identity.
 */
public final class MultiFitStitchViewState$Idle extends MultiFitStitchViewState {
    public static final MultiFitStitchViewState$Idle INSTANCE = new MultiFitStitchViewState$Idle();
}
