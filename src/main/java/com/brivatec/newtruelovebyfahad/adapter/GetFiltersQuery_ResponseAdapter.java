/*
 * Converts the JSON reply of the filters query into GetFiltersQuery objects and back, with one
 * stateless singleton adapter per object type. Reading starts at Data, whose "parentCategories"
 * entries go to ParentCategory. Each ParentCategory reads one Tag object under "tag" and a list of
 * Effect under "effects", and each Effect reads its "tags" array through Tag1. Each fromJson loops
 * on selectName against its RESPONSE_NAMES, keeps the last value per key, and checks required
 * fields only after the loop ends. Effect reads its "tags" array element by element with no null
 * handling, while the other list fields accept null for the list and for its entries.
 */
package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import com.apollographql.apollo3.api.NullableAdapter;
import com.brivatec.newtruelovebyfahad.GetFiltersQuery;

/**
 * Response adapters of GetFiltersQuery: each nested adapter reads one object of the reply into the
 * class of the same name in GetFiltersQuery.
 */
public final class GetFiltersQuery_ResponseAdapter {

    /**
     * Reads the top-level response object of the filters query into GetFiltersQuery.Data, keeping only
     * the "parentCategories" field.
     */
    public static final class Data implements Adapter<GetFiltersQuery.Data> {
        public static final GetFiltersQuery_ResponseAdapter.Data INSTANCE = new GetFiltersQuery_ResponseAdapter.Data();
        public static final List RESPONSE_NAMES = CollectionsKt.listOf("parentCategories");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetFiltersQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            List parentCategories = null;
            // selectName returns 0 each time the single listed key is matched, and the first other
            // result ends the loop, so the key is optional.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // nullable list of nullable parent categories
                parentCategories = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(GetFiltersQuery_ResponseAdapter.ParentCategory.INSTANCE, false)))).fromJson(reader, customScalarAdapters);
            }
            // Nothing is required at this level, so Data is built even with a null list.
            return new GetFiltersQuery.Data(parentCategories);
        }


        /**
         * Always writes the "parentCategories" key, as JSON null when the list is null. Each
         * category is written through ObjectAdapter, which supplies its braces.
         */
        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFiltersQuery.Data value) throws IOException {
            writer.name("parentCategories");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(ParentCategory.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getParentCategories());
        }
    }

    /**
     * Reads one entry of a ParentCategory's "effects" list. It has four required strings, an
     * optional "baseUrl", and a required "tags" array of Tag1.
     */
    public static final class Effect implements Adapter<GetFiltersQuery.Effect> {
        public static final GetFiltersQuery_ResponseAdapter.Effect INSTANCE = new GetFiltersQuery_ResponseAdapter.Effect();
        /**
         * Positions 0 to 5 are the fieldIndex values tested in fromJson, with "tags" last at 5.
         */
        public static final List RESPONSE_NAMES = CollectionsKt.listOf((Object[]) new String[]{"id", "title", "effect", "cover", "baseUrl", "tags"});

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetFiltersQuery.Effect fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String id = null;
            String title = null;
            String effect = null;
            String cover = null;
            String baseUrl = null;
            ArrayList tags = null;
            while (true) {
                int fieldIndex = reader.selectName(RESPONSE_NAMES);
                if (fieldIndex == 0) {
                    id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (fieldIndex == 1) {
                    title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (fieldIndex == 2) {
                    effect = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (fieldIndex == 3) {
                    cover = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (fieldIndex == 4) {
                    baseUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                } else {
                    // Any index outside 0 to 5 ends the object. The checks run in declaration
                    // order, so if both "cover" and "tags" are absent, the exception comes from
                    // cover.
                    if (fieldIndex != 5) {
                        Intrinsics.checkNotNull(id);
                        Intrinsics.checkNotNull(title);
                        Intrinsics.checkNotNull(effect);
                        Intrinsics.checkNotNull(cover);
                        // tags must have appeared, so an Effect without a "tags" key throws here
                        // even when every other field was read.
                        Intrinsics.checkNotNull(tags);
                        return new GetFiltersQuery.Effect(id, title, effect, cover, baseUrl, tags);
                    }
                    // "tags" is read without NullableAdapter. The array is opened directly, and
                    // every element goes through the Tag1 ObjectAdapter with no null handling for
                    // the list or its entries.
                    Adapter adapter = new ObjectAdapter(GetFiltersQuery_ResponseAdapter.Tag1.INSTANCE, false);
                    reader.beginArray();
                    ArrayList tagList = new ArrayList();
                    // hasNext turns false when the closing bracket is next, so an empty array
                    // gives an empty list rather than null. Example: [{"title":"a"},{"title":"b"}]
                    // adds two Tag1 values, and then endArray consumes the bracket.
                    while (reader.hasNext()) {
                        tagList.add(adapter.fromJson(reader, customScalarAdapters));
                    }
                    reader.endArray();
                    // tags is set only after endArray, so a repeated "tags" key replaces the list
                    // with the later array's entries.
                    tags = tagList;
                }
            }
        }


        /**
         * Mirrors the read. baseUrl may be written as JSON null, but tags goes through a bare
         * ListAdapter of ObjectAdapter, matching the array without null handling that fromJson
         * reads.
         */
        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFiltersQuery.Effect value) throws IOException {
            writer.name("id");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
            writer.name("effect");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getEffect());
            writer.name("cover");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCover());
            writer.name("baseUrl");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getBaseUrl());
            writer.name("tags");
            new ListAdapter<>(new ObjectAdapter<>(Tag1.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getTags());
        }
    }

    /**
     * Reads one entry of Data's "parentCategories" list. It requires "id", "title" and a single
     * Tag object under "tag", and may have an optional list of Effect.
     */
    public static final class ParentCategory implements Adapter<GetFiltersQuery.ParentCategory> {
        public static final GetFiltersQuery_ResponseAdapter.ParentCategory INSTANCE = new GetFiltersQuery_ResponseAdapter.ParentCategory();
        public static final List RESPONSE_NAMES = CollectionsKt.listOf((Object[]) new String[]{"id", "title", "tag", "effects"});

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetFiltersQuery.ParentCategory fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String id = null;
            String title = null;
            GetFiltersQuery.Tag tag = null;
            List effects = null;
            while (true) {
                int fieldIndex = reader.selectName(RESPONSE_NAMES);
                if (fieldIndex == 0) {
                    id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (fieldIndex == 1) {
                    title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (fieldIndex == 2) {
                    // "tag" is one object rather than a list, and no NullableAdapter wraps it,
                    // unlike "effects".
                    tag = (GetFiltersQuery.Tag) new ObjectAdapter(GetFiltersQuery_ResponseAdapter.Tag.INSTANCE, false).fromJson(reader, customScalarAdapters);
                } else {
                    if (fieldIndex != 3) {
                        Intrinsics.checkNotNull(id);
                        Intrinsics.checkNotNull(title);
                        // The three required fields are checked in order. A category missing "tag"
                        // throws a NullPointerException, while a missing "effects" leaves effects
                        // null.
                        Intrinsics.checkNotNull(tag);
                        return new GetFiltersQuery.ParentCategory(id, title, tag, effects);
                    }
                    // A repeated "effects" key replaces the earlier list.
                    // nullable list of nullable effects
                    effects = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(GetFiltersQuery_ResponseAdapter.Effect.INSTANCE, false)))).fromJson(reader, customScalarAdapters);
                }
            }
        }


        /**
         * "tag" is written through ObjectAdapter with no null wrapper, matching the non-null Tag
         * that fromJson requires.
         */
        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFiltersQuery.ParentCategory value) throws IOException {
            writer.name("id");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
            writer.name("tag");
            new ObjectAdapter<>(Tag.INSTANCE, false).toJson(writer, customScalarAdapters, value.getTag());
            writer.name("effects");
            new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(Effect.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getEffects());
        }
    }

    /**
     * Reads the single "tag" object of a ParentCategory, whose "title" is required.
     */
    public static final class Tag implements Adapter<GetFiltersQuery.Tag> {
        public static final GetFiltersQuery_ResponseAdapter.Tag INSTANCE = new GetFiltersQuery_ResponseAdapter.Tag();
        public static final List RESPONSE_NAMES = CollectionsKt.listOf("title");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetFiltersQuery.Tag fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String title = null;
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
            // A Tag object without "title" throws a NullPointerException, which propagates out of
            // the ParentCategory read.
            Intrinsics.checkNotNull(title);
            return new GetFiltersQuery.Tag(title);
        }


        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFiltersQuery.Tag value) throws IOException {
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
        }
    }

    /**
     * Reads each entry of an Effect's "tags" array. It has the same shape as Tag, a required
     * "title", but builds GetFiltersQuery.Tag1.
     */
    public static final class Tag1 implements Adapter<GetFiltersQuery.Tag1> {
        public static final GetFiltersQuery_ResponseAdapter.Tag1 INSTANCE = new GetFiltersQuery_ResponseAdapter.Tag1();
        public static final List RESPONSE_NAMES = CollectionsKt.listOf("title");

        @Override // com.apollographql.apollo3.api.Adapter
        public final GetFiltersQuery.Tag1 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String title = null;
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
            // A Tag1 without "title" throws here, which aborts the element loop in Effect.fromJson
            // and with it the whole Effect read.
            Intrinsics.checkNotNull(title);
            return new GetFiltersQuery.Tag1(title);
        }


        /**
         * Writes only "title". The braces come from the ObjectAdapter in Effect.toJson.
         */
        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GetFiltersQuery.Tag1 value) throws IOException {
            writer.name("title");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
        }
    }
}
