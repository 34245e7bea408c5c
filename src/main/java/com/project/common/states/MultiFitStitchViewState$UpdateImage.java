package com.project.common.states;

/**
 * Abstract with no members, so it cannot be instantiated directly.
 */
public abstract class MultiFitStitchViewState$UpdateImage extends MultiFitStitchViewState {
}
