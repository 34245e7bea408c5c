/*
 * Holds a single int array of attribute ids, grouped under the name StickerView.
 */
package com.project.sticker;

public abstract class R$styleable {

    public static final int[] StickerView = {
            2130968710,
            2130968711,
            2130968742,
            2130969760,
            2130969763
    };
}
