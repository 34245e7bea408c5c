package com.brivatec.newtruelovebyfahad;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Mutation;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.chartboost.sdk.impl.d3;
import com.brivatec.newtruelovebyfahad.adapter.GetTokenMutation_ResponseAdapter$Data;
import com.google.zxing.aztec.AztecWriter;

/**
 * Mutation whose two variables come from fixed field values. Every instance therefore sends the
 * same username and password and compares equal to every other.
 */
public final class GetTokenMutation implements Mutation {
    public static final AztecWriter Companion = new AztecWriter(5, 0);
    public final String password = "YOUR_PASSWORD";
    public final String username = "YOUR_USERNAME";

    @Override
    public final String id() {
        return "073494c4291ce5aba524b1c3e1a7df8bad15466fb8d47b26ac8ade8f249bac13";
    }

    @Override
    public final String name() {
        return "getToken";
    }

    @Override
    public final void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Variables are written username first, then password. Each name must match the variable
        // declared in the operation document.
        jsonWriter.name("username");
        d3 stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, this.username);
        jsonWriter.name("password");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, this.password);
    }

    @Override
    public final ObjectAdapter adapter() {
        GetTokenMutation_ResponseAdapter$Data getTokenMutation_ResponseAdapter$Data = GetTokenMutation_ResponseAdapter$Data.INSTANCE;
        d3 stringAdapter = Adapters.StringAdapter;
        // false: the response is parsed without buffering it first.
        return new ObjectAdapter(getTokenMutation_ResponseAdapter$Data, false);
    }

    @Override
    public final String document() {
        return Companion.getOPERATION_DOCUMENT();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GetTokenMutation(username=");
        sb.append(this.username);
        sb.append(", password=");
        return sb.append(this.password).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Computes username.hashCode() * 31 + password.hashCode(). Swapping the two fields would
        // change the result.
        return this.password.hashCode() + (this.username.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetTokenMutation)) {
            return false;
        }
        GetTokenMutation getTokenMutation = (GetTokenMutation) obj;
        if (!Intrinsics.areEqual(this.username, getTokenMutation.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, getTokenMutation.password)) {
            return false;
        }
        return true;
    }
}
