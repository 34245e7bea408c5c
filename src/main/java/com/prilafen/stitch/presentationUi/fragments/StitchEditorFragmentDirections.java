/*
 * Exposes a zero flag (the editor's actions are navigated to by their ids).
 */
package com.prilafen.stitch.presentationUi.fragments;

public abstract class StitchEditorFragmentDirections {
   public static final int initFlag = 0;

}
