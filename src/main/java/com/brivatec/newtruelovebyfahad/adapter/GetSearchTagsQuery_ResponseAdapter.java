/*
 * Maps the JSON reply of the tag query onto GetSearchTagsQuery objects and writes them back. Data
 * reads "allTags", an array handed element by element to AllTag. Each AllTag reads a title and a
 * "tags" array of Tag, and each Tag reads a title and its own "tags" array of Tag1, which holds
 * only a title. The levels share the key name "tags" but use different adapters, so nesting depth
 * decides which class an element becomes. All adapters are stateless singletons, and every list
 * may be null or contain nulls.
 */
package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;
import java.util.List;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import kotlin.collections.CollectionsKt;
import com.brivatec.newtruelovebyfahad.GetSearchTagsQuery;

/**
 * Response adapters of GetSearchTagsQuery: each nested adapter reads one object of the reply into the
 * class of the same name in GetSearchTagsQuery.
 */
public final class GetSearchTagsQuery_ResponseAdapter {

    /**
     * Top-level tag group: a required title plus an optional list of Tag.
     */
    public static final class AllTag implements Adapter<GetSearchTagsQuery.AllTag> {
        public static final GetSearchTagsQuery_ResponseAdapter.AllTag INSTANCE = new GetSearchTagsQuery_ResponseAdapter.AllTag();
        /**
         * Index 0 is "title" and index 1 is "tags"; the if-chain in fromJson tests these same
         * numbers.
         */
        public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("title", "tags");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetSearchTagsQuery.AllTag fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            // Both arguments are checked first, so a null reader or null scalar adapters fails
            // with NullPointerException before anything is read.
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String title = null;
            List tags = null;
            while (true) {
                // Keys are handled in any order: index 0 stores the title, index 1 parses the
                // list, and any other index leaves through the middle branch.
                int selectName = reader.selectName(RESPONSE_NAMES);
                if (selectName == 0) {
                    title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (selectName != 1) {
                    // title is required, so an object without "title" throws NullPointerException
                    // here. A missing "tags" just leaves tags null.
                    Intrinsics.checkNotNull(title);
                    return new GetSearchTagsQuery.AllTag(title, tags);
                } else {
                    // Each non-null element recurses into Tag, which may itself recurse into Tag1,
                    // so a whole group is consumed before the next key of this object is read.
                    tags = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(GetSearchTagsQuery_ResponseAdapter.Tag.INSTANCE, false)))).fromJson(reader, customScalarAdapters);
                }
            }
        }

        /**
         * Writes title and then tags, without this object's braces, which the wrapping
         * ObjectAdapter supplies.
         */
        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetSearchTagsQuery.AllTag value) throws IOException {
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title);
            writer.name("tags");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(Tag.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.tags);
        }
    }

    /**
     * Root of the reply, holding only the optional allTags list.
     */
    public static final class Data implements Adapter<GetSearchTagsQuery.Data> {
        public static final GetSearchTagsQuery_ResponseAdapter.Data INSTANCE = new GetSearchTagsQuery_ResponseAdapter.Data();
        public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("allTags");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetSearchTagsQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            List allTags = null;
            // The body runs only while the next key is "allTags"; the first other index ends the
            // loop, so {} yields Data(null) and a repeated key keeps the last list.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                allTags = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(GetSearchTagsQuery_ResponseAdapter.AllTag.INSTANCE, false)))).fromJson(reader, customScalarAdapters);
            }
            return new GetSearchTagsQuery.Data(allTags);
        }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetSearchTagsQuery.Data value) throws IOException {
            writer.name("allTags");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(AllTag.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.allTags);
        }
    }

    /**
     * Second-level tag: it has the same two keys as AllTag, but its "tags" elements are parsed as
     * Tag1, which ends the nesting one level down.
     */
    public static final class Tag implements Adapter<GetSearchTagsQuery.Tag> {
        public static final GetSearchTagsQuery_ResponseAdapter.Tag INSTANCE = new GetSearchTagsQuery_ResponseAdapter.Tag();
        public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("title", "tags");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetSearchTagsQuery.Tag fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String title = null;
            List tags = null;
            while (true) {
                int selectName = reader.selectName(RESPONSE_NAMES);
                if (selectName == 0) {
                    title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (selectName != 1) {
                    // Throws NullPointerException when "title" never appeared. tags may still be null
                    // here.
                    Intrinsics.checkNotNull(title);
                    return new GetSearchTagsQuery.Tag(title, tags);
                } else {
                    // Elements here go to Tag1, whose adapter reads no further list, so nesting
                    // stops at the third level.
                    tags = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(GetSearchTagsQuery_ResponseAdapter.Tag1.INSTANCE, false)))).fromJson(reader, customScalarAdapters);
                }
            }
        }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetSearchTagsQuery.Tag value) throws IOException {
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title);
            writer.name("tags");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(Tag1.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.tags);
        }
    }

    /**
     * Leaf tag holding only a required title.
     */
    public static final class Tag1 implements Adapter<GetSearchTagsQuery.Tag1> {
        public static final GetSearchTagsQuery_ResponseAdapter.Tag1 INSTANCE = new GetSearchTagsQuery_ResponseAdapter.Tag1();
        public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("title");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetSearchTagsQuery.Tag1 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String title = null;
            // Stores the title each time "title" comes next and stops at the first other index; a
            // repeated key keeps the last value.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
            // With no "title" key at all this throws NullPointerException, so an empty object {}
            // is rejected.
            Intrinsics.checkNotNull(title);
            return new GetSearchTagsQuery.Tag1(title);
        }

        /**
         * Writes the single title key; the braces come from the wrapping ObjectAdapter.
         */
        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetSearchTagsQuery.Tag1 value) throws IOException {
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title);
        }
    }
}
