package com.project.common.states;

/**
 * Field-less singleton; equals is not overridden, so match it by identity.
 */
public final class MultiFitStitchViewState$SaveLoading extends MultiFitStitchViewState {
    public static final MultiFitStitchViewState$SaveLoading INSTANCE = new MultiFitStitchViewState$SaveLoading();
}
