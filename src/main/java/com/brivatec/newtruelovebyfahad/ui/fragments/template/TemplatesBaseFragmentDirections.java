package com.brivatec.newtruelovebyfahad.ui.fragments.template;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

/**
 * The templates tab's actions.
 */
public final class TemplatesBaseFragmentDirections {
    private TemplatesBaseFragmentDirections() {
    }

    /** Opens the frames of one template category. */
    public static ActionNavTemplatesBaseToNavTemplates actionNavTemplatesBaseToNavTemplates(String mainScreenMenu) {
        return new ActionNavTemplatesBaseToNavTemplates(mainScreenMenu);
    }

    /**
     * Navigation action from the templates base screen to the templates screen, carrying
     * mainScreenMenu.
     */
    public static final class ActionNavTemplatesBaseToNavTemplates implements NavDirections {
       public final String mainScreenMenu;
       public final int actionId;

       public ActionNavTemplatesBaseToNavTemplates(String mainScreenMenu) {
          this.mainScreenMenu = mainScreenMenu;
          // The action id is constant per class, so equality rests on mainScreenMenu alone.
          this.actionId = R.id.action_nav_templates_base_to_nav_templates;
       }

       @Override
       public final int getActionId() {
          return this.actionId;
       }

       @Override
       public final Bundle getArguments() {
          Bundle bundle = new Bundle();
          // This key must match the one TemplatesFragmentArgs.fromBundle reads, which throws
          // IllegalArgumentException if the key is absent or its value is null.
          bundle.putString("main_screen_menu", this.mainScreenMenu);
          return bundle;
       }

       @Override
       public final boolean equals(Object object) {
          if (this == object) {
             return true;
          }
          if (!(object instanceof ActionNavTemplatesBaseToNavTemplates)) {
             return false;
          }
          ActionNavTemplatesBaseToNavTemplates that = (ActionNavTemplatesBaseToNavTemplates) object;
          if (!Intrinsics.areEqual(this.mainScreenMenu, that.mainScreenMenu)) {
             return false;
          }
          return true;
       }

       @Override
       public final int hashCode() {
          return this.mainScreenMenu.hashCode();
       }

       @Override
       public final String toString() {
          return new StringBuilder("ActionNavTemplatesBaseToNavTemplates(mainScreenMenu=").append(this.mainScreenMenu).append(")").toString();
       }
    }
}
