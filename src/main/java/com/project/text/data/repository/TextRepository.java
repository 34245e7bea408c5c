/*
 * Holds the application Context, which Hilt supplies through the @ApplicationContext qualifier.
 */
package com.project.text.data.repository;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import dagger.hilt.android.qualifiers.ApplicationContext;
import javax.inject.Inject;

public final class TextRepository {
   public final Context appContext;

   @Inject
   public TextRepository(@ApplicationContext Context appContext) {
      super();
      // Throws if the context is null.
      Intrinsics.checkNotNullParameter(appContext, "appContext");
      this.appContext = appContext;
   }
}
