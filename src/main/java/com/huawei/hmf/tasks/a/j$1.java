/*
 * Runs one of several unrelated deferred actions, chosen in run() by $r8$classId, using three
 * untyped slots a, b and c that each variant casts to the types it needs. Callers must put
 * arguments in the slot order the variant expects: the first constructor stores them as c, a, b
 * and the second as a, b, c, while the handler and report-queue constructors fix both the order
 * and the id. One variant builds a second instance so that one run schedules another, and the
 * fling variant reposts itself until its scroller stops.
 */
package com.huawei.hmf.tasks.a;

import _COROUTINE._BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.provider.FontRequestWorker$1;
import androidx.core.provider.FontRequestWorker$2;
import androidx.core.util.Consumer;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;

import com.android.billingclient.api.zzcd;
import com.chartboost.sdk.impl.cf;
import com.chartboost.sdk.impl.m2;
import com.chartboost.sdk.impl.u9;
import com.google.ads.mediation.inmobi.InMobiUnifiedNativeAdMapper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.HeaderBehavior;
import com.google.android.material.badge.BadgeDrawable;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.common.AutoValue_CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.send.ReportQueue;
import com.google.gson.Gson;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.inmobi.ads.InMobiNative;
import com.singular.sdk.internal.ApiStartSession;
import com.singular.sdk.internal.ConfigManager$2;
import com.singular.sdk.internal.ConfigManagerRepo$CompletionHandler;
import com.singular.sdk.internal.ConfigManagerRepoStorage;
import com.singular.sdk.internal.LicenseChecker;
import com.singular.sdk.internal.SLRemoteConfiguration;
import com.singular.sdk.internal.SingularInstance;
import com.singular.sdk.internal.SingularLog;
import com.singular.sdk.internal.Utils;
import com.singular.sdk.internal.Utils$1;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import okio.Utf8;

import org.json.JSONObject;

public final class j$1 implements Runnable {
    public int $r8$classId;
    public final Object b;
    public final Object a;
    public final Object c;

    /**
     * Stores arguments as c, a, b; the ReportQueue constructor and variant 3's repost both rely on
     * this order.
     */
    public j$1(Object primary, Object secondary, Object tertiary, int variable) {
        this.$r8$classId = variable;
        this.c = primary;
        this.a = secondary;
        this.b = tertiary;
    }

    /**
     * The extra int only selects this overload, which stores arguments in a, b, c order.
     */
    public j$1(Object primary, Object secondary, Object tertiary, int variable, int order) {
        this.$r8$classId = variable;
        this.a = primary;
        this.b = secondary;
        this.c = tertiary;
    }

    /**
     * Fixes id 3: the callable goes in b, the consumer in a and the handler in c.
     */
    public j$1(Handler secondary, FontRequestWorker$1 primary, FontRequestWorker$2 tertiary) {
        this.$r8$classId = 3;
        this.b = primary;
        this.a = tertiary;
        this.c = secondary;
    }

    public j$1(ReportQueue reportQueue, AutoValue_CrashlyticsReportWithSessionId autoValue_crashlyticsReportWithSessionId, com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource) {
        this(reportQueue, autoValue_crashlyticsReportWithSessionId, taskCompletionSource, 10);
    }

    @Override
    public final void run() {
        Object obj = null;
        boolean z = true;
        switch ($r8$classId) {
            case 0:
                // Bridges a Callable to a TaskCompletionSource: the call's return value becomes
                // the result, and any Exception it throws becomes the task's failure instead of
                // escaping run().
                try {
                    ((TaskCompletionSource) a).setResult(((Callable) b).call());
                    return;
                } catch (Exception e) {
                    ((TaskCompletionSource) a).setException(e);
                    return;
                }
            case 1: {
                zzcd zzcdVar = (zzcd) a;
                Typeface typeface = (Typeface) b;
                Utf8 inputCallback = (Utf8) zzcdVar.zza;
                // Without a stored callback the typeface is dropped.
                if (inputCallback != null) {
                    inputCallback.onFontRetrieved(typeface);
                    return;
                }
                return;
            }
            // Second half of variant 3: delivers the value computed on another thread to the
            // consumer on the handler's thread.
            case 2:
                ((Consumer) a).accept(b);
                return;
            case 3: {
                // A failed call delivers null to the consumer.
                try {
                    obj = ((Callable) b).call();
                } catch (Exception ignored) {
                }
                // The repost goes through the first constructor, so c gets this, a gets the
                // consumer and b gets the result, with id 2; the handler thread then runs
                // consumer.accept(result).
                Consumer consumer = (Consumer) a;
                ((Handler) c).post(new j$1(this, consumer, obj, 2));
                return;
            }
            case 4:
                // z starts true, so an interrupted wait or a failed future still reports true to
                // the listener.
                try {
                    z = ((Boolean) ((ListenableFuture) c).get()).booleanValue();
                } catch (InterruptedException | ExecutionException ignored2) {
                }
                ((ExecutionListener) a).onExecuted(((WorkGenerationalId) b), z);
                return;
            // Starts the work through the work manager's processor, passing the token from b and
            // the object from c.
            case 5:
                ((WorkManagerImpl) a).mProcessor.startWork((StartStopToken) b, (m2) c);
                return;
            case 6: {
                WebView webView = (WebView) a;
                String str = (String) b;
                cf.c(webView, str);
                return;
            }
            case 7: {
                InMobiUnifiedNativeAdMapper mapper = (InMobiUnifiedNativeAdMapper) c;
                u9 inMobiNativeWrapper = mapper.inMobiNativeWrapper;
                Context context = (Context) a;
                RelativeLayout primaryViewLayout = (RelativeLayout) b;
                // getWidth() returns the laid-out width, which is 0 before the layout pass.
                Integer widthOfPrimaryView = Integer.valueOf(primaryViewLayout.getWidth());
                InMobiNative unifiedNativeAd = (InMobiNative) inMobiNativeWrapper.a;
                View primaryView = unifiedNativeAd.getPrimaryViewOfWidth(context, null, primaryViewLayout, widthOfPrimaryView);
                if (primaryView != null) {
                    primaryViewLayout.addView(primaryView);

                    int primaryViewHeight = primaryView.getLayoutParams().height;
                    int primaryViewWidth = primaryView.getLayoutParams().width;

                    // The ratio is width over height from the view's layout params; for example,
                    // 1200 by 628 gives about 1.91. Heights of 0 or less, including the negative
                    // MATCH_PARENT and WRAP_CONTENT constants, are skipped so they are never
                    // divided by.
                    if (primaryViewHeight > 0) {
                        float mediaContentAspectRatio = (float) primaryViewWidth / (float) primaryViewHeight;
                        mapper.setMediaContentAspectRatio(mediaContentAspectRatio);
                    }
                }
                return;
            }
            case 8: {
                View view = (View) b;
                if (view != null) {
                    HeaderBehavior headerBehavior = (HeaderBehavior) c;
                    OverScroller scroller = headerBehavior.scroller;
                    if (scroller != null) {
                        // While the scroller is still moving, the header is set to the scroller's
                        // current Y and this same runnable is reposted for the next animation
                        // frame, so the fling advances frame by frame until computeScrollOffset
                        // returns false.
                        if (scroller.computeScrollOffset()) {
                            headerBehavior.setHeaderTopBottomOffset((CoordinatorLayout) a, view, headerBehavior.scroller.getCurrY());
                            view.postOnAnimation(this);
                            return;
                        }

                        // Fling finished: snap to a child and update the lifted state.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) a;
                        // The behavior is cast to AppBarLayout.BaseBehavior and the view to
                        // AppBarLayout, so this variant expects an app bar as the header.
                        AppBarLayout.BaseBehavior appBarLayoutBehavior = (AppBarLayout.BaseBehavior) headerBehavior;
                        AppBarLayout appBarLayout = (AppBarLayout) view;
                        appBarLayoutBehavior.snapToChildIfNeeded(coordinatorLayout, appBarLayout);

                        if (appBarLayout.liftOnScroll) {
                            appBarLayout.setLiftedState(appBarLayout.shouldLift(AppBarLayout.BaseBehavior.findFirstScrollingChild(coordinatorLayout)));
                        }
                    }
                }
                return;
            }
            // Recomputes the badge's position against anchor view a and frame b.
            case 9:
                ((BadgeDrawable) c).updateBadgeCoordinates((View) a, (FrameLayout) b);
                return;
            case 10: {
                ReportQueue reportQueue = (ReportQueue) c;
                AutoValue_CrashlyticsReportWithSessionId report = (AutoValue_CrashlyticsReportWithSessionId) a;
                com.google.android.gms.tasks.TaskCompletionSource tcs = (com.google.android.gms.tasks.TaskCompletionSource) b;
                // The report is sent and the on-demand counter is reset first; the sleep below
                // only delays this thread's return.
                reportQueue.sendReport(report, tcs);
                ((AtomicInteger) reportQueue.onDemandCounter.b).set(0);
                // Wait before the next report: the per-report interval grows by base^step, capped at one hour.
                double interval = 60000.0d / reportQueue.ratePerMinute;
                // Example: a ratePerMinute of 3 gives a 20000 ms interval, and with base 2 and
                // step 3 the delay is 2^3 × 20000 = 160000 ms, logged as 160.00 s. Any result
                // above 3.6E06 ms is cut to one hour, and a rate of 0 makes the interval infinite,
                // which also lands on that cap.
                double step = reportQueue.calcStep();
                double delay = Math.min(3.6E06d, Math.pow(reportQueue.base, step) * interval);
                StringBuilder logString = new StringBuilder();
                logString.append("Delay for: ");
                logString.append(String.format(Locale.US, "%.2f", Double.valueOf(delay / 1000.0d)));
                logString.append(" s for report: ");
                logString.append((report.sessionId));
                // The message is only logged when the debug level (3) is loggable for the
                // FirebaseCrashlytics tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", logString.toString(), null);
                }
                try {
                    // An interrupt ends the wait early; the exception is caught and run() returns
                    // normally.
                    Thread.sleep((long) delay);
                } catch (InterruptedException ex) {
                }
                return;
            }
            case 11: {
                // The attempt counter on the owning session is raised before the check starts, so
                // an attempt is counted even when LicenseChecker throws.
                ConfigManager$2 configManager = (ConfigManager$2) c;
                ((ApiStartSession) configManager.this$0).licenseAttemptsCounter++;
                Context context = ((SingularInstance) a).context;
                // The new callback wraps this runnable, which gives the license result access to
                // its slots.
                ConfigManager$2 licenseCallback = new ConfigManager$2(this);
                try {
                    // Any Throwable from creating or starting the check is caught, and it is
                    // logged only when SingularLog allows error level 6.
                    new LicenseChecker(context, licenseCallback).checkAccess();
                } catch (Throwable t) {
                    if (SingularLog.shouldLog(6)) {
                        Log.e("Singular", String.format("%s [%s] - %s", "LicenseApiHelper", String.format("%s", Thread.currentThread().getName()), "Error occurred while trying to run license check"), t);
                    }
                }
                return;
            }
            case 12:
                _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(((Utils$1) a).val$appsetIdBlocker);
                throw null;
            case 13:
                try {
                    ConfigManagerRepoStorage configManagerRepoStorage = (ConfigManagerRepoStorage) c;
                    Context context = configManagerRepoStorage.context;
                    // Mode 0 is Context.MODE_PRIVATE.
                    SharedPreferences prefs = context.getSharedPreferences("singular-pref-config-manager", 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    SLRemoteConfiguration configuration = (SLRemoteConfiguration) a;
                    JSONObject configJson;

                    Gson gson = new Gson();
                    try {
                        // Serialization goes through Gson to a string and then into a JSONObject;
                        // if either step throws, an empty JSONObject is stored instead, so the
                        // saved string is always JSON object text.
                        String configString = gson.toJson(configuration);

                        configJson = new JSONObject(configString);
                    } catch (Throwable t) {
                        String formattedException = Utils.formatException(t);

                        if (SingularLog.shouldLog(6)) {
                            Log.e("Singular", String.format("%s [%s] - %s", "SLRemoteConfiguration", String.format("%s", Thread.currentThread().getName()), formattedException));
                        }

                        configJson = new JSONObject();
                    }

                    editor.putString("config_manager_config", configJson.toString());
                    // commit() writes synchronously on this thread before the handler is told of
                    // success.
                    editor.commit();

                    ConfigManagerRepo$CompletionHandler completionHandler = (ConfigManagerRepo$CompletionHandler) b;
                    if (completionHandler != null) {
                        // onCompleted is called inside the outer try, so if it throws, the
                        // handler's onError is also called.
                        completionHandler.onCompleted(configuration);
                    }

                } catch (Throwable t) {
                    // Any failure here, including in getting preferences or committing, is logged
                    // and then reported to the handler as an error when a handler is present.
                    String formattedException = Utils.formatException(t);
                    if (SingularLog.shouldLog(6)) {
                        Log.e("Singular", String.format("%s [%s] - %s", "ConfigManagerRepoStorage", String.format("%s", Thread.currentThread().getName()), formattedException));
                    }

                    ConfigManagerRepo$CompletionHandler completionHandler = (ConfigManagerRepo$CompletionHandler) b;
                    if (completionHandler != null) {
                        completionHandler.onError();
                    }
                }
                return;
            default:
                _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(a);
                throw null;
        }
    }
}
