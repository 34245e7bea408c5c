/*
 * Runs one of two deferred jobs, chosen by kind, with startTime as the time value and target as
 * the object acted on. Kind 0 passes startTime to a VideoController's handler as message 106. Any
 * other kind gathers install referrer data on a first install, each result going to its own
 * callback. The sources are the com.facebook.katana or com.instagram referrer providers,
 * preinstall content providers, the Google Play referrer client, and a Samsung referrer client
 * loaded by reflection. The Google callback and GeneralHttpService both receive a latch of count
 * two, and the session starts with startTime once that latch opens or three seconds pass.
 */
package com.bykv.vk.openvk.player;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClientImpl;
import com.chartboost.sdk.impl.l8;
import com.google.android.gms.internal.ads.zzoi$$ExternalSyntheticApiModelOutline3;
import com.google.gson.internal.ConstructorConstructor$4;
import com.singular.sdk.internal.GeneralHttpService;
import com.singular.sdk.internal.InstallReferrer.SLGoogleReferrer$1;
import com.singular.sdk.internal.InstallReferrer.SLReflectionInstallReferrer;
import com.singular.sdk.internal.SingularInstance;
import com.singular.sdk.internal.SingularInstance$10;
import com.singular.sdk.internal.SingularInstance$8;
import com.singular.sdk.internal.SingularLog;
import com.singular.sdk.internal.Utils;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.UByte$Companion;
import kotlin.io.CloseableKt;

public final class DelayedTask implements Runnable {
    /**
     * Selects the job in run: 0 for the video handler message, any other value for referrer
     * collection and the session start.
     */
    public final int kind;
    /**
     * Used unchanged: as the message object for kind 0, and as the argument of
     * SingularInstance.startSession otherwise.
     */
    public final long startTime;
    /**
     * A VideoController for kind 0 and a SingularInstance otherwise; run casts it without a check,
     * so a kind that does not match its target ends in a ClassCastException.
     */
    public final Object target;

    @Override
    public final void run() {
        int i = this.kind;
        long time = this.startTime;
        Object target = this.target;
        switch (i) {
            case 0:
                VideoController videoController = (VideoController) target;
                // When the controller has no handler, the start time is dropped and nothing is
                // retried.
                if (VideoController.getHandler(videoController) != null) {
                    VideoController.getHandler(videoController).obtainMessage(106, Long.valueOf(time)).sendToTarget();
                    return;
                }
                return;
            default:
                // If the global instance is null, nothing runs, not even startSession. The
                // Facebook app id is read from this global, while the first-install flag and the
                // context come from target.
                SingularInstance singularInstance = SingularInstance.instance;
                if (singularInstance != null) {
                    SingularInstance currentInstance = (SingularInstance) target;
                    // Only a first install triggers referrer collection; otherwise the session
                    // starts at once at the end of this branch.
                    if (currentInstance.isFirstInstall) {
                        // The callback tagged 0 takes the Facebook or Instagram result; each
                        // failure path below reports null to it.
                        SingularInstance$8 facebookCallback = new SingularInstance$8(currentInstance, 0);
                        Context context = currentInstance.context;
                        if (context == null) {
                            facebookCallback.onInstallReferrerReceived(null);
                        } else {
                            String facebookAppId = singularInstance.config.facebookAppId;
                            if (Utils.isEmptyOrNull(facebookAppId)) {
                                facebookCallback.onInstallReferrerReceived(null);
                            } else {
                                // Declared outside the try so that finally can close it, whichever
                                // branch left the try.
                                Cursor cursor = null;
                                try {
                                    String[] projection = {"install_referrer", "is_ct", "actual_timestamp"};
                                    Uri uri = null;
                                    if (context.getPackageManager().resolveContentProvider("com.facebook.katana.provider.InstallReferrerProvider", 0) != null) {
                                        uri = Uri.parse(String.format("content://%s/%s", "com.facebook.katana.provider.InstallReferrerProvider", facebookAppId));
                                    } else if (context.getPackageManager().resolveContentProvider("com.instagram.contentprovider.InstallReferrerProvider", 0) != null) {
                                        uri = Uri.parse(String.format("content://%s/%s", "com.instagram.contentprovider.InstallReferrerProvider", facebookAppId));
                                    } else {
                                        facebookCallback.onInstallReferrerReceived(null);
                                    }
                                    if (uri != null) {
                                        cursor = context.getContentResolver().query(uri, projection, null, null, null);
                                        if (cursor == null) {
                                            facebookCallback.onInstallReferrerReceived(null);
                                        } else if (!cursor.moveToFirst()) {
                                            cursor.close();
                                            facebookCallback.onInstallReferrerReceived(null);
                                        } else {
                                            // Only the first row is read. A column that is missing
                                            // or not stored as a string yields a null referrer or
                                            // -1 for the two numbers.
                                            int referrerIndex = cursor.getColumnIndex("install_referrer");
                                            int timestampIndex = cursor.getColumnIndex("actual_timestamp");
                                            int isCtIndex = cursor.getColumnIndex("is_ct");
                                            // type 3 is a string column
                                            String referrer = (referrerIndex == -1 || cursor.getType(referrerIndex) != 3) ? null : cursor.getString(referrerIndex);
                                            // Example: an actual_timestamp string of "123" gives
                                            // 123, and a missing column gives -1. A non-numeric
                                            // string makes parseInt throw, and the catch then
                                            // reports null instead of a partial map.
                                            int timestamp = (timestampIndex == -1 || cursor.getType(timestampIndex) != 3) ? -1 : Integer.parseInt(cursor.getString(timestampIndex));
                                            int isCt = (isCtIndex == -1 || cursor.getType(isCtIndex) != 3) ? -1 : Integer.parseInt(cursor.getString(isCtIndex));
                                            // All three keys are always put, with null or -1 as
                                            // values, so the callback sees the same keys even when
                                            // the provider lacks the columns.
                                            HashMap hashMap = new HashMap();
                                            hashMap.put("facebook_install_referrer", referrer);
                                            hashMap.put("facebook_actual_timestamp", timestamp);
                                            hashMap.put("facebook_is_ct", isCt);
                                            facebookCallback.onInstallReferrerReceived(hashMap);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any failure here, including parseInt on a non-numeric
                                    // string, reports null.
                                    facebookCallback.onInstallReferrerReceived(null);
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            }
                        }
                        // The callback tagged 1 takes the preinstall result. The provider query
                        // above blocks this thread, so it has finished before this step starts.
                        SingularInstance$8 preinstallCallback = new SingularInstance$8(currentInstance, 1);
                        if (context == null) {
                            preinstallCallback.onInstallReferrerReceived(null);
                        } else {
                            HashMap hashMap2 = new HashMap();
                            SingularLog singularLog = l8.logger;
                            String payload = null;
                            try {
                                // Lists the providers that answer the preinstall intent. From API
                                // 33 the flags come from
                                // zzoi$$ExternalSyntheticApiModelOutline3.m(); below that, the int
                                // overload is used.
                                List<ResolveInfo> providers = Build.VERSION.SDK_INT >= 33
                                        ? context.getPackageManager().queryIntentContentProviders(new Intent("com.singular.preinstall.READ_PERMISSION_SINGULAR"), zzoi$$ExternalSyntheticApiModelOutline3.m())
                                        : context.getPackageManager().queryIntentContentProviders(new Intent("com.singular.preinstall.READ_PERMISSION_SINGULAR"), 131072);
                                ArrayList payloads = new ArrayList();
                                for (ResolveInfo info : providers) {
                                    // only providers of apps allowed to install packages are read
                                    if (context.getPackageManager().checkPermission("android.permission.INSTALL_PACKAGES", info.providerInfo.packageName) == 0) {
                                        String authority = info.providerInfo.authority;
                                        String content = null;
                                        if (!Utils.isEmptyOrNull(authority)) {
                                            ContentProviderClient client = null;
                                            try {
                                                // The client is released on success and on failure.
                                                // A null client ends in the catch, at the latest
                                                // when release is called, which leaves content null.
                                                client = context.getContentResolver().acquireUnstableContentProviderClient(authority);
                                                content = l8.readContentProvider(context, String.format("content://%s/%s", authority, "trackers"), client);
                                                client.release();
                                            } catch (Throwable e) {
                                                content = null;
                                                if (client != null) {
                                                    client.release();
                                                }
                                            }
                                        }
                                        if (!Utils.isEmptyOrNull(content)) {
                                            payloads.add(content);
                                        }
                                    }
                                }
                                // When several providers answer, only the first non-empty payload
                                // in list order is used; the rest are only logged.
                                if (!payloads.isEmpty()) {
                                    singularLog.debug("Payload read successfully from URI: " + payloads);
                                    payload = (String) payloads.get(0);
                                }
                            } catch (Throwable e) {
                            }
                            if (payload == null) {
                                singularLog.debug("No payloads found in content providers.");
                            }
                            // Reports a map holding only the dt_referrer key, or null when nothing
                            // was found.
                            if (payload != null) {
                                hashMap2.put("dt_referrer", payload);
                                preinstallCallback.onInstallReferrerReceived(hashMap2);
                            } else {
                                preinstallCallback.onInstallReferrerReceived(null);
                            }
                        }
                        // Time at which the Google lookup starts, handed to its callback.
                        long currentTimeMillis = System.currentTimeMillis();
                        // The latch goes to the Google callback and to GeneralHttpService. The
                        // await below waits for two count-downs or three seconds, whichever comes
                        // first.
                        CountDownLatch countDownLatch = new CountDownLatch(2);
                        SingularInstance$10 googleCallback = new SingularInstance$10(currentInstance, countDownLatch, currentTimeMillis);
                        try {
                            // A null context throws straight into the catch, which only logs, so
                            // the Google callback is not invoked from here.
                            if (context == null) {
                                throw new IllegalArgumentException("Please provide a valid Context.");
                            }
                            InstallReferrerClientImpl installReferrerClientImpl = new InstallReferrerClientImpl(context);
                            // startConnection returns before the referrer is known; the result
                            // comes later through SLGoogleReferrer$1 and googleCallback.
                            installReferrerClientImpl.startConnection(new SLGoogleReferrer$1(installReferrerClientImpl, googleCallback, context));
                        } catch (Throwable e) {
                            if (SingularLog.shouldLog(6)) {
                                Log.e("Singular", String.format("%s [%s] - %s", "SLGoogleReferrer", String.format("%s", Thread.currentThread().getName()), "google: failed to get referrer value"));
                            }
                        }
                        UByte$Companion uByteCompanion = new UByte$Companion(14);
                        GeneralHttpService generalHttpService = new GeneralHttpService(currentInstance, countDownLatch);
                        // samsungCallback wraps uByteCompanion and generalHttpService, which holds
                        // currentInstance and the shared latch. Every null result below is
                        // reported through it.
                        ConstructorConstructor$4 samsungCallback = new ConstructorConstructor$4(uByteCompanion, generalHttpService);
                        // reflectionReferrer later serves as the invocation handler of the
                        // listener proxy, so calls the Samsung client makes on that listener land
                        // in it.
                        SLReflectionInstallReferrer reflectionReferrer = new SLReflectionInstallReferrer(context, samsungCallback);
                        SingularLog referrerLogger = SLReflectionInstallReferrer.logger;
                        if (context == null) {
                            referrerLogger.error("context can not be null");
                            samsungCallback.onInstallReferrerReceived(null);
                        } else {
                            Object referrerClient;
                            try {
                                Class[] builderTypes = {Context.class};
                                Object[] builderArgs = new Object[1];
                                builderArgs[0] = context;
                                // Reflective form of
                                // InstallReferrerClient.newBuilder(context).build(). When the
                                // Samsung class is absent, Class.forName throws, and the catch
                                // leaves the client null.
                                referrerClient = CloseableKt.invokeInstanceMethod(CloseableKt.invokeMethod(null, Class.forName("com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient"), "newBuilder", builderTypes, builderArgs), "build", new Object[0], null);
                            } catch (Throwable e) {
                                referrerLogger.error("could not create install referrer client %s", e.getMessage());
                                referrerClient = null;
                            }
                            // Stored on the handler object; the startConnection call below reads
                            // it back from there.
                            reflectionReferrer.referrerClient = referrerClient;
                            if (referrerClient == null) {
                                samsungCallback.onInstallReferrerReceived(null);
                            } else {
                                Class listenerClass;
                                try {
                                    listenerClass = Class.forName("com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerStateListener");
                                } catch (Exception e) {
                                    referrerLogger.error("getInstallReferrerStateListenerClass %s", e.getMessage());
                                    listenerClass = null;
                                }
                                if (listenerClass == null) {
                                    samsungCallback.onInstallReferrerReceived(null);
                                } else {
                                    Object listenerProxy;
                                    try {
                                        ClassLoader classLoader = listenerClass.getClassLoader();
                                        Class[] proxyTypes = new Class[1];
                                        proxyTypes[0] = listenerClass;
                                        // The proxy implements the Samsung listener interface and
                                        // routes every call to reflectionReferrer.
                                        listenerProxy = Proxy.newProxyInstance(classLoader, proxyTypes, reflectionReferrer);
                                    } catch (Exception e) {
                                        referrerLogger.error("InstallReferrer proxy exception %s", e.getMessage());
                                        listenerProxy = null;
                                    }
                                    if (listenerProxy == null) {
                                        samsungCallback.onInstallReferrerReceived(null);
                                    } else {
                                        try {
                                            Object client = reflectionReferrer.referrerClient;
                                            Class[] connectTypes = {listenerClass};
                                            Object[] connectArgs = new Object[1];
                                            connectArgs[0] = listenerProxy;
                                            // Passes the proxy as the listener; a failure here is
                                            // only logged.
                                            CloseableKt.invokeInstanceMethod(client, "startConnection", connectArgs, connectTypes);
                                        } catch (Exception e) {
                                            referrerLogger.error("startConnection error %s", e.getMessage());
                                        }
                                    }
                                }
                            }
                        }
                        try {
                            // Blocks this thread for at most three seconds. The return value is
                            // ignored, so a timeout and a full count-down lead to the same
                            // startSession call.
                            countDownLatch.await(3L, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            // An interrupt is only logged at debug level, and the session still
                            // starts.
                            if (SingularLog.shouldLog(3)) {
                                Log.d("Singular", String.format("%s [%s] - %s", "Instance", String.format("%s", Thread.currentThread().getName()), "InterruptedException!"));
                            }
                        }
                        // startSession gets startTime, the value captured when this task was
                        // built, not the time after the referrer wait.
                        SingularInstance.startSession(time);
                        return;
                    }
                    // Not a first install: the session starts at once, with no referrer collection
                    // and no wait.
                    SingularInstance.startSession(time);
                    return;
                }
                return;
        }
    }

    /**
     * Arguments come in the order target, time, kind, which differs from the field order.
     */
    public DelayedTask(Object obj, long j, int i) {
        this.kind = i;
        this.target = obj;
        this.startTime = j;
    }
}
