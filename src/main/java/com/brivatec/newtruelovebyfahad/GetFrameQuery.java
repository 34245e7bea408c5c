package com.brivatec.newtruelovebyfahad;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.chartboost.sdk.impl.d3;
import com.brivatec.newtruelovebyfahad.adapter.GetFrameQuery_ResponseAdapter$Data;
import com.google.zxing.aztec.AztecWriter;

/**
 * Apollo query "getFrame" keyed by a numeric frame id. equals and hashCode read only that id, so
 * two queries for the same frame are interchangeable as map keys.
 */
public final class GetFrameQuery implements Query {
    // Supplies the GraphQL operation document
    public static final AztecWriter Companion = new AztecWriter(3, 0);
    public final int id;

    public GetFrameQuery (int id){
        this.id = id;
    }

    @Override
    public final ObjectAdapter adapter() {
        GetFrameQuery_ResponseAdapter$Data data = GetFrameQuery_ResponseAdapter$Data.INSTANCE;
        d3 stringAdapter = Adapters.StringAdapter;
        return new ObjectAdapter(data, false);
    }

    @Override
    public final String document() {
        return Companion.getOPERATION_DOCUMENT();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetFrameQuery)) {
            return false;
        }
        GetFrameQuery query = (GetFrameQuery) other;
        return this.id == query.id;
    }

    @Override
    public final String id() {
        // Fixed operation identifier handed to Apollo alongside name() and document().
        return "6c3b64b337f98eb99ae2a6b638d35a5904d9bb2dc461cc266a521aa6d8d1e37d";
    }

    @Override
    public final String name() {
        return "getFrame";
    }

    @Override
    public final void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        writer.name("id");
        // The int is boxed for IntAdapter, and the variable name "id" must be written before its
        // value.
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, Integer.valueOf(this.id));
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so id 42 hashes to 42.
        return Integer.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return new StringBuilder("GetFrameQuery(id=").append(this.id).append(")").toString();
    }
}
