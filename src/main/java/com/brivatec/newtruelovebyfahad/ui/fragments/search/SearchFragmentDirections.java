package com.brivatec.newtruelovebyfahad.ui.fragments.search;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

/**
 * The search screen's actions.
 */
public final class SearchFragmentDirections {
    private SearchFragmentDirections() {
    }

    /** Opens the search results for a query. */
    public static ActionSearchFragmentToSearchFrameFragment actionSearchFragmentToSearchFrameFragment(String option) {
        return new ActionSearchFragmentToSearchFrameFragment(option);
    }

    /**
     * Navigation action to the search frame screen that carries one string argument, option.
     */
    public static final class ActionSearchFragmentToSearchFrameFragment implements NavDirections {
       public final String option;
       public final int actionId;

       public ActionSearchFragmentToSearchFrameFragment(String option) {
          Intrinsics.checkNotNullParameter(option, "option");
          this.option = option;
          // The action id is fixed per class, so equals and hashCode compare only option.
          this.actionId = R.id.action_searchFragment_to_searchFrameFragment;
       }

       @Override
       public final int getActionId() {
          return this.actionId;
       }

       @Override
       public final Bundle getArguments() {
          Bundle bundle = new Bundle();
          // This key must match the one SearchFrameFragmentArgs.fromBundle reads, or that call throws
          // IllegalArgumentException.
          bundle.putString("option", this.option);
          return bundle;
       }

       @Override
       public final boolean equals(Object object) {
          if (this == object) {
             return true;
          }
          if (!(object instanceof ActionSearchFragmentToSearchFrameFragment)) {
             return false;
          }
          ActionSearchFragmentToSearchFrameFragment that = (ActionSearchFragmentToSearchFrameFragment) object;
          if (!Intrinsics.areEqual(this.option, that.option)) {
             return false;
          }
          return true;
       }

       @Override
       public final int hashCode() {
          return this.option.hashCode();
       }

       @Override
       public final String toString() {
          return new StringBuilder("ActionSearchFragmentToSearchFrameFragment(option=").append(this.option).append(")").toString();
       }
    }
}
