/*
 * Navigation argument holder that carries two required menu strings. fromBundle reads them from a
 * Bundle under the keys main_screen_menu and sub_screen_menu. It throws IllegalArgumentException
 * if either key is absent or maps to null. The fields are final, and two instances are equal when
 * both strings match.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class FramesFragmentArgs implements NavArgs {
  public final String mainScreenMenu;

  public final String subScreenMenu;

  public FramesFragmentArgs(String mainScreenMenu, String subScreenMenu) {
    this.mainScreenMenu = mainScreenMenu;
    this.subScreenMenu = subScreenMenu;
  }

  public static final FramesFragmentArgs fromBundle(Bundle bundle) {
    // Sets the class loader before any read so parcelled values in the bundle can be resolved with
    // this app's classes.
    bundle.setClassLoader(FramesFragmentArgs.class.getClassLoader());
    String mainScreenMenu;
    if (bundle.containsKey("main_screen_menu")) {
      mainScreenMenu = bundle.getString("main_screen_menu");
      // containsKey is true even when a null is stored, so null needs its own check.
      if (mainScreenMenu == null) {
        throw new IllegalArgumentException("Argument \"main_screen_menu\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"main_screen_menu\" is missing and does not have an android:defaultValue");
    }
    String subScreenMenu;
    if (bundle.containsKey("sub_screen_menu")) {
      subScreenMenu = bundle.getString("sub_screen_menu");
      if (subScreenMenu == null) {
        throw new IllegalArgumentException("Argument \"sub_screen_menu\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"sub_screen_menu\" is missing and does not have an android:defaultValue");
    }
    return new FramesFragmentArgs(mainScreenMenu, subScreenMenu);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    FramesFragmentArgs that = (FramesFragmentArgs) object;
    // Null-safe comparison; fromBundle never yields null fields, but the public constructor
    // accepts them.
    if (mainScreenMenu != null ? !mainScreenMenu.equals(that.mainScreenMenu) : that.mainScreenMenu != null) {
      return false;
    }
    if (subScreenMenu != null ? !subScreenMenu.equals(that.subScreenMenu) : that.subScreenMenu != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the hashes as main*31 + sub; for example, "a" (97) and "b" (98) give 97*31+98 =
    // 3105.
    int result = mainScreenMenu.hashCode() * 31;
    return subScreenMenu.hashCode() + result;
  }

  @Override
  public String toString() {
    return "FramesFragmentArgs("
        + "mainScreenMenu=" + mainScreenMenu
        + ", subScreenMenu=" + subScreenMenu
        + ")";
  }
}
