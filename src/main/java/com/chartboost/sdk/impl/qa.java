/*
 * Drives SDK startup. a(appId, appSignature) checks network permissions and credential format,
 * posts a task from providerInstallerHelper when Google Play Services is available, and trims the
 * video cache. It then requests remote configuration, and answers the queued start callbacks at
 * once if a saved config exists. c$1 applies the config held in e to measurement, video caching,
 * identity and privacy, sends the install request, advances the prefetch state machine, and
 * answers the callbacks if that had not happened yet. Every outcome reaches callers through a(fe),
 * which drains queue s onto the UI handler; q records that success was already reported. n()
 * separately opens a numbered session.
 */
package com.chartboost.sdk.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import androidx.work.Operation$1;

import com.bykv.vk.openvk.YFl.YFl.Sg.Sg.tN;
import com.chartboost.sdk.events.StartError$Code;
import com.facebook.FacebookSdk$$ExternalSyntheticLambda3;
import com.google.ads.mediation.chartboost.ChartboostInitializer$1;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.io.CloseableKt;
import kotlin.text.Regex;

public final class qa {
    public final Context a;
    public final SharedPreferences b;
    public final Handler c;
    public final j9 d;
    /**
     * Holds the current config (pa). Every use reads it again with get(), so a config swapped in
     * later is seen by the next step.
     */
    public final AtomicReference e;
    public final h9 f;
    public final s4 g;
    public final ta h;
    public final vc i;
    public final Lazy j;
    public final p7 k;
    public final o7 l;
    public final r2 m;
    public final o9 n;
    public final q8 p;

    // true until startup has completed once
    public boolean r;
    // set once the pending start callbacks have been notified
    public boolean q;
    /**
     * Reset to false whenever a(fe) finishes draining the callback queue.
     */
    public boolean t;

    // pending start callbacks
    public final ConcurrentLinkedQueue s;

    /**
     * Every parameter except prefs and lazyIdentity must be non-null; identity is validated but
     * not stored.
     */
    public qa(
            Context context,
            SharedPreferences prefs,
            Handler uiHandler,
            j9 privacyApi,
            AtomicReference sdkConfig,
            h9 prefetcher,
            s4 downloader,
            ta session,
            vc videoCachePolicy,
            Lazy lazyIdentity,
            p7 initInstallRequest,
            o7 initConfigRequest,
            r2 reachability,
            o9 providerInstallerHelper,
            b2 identity,
            q8 openMeasurementManager) {
        super();
        Operation$1.checkNotNullParameter(context, "context");
        Operation$1.checkNotNullParameter(uiHandler, "uiHandler");
        Operation$1.checkNotNullParameter(privacyApi, "privacyApi");
        Operation$1.checkNotNullParameter(sdkConfig, "sdkConfig");
        Operation$1.checkNotNullParameter(prefetcher, "prefetcher");
        Operation$1.checkNotNullParameter(downloader, "downloader");
        Operation$1.checkNotNullParameter(session, "session");
        Operation$1.checkNotNullParameter(videoCachePolicy, "videoCachePolicy");
        Operation$1.checkNotNullParameter(initInstallRequest, "initInstallRequest");
        Operation$1.checkNotNullParameter(initConfigRequest, "initConfigRequest");
        Operation$1.checkNotNullParameter(reachability, "reachability");
        Operation$1.checkNotNullParameter(providerInstallerHelper, "providerInstallerHelper");
        Operation$1.checkNotNullParameter(identity, "identity");
        Operation$1.checkNotNullParameter(openMeasurementManager, "openMeasurementManager");
        this.a = context;
        this.b = prefs;
        this.c = uiHandler;
        this.d = privacyApi;
        this.e = sdkConfig;
        this.f = prefetcher;
        this.g = downloader;
        this.h = session;
        this.i = videoCachePolicy;
        this.j = lazyIdentity;
        this.k = initInstallRequest;
        this.l = initConfigRequest;
        this.m = reachability;
        this.n = providerInstallerHelper;
        this.p = openMeasurementManager;
        r = true;
        s = new ConcurrentLinkedQueue<>();
    }

    /**
     * Any failed check answers all queued callbacks with INVALID_CREDENTIALS and returns before
     * cache trimming or the config request run.
     */
    public final void a(String appId, String appSignature) {
        Context context = a;
        try {
            if (context == null) {
                throw new RuntimeException("Invalid activity context passed during intitalization");
            }
            // Both permissions are read first, but a missing INTERNET is reported before a missing
            // ACCESS_NETWORK_STATE. Either throw lands in the catch below, which prints the
            // specific message and sends callers a generic one.
            boolean isNetworkStateGranted = (
                    context.checkSelfPermission(
                            "android.permission.ACCESS_NETWORK_STATE"
                    ) ==
                    PackageManager.PERMISSION_GRANTED);
            boolean isInternetGranted = (
                    context.checkSelfPermission(
                            "android.permission.INTERNET") ==
                    PackageManager.PERMISSION_GRANTED);
            if (!isInternetGranted) {
                throw new RuntimeException("Please add the permission : android.permission.INTERNET in your android manifest.xml");
            }
            if (!isNetworkStateGranted) {
                throw new RuntimeException("Please add the permission : android.permission.ACCESS_NETWORK_STATE in your android manifest.xml");
            }
        } catch (Exception permissionError) {
            permissionError.printStackTrace();
            Regex idPattern = ra.b;
            a(
                    new fe(
                            StartError$Code.INVALID_CREDENTIALS,
                            new Exception("Permissions not set correctly")));
            return;
        }
        // Credentials pass only when appId is exactly 24 characters, appSignature exactly 40, and
        // both fully match ra.b. For example, a 24-character id with a 39-character signature
        // fails on length before the pattern is tried.
        if (
                appId.length() == 0
                        ||
                        appSignature.length() == 0
                        ||
                        !(appId.length() == 24 && appSignature.length() == 40)
                        ||
                        !ra.b.matches(appId)
                        ||
                        !ra.b.matches(appSignature)
        ) {
            Regex idPattern = ra.b;
            a(
                    new fe(
                            StartError$Code.INVALID_CREDENTIALS,
                            new Exception("AppId or AppSignature is invalid. Please pass a valid id's")
                    ));
            return;
        }
        o9 providerInstaller = this.n;
        boolean isPlayServicesAvailable;
        try {
            // A result of 0 (ConnectionResult.SUCCESS) counts as available; any exception from the
            // check is treated as unavailable so startup continues.
            isPlayServicesAvailable =
                    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(providerInstaller.a) == 0;
        } catch (Exception e) {
            isPlayServicesAvailable = false;
        }
        if (isPlayServicesAvailable) {
            c$$ExternalSyntheticLambda0 installProvider = new c$$ExternalSyntheticLambda0(providerInstaller, 13);
            // The task runs on the helper's own handler, so startup does not wait for it.
            providerInstaller.b.post(installProvider);
        }
        s4 downloader = this.g;
        // Trimming holds the downloader's lock and runs only while its state g is 1.
        synchronized (downloader) {
            if (downloader.g == 1) {
                try {
                    File videoCacheDirectory = (File) downloader.f.b.a;
                    ArrayList<File> cachedFiles = new ArrayList<>();
                    String[] videoCacheFilesNames = videoCacheDirectory.list();
                    if (videoCacheFilesNames != null && videoCacheFilesNames.length > 0) {
                        for (String videoCacheFileName : videoCacheFilesNames) {
                            // Skips the reserved names and any name containing a dot, so only
                            // dot-free entries are expanded through tN.a into candidate files.
                            if (
                                    !videoCacheFileName.equalsIgnoreCase("requests") &&
                                            !videoCacheFileName.equalsIgnoreCase("track") &&
                                            !videoCacheFileName.equalsIgnoreCase("session") &&
                                            !videoCacheFileName.equalsIgnoreCase("videoCompletionEvents") &&
                                            !videoCacheFileName.equalsIgnoreCase("precache") &&
                                            !videoCacheFileName.contains(".")
                            ) {
                                File videoCacheFile = new File(
                                        videoCacheDirectory,
                                        videoCacheFileName
                                );
                                List<File> contents = tN.a(videoCacheFile);
                                cachedFiles.addAll(contents);
                            }
                        }
                    }
                    int arrSize = cachedFiles.size();
                    File[] localVideos = new File[arrSize];
                    cachedFiles.toArray(localVideos);
                    if (arrSize > 1) {
                        // The s4$a order decides which files go first when the size limit forces
                        // deletions.
                        Arrays.sort(localVideos, new s4$a(downloader, 0));
                    }
                    if (arrSize > 0) {
                        pa config = (pa) downloader.d.get();
                        long maxBytes = config.m;
                        long videoFolderSize = v5.b((File) downloader.f.b.g);
                        long now = System.currentTimeMillis();
                        List<String> doNotDeletePathsList = config.d;
                        for (int i = 0; i < arrSize; i++) {
                            File item = localVideos[i];
                            boolean isOlder = TimeUnit.MILLISECONDS.toDays(
                                    now - item.lastModified()) >= config.o;
                            boolean isTempFile = item.getName().endsWith(".tmp");
                            File fileParentFolder = item.getParentFile();
                            String path = fileParentFolder != null ? fileParentFolder.getAbsolutePath() : null;
                            boolean isVideoFile = path != null && path.contains("/videos");
                            // Size pressure applies only to files under a /videos path. The
                            // running total shrinks as each such file is deleted, so deletion
                            // stops once under the limit. Example: limit m=100, size 150, sorted
                            // video files of 30 and 40 bytes: both go (150→120→80), and the next
                            // is kept unless another rule matches.
                            boolean isCacheFull = (videoFolderSize > maxBytes && isVideoFile);
                            // A file is deleted when any rule holds: empty, .tmp suffix, too old,
                            // parent folder name listed in config.d, or over the size limit.
                            if (item.length() == 0L || isTempFile || isOlder ||
                                    doNotDeletePathsList.contains(fileParentFolder.getName()) ||
                                    isCacheFull) {
                                if (isVideoFile) {
                                    videoFolderSize -= item.length();
                                }
                                item.delete();
                            }
                        }
                    }
                    downloader.f.b();
                } catch (Exception e) {
                    // A failure anywhere in trimming is logged and startup goes on to the config
                    // step.
                    CloseableKt.a("Downloader", "reduceCacheSize", e);
                }
            }
        }
        String configJsonString = b.getString(
                "config",
                ""
        );
        // A saved config lets callbacks succeed immediately (null error) and sets q so c$1 will
        // not answer again. A fresh config is requested either way.
        if (configJsonString != null && configJsonString.length() > 0) {
            a(null);
            q = true;
            i();
        } else {
            i();
        }
    }

    /**
     * Applies the config held in e. Measurement, caching and privacy settings are put in place
     * before the install and prefetch requests go out, and callbacks are answered last.
     */
    public final void c$1() {
        p.e();
        ob omidJsLibData = ((pa) e.get()).E;
        if (omidJsLibData != null) {
            lc.b.refresh(omidJsLibData);
        }
        xc videoPreCachingModel = ((pa) e.get()).F;
        if (videoPreCachingModel != null) {
            vc videoCachePolicy = this.i;
            videoCachePolicy.a = videoPreCachingModel.a;
            videoCachePolicy.b = videoPreCachingModel.b;
            videoCachePolicy.c = videoPreCachingModel.c;
            videoCachePolicy.d = videoPreCachingModel.d;
            // Copies the precache model into the policy; field e starts from the same value as c.
            videoCachePolicy.e = videoCachePolicy.c;
            videoCachePolicy.f = videoPreCachingModel.f;
        }
        ((dd) j.getValue()).a(a);
        pa currentConfig = (pa) e.get();
        if (currentConfig != null && currentConfig.D != null) {
            Regex idPattern = ra.b;
        }
        pa config = (pa) e.get();
        if (config != null) {
            // Privacy field g takes config.C when a config is present; a null config leaves it
            // unchanged.
            d.g = config.C;
        }
        p7 installRequest = this.k;
        // The install request goes out at NORMAL priority, while the config request in i() uses
        // HIGH.
        t2 installCall = new t2("https://live.chartboost.com", "/api/install", ((da) installRequest.b).a(),
                i9.NORMAL, installRequest, installRequest.c);
        installCall.r = true;
        installRequest.a.a(installCall);
        h9 prefetcher = this.f;
        synchronized (prefetcher) {
            // advance the prefetch state; leaving the block early keeps the current state
            prefetch:
            {
                try {
                    // States fall through within one call. 3 moves to 4 once counter k reaches
                    // zero; 4 moves to 1 once deadline i passes; 1 sends a request and becomes 2
                    // when config.q allows. For example, g=4 with an expired deadline and q true
                    // ends at 2 in a single pass.
                    pa prefetchConfig = (pa) prefetcher.e_3.get();
                    prefetcher.a(prefetchConfig);
                    // When config flag c_3 or b_3 is set, prefetcher.a() runs instead of advancing
                    // the states.
                    if (!prefetchConfig.c_3 && !prefetchConfig.b_3) {
                        if (prefetcher.g == 3) {
                            if (prefetcher.k.get() > 0) {
                                break prefetch;
                            }
                            prefetcher.g = 4;
                            prefetcher.k = null;
                        }
                        if (prefetcher.g == 4) {
                            // Compares by subtraction, as System.nanoTime values require, so the
                            // check holds across counter wraparound.
                            if (prefetcher.i - System.nanoTime() > 0L) {
                                break prefetch;
                            }
                            prefetcher.g = 1;
                            prefetcher.h = 0;
                            prefetcher.i = 0L;
                        }
                        if (prefetcher.g == 1 && prefetchConfig.q) {
                            a3 prefetchRequest = new a3(prefetchConfig.z, ((da) prefetcher.d).a(), prefetcher,
                                    prefetcher.f);
                            prefetchRequest.b("cache_assets", prefetcher.b.f());
                            prefetchRequest.r = true;
                            prefetcher.g = 2;
                            prefetcher.h = 2;
                            // Deadline i is set config.v minutes ahead, e.g. v=15 gives now plus
                            // 15 minutes; state 4 waits for it before returning to 1.
                            prefetcher.i = System.nanoTime() + TimeUnit.MINUTES.toNanos(prefetchConfig.v);
                            prefetcher.j = prefetchRequest;
                            prefetcher.c.a(prefetchRequest);
                        }
                    } else {
                        prefetcher.a();
                    }
                } catch (Exception prefetchError) {
                    // A failure while a request is in flight (state 2) drops it and moves to the
                    // waiting state 4; failures in other states leave the state as it is.
                    if (prefetcher.g == 2) {
                        prefetcher.g = 4;
                        prefetcher.j = null;
                    }
                }
            }
        }
        // Answers callbacks only if the saved-config path in a(String, String) has not already
        // done so.
        if (!q) {
            a(null);
            q = true;
        }
        // r becomes false only here, after callbacks have been answered.
        r = false;
    }

    public final void b() {
        // Warns only while no COPPA value is stored in the privacy API and callbacks have not yet
        // been answered.
        if (d.a("coppa") == null && !q) {
            Regex idPattern = ra.b;
            Log.w("qa", "COPPA is not set. If this app is child directed, please use \u00b4addDataUseConsent(android.content.Context, com.chartboost.sdk.Privacy.model.COPPA)\u00b4 to set the correct value.");
        }
    }

    public final void i() {
        o7 configRequest = this.l;
        // Sets o7.d to this instance before sending, so the request object holds it while the call
        // is outstanding.
        configRequest.d = this;
        t2 configCall = new t2("https://live.chartboost.com", "/api/config", ((da) configRequest.b).a(),
                i9.HIGH, configRequest, configRequest.c);
        configCall.r = true;
        configRequest.a.a(configCall);
    }

    /**
     * Opens a new session only when none is active (b_3 null); otherwise it does nothing.
     */
    public final void n() throws NoSuchAlgorithmException {
        ta session = this.h;
        if (session.b_3 == null) {
            String randomId = UUID.randomUUID().toString();
            Operation$1.checkNotNullExpressionValue(randomId, "randomUUID().toString()");
            // The session id is w1.a applied to a random UUID string, the step from which
            // NoSuchAlgorithmException can arise.
            session.b_3 = w1.a(randomId);
            session.c_3 = System.currentTimeMillis();
            session.e = 0;
            session.f = 0;
            session.g = 0;
            // Counters e, f and g restart at zero, and count d rises by one (4 becomes 5) and is
            // saved under session_key; apply() writes it asynchronously.
            session.d++;
            SharedPreferences.Editor editor = session.a_4.edit();
            if (editor != null) {
                SharedPreferences.Editor updatedEditor = editor.putInt("session_key", session.d);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
            Regex idPattern = ra.b;
            CloseableKt.c("qa", "Current session count: " + session.d);
        }
    }

    /**
     * Answers queued start callbacks with error, where null means success in this class's own
     * calls. Each answer is posted to the UI handler, not called inline.
     */
    public final void a(fe error) {
        while (true) {
            AtomicReference callbackRef;
            ChartboostInitializer$1 callback;
            callbackRef = (AtomicReference) s.poll();
            callback = callbackRef != null ? (ChartboostInitializer$1) callbackRef.get() : null;
            // Stops at an empty queue or at an entry whose reference is cleared, then resets t.
            if (callback == null) {
                t = false;
                return;
            }
            FacebookSdk$$ExternalSyntheticLambda3 notifyCallback =
                    new FacebookSdk$$ExternalSyntheticLambda3(13, callback, error);
            c.post(notifyCallback);
        }
    }
}
