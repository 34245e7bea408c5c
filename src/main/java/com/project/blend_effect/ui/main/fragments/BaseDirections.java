/*
 * Builds the navigation action from the base screen to the gallery. actionBaseToGallery wraps
 * three flags in an ActionBaseToGallery, which supplies the action id and packs the flags into a
 * Bundle under the same keys that GalleryArgs reads back.
 */
package com.project.blend_effect.ui.main.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

/**
 * Navigation actions from the base screen.
 */
public abstract class BaseDirections {
    /**
     * Private, so the class serves only as a holder for the static factory.
     */
    private BaseDirections() {
    }

    @NonNull
    public static ActionBaseToGallery actionBaseToGallery(boolean replace, boolean forBlend, boolean fromBack) {
        return new ActionBaseToGallery(replace, forBlend, fromBack);
    }

    public static final class ActionBaseToGallery implements NavDirections {
        public final boolean replace;

        public final boolean forBlend;

        public final boolean fromBack;

        public ActionBaseToGallery(boolean replace, boolean forBlend, boolean fromBack) {
            this.replace = replace;
            this.forBlend = forBlend;
            this.fromBack = fromBack;
        }

        @Override
        public int getActionId() {
            return R.id.action_base_to_gallery;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // These keys must match those GalleryArgs.fromBundle reads: replace, for_blend and
            // from_back. A renamed key would leave the gallery reading false for that flag.
            Bundle __result = new Bundle();
            __result.putBoolean("replace", this.replace);
            __result.putBoolean("for_blend", this.forBlend);
            __result.putBoolean("from_back", this.fromBack);
            return __result;
        }

        /**
         * Equal when it is the same object, or another ActionBaseToGallery with the same three
         * flags.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ActionBaseToGallery)) {
                    return false;
                }
                ActionBaseToGallery actionBaseToGallery = (ActionBaseToGallery) obj;
                if (this.replace != actionBaseToGallery.replace
                        || this.forBlend != actionBaseToGallery.forBlend
                        || this.fromBack != actionBaseToGallery.fromBack) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            // Combines the flags in the order replace, forBlend, fromBack with multiplier 31.
            // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false, false)
            // gives (1237 + 1231 * 31) * 31 + 1237 = 1222575.
            int i1 = Boolean.hashCode(this.replace);
            return Boolean.hashCode(this.fromBack)
                    + ((Boolean.hashCode(this.forBlend) + (i1 * 31)) * 31);
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder("ActionBaseToGallery(replace=");
            stringBuilder.append(this.replace);
            stringBuilder.append(", forBlend=");
            stringBuilder.append(this.forBlend);
            stringBuilder.append(", fromBack=");
            stringBuilder.append(this.fromBack);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }
    }
}
