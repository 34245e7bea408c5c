package com.brivatec.newtruelovebyfahad;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Operation$Data;

import java.util.List;

/**
 * Response root for getEffects. parentCategories may be null.
 */
public final class GetEffectsQuery$Data implements Operation$Data {
    public final List parentCategories;

    public GetEffectsQuery$Data(List parentCategories) {
        this.parentCategories = parentCategories;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetEffectsQuery$Data)) {
            return false;
        }
        GetEffectsQuery$Data data = (GetEffectsQuery$Data) other;
        return Intrinsics.areEqual(this.parentCategories, data.parentCategories);
    }

    @Override
    public final int hashCode() {
        List list = this.parentCategories;
        // A null list hashes to 0, so absent data still gives a stable hash.
        if (list == null) {
            return 0;
        }
        return list.hashCode();
    }

    @Override
    public final String toString() {
        return "Data(parentCategories=" + this.parentCategories + ")";
    }
}
