/*
 * Value object describing a downloadable video: its url, file name, local file and directory,
 * creation time, queue file path and expected size. The constructor resolves defaults from a bit
 * mask before it stores the fields. equals and hashCode cover all seven fields, so two assets that
 * differ only in size or creation time are distinct.
 */
package com.chartboost.sdk.impl;

import _COROUTINE._BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.work.Operation$1;

import java.io.File;

public final class VideoAsset {

    public final String url;
    public final String filename;
    public final File localFile;
    public final File directory;
    public final long creationDate;
    public final String queueFilePath;
    /**
     * expectedFileSize is the only mutable field, and changing it changes hashCode and equals, so
     * an asset held as a key in a hash-based collection must not be changed.
     */
    public long expectedFileSize;

    public VideoAsset(String url, String filename, File localFile, File directory, long creationDate, String queueFilePath, long expectedFileSize, int defaultsMask) {
        // Bits of defaultsMask select default values for creationDate, queueFilePath and expectedFileSize
        if ((defaultsMask & 0x10) != 0) {
            // With bit 0x10 set the creation date is the current time and the passed value is
            // ignored.
            creationDate = System.currentTimeMillis();
        }
        if ((defaultsMask & 0x20) != 0) {
            // The default is applied before the null check, so a null queueFilePath passes when
            // bit 0x20 is set.
            queueFilePath = "";
        }
        Operation$1.checkNotNullParameter(url, "url");
        Operation$1.checkNotNullParameter(filename, "filename");
        Operation$1.checkNotNullParameter(queueFilePath, "queueFilePath");
        // Bit 0x40 forces the size to 0; for example, mask 0x70 defaults all three fields to the
        // current time, an empty path and a size of 0.
        long fileSize = (defaultsMask & 0x40) != 0 ? 0L : expectedFileSize;
        this.url = url;
        this.filename = filename;
        this.localFile = localFile;
        this.directory = directory;
        this.creationDate = creationDate;
        this.queueFilePath = queueFilePath;
        this.expectedFileSize = fileSize;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual multiplier of 31; localFile and directory add 0 when
        // they are null.
        int result = this.url.hashCode() * 31;
        result = _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.filename, result, 31);
        result = (result + (this.localFile == null ? 0 : this.localFile.hashCode())) * 31;
        result = (result + (this.directory != null ? this.directory.hashCode() : 0)) * 31;
        result = Anchor$$ExternalSyntheticOutline0.m$1(this.creationDate, result, 31);
        result = _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(this.queueFilePath, result, 31);
        // The expected size is added last, with no further multiply.
        return Long.hashCode(this.expectedFileSize) + result;
    }

    @Override
    public final String toString() {
        return _BOUNDARY$$ExternalSyntheticThrowCCEIfNotNull0.m(new StringBuilder("VideoAsset(url=").append(this.url)
                .append(", filename=").append(this.filename).append(", localFile=").append(this.localFile)
                .append(", directory=").append(this.directory).append(", creationDate=").append(this.creationDate)
                .append(", queueFilePath=").append(this.queueFilePath).append(", expectedFileSize="),
                this.expectedFileSize, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoAsset)) {
            return false;
        }
        VideoAsset videoAsset = (VideoAsset) obj;
        // Compares the longs by value and the object fields through areEqual, in the same field
        // order that hashCode uses.
        return Operation$1.areEqual(this.url, videoAsset.url) && Operation$1.areEqual(this.filename, videoAsset.filename) && Operation$1.areEqual(this.localFile, videoAsset.localFile) && Operation$1.areEqual(this.directory, videoAsset.directory) && this.creationDate == videoAsset.creationDate && Operation$1.areEqual(this.queueFilePath, videoAsset.queueFilePath) && this.expectedFileSize == videoAsset.expectedFileSize;
    }

}
