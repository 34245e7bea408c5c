/*
 * Holds the search frame screen's required non-null string navigation argument under the key
 * "option". It is read from a Bundle by fromBundle and compared by value.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class SearchFrameFragmentArgs implements NavArgs {
   public final String option;

   public SearchFrameFragmentArgs(String option) {
      this.option = option;
   }

   public static final SearchFrameFragmentArgs fromBundle(Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // Sets the bundle's class loader before any read, so that values unparcelled from it resolve
      // against this app's classes.
      bundle.setClassLoader(SearchFrameFragmentArgs.class.getClassLoader());
      // A missing key throws instead of falling back to a default. A key that is present but holds
      // null is rejected separately below.
      if (!bundle.containsKey("option")) {
         throw new IllegalArgumentException("Required argument \"option\" is missing and does not have an android:defaultValue");
      }
      String option = bundle.getString("option");
      if (option == null) {
         throw new IllegalArgumentException("Argument \"option\" is marked as non-null but was passed a null value.");
      }
      return new SearchFrameFragmentArgs(option);
   }

   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      }
      if (!(object instanceof SearchFrameFragmentArgs)) {
         return false;
      }
      SearchFrameFragmentArgs that = (SearchFrameFragmentArgs) object;
      // Intrinsics.areEqual treats two null values as equal and otherwise uses String.equals.
      if (!Intrinsics.areEqual(this.option, that.option)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Requires option to be non-null, which fromBundle ensures. The public constructor does not
      // check it.
      return this.option.hashCode();
   }

   @Override
   public final String toString() {
      return new StringBuilder("SearchFrameFragmentArgs(option=").append(this.option).append(")").toString();
   }
}
