/*
 * Builds the navigation request for the main graph's global action to the frames list. The static
 * factory wraps two menu strings in an ActionGlobalNavFramesFragment, and the navigation library
 * reads its action id and argument bundle when it navigates. Equality and the hash code both use
 * the two strings, so two requests for the same menus count as equal.
 */
package com.brivatec.newtruelovebyfahad;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

/**
 * The main graph's global actions.
 */
public final class MainScreenNavigationDirections {
    /**
     * The class is never instantiated; it only holds the static factory.
     */
    private MainScreenNavigationDirections() {
    }

    /** Opens the frames list for a main menu option and one of its sub menus. */
    public static ActionGlobalNavFramesFragment actionGlobalNavFramesFragment(String mainScreenMenu, String subScreenMenu) {
        return new ActionGlobalNavFramesFragment(mainScreenMenu, subScreenMenu);
    }

    public static final class ActionGlobalNavFramesFragment implements NavDirections {
        public final int actionId = R.id.action_global_nav_frames_fragment;
        public final String mainScreenMenu;
        public final String subScreenMenu;

        public ActionGlobalNavFramesFragment(String mainScreenMenu, String subScreenMenu) {
            // Both menus must be non-null, because checkNotNullParameter throws otherwise. Since
            // the fields are final and set only here, getArguments never puts a null menu into the
            // bundle.
            Intrinsics.checkNotNullParameter(mainScreenMenu, "mainScreenMenu");
            Intrinsics.checkNotNullParameter(subScreenMenu, "subScreenMenu");
            this.mainScreenMenu = mainScreenMenu;
            this.subScreenMenu = subScreenMenu;
        }

        @Override
        public final int getActionId() {
            return this.actionId;
        }

        @Override
        public final Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The receiving destination sees these keys, main_screen_menu and sub_screen_menu, not
            // the field names, so renaming a field does not change the arguments.
            bundle.putString("main_screen_menu", this.mainScreenMenu);
            bundle.putString("sub_screen_menu", this.subScreenMenu);
            return bundle;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("ActionGlobalNavFramesFragment(mainScreenMenu=");
            sb.append(this.mainScreenMenu);
            sb.append(", subScreenMenu=");
            return sb.append(this.subScreenMenu).append(")").toString();
        }

        @Override
        public final int hashCode() {
            // Multiplies the first field's hash by 31 and adds the second's. For example, hashes 2
            // and 5 give 2*31+5 = 67. It uses the same two fields as equals, so equal requests
            // always hash alike.
            return this.subScreenMenu.hashCode() + (this.mainScreenMenu.hashCode() * 31);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionGlobalNavFramesFragment)) {
                return false;
            }
            ActionGlobalNavFramesFragment other = (ActionGlobalNavFramesFragment) obj;
            // Compares the strings by value rather than by reference, so two separately built
            // requests with the same menus are equal.
            if (!Intrinsics.areEqual(this.mainScreenMenu, other.mainScreenMenu)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subScreenMenu, other.subScreenMenu)) {
                return false;
            }
            return true;
        }
    }
}
