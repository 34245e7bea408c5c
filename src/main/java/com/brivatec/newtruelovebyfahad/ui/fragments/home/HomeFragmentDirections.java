package com.brivatec.newtruelovebyfahad.ui.fragments.home;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

/**
 * The home tab's actions.
 */
public final class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  /** Opens the frames of one template category. */
  public static ActionNavHomeToNavTemplates actionNavHomeToNavTemplates(String mainScreenMenu) {
    return new ActionNavHomeToNavTemplates(mainScreenMenu);
  }

  /**
   * Navigation action to the templates screen with one string argument. actionId is always the same
   * constant, so equality depends only on mainScreenMenu.
   */
  public static final class ActionNavHomeToNavTemplates implements NavDirections {
    public final String mainScreenMenu;
    public final int actionId;

    public ActionNavHomeToNavTemplates(String mainScreenMenu) {
      this.mainScreenMenu = mainScreenMenu;
      this.actionId = R.id.action_nav_home_to_nav_templates;
    }

    @Override
    public final Bundle getArguments() {
      // A new Bundle is built on every call, so a caller that changes it never alters this action.
      Bundle __result = new Bundle();
      __result.putString("main_screen_menu", mainScreenMenu);
      return __result;
    }

    @Override
    public final int getActionId() {
      return actionId;
    }

    @Override
    public final boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (!(object instanceof ActionNavHomeToNavTemplates)) {
          return false;
      }
      ActionNavHomeToNavTemplates that = (ActionNavHomeToNavTemplates) object;
      // actionId is not compared because it never differs between instances of this class.
      if (!Intrinsics.areEqual(mainScreenMenu, that.mainScreenMenu)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      return mainScreenMenu.hashCode();
    }

    @Override
    public final String toString() {
      return new StringBuilder("ActionNavHomeToNavTemplates(mainScreenMenu=").append(mainScreenMenu).append(")").toString();
    }
  }
}
