/*
 * Reads the JSON reply of the sticker query into GetStickersQuery objects and writes it back. Data
 * reads "parentCategories", an array whose elements go to ParentCategory. Each category reads an
 * id, a title, a single nested tag object through Tag, and a "stickers" array whose elements go to
 * Sticker. Tag is the only nested value that is neither a list nor wrapped as nullable, so a
 * category without a tag fails to parse. All adapters are stateless singletons reached through
 * INSTANCE.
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
import com.brivatec.newtruelovebyfahad.GetStickersQuery;

/**
 * Response adapters of GetStickersQuery: each nested adapter reads one object of the reply into the
 * class of the same name in GetStickersQuery.
 */
public final class GetStickersQuery_ResponseAdapter {

    /**
     * Root of the reply, with a single optional list.
     */
    public static final class Data implements Adapter<GetStickersQuery.Data> {
        public static final GetStickersQuery_ResponseAdapter.Data INSTANCE = new GetStickersQuery_ResponseAdapter.Data();
        public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("parentCategories");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetStickersQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            List parentCategories = null;
            // The body runs only while the next key is "parentCategories"; the first other index
            // ends the loop, so {} returns Data(null) and a repeated key keeps the last list.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // A JSON null gives null, and each non-null element is parsed as one
                // ParentCategory, including its tag and stickers.
                parentCategories = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(GetStickersQuery_ResponseAdapter.ParentCategory.INSTANCE, false)))).fromJson(reader, customScalarAdapters);
            }
            return new GetStickersQuery.Data(parentCategories);
        }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetStickersQuery.Data value) throws IOException {
            writer.name("parentCategories");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(ParentCategory.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getParentCategories());
        }
    }

    /**
     * One sticker category: id, title and tag are required, while stickers may be null or absent.
     */
    public static final class ParentCategory implements Adapter<GetStickersQuery.ParentCategory> {
        public static final GetStickersQuery_ResponseAdapter.ParentCategory INSTANCE = new GetStickersQuery_ResponseAdapter.ParentCategory();
        /**
         * Positions 0 to 3 are the values the nested ifs in fromJson test: 0 id, 1 title, 2 tag, 3
         * stickers.
         */
        public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id", "title", "tag", "stickers");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetStickersQuery.ParentCategory fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String id = null;
            String title = null;
            GetStickersQuery.Tag tag = null;
            List stickers = null;
            while (true) {
                // The nested ifs act as a switch on this index, read from the inside out; the
                // innermost branch, reached only when the index is none of 0 to 3, checks and
                // returns. For example, {"id":"5","title":"Hearts","tag":{"title":"love"}} stores
                // id at 0, title at 1 and tag at 2, then ends with stickers null.
                int selectName = reader.selectName(RESPONSE_NAMES);
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName != 2) {
                            if (selectName != 3) {
                                // The checks run in field order, so an object missing both id and
                                // tag throws NullPointerException at the id check.
                                Intrinsics.checkNotNull(id);
                                Intrinsics.checkNotNull(title);
                                Intrinsics.checkNotNull(tag);
                                return new GetStickersQuery.ParentCategory(id, title, tag, stickers);
                            }
                            // stickers is the only one of the four fields that may stay null.
                            stickers = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(GetStickersQuery_ResponseAdapter.Sticker.INSTANCE, false)))).fromJson(reader, customScalarAdapters);
                        } else {
                            // tag is a single object with no NullableAdapter around it, so the
                            // value must be a JSON object, which Tag parses.
                            tag = (GetStickersQuery.Tag) new ObjectAdapter(GetStickersQuery_ResponseAdapter.Tag.INSTANCE, false).fromJson(reader, customScalarAdapters);
                        }
                    } else {
                        title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    }
                } else {
                    id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                }
            }
        }

        /**
         * Writes id, title, tag and stickers in list order; the tag goes through ObjectAdapter so
         * it gets its own braces, while this object's braces come from the caller.
         */
        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetStickersQuery.ParentCategory value) throws IOException {
            writer.name("id");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
            writer.name("tag");
            new ObjectAdapter<>(Tag.INSTANCE, false).toJson(writer, customScalarAdapters, value.getTag());
            writer.name("stickers");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(Sticker.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getStickers());
        }
    }

    /**
     * One sticker: id, title and file are required, and baseUrl is optional.
     */
    public static final class Sticker implements Adapter<GetStickersQuery.Sticker> {
        public static final GetStickersQuery_ResponseAdapter.Sticker INSTANCE = new GetStickersQuery_ResponseAdapter.Sticker();
        /**
         * The index order 0 id, 1 title, 2 file, 3 baseUrl matches the nested ifs in fromJson.
         */
        public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id", "title", "file", "baseUrl");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetStickersQuery.Sticker fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String id = null;
            String title = null;
            String file = null;
            String baseUrl = null;
            while (true) {
                // Uses the same inside-out branching as ParentCategory. For
                // {"file":"s.png","id":"9","title":"Kiss"}, indexes 2, 0 and 1 fill file, id and
                // title, baseUrl stays null, and the end of the object returns the Sticker.
                int selectName = reader.selectName(RESPONSE_NAMES);
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName != 2) {
                            if (selectName != 3) {
                                Intrinsics.checkNotNull(id);
                                Intrinsics.checkNotNull(title);
                                // A missing "file" fails here with NullPointerException even when
                                // id and title are present.
                                Intrinsics.checkNotNull(file);
                                return new GetStickersQuery.Sticker(id, title, file, baseUrl);
                            }
                            // baseUrl uses the nullable string adapter, so a JSON null is accepted
                            // for it.
                            baseUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        } else {
                            file = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        }
                    } else {
                        title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    }
                } else {
                    id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                }
            }
        }

        /**
         * Writes the four keys in list order, with baseUrl written as JSON null when it is null.
         */
        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetStickersQuery.Sticker value) throws IOException {
            writer.name("id");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
            writer.name("file");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getFile());
            writer.name("baseUrl");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getBaseUrl());
        }
    }

    /**
     * Nested tag object of a category, holding only a required title.
     */
    public static final class Tag implements Adapter<GetStickersQuery.Tag> {
        public static final GetStickersQuery_ResponseAdapter.Tag INSTANCE = new GetStickersQuery_ResponseAdapter.Tag();
        public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("title");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetStickersQuery.Tag fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String title = null;
            // Keeps the last "title" value if the key repeats and stops at the first other index.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
            // A tag object without "title", such as {}, throws NullPointerException, and that
            // exception also ends the parse of the enclosing ParentCategory.
            Intrinsics.checkNotNull(title);
            return new GetStickersQuery.Tag(title);
        }

        /**
         * Writes only the title key; the ObjectAdapter in ParentCategory.toJson wraps it in
         * braces.
         */
        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetStickersQuery.Tag value) throws IOException {
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
        }
    }
}
