package com.project.text.data.repository;

import android.content.Context;

import androidx.work.Operation$1;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Holds the application context given by Hilt; a null context is rejected at construction.
 */
public final class TextRepository {
   public final Context appContext;

   public TextRepository(@ApplicationContext Context appContext) {
      Operation$1.checkNotNullParameter(appContext, "appContext");
      super();
      this.appContext = appContext;
   }
}
