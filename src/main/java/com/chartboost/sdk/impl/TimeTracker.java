/*
 * Records the time of the last update and, while started, sends a copy of that timestamp to each
 * device handle registered in DeviceRegistry. As a ForegroundTracker listener it starts such an
 * update whenever the state changes from not paused to paused.
 */
package com.chartboost.sdk.impl;

import java.util.Collection;
import java.util.Date;

public final class TimeTracker implements ForegroundTracker.ForegroundListener {
    /**
     * Shared instance built over a new ForegroundTracker.
     */
    public static final TimeTracker DEFAULT = new TimeTracker(new ForegroundTracker());
    public boolean started;
    public boolean paused;
    public Date lastUpdated;
    public final ForegroundTracker scheduler;
    public final BridgeState history;

    public TimeTracker(ForegroundTracker foregroundTracker) {
        this.history = new BridgeState(21);
        this.scheduler = foregroundTracker;
    }

    public final void notifyListeners() {
        Date updated = new Date();
        // Skips when the clock has not moved past the previous update, for example two calls in
        // the same millisecond, so handles are never told the same time twice.
        if (this.lastUpdated != null && !updated.after(lastUpdated)) {
            return;
        }
        this.lastUpdated = updated;
        if (this.started) {
            for (final DeviceEntry entry : (Collection<DeviceEntry>) DeviceRegistry.instance.getEntries()) {
                final DeviceHandle deviceHandle = entry.handle;
                Date date = lastUpdated;
                // Each handle gets its own clone, so a handle that changes its Date cannot alter
                // lastUpdated or another handle's copy.
                deviceHandle.onTimeUpdated(date != null ? (Date) date.clone() : null);
            }
        }
    }

    @Override
    public final void onStateChanged(final boolean paused) {
        // Only the change from false to true notifies; a second true call finds paused already set
        // and does nothing.
        if (!this.paused && paused) {
            this.notifyListeners();
        }
        this.paused = paused;
    }
}
