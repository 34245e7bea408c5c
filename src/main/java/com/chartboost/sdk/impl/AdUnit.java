/*
 * Holds one immutable ad description: final fields filled once by the constructor, plus a hasVideo
 * flag derived from the video URL and file name. equals, hashCode and toString cover every
 * constructor field in the same declaration order, so two units built from equal arguments compare
 * equal, hash alike and print alike. The maps and the list are stored by reference, so changes
 * made through the caller's references show up here and in equals.
 */
package com.chartboost.sdk.impl;

import _COROUTINE._BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.work.Operation$1;

import java.util.List;
import java.util.Map;

public final class AdUnit {
    public final String unitName;
    public final String adId;
    public final String baseUrl;
    public final String impressionId;
    public final InfoIcon infoIcon;
    public final String cgn;
    public final String creative;
    public final String mediaType;
    /**
     * Raw map; equals and hashCode rely on its own equals and hashCode, so two units holding maps
     * of different implementations with the same entries still match if those maps follow the Map
     * contract.
     */
    public final Map assets;
    public final String videoUrl;
    public final String videoFilename;
    public final String link;
    public final String deepLink;
    public final String to;
    /**
     * Compared as a primitive int in equals and folded into the hash through the same helper used
     * for most strings.
     */
    public final int rewardAmount;
    public final String rewardCurrency;
    public final String template;
    public final AdBody body;
    public final Map parameters;
    public final RenderingEngine renderingEngine;
    public final List scripts;
    public final Map events;
    public final String adm;
    public final String templateParams;
    public final Mtype mtype;
    public final Clkp clkp;
    public final String decodedAdm;
    /**
     * Derived rather than passed in; equals and hashCode skip it because it follows from videoUrl
     * and videoFilename, which they already compare.
     */
    public final boolean hasVideo;

    /**
     * No argument is null-checked here, but videoUrl and videoFilename must be non-null because
     * length() is called on them. hashCode later calls hashCode() directly on unitName, infoIcon,
     * assets, body, parameters, renderingEngine, events, mtype, clkp and decodedAdm, so a null in
     * any of those throws NullPointerException when the unit is hashed.
     */
    public AdUnit(String name, String adId, String baseUrl, String impressionId, InfoIcon infoIcon, String cgn, String creative,
            String mediaType, Map assets, String videoUrl, String videoFilename, String link, String deepLink,
            String to, int rewardAmount, String rewardCurrency, String template, AdBody body, Map parameters,
            RenderingEngine renderingEngine, List scripts, Map events, String adm, String templateParams, Mtype mtype,
            Clkp clkp, String decodedAdm) {
        this.unitName = name;
        this.adId = adId;
        this.baseUrl = baseUrl;
        this.impressionId = impressionId;
        this.infoIcon = infoIcon;
        this.cgn = cgn;
        this.creative = creative;
        this.mediaType = mediaType;
        this.assets = assets;
        this.videoUrl = videoUrl;
        this.videoFilename = videoFilename;
        this.link = link;
        this.deepLink = deepLink;
        this.to = to;
        this.rewardAmount = rewardAmount;
        this.rewardCurrency = rewardCurrency;
        this.template = template;
        this.body = body;
        this.parameters = parameters;
        this.renderingEngine = renderingEngine;
        this.scripts = scripts;
        this.events = events;
        this.adm = adm;
        this.templateParams = templateParams;
        this.mtype = mtype;
        this.clkp = clkp;
        this.decodedAdm = decodedAdm;
        // A video is only available when both its URL and its file name are set
        this.hasVideo = videoUrl.length() > 0 && videoFilename.length() > 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // Same reference short-circuits the field-by-field comparison.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without touching any field.
        if (!(obj instanceof AdUnit)) {
            return false;
        }
        AdUnit adUnit = (AdUnit) obj;
        if (!Operation$1.areEqual(this.unitName, adUnit.unitName) || !Operation$1.areEqual(this.adId, adUnit.adId)) {
            return false;
        }
        if (!Operation$1.areEqual(this.baseUrl, adUnit.baseUrl) || !Operation$1.areEqual(this.impressionId, adUnit.impressionId)) {
            return false;
        }
        if (!Operation$1.areEqual(this.infoIcon, adUnit.infoIcon)) {
            return false;
        }
        if (!Operation$1.areEqual(this.cgn, adUnit.cgn) || !Operation$1.areEqual(this.creative, adUnit.creative) || !Operation$1.areEqual(this.mediaType, adUnit.mediaType)) {
            return false;
        }
        if (!Operation$1.areEqual(this.assets, adUnit.assets)) {
            return false;
        }
        if (!Operation$1.areEqual(this.videoUrl, adUnit.videoUrl)) {
            return false;
        }
        if (!Operation$1.areEqual(this.videoFilename, adUnit.videoFilename) || !Operation$1.areEqual(this.link, adUnit.link) || !Operation$1.areEqual(this.deepLink, adUnit.deepLink) || !Operation$1.areEqual(this.to, adUnit.to)) {
            return false;
        }
        if (this.rewardAmount != adUnit.rewardAmount) {
            return false;
        }
        if (!Operation$1.areEqual(this.rewardCurrency, adUnit.rewardCurrency)) {
            return false;
        }
        if (!Operation$1.areEqual(this.template, adUnit.template) || !Operation$1.areEqual(this.body, adUnit.body) || !Operation$1.areEqual(this.parameters, adUnit.parameters)) {
            return false;
        }
        // renderingEngine, like mtype and clkp below, is compared by reference with != rather than
        // through the equality helper.
        if (this.renderingEngine != adUnit.renderingEngine || !Operation$1.areEqual(this.scripts, adUnit.scripts) || !Operation$1.areEqual(this.events, adUnit.events)) {
            return false;
        }
        if (!Operation$1.areEqual(this.adm, adUnit.adm)) {
            return false;
        }
        if (!Operation$1.areEqual(this.templateParams, adUnit.templateParams)) {
            return false;
        }
        if (this.mtype != adUnit.mtype || this.clkp != adUnit.clkp) {
            return false;
        }
        // Reached only when every earlier field matched, so the result rests on decodedAdm alone.
        return Operation$1.areEqual(this.decodedAdm, adUnit.decodedAdm);
    }

    /**
     * Builds a 31-based running hash over the same fields equals compares, in the same order, so
     * equal units give equal hashes. Inline steps add a field's hashCode() to the running value
     * and then multiply by 31, and each helper call receives a field, the running value and 31.
     * decodedAdm is added last without a final multiply. Int overflow wraps silently, which does
     * not affect hashing.
     */
    @Override
    public final int hashCode() {
        int result = this.unitName.hashCode() * 31;
        result = _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.adId, result, 31);
        result = _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.baseUrl, result, 31);
        result = _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.impressionId, result, 31);
        result = (this.infoIcon.hashCode() + result) * 31;
        result = _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.cgn, result, 31);
        result = _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.creative, result, 31);
        result = _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.mediaType, result, 31);
        result = (this.assets.hashCode() + result) * 31;
        result = _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.videoUrl, result, 31);
        result = _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.videoFilename, result, 31);
        result = _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.link, result, 31);
        result = _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.deepLink, result, 31);
        result = _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.to, result, 31);
        result = _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.rewardAmount, result, 31);
        result = _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.rewardCurrency, result, 31);
        result = _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.template, result, 31);
        result = (this.body.hashCode() + result) * 31;
        result = (this.parameters.hashCode() + result) * 31;
        result = (this.renderingEngine.hashCode() + result) * 31;
        result = Anchor$$ExternalSyntheticOutline0.m(this.scripts, result, 31);
        result = (this.events.hashCode() + result) * 31;
        result = _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.adm, result, 31);
        result = _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.templateParams, result, 31);
        result = (this.mtype.hashCode() + result) * 31;
        result = (this.clkp.hashCode() + result) * 31;
        return this.decodedAdm.hashCode() + result;
    }

    /**
     * Prints each constructor field as label=value in declaration order, with unitName labelled as
     * name; hasVideo is not printed. The final helper call receives the builder, decodedAdm and
     * the closing ')' character.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AdUnit(name=");
        sb.append(this.unitName);
        sb.append(", adId=");
        sb.append(this.adId);
        sb.append(", baseUrl=");
        sb.append(this.baseUrl);
        sb.append(", impressionId=");
        sb.append(this.impressionId);
        sb.append(", infoIcon=");
        sb.append(this.infoIcon);
        sb.append(", cgn=");
        sb.append(this.cgn);
        sb.append(", creative=");
        sb.append(this.creative);
        sb.append(", mediaType=");
        sb.append(this.mediaType);
        sb.append(", assets=");
        sb.append(this.assets);
        sb.append(", videoUrl=");
        sb.append(this.videoUrl);
        sb.append(", videoFilename=");
        sb.append(this.videoFilename);
        sb.append(", link=");
        sb.append(this.link);
        sb.append(", deepLink=");
        sb.append(this.deepLink);
        sb.append(", to=");
        sb.append(this.to);
        sb.append(", rewardAmount=");
        sb.append(this.rewardAmount);
        sb.append(", rewardCurrency=");
        sb.append(this.rewardCurrency);
        sb.append(", template=");
        sb.append(this.template);
        sb.append(", body=");
        sb.append(this.body);
        sb.append(", parameters=");
        sb.append(this.parameters);
        sb.append(", renderingEngine=");
        sb.append(this.renderingEngine);
        sb.append(", scripts=");
        sb.append(this.scripts);
        sb.append(", events=");
        sb.append(this.events);
        sb.append(", adm=");
        sb.append(this.adm);
        sb.append(", templateParams=");
        sb.append(this.templateParams);
        sb.append(", mtype=");
        sb.append(this.mtype);
        sb.append(", clkp=");
        sb.append(this.clkp);
        sb.append(", decodedAdm=");
        return Anchor$$ExternalSyntheticOutline0.m(sb, this.decodedAdm, ')');
    }
}
