/*
 * Queues work on the thread of a supplied Handler: dispatch wraps the function in a runnable and
 * posts it, returning before the function runs.
 */
package com.chartboost.sdk.impl;

import android.os.Handler;

import androidx.work.Operation$1;

import com.inmobi.media.P$$ExternalSyntheticLambda0;

import kotlin.jvm.functions.Function0;

public final class MainThreadDispatcher {

    public final Handler uiHandler;

    public MainThreadDispatcher(Handler uiHandler) {
        Operation$1.checkNotNullParameter(uiHandler, "uiHandler");
        this.uiHandler = uiHandler;
    }

    public void dispatch(Function0 call) {
        Operation$1.checkNotNullParameter(call, "call");
        uiHandler.post(new P$$ExternalSyntheticLambda0(2, call));
    }

}
