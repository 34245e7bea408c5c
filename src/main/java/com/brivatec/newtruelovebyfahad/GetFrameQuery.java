/*
 * Defines an Apollo GraphQL query that fetches one frame by an integer id, plus the immutable
 * classes its reply is decoded into. The caller passes the id to the constructor, and
 * serializeVariables writes it as the $id variable. The adapter returned by adapter() turns the
 * JSON reply into a Data holding a Frame. The Frame carries a Category and a list of File entries,
 * each with a key, size, position, rotation and related strings. equals, hashCode and toString
 * cover every field, so two queries for the same id, or two identical decoded frames, are
 * interchangeable as values.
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
import com.brivatec.newtruelovebyfahad.adapter.GetFrameQuery_ResponseAdapter;
import java.io.IOException;
import java.util.Objects;
import com.brivatec.newtruelovebyfahad.type.FramesFilesKeyChoices;
import com.brivatec.newtruelovebyfahad.type.FramesFramesAssettypeChoices;
import java.util.List;

/**
 * Each instance carries its own id, so queries differ by id in equals, hashCode and the variables
 * they send.
 */
public final class GetFrameQuery implements Query<GetFrameQuery.Data> {
    // The GraphQL operation document: the fields GetFrameQuery_ResponseAdapter reads
    public static final String OPERATION_DOCUMENT = "query getFrame($id: Int!) { frame(id: $id) { id title editor assettype rembg isComplex category { title } files { key file width height xaxis yaxis rotation clipFile effect adjustment baseUrl } masks tags baseUrl } }";
    /**
     * Sent as the non-null Int variable $id. The constructor does not check the value, so 0 and
     * negative ids are sent as-is.
     */
    public final int id;

    public GetFrameQuery (int id){
        this.id = id;
    }

    @Override
    public final ObjectAdapter<GetFrameQuery.Data> adapter() {
        // Wraps the shared singleton response adapter; the false flag tells ObjectAdapter not to
        // buffer the JSON object before reading it.
        GetFrameQuery_ResponseAdapter.Data data = GetFrameQuery_ResponseAdapter.Data.INSTANCE;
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
        if (!(other instanceof GetFrameQuery)) {
            return false;
        }
        GetFrameQuery query = (GetFrameQuery) other;
        // Compares only the primitive id, so new GetFrameQuery(5) equals any other new
        // GetFrameQuery(5).
        return this.id == query.id;
    }

    @Override
    public final String id() {
        // A fixed operation identifier returned as-is; nothing at run time derives it from
        // OPERATION_DOCUMENT.
        return "6c3b64b337f98eb99ae2a6b638d35a5904d9bb2dc461cc266a521aa6d8d1e37d";
    }

    @Override
    public final String name() {
        // Matches the operation name written after the query keyword in OPERATION_DOCUMENT.
        return "getFrame";
    }

    @Override
    public final void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Rejects a null adapter set before anything is written.
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        writer.name("id");
        // IntAdapter is generic over Integer, so the primitive id is boxed first; id 7 produces
        // "id": 7 in the variables JSON.
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, Integer.valueOf(this.id));
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so id 7 hashes to 7, which stays consistent
        // with the id-only equals.
        return Integer.hashCode(this.id);
    }

    @Override
    public final String toString() {
        // Yields, for example, GetFrameQuery(id=7).
        return new StringBuilder("GetFrameQuery(id=").append(this.id).append(")").toString();
    }

    /**
     * Holds only the title of the frame's category, as selected in the query.
     */
    public static final class Category {
        public final String title;

        public Category(String title) {
            this.title = title;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GetFrameQuery.Category)) {
                return false;
            }
            return Intrinsics.areEqual(this.title, ((GetFrameQuery.Category) other).title);
        }

        @Override
        public final int hashCode() {
            return this.title.hashCode();
        }

        @Override
        public final String toString() {
            return new StringBuilder("Category(title=").append(this.title).append(")").toString();
        }
    }

    /**
     * Root of the decoded reply. frame may be null; equals uses the null-tolerant areEqual, and
     * hashCode returns 0 in that case.
     */
    public static final class Data implements Query.Data {
        public final GetFrameQuery.Frame frame;

        public Data(GetFrameQuery.Frame frame) {
            this.frame = frame;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GetFrameQuery.Data)) {
                return false;
            }
            GetFrameQuery.Data data = (GetFrameQuery.Data) other;
            return Intrinsics.areEqual(this.frame, data.frame);
        }

        @Override
        public final int hashCode() {
            GetFrameQuery.Frame frameValue = this.frame;
            if (frameValue == null) {
                return 0;
            }
            return frameValue.hashCode();
        }

        @Override
        public final String toString() {
            return "Data(frame=" + this.frame + ")";
        }
    }

    /**
     * One entry in a frame's files list. width, height, xaxis, yaxis and rotation are kept as
     * untyped Object values and compared with equals, not numerically, so Integer 1 and Double 1.0
     * count as different.
     */
    public static final class File {
        public final String baseUrl;
        public final String clipFile;
        public final String effect;
        public final String file;
        public final FramesFilesKeyChoices key;
        public final boolean adjustment;
        public final Object width;
        public final Object height;
        public final Object xaxis;
        public final Object yaxis;
        public final Object rotation;

        public File(FramesFilesKeyChoices key, String file, Object width, Object height, Object xaxis,
                Object yaxis, Object rotation, String clipFile, String effect, boolean adjustment, String baseUrl) {
            // Throws before any field is set if key is null, so no File ever exists without a key;
            // the other arguments are not checked.
            Intrinsics.checkNotNullParameter(key, "key");
            this.key = key;
            this.file = file;
            this.width = width;
            this.height = height;
            this.xaxis = xaxis;
            this.yaxis = yaxis;
            this.rotation = rotation;
            this.clipFile = clipFile;
            this.effect = effect;
            this.adjustment = adjustment;
            this.baseUrl = baseUrl;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GetFrameQuery.File)) {
                return false;
            }
            GetFrameQuery.File otherFile = (GetFrameQuery.File) other;
            // key is an enum and adjustment is a primitive, so both are compared with ==; every
            // other field uses the null-tolerant areEqual.
            return this.key == otherFile.key && Intrinsics.areEqual(this.file, otherFile.file) && Intrinsics.areEqual(this.width, otherFile.width) && Intrinsics.areEqual(this.height, otherFile.height) && Intrinsics.areEqual(this.xaxis, otherFile.xaxis) && Intrinsics.areEqual(this.yaxis, otherFile.yaxis) && Intrinsics.areEqual(this.rotation, otherFile.rotation) && Intrinsics.areEqual(this.clipFile, otherFile.clipFile) && Intrinsics.areEqual(this.effect, otherFile.effect) && this.adjustment == otherFile.adjustment && Intrinsics.areEqual(this.baseUrl, otherFile.baseUrl);
        }

        @Override
        public final int hashCode() {
            // Folds key, file, width, height, xaxis, yaxis and rotation in constructor order with
            // factor 31; a null file adds 0 through Objects.hashCode.
            int hashWithRotation = (this.rotation.hashCode() + ((this.yaxis.hashCode() + ((this.xaxis.hashCode() + ((this.height.hashCode() + ((this.width.hashCode() + (Objects.hashCode(this.file) + this.key.hashCode() * 31) * 31) * 31)) * 31)) * 31)) * 31)) * 31;
            String clip = this.clipFile;
            // Continues with clipFile (0 when null), effect and adjustment. Objects.hashCode boxes
            // adjustment, so true adds 1231 and false adds 1237.
            int hash = (Objects.hashCode(this.adjustment) + (Objects.hashCode(this.effect) + (hashWithRotation + (clip == null ? 0 : clip.hashCode())) * 31) * 31) * 31;
            String url = this.baseUrl;
            // A null baseUrl adds 0 as the last step of the fold.
            return hash + (url != null ? url.hashCode() : 0);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("File(key=");
            sb.append(this.key);
            sb.append(", file=");
            sb.append(this.file);
            sb.append(", width=");
            sb.append(this.width);
            sb.append(", height=");
            sb.append(this.height);
            sb.append(", xaxis=");
            sb.append(this.xaxis);
            sb.append(", yaxis=");
            sb.append(this.yaxis);
            sb.append(", rotation=");
            sb.append(this.rotation);
            sb.append(", clipFile=");
            sb.append(this.clipFile);
            sb.append(", effect=");
            sb.append(this.effect);
            sb.append(", adjustment=");
            sb.append(this.adjustment);
            sb.append(", baseUrl=");
            return sb.append(this.baseUrl).append(")").toString();
        }
    }

    /**
     * Describes one frame: id, title, editor, asset type, the rembg and isComplex flags, category,
     * files, an optional masks count, a tags string and a base URL.
     */
    public static final class Frame {
        public final FramesFramesAssettypeChoices assettype;
        public final GetFrameQuery.Category category;
        public final String editor;
        public final List<GetFrameQuery.File> files;
        public final String id;
        public final boolean isComplex;
        public final Integer masks;
        public final boolean rembg;
        public final String tags;
        public final String title;
        public final String baseUrl;

        public Frame(String id, String title, String editor, FramesFramesAssettypeChoices assettype, boolean rembg, boolean isComplex, GetFrameQuery.Category category, List<GetFrameQuery.File> files, Integer masks, String tags, String baseUrl) {
            this.id = id;
            this.title = title;
            this.editor = editor;
            this.assettype = assettype;
            this.rembg = rembg;
            this.isComplex = isComplex;
            this.category = category;
            this.files = files;
            this.masks = masks;
            this.tags = tags;
            this.baseUrl = baseUrl;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GetFrameQuery.Frame)) {
                return false;
            }
            GetFrameQuery.Frame frame = (GetFrameQuery.Frame) other;
            // assettype is an enum and rembg and isComplex are primitives, so these compare with
            // ==; the remaining fields use areEqual.
            return Intrinsics.areEqual(this.id, frame.id) && Intrinsics.areEqual(this.title, frame.title) && Intrinsics.areEqual(this.editor, frame.editor) && this.assettype == frame.assettype && this.rembg == frame.rembg && this.isComplex == frame.isComplex && Intrinsics.areEqual(this.category, frame.category) && Intrinsics.areEqual(this.files, frame.files) && Intrinsics.areEqual(this.masks, frame.masks) && Intrinsics.areEqual(this.tags, frame.tags) && Intrinsics.areEqual(this.baseUrl, frame.baseUrl);
        }

        @Override
        public final int hashCode() {
            // Starts the factor-31 fold with id, then title and editor, which add 0 when null.
            int hash = (Objects.hashCode(this.editor) + (Objects.hashCode(this.title) + this.id.hashCode() * 31) * 31) * 31;
            // Adds assettype, then the two flags, which Objects.hashCode boxes to 1231 for true or
            // 1237 for false.
            int hash2 = (Objects.hashCode(this.isComplex) + (Objects.hashCode(this.rembg) + (hash + this.assettype.hashCode()) * 31) * 31) * 31;
            int hashWithCategory = (hash2 + this.category.hashCode()) * 31;
            List<GetFrameQuery.File> filesValue = this.files;
            // From here, files, masks, tags and baseUrl are each added as 0 when null, in that
            // order.
            int hashWithFiles = (hashWithCategory + (filesValue == null ? 0 : filesValue.hashCode())) * 31;
            Integer masksValue = this.masks;
            int hashWithMasks = (hashWithFiles + (masksValue == null ? 0 : masksValue.hashCode())) * 31;
            String tagsValue = this.tags;
            int hashWithTags = (hashWithMasks + (tagsValue == null ? 0 : tagsValue.hashCode())) * 31;
            String url = this.baseUrl;
            return hashWithTags + (url != null ? url.hashCode() : 0);
        }

        @Override
        public final String toString() {
            // Lists all eleven fields in constructor order, nesting the toString output of
            // category and each File.
            StringBuilder sb = new StringBuilder("Frame(id=");
            sb.append(this.id);
            sb.append(", title=");
            sb.append(this.title);
            sb.append(", editor=");
            sb.append(this.editor);
            sb.append(", assettype=");
            sb.append(this.assettype);
            sb.append(", rembg=");
            sb.append(this.rembg);
            sb.append(", isComplex=");
            sb.append(this.isComplex);
            sb.append(", category=");
            sb.append(this.category);
            sb.append(", files=");
            sb.append(this.files);
            sb.append(", masks=");
            sb.append(this.masks);
            sb.append(", tags=");
            sb.append(this.tags);
            sb.append(", baseUrl=");
            return sb.append(this.baseUrl).append(")").toString();
        }
    }
}
