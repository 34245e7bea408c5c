/*
 * Runs one VideoController playback step, chosen by kind, reading and writing the controller's
 * state through its static accessors. Kind 0 is a progress poll that reschedules itself and infers
 * buffering from a position that stops advancing. Kind 1 creates a MediaHolder and wires the
 * controller in as each of its listeners, and kind 2 starts a prepared player and notifies weakly
 * held listeners. Kinds 3 to 5 post fixed messages to the controller's handler, kind 6 releases
 * that handler, and any other kind pauses.
 */
package com.bykv.vk.openvk.player;

import com.bykv.vk.openvk.component.video.api.PlayerListener;
import com.bytedance.sdk.component.thread.handler.HandlerThreadManager;
import com.bytedance.sdk.component.utils.MessageHandler;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class PlaybackTask implements Runnable {
    /**
     * Selects the step in run; every value above 6 falls to the pause branch.
     */
    public final int kind;
    public final VideoController controller;

    @Override
    public final void run() {
        int i = this.kind;
        VideoController controller = this.controller;
        switch (i) {
            case 0:
                // Without a player the poll stops for good, because the repost at the end is
                // skipped.
                if (VideoController.getPlayer(controller) == null) {
                    return;
                }
                long lG = controller.getCurrentPosition();
                // Stall detection needs a positive position, active playback and a previous
                // sample; Long.MIN_VALUE is treated as having no previous sample.
                if (lG > 0 && controller.isPlaying()) {
                    if (VideoController.getLastPosition(controller) != Long.MIN_VALUE) {
                        try {
                            if (VideoController.getLastPosition(controller) == lG) {
                                // position did not move: report buffering start once it lasts long enough
                                if (!VideoController.isBuffering(controller) && VideoController.getBufferingDuration(controller) >= 400) {
                                    VideoController.notifyInfo(controller, 701, 800);
                                    VideoController.setBuffering(controller, true);
                                }
                                VideoController.setBufferingDuration(controller, VideoController.getBufferingDuration(controller) + VideoController.getProgressInterval(controller));
                            } else {
                                // position moved again: report buffering end
                                if (VideoController.isBuffering(controller)) {
                                    // The whole stall, including the time before the start was
                                    // reported, is added to the running total before the end is
                                    // reported.
                                    VideoController.setTotalBufferingTime(controller, (VideoController.getTotalBufferingTime(controller) + VideoController.getBufferingDuration(controller)));
                                    VideoController.notifyInfo(controller, 702, 800);
                                    VideoController.getTotalBufferingTime(controller);
                                    VideoController.onBufferingEnd(controller);
                                }
                                // Any movement resets the stall counter, so a stall under the
                                // threshold never counts toward the total.
                                VideoController.setBufferingDuration(controller, 0L);
                                VideoController.setBuffering(controller, false);
                            }
                        } catch (Throwable e) {
                            e.getMessage();
                        }
                    }
                }
                // Progress is reported only when the position changed and only for a positive
                // duration. lastPosition is updated only then, so without a duration the stall
                // check keeps comparing against an older sample.
                if (controller.getDuration() > 0) {
                    if (VideoController.getLastPosition(controller) != lG) {
                        VideoController.notifyProgress(controller, lG, controller.getDuration());
                    }
                    VideoController.setLastPosition(controller, lG);
                }
                // Reposts itself every progress interval until completion. At completion it sends
                // one last progress at full duration, and the loop ends.
                if (!controller.isCompleted()) {
                    if (VideoController.getHandler(controller) != null) {
                        VideoController.getHandler(controller).postDelayed(this, VideoController.getProgressInterval(controller));
                    }
                    return;
                }
                VideoController.notifyProgress(controller, controller.getDuration(), controller.getDuration());
                return;
            case 1:
                // Creates the player only once; when a player already exists, nothing changes.
                if (VideoController.getPlayer(controller) == null) {
                    try {
                        // A constructor failure leaves the player null, and the check below then
                        // returns.
                        VideoController.setPlayer(controller, new MediaHolder());
                    } catch (Throwable e) {
                        e.getMessage();
                    }
                    if (VideoController.getPlayer(controller) == null) {
                        return;
                    }
                    VideoController.getPlayer(controller);
                    // The controller becomes all seven of the holder's listeners, so every player
                    // event comes back to it.
                    VideoController.setPlayerTag(controller, "0");
                    ((MediaHolder) VideoController.getPlayer(controller)).onPreparedListener = controller;
                    ((MediaHolder) VideoController.getPlayer(controller)).onCompletionListener = controller;
                    ((MediaHolder) VideoController.getPlayer(controller)).onBufferingUpdateListener = controller;
                    ((MediaHolder) VideoController.getPlayer(controller)).onSeekCompleteListener = controller;
                    ((MediaHolder) VideoController.getPlayer(controller)).onVideoSizeChangedListener = controller;
                    ((MediaHolder) VideoController.getPlayer(controller)).onErrorListener = controller;
                    ((MediaHolder) VideoController.getPlayer(controller)).onInfoListener = controller;
                    // Looping is turned off so that playback ends with a completion; a failure
                    // here is ignored.
                    try {
                        ((MediaHolder) VideoController.getPlayer(controller)).player.setLooping(false);
                    } catch (Throwable e) {
                    }
                    // The controller is marked as not released only once a player exists.
                    VideoController.setReleased(controller, false);
                    return;
                }
                return;
            case 2:
                // Starts only when the controller is prepared and has a player.
                if (!controller.isPrepared() || VideoController.getPlayer(controller) == null) {
                    return;
                }
                try {
                    ((MediaHolder) VideoController.getPlayer(controller)).player.start();
                    Iterator it = VideoController.getListeners(controller).iterator();
                    while (it.hasNext()) {
                        WeakReference weakReference = (WeakReference) it.next();
                        // Listeners whose reference was cleared are skipped, not removed.
                        if (weakReference != null && weakReference.get() != null) {
                            ((PlayerListener) weakReference.get()).onPlayStarted(controller);
                        }
                    }
                    // The play state is set only after every listener has run; an exception from
                    // start or from a listener skips it.
                    VideoController.setPlayState(controller, 206);
                    return;
                } catch (Throwable e) {
                    e.getMessage();
                    return;
                }
            case 3:
                // Kinds 3 and 4 post the same message 101 and kind 5 posts 104; each is dropped
                // when there is no handler.
                if (VideoController.getHandler(controller) != null) {
                    VideoController.getHandler(controller).sendEmptyMessage(101);
                    return;
                }
                return;
            case 4:
                if (VideoController.getHandler(controller) != null) {
                    VideoController.getHandler(controller).sendEmptyMessage(101);
                    return;
                }
                return;
            case 5:
                if (VideoController.getHandler(controller) != null) {
                    VideoController.getHandler(controller).sendEmptyMessage(104);
                    return;
                }
                return;
            case 6:
                // Releases the handler through HandlerThreadManager and clears it, so later
                // handler posts from this class are dropped. If release throws, the handler stays
                // set.
                if (VideoController.getHandler(controller) != null && VideoController.getHandler(controller).getLooper() != null) {
                    try {
                        HandlerThreadManager.getInstance().release(VideoController.getHandler(controller));
                        VideoController.setHandler(controller, (MessageHandler) null);
                        return;
                    } catch (Throwable e) {
                        return;
                    }
                }
                return;
            default:
                // A null player ends in the catch, which leaves the play state and the playing
                // flag untouched.
                try {
                    ((MediaHolder) VideoController.getPlayer(controller)).player.pause();
                    VideoController.setPlayState(controller, 207);
                    VideoController.setPlaying(controller, false);
                    return;
                } catch (Throwable e) {
                    return;
                }
        }
    }

    public PlaybackTask(VideoController videoController, int i) {
        this.kind = i;
        this.controller = videoController;
    }
}
