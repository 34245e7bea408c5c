/*
 * Keeps the collage editor's border and style settings as two CollageBorders snapshots and reports
 * menu events through one LiveData stream. updateCollageBordersModel replaces the working
 * snapshot, currentCollageBordersModel, and tick copies it into lastCollageBordersModel.
 * getLastStateCollageModel and back then rebuild or republish from that saved copy. Observers read
 * every event from getCollageUpdatesLiveData, and because postValue is used, posts made close
 * together may reach them only as the latest value.
 */
package com.brivatec.collage.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.brivatec.collage.irregular.model.TemplateItem;
import androidx.lifecycle.LiveData;

import com.brivatec.collage.ui.layouts.viewstates.CollageMenuUpdateViewState;
import com.brivatec.collage.ui.models.CollageBorders;
import com.brivatec.collage.ui.models.CollageTemplates;
import com.project.common.utils.enums.CollageStyle;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import java.util.ArrayList;

@HiltViewModel
public final class CollageViewModel extends AndroidViewModel {
   /**
    * Upper bounds for the spacing and corner controls, set to 300 and 200 in the constructor.
    */
   public final float MAX_SPACE_PROGRESS;
   public final float MAX_CORNER_PROGRESS;
   public float DEFAULT_SPACE;
   public float mCorner;
   public float mOutputScale;
   public float mSpace;
   public TemplateItem selectedTemplateItem;
   public int layoutSize;
   public boolean isFirstRun;
   /**
    * Saved snapshot written by tick; starts as a default CollageBorders, so it holds a value
    * before any tick runs.
    */
   public CollageBorders lastCollageBordersModel;
   /**
    * Working snapshot; null until updateCollageBordersModel runs, and null again after tick(true).
    */
   public CollageBorders currentCollageBordersModel;
   /**
    * Single event stream for menu states; it starts at Idle, so a new observer receives Idle
    * first.
    */
   public final MutableLiveData _collageUpdatesLiveData;
   public final MutableLiveData updateUiLiveData;
   public final MutableLiveData _allTemplateList;
   public final ArrayList<CollageTemplates> allTemplateList;

   @Inject
   public CollageViewModel(Application application) {
      super(application);
      this.isFirstRun = true;
      this.lastCollageBordersModel =
           new CollageBorders();
      this._collageUpdatesLiveData = new MutableLiveData(CollageMenuUpdateViewState.Idle.INSTANCE);
      this.updateUiLiveData = new MutableLiveData();
      this._allTemplateList = new MutableLiveData();
      this.allTemplateList = new ArrayList<>();
      // DEFAULT_SPACE has not been assigned at this point, so it holds Java's default 0 and mSpace
      // starts at 0.
      this.mSpace = this.DEFAULT_SPACE;
      this.mOutputScale = 1.0F;
      this.MAX_SPACE_PROGRESS = 300.0F;
      this.MAX_CORNER_PROGRESS = 200.0F;
      new ArrayList<>();
      new MutableLiveData(0);
      new MutableLiveData(0);
   }

   /**
    * Copies the working snapshot field by field into a new last snapshot. The copy runs before the
    * optional reset so that clearing current cannot lose it, and tick(true) then posts Tick. When
    * current is null, last is left as it was.
    */
   public final void tick(boolean resetLastRun) {
      CollageBorders current = this.currentCollageBordersModel;
      if (current != null) {
         this.lastCollageBordersModel = new CollageBorders(current.getBorderBgColor(), current.getBorderBgColorPosition(), current.getBorderBgColorOpacity(), current.getBorderSize(), current.getPadding(), current.getBorderRadius(), current.getTemplatePosition(), current.getCollageStyle(), current.getCollageBG(), current.getPieces(), current.getTheme(), current.getCollageType());
      }

      if (resetLastRun) {
         this.currentCollageBordersModel = null;
         this._collageUpdatesLiveData.postValue(CollageMenuUpdateViewState.Tick.INSTANCE);
      }

   }

   /**
    * Posts Idle, then rebuilds current as a new copy of last, or as a default CollageBorders when
    * last is null. Later edits that replace current therefore leave last's object in place.
    */
   public final void getLastStateCollageModel() {
      this._collageUpdatesLiveData.postValue(CollageMenuUpdateViewState.Idle.INSTANCE);
      this.currentCollageBordersModel = this.lastCollageBordersModel != null ? new CollageBorders(this.lastCollageBordersModel.getBorderBgColor(), this.lastCollageBordersModel.getBorderBgColorPosition(), this.lastCollageBordersModel.getBorderBgColorOpacity(), this.lastCollageBordersModel.getBorderSize(), this.lastCollageBordersModel.getPadding(), this.lastCollageBordersModel.getBorderRadius(), this.lastCollageBordersModel.getTemplatePosition(), this.lastCollageBordersModel.getCollageStyle(), this.lastCollageBordersModel.getCollageBG(), this.lastCollageBordersModel.getPieces(), this.lastCollageBordersModel.getTheme(), this.lastCollageBordersModel.getCollageType()) : new CollageBorders();
   }

   /**
    * Falls back to REGULAR when there is no saved snapshot or the snapshot has no style.
    */
   public final CollageStyle getCollageStyle() {
      CollageBorders last = this.lastCollageBordersModel;
      CollageStyle style = null;
      if (last != null) {
         style = last.getCollageStyle();
      }

      CollageStyle result = style;
      if (style == null) {
         result = CollageStyle.REGULAR;
      }

      return result;
   }

   public final CollageBorders getLastCollageBordersModel() {
      return this.lastCollageBordersModel;
   }

   /**
    * Ensures last is non-null, then posts it as-is rather than as a copy, so the observer receives
    * the same object this model keeps as last.
    */
   public final void back() {
      CollageBorders last = this.lastCollageBordersModel;
      CollageBorders back =
              last == null ? new CollageBorders() : last;
      this.lastCollageBordersModel = back;
      this._collageUpdatesLiveData.postValue(new CollageMenuUpdateViewState.ResetLastStateOfCollage(back));
   }

   /**
    * Reads from last when forLastModel is true and from current otherwise, and gives 0 when that
    * snapshot is null.
    */
   public final int getTemplatePosition(boolean forLastModel) {
      int position;
      if (forLastModel) {
         CollageBorders last = this.lastCollageBordersModel;
         if (last == null) {
            return 0;
         }

         position = last.getTemplatePosition();
      } else {
         CollageBorders current = this.currentCollageBordersModel;
         if (current == null) {
            return 0;
         }

         position = current.getTemplatePosition();
      }

      return position;
   }

   public final LiveData getCollageUpdatesLiveData() {
      return this._collageUpdatesLiveData;
   }

   /**
    * Makes model the current snapshot. An opacity change is posted to the editor (0 to 255); a
    * colour change is posted by the colour list itself.
    */
   public final void updateCollageBordersModel(CollageBorders model) {
      CollageBorders current = this.currentCollageBordersModel;
      this.currentCollageBordersModel = model;
      // The first call, while current is null, always posts; after that a post happens only on an
      // opacity change. The posted opacity is scaled by 255, so 0.4 becomes 102.0.
      if (current == null || current.getBorderBgColorOpacity() != model.getBorderBgColorOpacity()) {
         this._collageUpdatesLiveData.postValue(new CollageMenuUpdateViewState.UpdateBorderColorOpacity(model.getBorderBgColorOpacity() * 255F));
      }
   }

   public final void resetViewState() {
      this._collageUpdatesLiveData.postValue((Object)(CollageMenuUpdateViewState.Idle.INSTANCE));
   }
}
