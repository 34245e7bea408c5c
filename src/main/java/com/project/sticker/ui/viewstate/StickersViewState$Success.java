package com.project.sticker.ui.viewstate;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Success state holding the sticker list; a null list is rejected at construction.
 */
public final class StickersViewState$Success extends StickersViewState {
   public final List list;

   public StickersViewState$Success(ArrayList list) {
      super();
      Intrinsics.checkNotNullParameter(list, "list");
      this.list = list;
   }
}
