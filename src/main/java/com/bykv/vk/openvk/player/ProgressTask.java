/*
 * Samples the player position and stores it on the controller, never below maxPosition, unless
 * paused. It then refreshes progress through VideoController.updateProgress and posts message 100
 * to the controller's handler with no delay.
 */
package com.bykv.vk.openvk.player;

import com.bytedance.sdk.openadsdk.core.video.controller.AdVideoController;

public final class ProgressTask implements Runnable {
    /**
     * Floor for the stored position: with maxPosition 5000 and the player at 3000, the controller
     * gets 5000.
     */
    public long maxPosition;
    /**
     * When true, the position is left unchanged, but the progress is still updated and the message
     * is still posted.
     */
    public boolean paused;
    public final VideoController controller;

    public ProgressTask(AdVideoController videoController) {
        this.controller = videoController;
    }

    @Override
    public final void run() {
        VideoController videoController = this.controller;
        if (VideoController.getPlayer(videoController) != null) {
            try {
                if (!this.paused) {
                    MediaHolder holder = (MediaHolder) VideoController.getPlayer(videoController);
                    long position = 0L;
                    try {
                        // A failed read counts as 0, so the stored value falls back to
                        // maxPosition.
                        position = holder.player.getCurrentPosition();
                    } catch (Throwable e) {
                    }
                    VideoController.setCurrentPosition(videoController, Math.max(this.maxPosition, position));
                }
                VideoController.updateProgress(videoController);
            } catch (Throwable th) {
                th.toString();
            }
        }
        if (VideoController.getHandler(videoController) != null) {
            VideoController.getHandler(videoController).sendEmptyMessageDelayed(100, ((long) 0));
        }
    }
}
