/*
 * Bundles the views of one selectable plan option into a single value object: a container, price,
 * plan and best-value text views, and a circle image. Two models are equal only when all five
 * references are equal, and hashCode combines the same five fields, so the object can act as a map
 * key or list entry. No view is changed here.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.pro;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ProSelectionModel {
    public final TextView bestValueTxtView;
    public final ImageView circleImage;
    /**
     * Typed as Object even though the constructor accepts only a ConstraintLayout, so callers must
     * cast before using it as a layout.
     */
    public final Object linearLayout;
    public final TextView planTxtView;
    public final TextView priceTxtView;

    public ProSelectionModel(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, ImageView imageView) {
        this.linearLayout = constraintLayout;
        this.priceTxtView = textView;
        this.planTxtView = textView2;
        this.bestValueTxtView = textView3;
        this.circleImage = imageView;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProSelectionModel)) {
            return false;
        }
        ProSelectionModel proSelectionModel = (ProSelectionModel) obj;
        // Intrinsics.areEqual compares null-safely, so two null plan, best-value or circle views
        // count as a match.
        return Intrinsics.areEqual(this.linearLayout, proSelectionModel.linearLayout) && Intrinsics.areEqual(this.priceTxtView, proSelectionModel.priceTxtView) && Intrinsics.areEqual(this.planTxtView, proSelectionModel.planTxtView) && Intrinsics.areEqual(this.bestValueTxtView, proSelectionModel.bestValueTxtView) && Intrinsics.areEqual(this.circleImage, proSelectionModel.circleImage);
    }

    public int hashCode() {
        // linearLayout and priceTxtView are dereferenced without a null check, so they must be
        // non-null. The other three fields add 0 when null. Each step multiplies the running total
        // by 31 before adding the next field.
        int hashCode = (this.priceTxtView.hashCode() + (this.linearLayout.hashCode() * 31)) * 31;
        TextView textView = this.planTxtView;
        int i = 0;
        int hashCode2 = (hashCode + (textView == null ? 0 : textView.hashCode())) * 31;
        TextView textView2 = this.bestValueTxtView;
        int hashCode3 = (hashCode2 + (textView2 == null ? 0 : textView2.hashCode())) * 31;
        ImageView imageView = this.circleImage;
        if (imageView != null) {
            i = imageView.hashCode();
        }
        return hashCode3 + i;
    }

    public String toString() {
        // Prints each view through its own toString, so the text shows view descriptions rather
        // than their contents.
        return "ProSelectionModel(linearLayout=" + this.linearLayout + ", priceTxtView=" + this.priceTxtView + ", planTxtView=" + this.planTxtView + ", bestValueTxtView=" + this.bestValueTxtView + ", circleImage=" + this.circleImage + ")";
    }
}
