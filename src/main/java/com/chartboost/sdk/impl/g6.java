/*
 * Resolves an advertising id together with a yb tracking state, and separately a device-unique
 * string id. The instance method chooses its source from the build manufacturer captured at
 * construction. For one fixed vendor string, it reads limit_ad_tracking and advertising_id from
 * secure settings through the ContentResolver held by the w0. Otherwise it returns the b6 source's
 * result, and an exception gives TRACKING_UNKNOWN with an empty id. The static method uses
 * android_id below API 26 unless manifest metadata cb.limit.aid is 1, and otherwise falls back to
 * a random UUID kept in the cbPrefs shared preferences under cbUUID.
 */
package com.chartboost.sdk.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class g6 {
    public final b6 a;
    public final String c;
    public final w0 b;

    public g6(
            b6 googleAdvertisingSource,
            w0 contentResolverContext) {

        // The manufacturer is read once here, so the branch a() takes is fixed for the life of the
        // instance.
        String manufacturerValue = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(manufacturerValue, "MANUFACTURER");
        this.a = googleAdvertisingSource;
        this.b = contentResolverContext;
        c = manufacturerValue;
    }

    public u0 a() {
        Object holder;


        try {
             yb trackingState;
            Object amazonAdvertisingHolder;
            // The match ignores case, so any capitalisation of the vendor string takes this
            // branch.
            if (StringsKt.equals(c, "Amazon", true)) {
                ContentResolver contentResolver = b.b;
                String advertisingId = null;
                // If getInt throws SettingNotFoundException, the state and id have not been
                // changed yet, so the result is TRACKING_UNKNOWN with a null id.
                trackingState = yb.TRACKING_UNKNOWN;
                boolean doNotTrack;
                try {
                    doNotTrack = Settings.Secure.getInt(contentResolver, "limit_ad_tracking") != 0;
                    String storedId =  Settings.Secure.getString(contentResolver, "advertising_id");
                        // The result is limited, and the id is withheld as null, when the limit
                        // flag is nonzero, the stored id is the all-zero UUID, or b.a() returns
                        // true.
                        if(doNotTrack || Intrinsics.areEqual(storedId, "00000000-0000-0000-0000-000000000000") || b.a()){
                            trackingState = yb.TRACKING_LIMITED;
                        }else {
                            trackingState = yb.TRACKING_ENABLED;
                            advertisingId = storedId;
                        }
                } catch (Settings.SettingNotFoundException settingNotFoundException) {
                    // Tracking state stays unknown
                }
                amazonAdvertisingHolder = new u0(trackingState, advertisingId);
            } else {
                amazonAdvertisingHolder = a.b();
            }
            holder = amazonAdvertisingHolder;
        } catch (Exception exception) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("getAdvertisingId error: ");
            stringBuilder.append(exception);
            Log.e("g6", stringBuilder.toString());
            // This failure path returns an empty string id, unlike the missing-setting path, which
            // gives null.
            holder = new u0(yb.TRACKING_UNKNOWN, "");
        }
        return (u0) holder;
    }
    public static String a(Context context, boolean isTrackingLimited) {
        String uniqueId = null;
        int limitAdEnabled = 0;
        String androidId;
        String prefKey="cbUUID";
        Intrinsics.checkNotNullParameter(context, "context");

        // On API 26 and above, uniqueId stays null here, so the persisted UUID below is always
        // used.
        if (android.os.Build.VERSION.SDK_INT < 26) {
            try {
                limitAdEnabled = 0;

                Object maybeInt = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("cb.limit.aid");
                if (maybeInt instanceof Integer) {
                    // Only an Integer equal to 1 turns off android_id. Other types, other values,
                    // or an exception such as missing metaData leave it on.
                    limitAdEnabled = (Integer) maybeInt == 1 ? 1 : 0;
                }
            } catch (Exception e) {
            }


            if (limitAdEnabled == 0) {
                ContentResolver cr = context.getContentResolver();


                if (cr != null) {
                    try {

                        androidId = Settings.Secure.getString(cr, "android_id");
                        // This fixed android_id value is not used as an identifier
                        if (!"9774d56d682e549c".equals(androidId)) {
                            uniqueId = androidId;
                        }
                    } catch (Exception e) {

                        uniqueId = null;
                    }
                }
            }
        }

        // When tracking is limited, a read android_id is discarded. Example: on API 30 the first
        // call creates and stores a UUID, and later calls return that same stored value.
        if (isTrackingLimited || uniqueId == null) {
            SharedPreferences prefs = context.getSharedPreferences("cbPrefs", 0);
            if (prefs == null) {
                // Without preferences, a new UUID is returned on every call.
                uniqueId = UUID.randomUUID().toString();
            } else {
                uniqueId = prefs.getString(prefKey, null);
                if (uniqueId == null) {
                    uniqueId = UUID.randomUUID().toString();

                    SharedPreferences.Editor prefEditor = prefs.edit();
                    if (prefEditor != null) {
                        // apply() writes asynchronously, and the new id is returned at once.
                        prefEditor.putString(prefKey, uniqueId).apply();
                    }
                }
            }
        }
        Intrinsics.checkNotNullExpressionValue(uniqueId, "getUniqueId(context, isTrackingLimited)");
        return uniqueId;
    }
}
