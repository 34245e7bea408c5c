/*
 * Defines a GraphQL query with no variables that fetches a three-level tag tree. Data holds
 * allTags, each AllTag has a title and a list of Tag, and each Tag has a title and a list of Tag1
 * leaves that carry only a title. Apollo takes the operation text, name and id from this object,
 * writes no variables, and decodes the reply through GetSearchTagsQuery_ResponseAdapter into these
 * types. The query has no state, so any two instances are equal and share one hash code, while the
 * result types compare title and child list field by field.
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
import com.brivatec.newtruelovebyfahad.adapter.GetSearchTagsQuery_ResponseAdapter;
import kotlin.jvm.internal.Reflection;
import java.io.IOException;
import java.util.List;

public final class GetSearchTagsQuery implements Query<GetSearchTagsQuery.Data> {
    // The GraphQL operation document: the fields GetSearchTagsQuery_ResponseAdapter reads
    public static final String OPERATION_DOCUMENT = "query getSearchTags { allTags { title tags { title tags { title } } } }";

    @Override
    public final String id() {
        // Fixed operation identifier handed to Apollo with the name and document; every instance
        // returns the same value.
        return "56cdf5c22a3799e2977cc2c41cc6e9499aa1b1c925df7a31572bdb9093fb5dc6";
    }

    @Override
    public final String name() {
        return "getSearchTags";
    }

    @Override
    public final String document() {
        return OPERATION_DOCUMENT;
    }

    // Apollo reads the root field only for its normalized cache, which this app does not use.
    @Override
    public final CompiledField rootField() {
        return new CompiledField.Builder("data", new ObjectType.Builder("Query").build()).build();
    }

    @Override
    public final void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) throws IOException {
        // The document declares no variables, so nothing is written; the null check on the
        // adapters parameter is the method's only effect.
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public final ObjectAdapter<GetSearchTagsQuery.Data> adapter() {
        // The false flag leaves the reply unbuffered, so the Data adapter reads it directly from
        // the JSON stream.
        return new ObjectAdapter(GetSearchTagsQuery_ResponseAdapter.Data.INSTANCE, false);
    }

    @Override
    public final int hashCode() {
        // Hashes the class rather than any field because the query has no fields, which keeps
        // hashCode consistent with equals, since equals accepts every instance of this exact
        // class.
        return Reflection.getOrCreateKotlinClass(GetSearchTagsQuery.class).hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares exact classes instead of using instanceof; as the class is final, both give the
        // same answer for non-null objects, and null yields false.
        return obj != null && obj.getClass() == GetSearchTagsQuery.class;
    }

    /**
     * A top-level entry of allTags: a required title plus an optional list of Tag children.
     */
    public static final class AllTag {
        public final List<GetSearchTagsQuery.Tag> tags;
        public final String title;

        public AllTag(String title, List<GetSearchTagsQuery.Tag> tags) {
            this.title = title;
            this.tags = tags;
        }

        @Override
        public final int hashCode() {
            // title is dereferenced without a check, so a null title throws here, while a null
            // tags list adds 0. Example: title "x" (hash 120) with null tags gives 120 * 31 =
            // 3,720.
            int hashWithTitle = this.title.hashCode() * 31;
            List<GetSearchTagsQuery.Tag> tagsValue = this.tags;
            return hashWithTitle + (tagsValue == null ? 0 : tagsValue.hashCode());
        }

        @Override
        public final String toString() {
            return "AllTag(title=" + this.title + ", tags=" + this.tags + ")";
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetSearchTagsQuery.AllTag)) {
                return false;
            }
            GetSearchTagsQuery.AllTag otherAllTag = (GetSearchTagsQuery.AllTag) obj;
            if (!Intrinsics.areEqual(this.title, otherAllTag.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tags, otherAllTag.tags)) {
                return false;
            }
            return true;
        }
    }

    public static final class Data implements Query.Data {
        /**
         * Null when the reply carries no allTags value; hashCode then returns 0 and equals treats
         * two nulls as equal.
         */
        public final List<GetSearchTagsQuery.AllTag> allTags;

        public Data(List<GetSearchTagsQuery.AllTag> allTags) {
            this.allTags = allTags;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof GetSearchTagsQuery.Data)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.allTags, ((GetSearchTagsQuery.Data) o).allTags)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            List<GetSearchTagsQuery.AllTag> allTagsValue = this.allTags;
            return allTagsValue == null ? 0 : allTagsValue.hashCode();
        }

        @Override
        public final String toString() {
            return "Data(allTags=" + this.allTags + ")";
        }
    }

    /**
     * Middle level of the tree: a required title plus an optional list of Tag1 leaves, hashed and
     * compared by the same title-then-list rule as AllTag.
     */
    public static final class Tag {
        public final List<GetSearchTagsQuery.Tag1> tags;
        public final String title;

        public Tag(String title, List<GetSearchTagsQuery.Tag1> tags) {
            this.title = title;
            this.tags = tags;
        }

        @Override
        public final int hashCode() {
            int hashWithTitle = this.title.hashCode() * 31;
            List<GetSearchTagsQuery.Tag1> tagsValue = this.tags;
            return hashWithTitle + (tagsValue == null ? 0 : tagsValue.hashCode());
        }

        @Override
        public final String toString() {
            return "Tag(title=" + this.title + ", tags=" + this.tags + ")";
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetSearchTagsQuery.Tag)) {
                return false;
            }
            GetSearchTagsQuery.Tag otherTag = (GetSearchTagsQuery.Tag) obj;
            if (!Intrinsics.areEqual(this.title, otherTag.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tags, otherTag.tags)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Leaf of the tree with only the title selected at the third level; hashCode dereferences it,
     * so it must be non-null.
     */
    public static final class Tag1 {
        public final String title;

        public Tag1(String title) {
            this.title = title;
        }

        @Override
        public final String toString() {
            return new StringBuilder("Tag1(title=").append(this.title).append(")").toString();
        }

        @Override
        public final int hashCode() {
            return this.title.hashCode();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetSearchTagsQuery.Tag1)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, ((GetSearchTagsQuery.Tag1) obj).title)) {
                return false;
            }
            return true;
        }
    }
}
