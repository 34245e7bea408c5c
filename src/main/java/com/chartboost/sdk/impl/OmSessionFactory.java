/*
 * Turns Open Measurement settings into session objects. buildContext makes either an HTML context
 * around a view or a native context from the script text and the verification resources built by
 * buildVerificationResources. buildAdSessionConfig picks the creative type and impression owner
 * through AdSessionTypeMap. createMediaEvents attaches one MediaEvents to a native-owned session.
 * Failures in the first three methods are caught and turned into message strings, yielding null or
 * a shorter list instead of an exception. createMediaEvents throws IllegalStateException and must
 * run before the session starts.
 */
package com.chartboost.sdk.impl;

import androidx.work.Operation$1;
import androidx.work.WorkContinuation$$ExternalSynthetic$IA0;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.io.FilesKt__UtilsKt;

public final class OmSessionFactory {
    /**
     * Only the HTML type takes the view path; every other type builds its resources first, so
     * resource failures are absorbed inside buildVerificationResources before the partner and
     * script checks run. A caught IllegalArgumentException yields null.
     */
    public static AdSessionContext buildContext(Partner partner, OmSessionType sessionType, HtmlAdView adView, String omSdkJs, List verificationsToAdd, List om, boolean bl) {
        String partnerNullMessage = "Partner is null";
        AdSessionContext context = null;
        if (sessionType == OmSessionType.HTML) {
            try {
                OmPreconditions.checkNotNull(partner, partnerNullMessage);
                context = new AdSessionContext(partner, adView, null, null, AdSessionContextType.HTML);
            } catch (IllegalArgumentException e) {
                Operation$1.checkNotNullParameter("buildHtmlContext error: " + e, "msg");
            }
        } else {
            try {
                ArrayList resources = buildVerificationResources(verificationsToAdd, om, bl);
                OmPreconditions.checkNotNull(partner, partnerNullMessage);
                OmPreconditions.checkNotNull((Object) omSdkJs, "OM SDK JS script content is null");
                context = new AdSessionContext(partner, null, omSdkJs, resources, AdSessionContextType.NATIVE);
            } catch (IllegalArgumentException e) {
                Operation$1.checkNotNullParameter("buildNativeContext error: " + e, "msg");
            }
        }
        return context;
    }

    /**
     * Third-party resources are converted only when enabled; verificationsToAdd is appended in
     * every case, after them. Example: enabled, with two valid resources and one extra entry,
     * gives three entries, with the extra one last.
     */
    public static ArrayList buildVerificationResources(List verificationsToAdd, List thirdPartyResources, boolean enabled) {
        ArrayList result = new ArrayList();
        if (enabled) {
            Collection collected;
            try {
                ArrayList resources = new ArrayList(FilesKt__UtilsKt.collectionSizeOrDefault(thirdPartyResources, 10));
                collected = resources;
                for (ThirdPartyResource resource : (List<ThirdPartyResource>) thirdPartyResources) {
                    String url = resource.url;
                    URL resourceUrl;
                    try {
                        resourceUrl = new URL(url);
                    } catch (Exception e) {
                        Operation$1.checkNotNullParameter("buildVerificationResources invalid url: " + e, "msg");
                        // A malformed URL does not stop the loop here; the null is passed on to
                        // the ResourceURL check below.
                        resourceUrl = null;
                    }

                    String vendorKey = resource.vendorKey;
                    String parameters = resource.verificationParameters;
                    OmPreconditions.checkNotEmpty(vendorKey, "VendorKey is null or empty");
                    OmPreconditions.checkNotNull(resourceUrl, "ResourceURL is null");
                    OmPreconditions.checkNotEmpty(parameters, "VerificationParameters is null or empty");
                    resources.add(new TrackedUrl(vendorKey, resourceUrl, parameters));
                }
            } catch (Exception e) {
                WorkContinuation$$ExternalSynthetic$IA0.m("buildVerificationResources error: ", e, "msg");
                // An exception from any entry replaces the whole converted list with an empty one,
                // so earlier valid entries are dropped too.
                collected = EmptyList.INSTANCE;
            }

            result.addAll(collected);
        }
        result.addAll(verificationsToAdd);
        return result;
    }

    /**
     * The ordinal goes through AdSessionTypeMap.sessionTypeCases. For example, ordinal 2 gives
     * case 3, which means VIDEO with a NATIVE owner, while only case 2 gives HTML_DISPLAY with
     * owner NONE. Only IllegalArgumentException is turned into a null result.
     */
    public static AdSessionConfig buildAdSessionConfig(OmSessionType openMeasurementConfig) {
        String msg = null;

        try {
            int[] cases = AdSessionTypeMap.sessionTypeCases;
            CreativeType creativeType = CreativeType.NATIVE_DISPLAY;
            // Cases 1 and 5 keep the NATIVE_DISPLAY default; an unmapped slot holds 0 and throws
            // from default.
            switch (cases[openMeasurementConfig.ordinal()]) {
                case 1:
                case 5:
                    break;
                case 2:
                    creativeType = CreativeType.HTML_DISPLAY;
                    break;
                case 3:
                    creativeType = CreativeType.VIDEO;
                    break;
                case 4:
                    creativeType = CreativeType.AUDIO;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            EventOwner impType = EventOwner.NATIVE;
            // Every case except 2 keeps the NATIVE impression owner.
            switch (cases[openMeasurementConfig.ordinal()]) {
                case 1:
                case 3:
                case 4:
                case 5:
                    break;
                case 2:
                    impType = EventOwner.NONE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            AdSessionConfig omAdSessionConfig = AdSessionConfig.create(creativeType, impType);
            return omAdSessionConfig;
        } catch (IllegalArgumentException e) {
            msg = "buildAdSessionVideoConfig error: " + e;
            Operation$1.checkNotNullParameter(msg, "msg");
            return null;
        }
    }

    /**
     * Returns null for the HTML type; otherwise the session's media events owner must be NATIVE,
     * the session must not be started, and its state publisher must hold no MediaEvents yet.
     */
    public static MediaEvents createMediaEvents(OmSessionType creativeType, AdSessionImpl omAdSession) {
        MediaEvents omidMediaEvents = null;
        if (creativeType == OmSessionType.HTML) {
            return null;
        } else {
            EventOwner owner = EventOwner.NATIVE;
            if (owner == omAdSession.config.mediaEventsOwner) {
                if (omAdSession.started) {
                    throw new IllegalStateException("AdSession is started");
                }
            } else {
                throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
            }

            OmPreconditions.verifySession(omAdSession);
            AdSessionStatePublisher adSessionStatePublisher = omAdSession.statePublisher;
            if (adSessionStatePublisher.mediaEvents != null) {
                throw new IllegalStateException("MediaEvents already exists for AdSession");
            } else {
                omidMediaEvents = new MediaEvents(omAdSession, 1);
                // Storing it on the publisher makes a second call for the same session throw.
                adSessionStatePublisher.mediaEvents = omidMediaEvents;
                return omidMediaEvents;
            }
        }
    }
}
