/*
 * Hilt entry point in the fragment component; the dialog's component is cast to it in onAttach to
 * inject a RatingDialog.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.dialogs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = RatingDialog.class
)
public interface RatingDialog_GeneratedInjector {
  void injectRatingDialog(RatingDialog ratingDialog);
}
