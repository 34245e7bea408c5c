/*
 * Describes one GraphQL query for the Apollo client that takes a single required string variable
 * and returns a list of search results. Apollo takes the operation text, name and id from this
 * object, calls serializeVariables to write the option value, and decodes the reply through
 * GetSearchFramesQuery_ResponseAdapter into a Data holding a list of Search records with six
 * string fields each. The query and its result types keep their values in final fields, and their
 * equals and hashCode compare field by field, so two queries built with the same option compare
 * equal.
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
import com.brivatec.newtruelovebyfahad.adapter.GetSearchFramesQuery_ResponseAdapter;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class GetSearchFramesQuery implements Query<GetSearchFramesQuery.Data> {
    // The GraphQL operation document: the fields GetSearchFramesQuery_ResponseAdapter reads
    public static final String OPERATION_DOCUMENT = "query getSearchFrames($option: String!) { search(option: $option) { id title thumb baseUrl thumbtype tags } }";
    /**
     * Sent as the $option variable and the only state the query has, so it alone decides equality,
     * hashing and the toString text.
     */
    public final String option;

    @Override
    public final String id() {
        // Fixed operation identifier handed to Apollo next to name() and document(); it does not
        // depend on option, so every instance returns the same value.
        return "81bc78937045f43f2537ec12caa1add5887de36a59b1904d5f20a7e938e68a86";
    }

    @Override
    public final String name() {
        return "getSearchFrames";
    }

    public GetSearchFramesQuery(String option) {
        // Throws on null, which is what lets hashCode call option.hashCode() and
        // serializeVariables write the value without their own null checks.
        Intrinsics.checkNotNullParameter(option, "option");
        this.option = option;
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
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Writes a single name/value pair; the name has to match $option in OPERATION_DOCUMENT
        // because GraphQL binds variables by name.
        jsonWriter.name("option");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, this.option);
    }

    @Override
    public final ObjectAdapter<GetSearchFramesQuery.Data> adapter() {
        // The false flag leaves the reply unbuffered, so the Data adapter reads its fields
        // straight from the JSON stream.
        return new ObjectAdapter(GetSearchFramesQuery_ResponseAdapter.Data.INSTANCE, false);
    }

    @Override
    public final String toString() {
        return new StringBuilder("GetSearchFramesQuery(option=").append(this.option).append(")").toString();
    }

    @Override
    public final int hashCode() {
        return this.option.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetSearchFramesQuery)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.option, ((GetSearchFramesQuery) o).option)) {
            return false;
        }
        return true;
    }

    public static final class Data implements Query.Data {
        /**
         * May be null when the reply carries no search value; hashCode then returns 0 and equals
         * treats two null lists as equal.
         */
        public final List<GetSearchFramesQuery.Search> search;

        public Data(List<GetSearchFramesQuery.Search> search) {
            this.search = search;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof GetSearchFramesQuery.Data)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.search, ((GetSearchFramesQuery.Data) o).search)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            List<GetSearchFramesQuery.Search> searchValue = this.search;
            return searchValue == null ? 0 : searchValue.hashCode();
        }

        @Override
        public final String toString() {
            return "Data(search=" + this.search + ")";
        }
    }

    /**
     * One element of Data.search, holding the six scalar fields the document selects for each
     * result.
     */
    public static final class Search {
        public final String baseUrl;
        public final String id;
        public final String tags;
        public final String thumb;
        public final String thumbtype;
        public final String title;

        public Search(String id, String title, String thumb, String baseUrl, String thumbtype, String tags) {
            this.id = id;
            this.title = title;
            this.thumb = thumb;
            this.baseUrl = baseUrl;
            this.thumbtype = thumbtype;
            this.tags = tags;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Search(id=");
            sb.append(this.id);
            sb.append(", title=");
            sb.append(this.title);
            sb.append(", thumb=");
            sb.append(this.thumb);
            sb.append(", baseUrl=");
            sb.append(this.baseUrl);
            sb.append(", thumbtype=");
            sb.append(this.thumbtype);
            sb.append(", tags=");
            return sb.append(this.tags).append(")").toString();
        }

        @Override
        public final int hashCode() {
            // Folds the fields with the usual multiply-by-31 chain in the order id, title, thumb,
            // baseUrl, thumbtype, tags, adding 0 for each null except id, which is dereferenced
            // and so must be non-null. Example: id "a" (hash 97) with the other five null gives 97
            // * 31^5 = 2,777,027,647, which wraps past Integer.MAX_VALUE to -1,517,939,649.
            int hash = (Objects.hashCode(this.title) + this.id.hashCode() * 31) * 31;
            String thumb = this.thumb;
            int hashWithThumb = (hash + (thumb == null ? 0 : thumb.hashCode())) * 31;
            String baseUrl = this.baseUrl;
            int hashWithBaseUrl = (hashWithThumb + (baseUrl == null ? 0 : baseUrl.hashCode())) * 31;
            String thumbtype = this.thumbtype;
            int hashWithThumbtype = (hashWithBaseUrl + (thumbtype == null ? 0 : thumbtype.hashCode())) * 31;
            String tags = this.tags;
            return hashWithThumbtype + (tags != null ? tags.hashCode() : 0);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetSearchFramesQuery.Search)) {
                return false;
            }
            GetSearchFramesQuery.Search otherSearch = (GetSearchFramesQuery.Search) obj;
            if (!Intrinsics.areEqual(this.id, otherSearch.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, otherSearch.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.thumb, otherSearch.thumb)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.baseUrl, otherSearch.baseUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.thumbtype, otherSearch.thumbtype)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tags, otherSearch.tags)) {
                return false;
            }
            return true;
        }
    }
}
