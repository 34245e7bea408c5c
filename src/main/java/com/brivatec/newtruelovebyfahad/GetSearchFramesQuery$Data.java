package com.brivatec.newtruelovebyfahad;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Operation$Data;

import java.util.List;

/**
 * Parsed response root holding the list of search results. The list may be null.
 */
public final class GetSearchFramesQuery$Data implements Operation$Data {
    public final List search;

    public GetSearchFramesQuery$Data(List list) {
        this.search = list;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetSearchFramesQuery$Data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.search, ((GetSearchFramesQuery$Data) o).search)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        List list = this.search;
        // A null list hashes to 0, so an empty result still hashes without throwing.
        return list == null ? 0 : list.hashCode();
    }

    @Override
    public final String toString() {
        return "Data(search=" + this.search + ")";
    }
}
