package com.project.common.states;

/**
 * Holds message exactly as given; with no equals override, comparison is by identity.
 */
public final class MultiFitStitchViewState$Error extends MultiFitStitchViewState {

    public final String message;

    public MultiFitStitchViewState$Error(String msg) {
        this.message = msg;
    }
}
