package com.brivatec.newtruelovebyfahad;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Operation$Data;

/**
 * Response root for getFrame. frame may be null.
 */
public final class GetFrameQuery$Data implements Operation$Data {
    public final GetFrameQuery$Frame frame;

    public GetFrameQuery$Data(GetFrameQuery$Frame frame) {
        this.frame = frame;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetFrameQuery$Data)) {
            return false;
        }
        GetFrameQuery$Data data = (GetFrameQuery$Data) other;
        return Intrinsics.areEqual(this.frame, data.frame);
    }

    @Override
    public final int hashCode() {
        GetFrameQuery$Frame frameValue = this.frame;
        // A missing frame hashes to 0 instead of throwing.
        if (frameValue == null) {
            return 0;
        }
        return frameValue.hashCode();
    }

    @Override
    public final String toString() {
        return "Data(frame=" + this.frame + ")";
    }
}
