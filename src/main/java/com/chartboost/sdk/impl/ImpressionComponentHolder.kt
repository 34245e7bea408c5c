/*
 * Holds the three components needed to build an ImpressionComponentImpl and defers building it
 * until lazyComponent is first read, using a ComponentFactory as the initializer.
 */
package com.chartboost.sdk.impl

internal class ImpressionComponentHolder(
    androidComponent: AndroidComponent,
    applicationComponent: OptionalSignal,
    trackerComponent: TrackerComponent
) : ImpressionHolder {
    /**
     * Kotlin's lazy defaults to synchronized mode, so the factory runs at most once even with
     * concurrent readers.
     */
    private val lazyComponent = lazy(
        ComponentFactory(
            androidComponent,
            applicationComponent,
            trackerComponent
        )
    )

    private class ComponentFactory(
        private val androidComponent: AndroidComponent,
        private val applicationComponent: OptionalSignal,
        private val trackerComponent: TrackerComponent
    ) : (() -> ImpressionComponentImpl) {
        // The casts require AndroidPlatform, ApplicationComponentImpl and TrackerComponentImpl.
        // Any other implementation throws ClassCastException on first access rather than at
        // construction.
        override fun invoke(): ImpressionComponentImpl {
            return ImpressionComponentImpl(
                ImpressionFactory((androidComponent as AndroidPlatform).displayContext, 0),
                (applicationComponent as ApplicationComponentImpl).getPlayerRef(),
                (trackerComponent as TrackerComponentImpl).createTracker()
            )
        }
    }
}
