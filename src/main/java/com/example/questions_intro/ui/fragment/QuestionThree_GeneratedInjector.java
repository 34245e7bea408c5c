/*
 * Hilt entry point installed in the fragment component; its single method lets that component
 * inject the dependencies of a given QuestionThree instance.
 */
package com.example.questions_intro.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = QuestionThree.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface QuestionThree_GeneratedInjector {
  void injectQuestionThree(QuestionThree questionThree);
}
