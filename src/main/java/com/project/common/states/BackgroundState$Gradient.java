package com.project.common.states;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Background built from a list of gradient entries. Equality and hash delegate to the list itself.
 */
public final class BackgroundState$Gradient extends BackgroundState {
    public final List gradientList;

    public BackgroundState$Gradient(List gradientList) {
        // gradientList goes through checkNotNullParameter; hashCode below calls it without a null
        // guard.
        Intrinsics.checkNotNullParameter(gradientList, "gradientList");
        this.gradientList = gradientList;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof BackgroundState$Gradient) && Intrinsics.areEqual(this.gradientList, ((BackgroundState$Gradient) other).gradientList);
    }

    @Override
    public final int hashCode() {
        return this.gradientList.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the list using its own toString.
        return "Gradient(gradientList=" + this.gradientList + ")";
    }
}
