/*
 * Lays out cache directories on disk and deletes surplus files from them. The same nine Object
 * fields take different contents depending on the constructor: File subdirectories of a
 * ".chartboost" folder, video directory names whose full paths Sg, YFl, tN and vc build on demand
 * from basePath, or a set of request values. AlY, which is synchronized, takes four groups of
 * directory listings from vc. Once a group is full it scans two static registries for protected
 * paths, then deletes files past a cut-off index unless they are protected. The path getters cast
 * the fields to String, so they depend on the name-holding form.
 */
package com.chartboost.sdk.impl;

import com.apollographql.apollo3.api.ExecutionContext;
import com.apollographql.apollo3.api.Operation;
import com.apollographql.apollo3.api.http.HttpMethod;
import com.bykv.vk.openvk.YFl.YFl.Sg.YFl.YFl_2;
import com.bykv.vk.openvk.YFl.YFl.YFl.YFl.Sg;
import com.bykv.vk.openvk.YFl.YFl.YFl.YFl.YFl;
import com.bykv.vk.openvk.YFl.YFl.YFl.tN.tN;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import okio.Okio__OkioKt;

public final class CacheDirectories implements Sg {

    // The fields are shared by the constructors below; each one fills them with its own contents.
    public Object rewardFullName;
    public Object brandName;
    public Object splashName;
    public Object defaultName;
    public Object basePath;
    public Object rewardFullPath;
    public Object brandPath;
    public Object splashPath;
    public Object defaultPath;

    /**
     * Creates ".chartboost" with mkdirs first, because ensureSubdir uses mkdir, which makes only
     * one level; the eight subdirectories then go beneath it as File values.
     */
    public CacheDirectories(File file) {
        File file2 = new File(file, ".chartboost");
        this.rewardFullName = file2;
        if (!file2.exists()) {
            file2.mkdirs();
        }
        this.brandName = ensureSubdir(file2, "css");
        this.splashName = ensureSubdir(file2, "html");
        this.defaultName = ensureSubdir(file2, "images");
        this.basePath = ensureSubdir(file2, "js");
        this.rewardFullPath = ensureSubdir(file2, "templates");
        this.brandPath = ensureSubdir(file2, "videos");
        this.splashPath = ensureSubdir(file2, "precache");
        this.defaultPath = ensureSubdir(file2, "precache_queue");
    }

    // Absolute paths of cached files that are still referenced and must not be deleted.
    public static HashSet collectProtectedPaths() {
        // Skips null entries and null models in both registries and adds two absolute paths per
        // model. The HashSet collapses a path that several models share into one entry.
        HashSet set = new HashSet<>();
        for (YFl_2 loader : (Collection<YFl_2>) YFl_2.YFl.values()) {
            if (loader != null) {
                tN model = loader.wN;
                if (model != null) {
                    set.add(Okio__OkioKt.Sg(model.Sg(), model.pDU()).getAbsolutePath());
                    set.add(Okio__OkioKt.tN(model.Sg(), model.pDU()).getAbsolutePath());
                }
            }
        }
        for (com.bykv.vk.openvk.YFl.YFl.Sg.YFl.Sg.Sg entry : (Collection<com.bykv.vk.openvk.YFl.YFl.Sg.YFl.Sg.Sg>) com.bykv.vk.openvk.YFl.YFl.Sg.YFl.Sg.tN.YFl.values()) {
            if (entry != null) {
                tN model = entry.Sg;
                if (model != null) {
                    set.add(Okio__OkioKt.Sg(model.Sg(), model.pDU()).getAbsolutePath());
                    set.add(Okio__OkioKt.tN(model.Sg(), model.pDU()).getAbsolutePath());
                }
            }
        }
        return set;
    }

    /**
     * Returns the File whether or not mkdir succeeded, since its result is ignored, so the
     * directory may still be absent afterwards.
     */
    public static File ensureSubdir(File file, String str) {
        File file2 = new File(file, str);
        if (!file2.exists()) {
            file2.mkdir();
        }
        return file2;
    }

    // Trims each cache directory down to its limit, sparing files that are still in use.
    public final synchronized void AlY() {
        // Stays null until some group is full, so the registries are scanned at most once per call
        // and not at all when nothing needs trimming.
        Set<String> set = null;
        for (YFl group : (ArrayList<YFl>) vc()) {
            File[] fileArr = group.YFl;
            // A null listing, which listFiles returns for a missing directory, is skipped. A group
            // is trimmed once its file count reaches group.Sg.
            if (fileArr != null && fileArr.length >= group.Sg) {
                if (set == null) {
                    set = collectProtectedPaths();
                }
                // Files from index Sg - 2 onward are deletion candidates, clamped at 0. Example:
                // Sg = 5 with 7 files gives i = 3, so indices 3 to 6 go unless protected, leaving
                // 3.
                int i = group.Sg - 2;
                if (i < 0) {
                    i = 0;
                }
                File[] fileArr2 = group.YFl;
                if (i >= 0 && fileArr2 != null) {
                    // Any failure while sorting or deleting in one group is swallowed, and the
                    // loop moves on to the next group.
                    try {
                        if (fileArr2.length > i) {
                            // Arrays.asList is a view over fileArr2, so sorting it reorders that
                            // array in place; the comparator decides which files land past the
                            // cut-off.
                            List asList = Arrays.asList(fileArr2);
                            Collections.sort(asList, new Sorting$Comparator(5));
                            for (int i2 = i; i2 < asList.size(); i2++) {
                                if (!set.contains(((File) asList.get(i2)).getAbsolutePath())) {
                                    ((File) asList.get(i2)).delete();
                                }
                            }
                        }
                    } catch (Throwable unused) {
                    }
                }
            }
        }
    }

    /**
     * On the first call, joins basePath and splashName, creates that directory with mkdirs and
     * caches the string. Later calls return the cached string without checking the disk. Example:
     * "/c" and "video_splash" give "/c/video_splash".
     */
    public final String Sg() {
        if ((String) this.splashPath == null) {
            this.splashPath = (String) this.basePath + File.separator + (String) this.splashName;
            File file = new File((String) this.splashPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return (String) this.splashPath;
    }

    /**
     * Same lazy build-and-cache pattern as Sg, joining basePath with rewardFullName into
     * rewardFullPath.
     */
    public final String YFl() {
        if ((String) this.rewardFullPath == null) {
            this.rewardFullPath = (String) this.basePath + File.separator + (String) this.rewardFullName;
            File file = new File((String) this.rewardFullPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return (String) this.rewardFullPath;
    }

    /**
     * Same lazy pattern again, joining basePath with defaultName into defaultPath.
     */
    public final String tN() {
        if ((String) this.defaultPath == null) {
            this.defaultPath = (String) this.basePath + File.separator + (String) this.defaultName;
            File file = new File((String) this.defaultPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return (String) this.defaultPath;
    }

    /**
     * Builds the four groups in a fixed order, reward-full, splash, brand and default, each
     * pairing a listing with a YFl_2 constant. The brand path is built inline the same way the
     * getters build theirs.
     */
    public final ArrayList vc() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new YFl(new File(YFl()).listFiles(), com.bykv.vk.openvk.YFl.YFl.Sg.YFl_2.Sg));
        arrayList.add(new YFl(new File(Sg()).listFiles(), com.bykv.vk.openvk.YFl.YFl.Sg.YFl_2.YFl));
        if ((String) this.brandPath == null) {
            this.brandPath = (String) this.basePath + File.separator + (String) this.brandName;
            File file = new File((String) this.brandPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        arrayList.add(new YFl(new File((String) this.brandPath).listFiles(), com.bykv.vk.openvk.YFl.YFl.Sg.YFl_2.tN));
        arrayList.add(new YFl(new File(tN()).listFiles(), com.bykv.vk.openvk.YFl.YFl.Sg.YFl_2.AlY));
        return arrayList;
    }

    /**
     * Stores the nine arguments in field declaration order, from operation in rewardFullName
     * through fourthOption in defaultPath.
     */
    public CacheDirectories(Operation operation, UUID requestUuid, ExecutionContext executionContext, HttpMethod httpMethod,
            List headers, Boolean firstOption, Boolean secondOption, Boolean thirdOption, Boolean fourthOption) {
        this.rewardFullName = operation;
        this.brandName = requestUuid;
        this.splashName = executionContext;
        this.defaultName = httpMethod;
        this.basePath = headers;
        this.rewardFullPath = firstOption;
        this.brandPath = secondOption;
        this.splashPath = thirdOption;
        this.defaultPath = fourthOption;
    }

    // Video cache directory names; kind 3 leaves every field unset.
    public CacheDirectories(int kind) {
        // The four path fields start null, so each getter builds and creates its directory on its
        // first call.
        if (kind != 3) {
            this.rewardFullName = "video_reward_full";
            this.brandName = "video_brand";
            this.splashName = "video_splash";
            this.defaultName = "video_default";
            this.basePath = null;
            this.rewardFullPath = null;
            this.brandPath = null;
            this.splashPath = null;
            this.defaultPath = null;
            return;
        }
    }
}
