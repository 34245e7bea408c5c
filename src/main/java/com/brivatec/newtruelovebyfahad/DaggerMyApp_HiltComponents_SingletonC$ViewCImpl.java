/*
 * Empty type that implements the service, view and view-with-fragment component interfaces and
 * adds no members or state.
 */
package com.brivatec.newtruelovebyfahad;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class DaggerMyApp_HiltComponents_SingletonC$ViewCImpl implements ServiceComponent, GeneratedComponent, ViewComponent, ViewWithFragmentComponent {
}
