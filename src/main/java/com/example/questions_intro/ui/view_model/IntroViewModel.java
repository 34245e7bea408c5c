/*
 * Hilt-built ViewModel that only keeps the application Context handed in by injection; the
 * constructor rejects a null context with Kotlin's null check before storing it.
 */
package com.example.questions_intro.ui.view_model;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;
import dagger.hilt.android.qualifiers.ApplicationContext;
import kotlin.jvm.internal.Intrinsics;

@HiltViewModel
public final class IntroViewModel extends ViewModel {

    public final Context context;

    @Inject
    public IntroViewModel(@ApplicationContext Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
