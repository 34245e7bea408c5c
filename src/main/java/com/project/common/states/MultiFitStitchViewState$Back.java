package com.project.common.states;

/**
 * Stateless singleton without an equals override; compare against INSTANCE by identity.
 */
public final class MultiFitStitchViewState$Back extends MultiFitStitchViewState {
    public static final MultiFitStitchViewState$Back INSTANCE = new MultiFitStitchViewState$Back();
}
