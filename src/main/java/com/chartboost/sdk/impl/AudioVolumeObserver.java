/*
 * Watches for content changes and, when the media stream volume differs from the last value seen,
 * stores the new level and pushes it to every device in the volume state's registry through
 * callOmidBridge with setDeviceVolume. readVolume turns the stream volume into a 0 to 1 fraction;
 * onChange compares it with currentVolume and calls applyVolume only on a change.
 */
package com.chartboost.sdk.impl;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Collection;

public final class AudioVolumeObserver extends ContentObserver {
    public final AudioManager audioManager;
    public final Context context;
    public float currentVolume;
    public final BridgeState volumeConfig;
    public final VolumeState volumeState;

    public final void applyVolume() {
        float f = this.currentVolume;
        VolumeState volumeState = this.volumeState;
        volumeState.level = f;
        // The registry is filled with the default one on first use, so an unset registry still
        // reaches devices.
        if (((DeviceRegistry) volumeState.registry) == null) {
            volumeState.registry = DeviceRegistry.defaultRegistry;
        }
        for (DeviceEntry deviceEntry : (Collection<DeviceEntry>) ((DeviceRegistry) volumeState.registry).devices()) {
            DeviceHandle deviceHandle = deviceEntry.handle;
            SensitiveInputDetector.defaultInstance.callOmidBridge(deviceHandle.getWebView(), "setDeviceVolume", f, deviceHandle.deviceId);
        }
    }

    @Override
    public final void onChange(boolean z) {
        super.onChange(z);
        float readVolume = readVolume();
        // currentVolume starts at 0.0f, so a notification while the volume is still zero pushes
        // nothing.
        if (readVolume != this.currentVolume) {
            this.currentVolume = readVolume;
            applyVolume();
        }
    }

    public AudioVolumeObserver(Handler handler, Context context, BridgeState bridgeState, VolumeState volumeState) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.volumeConfig = bridgeState;
        this.volumeState = volumeState;
    }

    public final float readVolume() {
        float f;
        // Stream 3 is AudioManager.STREAM_MUSIC. Example: volume 7 of max 15 gives about 0.467; a
        // zero reading gives 0.
        int streamMaxVolume = this.audioManager.getStreamMaxVolume(3);
        int streamVolume = this.audioManager.getStreamVolume(3);
        BridgeState bridgeState = this.volumeConfig;
        bridgeState.getClass();
        if (streamMaxVolume <= 0 || streamVolume <= 0) {
            f = 0.0f;
        } else {
            f = (float) streamVolume / streamMaxVolume;
            if (f > 1.0f) {
                f = 1.0f;
            }
        }
        return f;
    }
}
