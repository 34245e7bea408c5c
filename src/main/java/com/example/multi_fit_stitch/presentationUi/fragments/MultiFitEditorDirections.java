/*
 * The editor's navigation actions: the action back to the gallery (Add, or back from the editor),
 * with its arguments.
 */
package com.example.multi_fit_stitch.presentationUi.fragments;

import java.util.Objects;
import android.os.Bundle;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public abstract class MultiFitEditorDirections {
    public static final /* synthetic */ int $r8$clinit = 0;

    public static ActionMultiFitEditorToNewMultiFitGallery actionMultiFitEditorToNewMultiFitGallery(boolean fromReplace, String bgOrNot, boolean fromBack) {
        return new ActionMultiFitEditorToNewMultiFitGallery(fromReplace, bgOrNot, fromBack);
    }

    public static ActionMultiFitEditorToNewMultiFitGallery actionMultiFitEditorToNewMultiFitGallery(boolean fromReplace, String bgOrNot) {
        return new ActionMultiFitEditorToNewMultiFitGallery(fromReplace, bgOrNot, false);
    }

    public static final class ActionMultiFitEditorToNewMultiFitGallery implements NavDirections {
        public final int actionId;
        public final String bgOrNot;
        public final boolean fromBack;
        public final boolean fromReplace;

        public ActionMultiFitEditorToNewMultiFitGallery(boolean fromReplace, String bgOrNot, boolean fromBack) {
            this.fromReplace = fromReplace;
            this.bgOrNot = bgOrNot;
            this.fromBack = fromBack;
            // The id is the same resource id whatever the arguments, so two instances differ only by
            // their three fields.
            this.actionId = R.id.action_multiFitEditor_to_newMultiFitGallery;
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromReplace", this.fromReplace);
            bundle.putString("bgOrNot", this.bgOrNot);
            // The key is "from_back", not the field name. fromBundle looks up this same key, so
            // renaming only one side would make fromBack always arrive as false.
            bundle.putBoolean("from_back", this.fromBack);
            return bundle;
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return this.actionId;
        }

        public int hashCode() {
            // Folds fromReplace, then bgOrNot, then fromBack with a multiplier of 31, so objects that
            // equals treats as the same produce the same hash.
            int i = Boolean.hashCode(this.fromReplace) * 31;
            return Boolean.hashCode(this.fromBack) + (Objects.hashCode(this.bgOrNot) + i) * 31;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ActionMultiFitEditorToNewMultiFitGallery(fromReplace=");
            sb.append(this.fromReplace);
            sb.append(", bgOrNot=");
            sb.append(this.bgOrNot);
            sb.append(", fromBack=");
            sb.append(this.fromBack);
            return sb.append(")").toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionMultiFitEditorToNewMultiFitGallery)) {
                return false;
            }
            ActionMultiFitEditorToNewMultiFitGallery multiFitEditorDirections$ActionMultiFitEditorToNewMultiFitGallery = (ActionMultiFitEditorToNewMultiFitGallery) obj;
            // The boolean is compared first, and bgOrNot is checked only when fromReplace already
            // matches.
            if (this.fromReplace != multiFitEditorDirections$ActionMultiFitEditorToNewMultiFitGallery.fromReplace) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bgOrNot, multiFitEditorDirections$ActionMultiFitEditorToNewMultiFitGallery.bgOrNot)) {
                return false;
            }
            return this.fromBack == multiFitEditorDirections$ActionMultiFitEditorToNewMultiFitGallery.fromBack;
        }
    }
}
