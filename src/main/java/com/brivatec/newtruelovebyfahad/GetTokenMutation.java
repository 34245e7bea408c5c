/*
 * Describes a GraphQL mutation that sends a username and a password and reads back a token from
 * authenticateApp. Both values live in final fields set at their declarations, and
 * serializeVariables writes them under the variable names the document declares. Apollo decodes
 * the reply through GetTokenMutation_ResponseAdapter into Data, which wraps an AuthenticateApp
 * holding the token string. The mutation and its result types compare and hash field by field.
 */
package com.brivatec.newtruelovebyfahad;

import kotlin.jvm.internal.Intrinsics;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Mutation;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.brivatec.newtruelovebyfahad.adapter.GetTokenMutation_ResponseAdapter;
import java.io.IOException;

public final class GetTokenMutation implements Mutation<GetTokenMutation.Data> {
    // The GraphQL operation document: the fields GetTokenMutation_ResponseAdapter reads
    public static final String OPERATION_DOCUMENT = "mutation getToken($username: String!, $password: String!) { authenticateApp(username: $username, password: $password) { token } }";
    /**
     * Both fields are set where they are declared and no constructor changes them, so every
     * instance carries the same pair and all instances compare equal with the same hash code.
     */
    public final String password = "YOUR_PASSWORD";
    public final String username = "YOUR_USERNAME";

    @Override
    public final String id() {
        // Fixed operation identifier handed to Apollo with the name and document; it does not vary
        // per instance.
        return "073494c4291ce5aba524b1c3e1a7df8bad15466fb8d47b26ac8ade8f249bac13";
    }

    @Override
    public final String name() {
        return "getToken";
    }

    @Override
    public final void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        jsonWriter.name("username");
        // One string adapter serves both values, written username first and then password; each
        // name must match the matching variable in OPERATION_DOCUMENT, since GraphQL binds
        // variables by name.
        Adapter<String> stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, this.username);
        jsonWriter.name("password");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, this.password);
    }

    @Override
    public final ObjectAdapter<GetTokenMutation.Data> adapter() {
        // The false flag leaves the reply unbuffered, so the Data adapter reads it straight from
        // the JSON stream.
        return new ObjectAdapter(GetTokenMutation_ResponseAdapter.Data.INSTANCE, false);
    }

    @Override
    public final String document() {
        return OPERATION_DOCUMENT;
    }

    // Apollo reads the root field only for its normalized cache, which this app does not use.
    @Override
    public final CompiledField rootField() {
        return new CompiledField.Builder("data", new ObjectType.Builder("Mutation").build()).build();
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
        // username is weighted by 31, so swapping the two values changes the hash; neither field
        // can be null because both are set at declaration.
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
        GetTokenMutation otherMutation = (GetTokenMutation) obj;
        if (!Intrinsics.areEqual(this.username, otherMutation.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, otherMutation.password)) {
            return false;
        }
        return true;
    }

    /**
     * The object returned by authenticateApp; hashCode dereferences token, so it must be non-null,
     * while Data allows the whole object to be absent.
     */
    public static final class AuthenticateApp {
        public final String token;

        public AuthenticateApp(String token) {
            this.token = token;
        }

        @Override
        public final String toString() {
            return new StringBuilder("AuthenticateApp(token=").append(this.token).append(")").toString();
        }

        @Override
        public final int hashCode() {
            return this.token.hashCode();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetTokenMutation.AuthenticateApp)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.token, ((GetTokenMutation.AuthenticateApp) obj).token)) {
                return false;
            }
            return true;
        }
    }

    public static final class Data implements Mutation.Data {
        /**
         * Null when the reply carries no authenticateApp object; hashCode then returns 0 and
         * equals treats two nulls as equal.
         */
        public final GetTokenMutation.AuthenticateApp authenticateApp;

        public Data(GetTokenMutation.AuthenticateApp authenticateApp) {
            this.authenticateApp = authenticateApp;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof GetTokenMutation.Data)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.authenticateApp, ((GetTokenMutation.Data) o).authenticateApp)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            GetTokenMutation.AuthenticateApp authenticateAppValue = this.authenticateApp;
            return authenticateAppValue == null ? 0 : authenticateAppValue.hashCode();
        }

        @Override
        public final String toString() {
            return "Data(authenticateApp=" + this.authenticateApp + ")";
        }
    }
}
