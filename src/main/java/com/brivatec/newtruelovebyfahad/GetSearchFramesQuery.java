package com.brivatec.newtruelovebyfahad;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.chartboost.sdk.impl.d3;
import com.brivatec.newtruelovebyfahad.adapter.GetSearchFramesQuery_ResponseAdapter$Data;
import com.google.zxing.aztec.AztecWriter;

/**
 * Apollo query with one string variable, option. Equality and hashing depend on option alone, so
 * two instances built with the same option are interchangeable.
 */
public final class GetSearchFramesQuery implements Query {
    public static final AztecWriter Companion = new AztecWriter(4, 0);
    public final String option;

    @Override
    public final String id() {
        return "81bc78937045f43f2537ec12caa1add5887de36a59b1904d5f20a7e938e68a86";
    }

    @Override
    public final String name() {
        return "getSearchFrames";
    }

    /**
     * A null option is rejected here, which lets hashCode and toString use the field without a
     * null check.
     */
    public GetSearchFramesQuery(String option) {
        Intrinsics.checkNotNullParameter(option, "option");
        this.option = option;
    }

    @Override
    public final String document() {
        return Companion.getOPERATION_DOCUMENT();
    }

    @Override
    public final void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // This variable name has to match the one declared in the operation document, or the value
        // is not bound to the query's variable.
        jsonWriter.name("option");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, this.option);
    }

    @Override
    public final ObjectAdapter adapter() {
        GetSearchFramesQuery_ResponseAdapter$Data getSearchFramesQuery_ResponseAdapter$Data = GetSearchFramesQuery_ResponseAdapter$Data.INSTANCE;
        d3 stringAdapter = Adapters.StringAdapter;
        // false: the response is parsed without buffering it first.
        return new ObjectAdapter(getSearchFramesQuery_ResponseAdapter$Data, false);
    }

    @Override
    public final String toString() {
        return new StringBuilder("GetSearchFramesQuery(option=").append(this.option).append(")").toString();
    }

    @Override
    public final int hashCode() {
        return this.option.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetSearchFramesQuery)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.option, ((GetSearchFramesQuery) o).option)) {
            return false;
        }
        return true;
    }
}
