package com.brivatec.newtruelovebyfahad;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.chartboost.sdk.impl.d3;
import com.brivatec.newtruelovebyfahad.adapter.GetSearchTagsQuery_ResponseAdapter$Data;
import com.google.firebase.perf.util.Clock;

import kotlin.jvm.internal.Reflection;

/**
 * Query with no variables, so every instance represents the same request.
 */
public final class GetSearchTagsQuery implements Query {
    public static final Clock Companion = new Clock(4, 0);

    @Override
    public final String id() {
        return "56cdf5c22a3799e2977cc2c41cc6e9499aa1b1c925df7a31572bdb9093fb5dc6";
    }

    @Override
    public final String name() {
        return "getSearchTags";
    }

    @Override
    public final String document() {
        return Companion.getOPERATION_DOCUMENT();
    }

    @Override
    public final void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) {
        // Nothing is written because the operation takes no variables. The adapters argument is
        // still checked for null.
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public final ObjectAdapter adapter() {
        GetSearchTagsQuery_ResponseAdapter$Data getSearchTagsQuery_ResponseAdapter$Data = GetSearchTagsQuery_ResponseAdapter$Data.INSTANCE;
        d3 stringAdapter = Adapters.StringAdapter;
        return new ObjectAdapter(getSearchTagsQuery_ResponseAdapter$Data, false);
    }

    @Override
    public final int hashCode() {
        // The hash comes from the class. This stays consistent with equals, which treats any two
        // instances as equal.
        return Reflection.getOrCreateKotlinClass(GetSearchTagsQuery.class).hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // This uses an exact class match rather than instanceof. Because the class is final, both
        // give the same result.
        return obj != null && obj.getClass() == GetSearchTagsQuery.class;
    }
}
