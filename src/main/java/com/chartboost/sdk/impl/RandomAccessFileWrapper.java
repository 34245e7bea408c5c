/*
 * Pairs a RandomAccessFile with its FileDescriptor, read once at construction; any throwable from
 * getFD or the check propagates as the original object.
 */
package com.chartboost.sdk.impl;

import androidx.work.Operation$1;

import java.io.FileDescriptor;
import java.io.RandomAccessFile;

public final class RandomAccessFileWrapper {

    public final RandomAccessFile file;
    public final FileDescriptor fileDescriptor;

    public RandomAccessFileWrapper(RandomAccessFile randomAccessFile) {
        try {
            this.file = randomAccessFile;
            FileDescriptor fd = randomAccessFile.getFD();
            Operation$1.checkNotNullExpressionValue(fd, "randomAccessFile.fd");
            this.fileDescriptor = fd;
        } catch (Throwable thrown) {
            // Writing throw in front of rethrow tells the compiler this path never completes, so
            // the final fields need no value here, even though rethrow itself always throws.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (from getFD) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
