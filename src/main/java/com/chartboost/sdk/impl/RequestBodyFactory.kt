/*
 * Builds one RequestBody2 per call by gathering the current state of the injected sources: app-set
 * identifier, device identity, network reachability, SIM carrier, session counters, clocks,
 * privacy consents, app config, screen metrics and mediation. buildRequestBody is the only public
 * entry point, and it calls the private builders one after another. Each builder reads live state
 * at the moment it runs, so no part of the body is cached between calls. The carrier and mediation
 * builders return null when their data is unavailable, and the device builder falls back to fixed
 * defaults on any exception, so a missing source does not stop the body from being built.
 */
package com.chartboost.sdk.impl

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.bykv.vk.openvk.YFl.YFl.Sg.Sg.tN
import com.chartboost.sdk.Mediation
import com.chartboost.sdk.privacy.model.COPPA

import java.util.concurrent.atomic.AtomicReference

import kotlin.io.CloseableKt

import org.json.JSONException
import org.json.JSONObject

class RequestBodyFactory(val context: Context,
                         val identity: DeviceIdentity,
                         val reachability: NetworkStateChecker,
                         val sdkConfig: AtomicReference<ConfigResult>,
                         preferences: SharedPreferences?,
                         val timeSource: TimeSnapshotSource,
                         val carrierBuilder: EmptyHolder,
                         val session: SessionStorage,
                         val privacyApi: PrivacyApi,
                         val mediation: Mediation?,
                         val deviceBodyFieldsFactory: DeviceBodyFieldsFactory
) : OptionalCallback {

    fun buildRequestBody(): RequestBody2 {
        // A missing scope or id becomes an empty string rather than null.
        var appSetId = SdkHolder.instance.identifierPair
        val appSetScope = appSetId.scope ?: ""
        val appSetIdStr = appSetId.id ?: ""

        // Identity data is loaded before the reference is read, so the first request sees loaded
        // values rather than an empty reference.
        if (identity.identityData == null) {
            identity.loadIdentityData()
        }
        // If the reference still holds null, the fields are derived directly from the identity's
        // context.
        val identityBodyFields = identity.identityReference.value.get() ?: identity.loadConfigState(
            identity.context)
        val reachabilityBodyFields = buildReachabilityBodyFields()
        val carrierBodyFields = buildCarrierBodyFields(context)
        val sessionStats = buildSessionBodyFields()
        val timeSnapshot = buildTimeSnapshot()
        val consentData = buildPrivacyBodyFields()
        // The config is read once, so all three AppInfo fields come from the same ConfigResult
        // even if another thread replaces the reference in the meantime.
        val currentConfig = sdkConfig.get()
        val appInfo = AppInfo(
            appId = currentConfig.appId,
            dataUseConsentEnabled = currentConfig.dataUseConsentEnabled,
            configVariant = currentConfig.configVariant
        )


        val deviceBody = buildDeviceBodyFields()
        val mediationInfo = buildMediationInfo()

        return RequestBody2(
            appSetScope = appSetScope,
            appSetId = appSetIdStr,
            identityBodyFields = identityBodyFields,
            reachabilityBodyFields = reachabilityBodyFields,
            carrierBodyFields = carrierBodyFields,
            sessionStats = sessionStats,
            timeSnapshot = timeSnapshot,
            consentData = consentData,
            appInfo = appInfo,
            deviceFields = deviceBody,
            mediationInfo = mediationInfo
        )
    }


    private fun buildReachabilityBodyFields(): ReachabilityBodyFields {
        val networkContext = reachability.context
        val networkInfo = NetworkUtils.getActiveNetworkInfo(networkContext)
        // The network subtype is reported only while the active network is connected. With no
        // active network, networkInfo is null and the value is 0.
        val downstreamBandwidth = if (networkInfo?.isConnected == true) networkInfo.subtype else 0
        val reachabilityType = reachability.connectionType().value
        val connectionDetails = NetworkUtils.getConnectionDetails(networkContext)

        return ReachabilityBodyFields(
            downstreamBandwidth,
            reachabilityType,
            connectionDetails.detailedConnectionType,
            NetworkUtils.getConnectionDetails(networkContext)
        )
    }

    /**
     * Returns null when phone-state permission is denied, no TelephonyManager is obtained, the
     * phone type is NONE, or the SIM is not ready. A null context skips the permission check, but
     * it also leaves telephonyManager null, so it always ends in null.
     */
    private fun buildCarrierBodyFields(appContext: Context?): CarrierBodyFields? {
        if (appContext != null && ContextCompat.checkSelfPermission(appContext,
                "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_DENIED) {
            return null
        }
        val telephonyManager = if (appContext != null) {
            try {
                // A failure to get the service is turned into null, so the carrier block is left
                // out and the request still gets built.
                appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (telephonyManager == null || telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_NONE
            || telephonyManager.simState != TelephonyManager.SIM_STATE_READY) {
            return null
        }
        val simOperator = telephonyManager.simOperator
        val mcc: String?
        val mnc: String?
        // the SIM operator code starts with the three-digit country code
        if (!TextUtils.isEmpty(simOperator)) {
            // For example, operator "310260" splits into mcc "310" and mnc "260".
            mcc = simOperator.substring(0, 3)
            mnc = simOperator.substring(3)
        } else {
            mcc = null
            mnc = null
        }
        return CarrierBodyFields(
            simOperator,
            mcc,
            mnc,
            telephonyManager.networkOperatorName,
            telephonyManager.networkCountryIso,
            telephonyManager.phoneType
        )
    }

    private fun buildSessionBodyFields(): SessionBodyFields {
        val sessionId = session.sessionId
        // The duration is wall-clock time elapsed since the stored session start, in milliseconds.
        val sessionDuration = System.currentTimeMillis() - session.sessionStartTime
        val sessionCounter = session.sessionCounter
        val interstitialCount = session.countFor(AdType.Interstitial)
        val bannerCount = session.countFor(AdType.Banner)
        val rewardedCount = session.countFor(AdType.Rewarded)
        return SessionBodyFields(sessionId, sessionCounter, interstitialCount, sessionDuration, bannerCount, rewardedCount)
    }

    private fun buildTimeSnapshot(): TimeSnapshot {
        // Captures three clocks together: wall time in ms, monotonic nanoseconds, and uptime in
        // ms, which does not count deep sleep.
        return TimeSnapshot(System.currentTimeMillis(), System.nanoTime(), SystemClock.uptimeMillis())
    }

    private fun buildPrivacyBodyFields(): PrivacyBodyFields {
        // consentGiven is 1 only for status "1", and consentKnown is 1 for any status except "-1".
        // So "1" gives (1,1), "0" gives (0,1), and "-1" gives (0,0).
        val consentGiven = if (privacyApi.consentStatus() == "1") 1 else 0
        val consentList = privacyApi.consentList()
        val consentKnown = if (privacyApi.consentStatus() != "-1") 1 else 0
        val coppa = privacyApi.consentFor("coppa") as COPPA?
        val coppaValue = if (coppa != null) {
            if (coppa.c as Boolean) 1 else 0
        } else {
            null
        }
        val consents = privacyApi.consentList()
        // The JSON is built only when a consent store exists and the list is non-null. Each
        // consent is keyed by its b value, and a later consent with the same key replaces the
        // earlier one. A put that throws is printed and skipped, so the other entries are still
        // added.
        val privacyJson = if (privacyApi.consentStore != null && consents != null) {
            val json = JSONObject()
            for (dataUseConsent in consents) {
                try {
                    json.put(dataUseConsent.b, dataUseConsent.consent)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            json
        } else {
            null
        }
        val status = privacyApi.consentStatus()
        // Reads the IAB TCF consent string from shared preferences; it is null when the key is
        // absent.
        val tcString = privacyApi.preferencesHolder.preferences.getString("IABTCF_TCString", null)
        return PrivacyBodyFields(consentGiven, consentList, consentKnown, coppaValue, privacyJson, status, tcString)
    }

    private fun buildDeviceBodyFields(): DeviceBodyFields {
        val factoryContext = deviceBodyFieldsFactory.context
        val deviceInfo = deviceBodyFieldsFactory.deviceInfo
        val screenInfo = deviceBodyFieldsFactory.screenInfo
        return try {
            val screenSize = screenInfo.screenSize()
            val displaySize = screenInfo.displaySize()
            val packageName = factoryContext.packageName
            val density = screenInfo.density
            val densityDpi = screenInfo.densityDpi.toString()
            val displayMetrics = deviceInfo.context.resources.displayMetrics
            // Physical size is pixels divided by dpi on each axis. For example, 1080x2340 pixels
            // at 400 dpi gives 2.7 by 5.85 inches, a diagonal of about 6.44, so the type is 4.
            val heightInches = displayMetrics.heightPixels / displayMetrics.ydpi
            val widthInches = displayMetrics.widthPixels / displayMetrics.xdpi
            // OpenRTB device type: 5 (tablet) from a 6.5 inch diagonal on, 4 (phone) below
            val deviceType = if (Math.sqrt((heightInches * heightInches + widthInches * widthInches).toDouble()) >= 6.5) 5 else 4
            val deviceTypeName = deviceInfo.deviceType()
            val packageVersionName = NetworkUtils.getPackageVersionName(factoryContext.packageManager, packageName)
            val orientation = tN.a(deviceInfo.context)
            // Any of the four portrait orientation values counts as portrait.
            val isPortrait = orientation == Orientation.PORTRAIT || orientation == Orientation.PORTRAIT_REVERSE
                    || orientation == Orientation.PORTRAIT_LEFT || orientation == Orientation.PORTRAIT_RIGHT
            DeviceBodyFields(
                screenSize.width,
                screenSize.height,
                displaySize.width,
                displaySize.height,
                density,
                densityDpi,
                deviceType,
                deviceTypeName,
                packageName,
                packageVersionName,
                isPortrait
            )
        } catch (e: Exception) {
            CloseableKt.a("toDeviceBodyFields", "Cannot create device body", e)
            // Fallback body: all sizes and density are zero, the type is 4 "phone", the package
            // name and version are null, and orientation is portrait.
            DeviceBodyFields(0, 0, 0, 0, 0.0f, "", 4, "phone", null, null, true)
        }
    }

    /**
     * Returns null when there is no mediation object or it has no mediation type.
     */
    private fun buildMediationInfo(): MediationInfo? {
        if (mediation == null) return null

        val mediationName = mediation.mediationType ?: return null

        return MediationInfo(
            mediationType = if (mediation.libraryVersion.isNullOrEmpty()) mediationName else "$mediationName ${mediation.libraryVersion}",
            mediationVersion = mediation.libraryVersion ?: "",
            adapterVersion = mediation.adapterVersion ?: ""
        )
    }
}
