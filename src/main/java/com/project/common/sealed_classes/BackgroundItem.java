/*
 * Models the two kinds of entries a background list can hold. ApiItem holds a string id, a title
 * and an image URL, and StaticItem holds an int id, a name and an image resource. Both are
 * immutable value types. Their equals, hashCode and toString each cover all three fields in
 * declaration order, so an entry equals only an entry of the same subclass with the same three
 * values.
 */
package com.project.common.sealed_classes;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * A background list entry, sealed: an ApiItem (a category from the backend) or a StaticItem.
 */
public abstract sealed class BackgroundItem permits BackgroundItem.ApiItem, BackgroundItem.StaticItem {

    public static final class ApiItem extends BackgroundItem {
        public final String id;
        public final String title;
        public final String imageUrl;

        /**
         * The title check throws on null before any field is set; id and imageUrl are stored
         * without a check.
         */
        public ApiItem(String id, String title, String imageUrl) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.id = id;
            this.title = title;
            this.imageUrl = imageUrl;
        }

        @Override
        public final int hashCode() {
            // The fields mix as 961*h(id) + 31*h(title) + h(imageUrl) with int wraparound; for
            // example, hashes 1, 2 and 3 give (2 + 31) * 31 + 3 = 1026.
            int idHash = this.id.hashCode() * 31;
            int combined = (Objects.hashCode(this.title) + idHash) * 31;
            return this.imageUrl.hashCode() + combined;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("ApiItem(id=");
            sb.append(this.id);
            sb.append(", title=");
            sb.append(this.title);
            sb.append(", imageUrl=");
            return sb.append(this.imageUrl).append(")").toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ApiItem)) {
                return false;
            }
            ApiItem otherItem = (ApiItem) other;
            // areEqual is a null-safe equals, so two null ids or two null URLs count as equal
            // here.
            return Intrinsics.areEqual(this.id, otherItem.id) && Intrinsics.areEqual(this.title, otherItem.title) && Intrinsics.areEqual(this.imageUrl, otherItem.imageUrl);
        }
    }

    public static final class StaticItem extends BackgroundItem {
        public final int id;
        public final String name;
        public final int imageRes;

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the value itself and Objects.hashCode maps a null name to
            // 0, so id 2, a null name and imageRes 5 give (0 + 62) * 31 + 5 = 1927.
            int idHash = Integer.hashCode(this.id) * 31;
            int combined = (Objects.hashCode(this.name) + idHash) * 31;
            return Integer.hashCode(this.imageRes) + combined;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("StaticItem(id=");
            sb.append(this.id);
            sb.append(", name=");
            sb.append(this.name);
            sb.append(", imageRes=");
            return sb.append(this.imageRes).append(")").toString();
        }

        /**
         * No argument is checked, so name may be null; toString then prints name=null.
         */
        public StaticItem(int id, String name, int imageRes) {
            this.id = id;
            this.name = name;
            this.imageRes = imageRes;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StaticItem)) {
                return false;
            }
            StaticItem otherItem = (StaticItem) obj;
            // The int fields compare with ==, and name goes through Intrinsics.areEqual.
            return this.id == otherItem.id && Intrinsics.areEqual(this.name, otherItem.name) && this.imageRes == otherItem.imageRes;
        }
    }
}
