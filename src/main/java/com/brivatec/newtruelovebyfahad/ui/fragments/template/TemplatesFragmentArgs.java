/*
 * Holds the templates screen's required non-null string navigation argument. The argument is
 * stored in a Bundle under the key "main_screen_menu" and exposed as the field mainScreenMenu.
 * fromBundle reads and validates it, and equality and hashing use only that one value.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.template;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class TemplatesFragmentArgs implements NavArgs {
   public final String mainScreenMenu;

   public TemplatesFragmentArgs(String mainScreenMenu) {
      this.mainScreenMenu = mainScreenMenu;
   }

   public static final TemplatesFragmentArgs fromBundle(Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // Sets the bundle's class loader before reading, so that values unparcelled from it resolve
      // against this app's classes.
      bundle.setClassLoader(TemplatesFragmentArgs.class.getClassLoader());
      // The bundle key is "main_screen_menu", not the field name. A missing key throws, because no
      // default value exists.
      if (!bundle.containsKey("main_screen_menu")) {
         throw new IllegalArgumentException("Required argument \"main_screen_menu\" is missing and does not have an android:defaultValue");
      }
      String mainScreenMenu = bundle.getString("main_screen_menu");
      // Present but null is a separate error, because the argument is declared non-null.
      if (mainScreenMenu == null) {
         throw new IllegalArgumentException("Argument \"main_screen_menu\" is marked as non-null but was passed a null value.");
      }
      return new TemplatesFragmentArgs(mainScreenMenu);
   }

   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      }
      if (!(object instanceof TemplatesFragmentArgs)) {
         return false;
      }
      TemplatesFragmentArgs that = (TemplatesFragmentArgs) object;
      // Two null values compare equal, and otherwise String.equals decides.
      if (!Intrinsics.areEqual(this.mainScreenMenu, that.mainScreenMenu)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Requires mainScreenMenu to be non-null, which fromBundle ensures. The public constructor
      // does not check it.
      return this.mainScreenMenu.hashCode();
   }

   @Override
   public final String toString() {
      return new StringBuilder("TemplatesFragmentArgs(mainScreenMenu=").append(this.mainScreenMenu).append(")").toString();
   }
}
