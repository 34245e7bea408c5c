package com.project.common.states;

public final class BackgroundState$None extends BackgroundState {
    /**
     * Shared singleton. equals still accepts any None instance, not only this one.
     */
    public static final BackgroundState$None INSTANCE = new BackgroundState$None();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof BackgroundState$None);
    }

    @Override
    public final int hashCode() {
        // Fixed constant, since None has no fields to hash.
        return 704576238;
    }

    @Override
    public final String toString() {
        return "None";
    }
}
