/*
 * Hilt entry point for MultiFitEditor, installed in FragmentComponent. Unlike its siblings,
 * injectMultiFitEditor takes the fragment instance whose members the component fills in.
 */
package com.example.multi_fit_stitch.presentationUi.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated class from Hilt injector.
 */
@OriginatingElement(
    topLevelClass = MultiFitEditor.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface MultiFitEditor_GeneratedInjector {
  void injectMultiFitEditor(MultiFitEditor multiFitEditor);
}
