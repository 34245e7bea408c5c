/*
 * Two static arrays of attribute resource ids, built once when the class loads: ImageCropView
 * holds nine entries and RuleView eighteen.
 */
package com.project.crop;

public abstract class R$styleable {
    public static final int[] ImageCropView;
    public static final int[] RuleView;

    static {
        // Entries are set by position, so a reader that indexes ImageCropView relies on this exact
        // order; inserting an entry shifts every later index.
        int[] iArr = new int[9];
        ImageCropView = iArr;
        iArr[0] = 2130969176;
        iArr[1] = 2130969177;
        iArr[2] = 2130969178;
        iArr[3] = 2130969179;
        iArr[4] = 2130969180;
        iArr[5] = 2130969181;
        iArr[6] = 2130969613;
        iArr[7] = 2130969720;
        iArr[8] = 2130969721;
        RuleView = new int[]{2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970088};
    }
}
