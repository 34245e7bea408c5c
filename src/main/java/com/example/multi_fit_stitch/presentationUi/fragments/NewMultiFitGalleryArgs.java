/*
 * Typed view of the arguments the new multi-fit gallery receives. fromBundle is the only parser:
 * it reads the keys written by the editor's navigation action, substitutes defaults for missing
 * keys and rejects a null bgOrNot. The resulting object compares and hashes by all three fields.
 */
package com.example.multi_fit_stitch.presentationUi.fragments;

import java.util.Objects;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class NewMultiFitGalleryArgs implements NavArgs {

    public final String bgOrNot;
    public final boolean fromBack;
    public final boolean fromReplace;

    public NewMultiFitGalleryArgs(boolean fromReplace, String bgOrNot, boolean fromBack) {
        this.fromReplace = fromReplace;
        this.bgOrNot = bgOrNot;
        this.fromBack = fromBack;
    }

    public static final NewMultiFitGalleryArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Setting the class loader before any get call lets the Bundle unparcel its contents with
        // this app's classes.
        bundle.setClassLoader(NewMultiFitGalleryArgs.class.getClassLoader());
        boolean containsKey = bundle.containsKey("fromReplace");
        boolean fromBack = false;
        // Missing keys fall back to defaults: fromReplace and fromBack become false, and bgOrNot
        // becomes "ADD_BUTTON". For example, an empty Bundle yields (false, "ADD_BUTTON", false).
        boolean fromReplace = containsKey ? bundle.getBoolean("fromReplace") : false;
        String string = bundle.containsKey("bgOrNot") ? bundle.getString("bgOrNot") : "ADD_BUTTON";
        // A bgOrNot key that is present but holds null does not get the default. It reaches this
        // check and throws IllegalArgumentException before from_back is read.
        if (string != null) {
            if (bundle.containsKey("from_back")) {
                fromBack = bundle.getBoolean("from_back");
            }
            return new NewMultiFitGalleryArgs(fromReplace, string, fromBack);
        }
        throw new IllegalArgumentException("Argument \"bgOrNot\" is marked as non-null but was passed a null value.");
    }

    public int hashCode() {
        int i = Boolean.hashCode(this.fromReplace) * 31;
        return Boolean.hashCode(this.fromBack) + (Objects.hashCode(this.bgOrNot) + i) * 31;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NewMultiFitGalleryArgs(fromReplace=");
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
        if (!(obj instanceof NewMultiFitGalleryArgs)) {
            return false;
        }
        NewMultiFitGalleryArgs newMultiFitGalleryArgs = (NewMultiFitGalleryArgs) obj;
        if (this.fromReplace != newMultiFitGalleryArgs.fromReplace) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bgOrNot, newMultiFitGalleryArgs.bgOrNot)) {
            return false;
        }
        return this.fromBack == newMultiFitGalleryArgs.fromBack;
    }
}
