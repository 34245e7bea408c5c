/*
 * Applies a mute flag to a VideoController's player, with the branch chosen by kind. Kind 0
 * records the flag on the controller and sets the MediaPlayer volume on both channels to 0 or
 * full, but only while the controller is not released and has a player. Any other kind only stores
 * the flag on the MediaHolder and leaves the volume as it is.
 */
package com.bykv.vk.openvk.player;

import android.media.MediaPlayer;

public final class VolumeTask implements Runnable {
    /**
     * 0 changes the live volume; any other value only records the flag on the holder.
     */
    public final int kind;
    public final VideoController controller;
    public final boolean muted;

    @Override
    public final void run() {
        int i = this.kind;
        VideoController controller = this.controller;
        boolean muted = this.muted;
        switch (i) {
            case 0:
                if (!controller.isReleased() && VideoController.getPlayer(controller) != null) {
                    try {
                        // The controller's flag is set before the volume, so it stays recorded
                        // even if setVolume throws and the catch swallows the error.
                        VideoController.setMuted(controller, muted);
                        MediaPlayer mediaPlayer = ((MediaHolder) VideoController.getPlayer(controller)).player;
                        if (mediaPlayer != null) {
                            if (muted) {
                                mediaPlayer.setVolume(0.0f, 0.0f);
                            } else {
                                mediaPlayer.setVolume(1.0f, 1.0f);
                            }
                        }
                        return;
                    } catch (Throwable e) {
                        return;
                    }
                }
                return;
            default:
                if (VideoController.getPlayer(controller) != null) {
                    ((MediaHolder) VideoController.getPlayer(controller)).muted = muted;
                    return;
                }
                return;
        }
    }

    public VolumeTask(VideoController videoController, boolean z, int i) {
        this.kind = i;
        this.controller = videoController;
        this.muted = z;
    }
}
