package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;
import java.util.List;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import kotlin.collections.CollectionsKt;
import com.brivatec.newtruelovebyfahad.GetTokenMutation;

/**
 * Response adapters of GetTokenMutation: each nested adapter reads one object of the reply into the
 * class of the same name in GetTokenMutation.
 */
public final class GetTokenMutation_ResponseAdapter {

    public static final class AuthenticateApp implements Adapter<GetTokenMutation.AuthenticateApp> {
        public static final GetTokenMutation_ResponseAdapter.AuthenticateApp INSTANCE = new GetTokenMutation_ResponseAdapter.AuthenticateApp();
        public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("token");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetTokenMutation.AuthenticateApp fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String token = null;
            // Only "token" is read and the loop ends on any other result. A repeated key keeps the
            // last value.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                token = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
            // A response without a token fails here with NullPointerException instead of producing an
            // AuthenticateApp with a null token.
            Intrinsics.checkNotNull(token);
            return new GetTokenMutation.AuthenticateApp(token);
        }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetTokenMutation.AuthenticateApp value) throws IOException {
            writer.name("token");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.token);
        }
    }

    public static final class Data implements Adapter<GetTokenMutation.Data> {
        public static final GetTokenMutation_ResponseAdapter.Data INSTANCE = new GetTokenMutation_ResponseAdapter.Data();
        public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("authenticateApp");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetTokenMutation.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            GetTokenMutation.AuthenticateApp authenticateApp = null;
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // The object adapter is wrapped in _nullable, so a JSON null yields null here instead
                // of failing.
                authenticateApp = (GetTokenMutation.AuthenticateApp) new NullableAdapter(new ObjectAdapter(GetTokenMutation_ResponseAdapter.AuthenticateApp.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            }
            // An absent and a null "authenticateApp" both give Data holding null, so callers must
            // check it before reading the token.
            return new GetTokenMutation.Data(authenticateApp);
        }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetTokenMutation.Data value) throws IOException {
            writer.name("authenticateApp");
            new NullableAdapter<>(new ObjectAdapter<>(AuthenticateApp.INSTANCE, false)).toJson(writer, customScalarAdapters, value.authenticateApp);
        }
    }
}
