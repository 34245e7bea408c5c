// Stand-in for Huawei ML Kit's segmentation result (com.huawei.hms.mlsdk, not served here): the
// foreground cut out of the analysed image.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public class MLImageSegmentation {
    private final Bitmap foreground;

    MLImageSegmentation(Bitmap foreground) {
        this.foreground = foreground;
    }

    public Bitmap getForeground() {
        return foreground;
    }
}
