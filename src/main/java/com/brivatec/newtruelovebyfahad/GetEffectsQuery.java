package com.brivatec.newtruelovebyfahad;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.chartboost.sdk.impl.d3;
import com.brivatec.newtruelovebyfahad.adapter.GetEffectsQuery_ResponseAdapter$Data;
import com.google.zxing.aztec.AztecWriter;

/**
 * Apollo query "getEffects". Its only variable, apiOption, is set to "effect" for every instance,
 * and equals and hashCode read nothing else, so any two instances compare equal.
 */
public final class GetEffectsQuery implements Query {
    // Supplies the GraphQL operation document
    public static final AztecWriter Companion = new AztecWriter(2, 0);
    public final String apiOption = "effect";

    @Override
    public final ObjectAdapter adapter() {
        GetEffectsQuery_ResponseAdapter$Data data = GetEffectsQuery_ResponseAdapter$Data.INSTANCE;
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
        if (!(other instanceof GetEffectsQuery)) {
            return false;
        }
        GetEffectsQuery query = (GetEffectsQuery) other;
        return Intrinsics.areEqual(this.apiOption, query.apiOption);
    }

    @Override
    public final String id() {
        // Fixed operation identifier handed to Apollo alongside name() and document().
        return "edc08aa8cc8bbc869ea9719df7b4b32fc3ad168ac75128e647b606282e0e8e5e";
    }

    @Override
    public final String name() {
        return "getEffects";
    }

    @Override
    public final void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        // Only customScalarAdapters is null-checked; writer is used unchecked. The variable name
        // must go to the writer before its value.
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        writer.name("apiOption");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, this.apiOption);
    }

    @Override
    public final int hashCode() {
        // apiOption comes from a literal, so it is never null here.
        return this.apiOption.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("GetEffectsQuery(apiOption=").append(this.apiOption).append(")").toString();
    }
}
