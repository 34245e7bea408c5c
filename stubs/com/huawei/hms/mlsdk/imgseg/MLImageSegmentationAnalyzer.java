// Stand-in for Huawei ML Kit's image segmentation (com.huawei.hms.mlsdk, not served here). No model
// runs: the background is taken to be the mean luminance of the image's border, and every pixel
// whose luminance is within BACKGROUND_DISTANCE of it (or that is mostly transparent) becomes
// transparent in the foreground; the other pixels are kept as they are.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

public class MLImageSegmentationAnalyzer {
    static final int BACKGROUND_DISTANCE = 48;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        Task<MLImageSegmentation> task = new Task<>();
        try {
            task.setResult(new MLImageSegmentation(foreground(frame.getBitmap())));
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }

    private static Bitmap foreground(Bitmap image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] px = new int[w * h];
        image.getPixels(px, 0, w, 0, 0, w, h);
        long sum = 0;
        int count = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (y == 0 || y == h - 1 || x == 0 || x == w - 1) {
                    sum += luminance(px[y * w + x]);
                    count++;
                }
            }
        }
        int background = (int) (sum / count);
        for (int i = 0; i < px.length; i++) {
            if ((px[i] >>> 24) < 128 || Math.abs(luminance(px[i]) - background) <= BACKGROUND_DISTANCE) {
                px[i] = 0;
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int luminance(int c) {
        return (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
    }
}
