/*
 * Exposes a zero flag, and on class load builds one UByte$Companion, which is then discarded.
 */
package com.prilafen.stitch.presentationUi.fragments;

import kotlin.UByte$Companion;

public abstract class StitchEditorFragmentDirections {
   public static final int initFlag = 0;

   static {
      new UByte$Companion(15, 0);
   }

}
