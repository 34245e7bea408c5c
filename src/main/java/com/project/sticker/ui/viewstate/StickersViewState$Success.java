package com.project.sticker.ui.viewstate;

import androidx.work.Operation$1;

import java.util.ArrayList;
import java.util.List;

/**
 * Success state holding the sticker list; a null list is rejected at construction.
 */
public final class StickersViewState$Success extends StickersViewState {
   public final List list;

   public StickersViewState$Success(ArrayList list) {
      Operation$1.checkNotNullParameter(list, "list");
      super();
      this.list = list;
   }
}
