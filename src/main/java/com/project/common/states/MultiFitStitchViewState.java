package com.project.common.states;

/**
 * Abstract base for all MultiFitStitchViewState variants below; it has no members.
 */
public abstract class MultiFitStitchViewState {
}
