/*
 * Holds a zzt connection; when its binder dies, it logs the event, rejects the task of each queued
 * zzj with a RemoteException carrying the connection's zzd label, then empties that queue and
 * calls zzt on the connection.
 */
package com.google.android.play.core.review.internal;

import _COROUTINE._BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Iterator;

/** Fails all pending requests when the remote service's binder dies. */
public final class zzl implements IBinder.DeathRecipient {
    public final zzt zza;

    public zzl(zzt connection) {
        this.zza = connection;
    }

    @Override
    public final void binderDied() {
        zzt connection = this.zza;
        connection.zzc.zzd("reportBinderDeath", new Object[0]);
        _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(connection.zzj.get());
        connection.zzc.zzd("%s : Binder has died.", connection.zzd);
        Iterator it = connection.zze.iterator();
        while (it.hasNext()) {
            // A fresh exception is built for each request, so no two tasks share one instance.
            RemoteException remoteException = new RemoteException(String.valueOf(connection.zzd).concat(" : Binder has died."));
            TaskCompletionSource taskCompletionSource = ((zzj) it.next()).zza;
            // Requests without a completion source are skipped here but are still dropped by the
            // clear below.
            if (taskCompletionSource != null) {
                taskCompletionSource.trySetException(remoteException);
            }
        }
        connection.zze.clear();
        connection.zzt();
    }
}
