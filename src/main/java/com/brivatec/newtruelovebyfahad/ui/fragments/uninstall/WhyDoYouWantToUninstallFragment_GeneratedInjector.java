/*
 * A Hilt entry point in the fragment component; its single method is what the component uses to
 * inject dependencies into a WhyDoYouWantToUninstallFragment instance.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.uninstall;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WhyDoYouWantToUninstallFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WhyDoYouWantToUninstallFragment_GeneratedInjector {
  void injectWhyDoYouWantToUninstallFragment(
      WhyDoYouWantToUninstallFragment whyDoYouWantToUninstallFragment);
}
