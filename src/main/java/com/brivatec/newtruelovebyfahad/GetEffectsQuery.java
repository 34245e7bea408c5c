/*
 * Defines an Apollo GraphQL query that fetches parent categories for a fixed apiOption value, plus
 * the immutable value classes its reply is decoded into. The query supplies its document, name, id
 * and single variable. The adapter returned by adapter() turns the JSON reply into a Data. Data
 * holds a list of ParentCategory, each with a Tag and a list of Frame, and each Frame holds a list
 * of File. Every class defines equals, hashCode and toString over all of its fields, so decoded
 * results can be compared and logged as plain values.
 */
package com.brivatec.newtruelovebyfahad;

import kotlin.jvm.internal.Intrinsics;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.brivatec.newtruelovebyfahad.adapter.GetEffectsQuery_ResponseAdapter;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Implementing Query<Data> ties this operation to the Data type that its response adapter
 * produces; the class has no constructor arguments.
 */
public final class GetEffectsQuery implements Query<GetEffectsQuery.Data> {
    // The GraphQL operation document: the fields GetEffectsQuery_ResponseAdapter reads
    public static final String OPERATION_DOCUMENT = "query getEffects($apiOption: String!) { parentCategories(apiOption: $apiOption) { id title tag { title } frames { title files { id file effect baseUrl } tags baseUrl } } }";
    /**
     * Sent as $apiOption. As a final field with a fixed initializer and no constructor to set it,
     * it holds "effect" in every instance.
     */
    public final String apiOption = "effect";

    @Override
    public final ObjectAdapter<GetEffectsQuery.Data> adapter() {
        // The shared singleton adapter is wrapped rather than copied; the false flag tells
        // ObjectAdapter not to buffer the JSON object before the wrapped adapter reads it.
        GetEffectsQuery_ResponseAdapter.Data data = GetEffectsQuery_ResponseAdapter.Data.INSTANCE;
        return new ObjectAdapter<>(data, false);
    }

    @Override
    public final String document() {
        return OPERATION_DOCUMENT;
    }

    // Apollo reads the root field only for its normalized cache, which this app does not use.
    @Override
    public final CompiledField rootField() {
        // Builds a bare field named data of type Query, with no arguments or selections.
        return new CompiledField.Builder("data", new ObjectType.Builder("Query").build()).build();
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
        // Only apiOption is compared, and it is always "effect", so any two GetEffectsQuery
        // instances are equal.
        return Intrinsics.areEqual(this.apiOption, query.apiOption);
    }

    @Override
    public final String id() {
        // A fixed operation identifier returned as-is; nothing at run time derives it from
        // OPERATION_DOCUMENT.
        return "edc08aa8cc8bbc869ea9719df7b4b32fc3ad168ac75128e647b606282e0e8e5e";
    }

    @Override
    public final String name() {
        // Matches the operation name written after the query keyword in OPERATION_DOCUMENT.
        return "getEffects";
    }

    @Override
    public final void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Rejects a null adapter set before anything is written.
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The key must match the $apiOption variable declared in the document; the value goes out
        // as a JSON string, giving "apiOption": "effect".
        writer.name("apiOption");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, this.apiOption);
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: instances with equal apiOption share a hash, and since the value
        // is fixed, all instances do.
        return this.apiOption.hashCode();
    }

    @Override
    public final String toString() {
        // Yields GetEffectsQuery(apiOption=effect).
        return new StringBuilder("GetEffectsQuery(apiOption=").append(this.apiOption).append(")").toString();
    }

    /**
     * Root of the decoded reply. parentCategories may be null; equals compares it with the
     * null-tolerant areEqual.
     */
    public static final class Data implements Query.Data {
        public final List<GetEffectsQuery.ParentCategory> parentCategories;

        public Data(List<GetEffectsQuery.ParentCategory> parentCategories) {
            this.parentCategories = parentCategories;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GetEffectsQuery.Data)) {
                return false;
            }
            GetEffectsQuery.Data data = (GetEffectsQuery.Data) other;
            return Intrinsics.areEqual(this.parentCategories, data.parentCategories);
        }

        @Override
        public final int hashCode() {
            List<GetEffectsQuery.ParentCategory> parentCategoriesValue = this.parentCategories;
            // A null list hashes to 0 instead of throwing, so an empty reply can still be used as
            // a map key.
            if (parentCategoriesValue == null) {
                return 0;
            }
            return parentCategoriesValue.hashCode();
        }

        @Override
        public final String toString() {
            return "Data(parentCategories=" + this.parentCategories + ")";
        }
    }

    /**
     * One file entry under a Frame. Equality compares all four strings with the null-tolerant
     * areEqual.
     */
    public static final class File {
        public final String baseUrl;
        public final String effect;
        public final String file;
        public final String id;

        public File(String id, String file, String effect, String baseUrl) {
            this.id = id;
            this.file = file;
            this.effect = effect;
            this.baseUrl = baseUrl;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GetEffectsQuery.File)) {
                return false;
            }
            GetEffectsQuery.File otherFile = (GetEffectsQuery.File) other;
            return Intrinsics.areEqual(this.id, otherFile.id) && Intrinsics.areEqual(this.file, otherFile.file) && Intrinsics.areEqual(this.effect, otherFile.effect) && Intrinsics.areEqual(this.baseUrl, otherFile.baseUrl);
        }

        @Override
        public final int hashCode() {
            // Fields are folded in constructor order with factor 31, and Objects.hashCode turns a
            // null file or effect into 0. For example, id "a" (hash 97) with the other three
            // fields null gives ((97*31)*31)*31 = 2889727.
            int hash = (Objects.hashCode(this.effect) + (Objects.hashCode(this.file) + this.id.hashCode() * 31) * 31) * 31;
            String url = this.baseUrl;
            // A null baseUrl adds 0, matching the null handling above.
            return hash + (url == null ? 0 : url.hashCode());
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("File(id=");
            sb.append(this.id);
            sb.append(", file=");
            sb.append(this.file);
            sb.append(", effect=");
            sb.append(this.effect);
            sb.append(", baseUrl=");
            return sb.append(this.baseUrl).append(")").toString();
        }
    }

    /**
     * Groups a titled set of File entries with a tags string and a base URL; tags arrives as one
     * string, not as a list.
     */
    public static final class Frame {
        public final String baseUrl;
        public final List<GetEffectsQuery.File> files;
        public final String tags;
        public final String title;

        public Frame(String title, List<GetEffectsQuery.File> files, String tags, String baseUrl) {
            this.title = title;
            this.files = files;
            this.tags = tags;
            this.baseUrl = baseUrl;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GetEffectsQuery.Frame)) {
                return false;
            }
            GetEffectsQuery.Frame frame = (GetEffectsQuery.Frame) other;
            return Intrinsics.areEqual(this.title, frame.title) && Intrinsics.areEqual(this.files, frame.files) && Intrinsics.areEqual(this.tags, frame.tags) && Intrinsics.areEqual(this.baseUrl, frame.baseUrl);
        }

        @Override
        public final int hashCode() {
            // Uses the same factor-31 fold as File over title, files, tags and baseUrl; a null
            // files, tags or baseUrl adds 0.
            int hashWithTitle = this.title.hashCode() * 31;
            List<GetEffectsQuery.File> filesValue = this.files;
            int hashWithFiles = (hashWithTitle + (filesValue == null ? 0 : filesValue.hashCode())) * 31;
            String tagsValue = this.tags;
            int hashWithTags = (hashWithFiles + (tagsValue == null ? 0 : tagsValue.hashCode())) * 31;
            String url = this.baseUrl;
            return hashWithTags + (url != null ? url.hashCode() : 0);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Frame(title=");
            sb.append(this.title);
            sb.append(", files=");
            sb.append(this.files);
            sb.append(", tags=");
            sb.append(this.tags);
            sb.append(", baseUrl=");
            return sb.append(this.baseUrl).append(")").toString();
        }
    }

    /**
     * Top-level entry of the reply, holding an id, a title, one Tag and the list of frames under
     * it.
     */
    public static final class ParentCategory {
        public final List<GetEffectsQuery.Frame> frames;
        public final String id;
        public final GetEffectsQuery.Tag tag;
        public final String title;

        public ParentCategory(String id, String title, GetEffectsQuery.Tag tag, List<GetEffectsQuery.Frame> frames) {
            this.id = id;
            this.title = title;
            this.tag = tag;
            this.frames = frames;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GetEffectsQuery.ParentCategory)) {
                return false;
            }
            GetEffectsQuery.ParentCategory category = (GetEffectsQuery.ParentCategory) other;
            return Intrinsics.areEqual(this.id, category.id) && Intrinsics.areEqual(this.title, category.title) && Intrinsics.areEqual(this.tag, category.tag) && Intrinsics.areEqual(this.frames, category.frames);
        }

        @Override
        public final int hashCode() {
            // Combines id, then title (0 when null), then tag, then frames, each step multiplied
            // by 31 before the next field is added.
            int hash = (Objects.hashCode(this.title) + this.id.hashCode() * 31) * 31;
            int hashWithTag = (this.tag.hashCode() + hash) * 31;
            List<GetEffectsQuery.Frame> framesValue = this.frames;
            // A null frames list contributes 0 to the hash.
            return hashWithTag + (framesValue != null ? framesValue.hashCode() : 0);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("ParentCategory(id=");
            sb.append(this.id);
            sb.append(", title=");
            sb.append(this.title);
            sb.append(", tag=");
            sb.append(this.tag);
            sb.append(", frames=");
            sb.append(this.frames);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Wraps the single title field of the tag object selected in the query.
     */
    public static final class Tag {
        public final String title;

        public Tag(String title) {
            this.title = title;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GetEffectsQuery.Tag)) {
                return false;
            }
            return Intrinsics.areEqual(this.title, ((GetEffectsQuery.Tag) other).title);
        }

        @Override
        public final int hashCode() {
            // Hashes only the title, matching equals, which also compares only the title.
            return this.title.hashCode();
        }

        @Override
        public final String toString() {
            // Yields, for example, Tag(title=x) for the title x.
            return new StringBuilder("Tag(title=").append(this.title).append(")").toString();
        }
    }
}
