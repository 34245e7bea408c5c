/*
 * Wires the SDK's main objects together as lazy properties built from the Android, executor,
 * application, open-measurement and tracker components. Nothing is built at construction. The
 * first read of a value builds that object and every lazy it reads. For example,
 * rendererLazy.value builds the presenter, which builds the event, report and storage objects, and
 * then the session. Kotlin's default lazy is synchronized, so each object is built at most once,
 * even across threads. The components are cast to concrete types, so other implementations fail
 * with ClassCastException on first read.
 */
package com.chartboost.sdk.impl

class SdkComponent(
    androidComponent: z0,
    executorComponent: f5,
    applicationComponent: c1,
    openMeasurementComponent: m8,
    trackerComponent: jb
) : oa {
    /**
     * Declared before presenterLazy and sessionLazy, which works only because their values are
     * read inside this lambda. Reading rendererLazy.value during construction would find them not
     * yet assigned.
     */
    val rendererLazy = lazy {
        e3(
            (androidComponent as a1).a,
            (executorComponent as g5).a(),
            presenterLazy.value,
            sessionLazy.value,
            (applicationComponent as e1).i.value as b2,
        )
    }

    init {
        // Created but never kept.
        lazy {
            m3(
                presenterLazy.value,
                (applicationComponent as e1).h(),
                applicationComponent.z(),
                (trackerComponent as lb).a(),
            )
        }
    }

    val presenterLazy =
        lazy {
            // Passed on as the Lazy itself, not its value, so this block does not fetch the
            // repository.
            val activeRepositoryLazy =
                lazy { (applicationComponent as e1).p() }

            qa(
                (androidComponent as a1).a,
                androidComponent.f(),
                androidComponent.h(),
                (applicationComponent as e1).b.value as j9,
                applicationComponent.b(),
                applicationComponent.a.value as h9,
                applicationComponent.m.value as s4,
                applicationComponent.g.value as ta,
                applicationComponent.v.value as vc,
                activeRepositoryLazy,
                eventLazy.value,
                reportLazy.value,
                applicationComponent.q(),
                storageLazy.value,
                applicationComponent.i.value as b2,
                (openMeasurementComponent as OpenMeasurementComponent).contextLazy.value,
            )
        }

    /**
     * Takes the same three arguments as reportLazy but builds a separate object.
     */
    val eventLazy =
        lazy {
            p7(
                (applicationComponent as e1).h(),
                applicationComponent.z(),
                (trackerComponent as lb).a(),
            )
        }

    val reportLazy =
        lazy {
            o7(
                (applicationComponent as e1).h(),
                applicationComponent.z(),
                (trackerComponent as lb).a(),
            )
        }

    val storageLazy =
        lazy {
            o9(
                (androidComponent as a1).a,
                androidComponent.h(),
            )
        }

    /**
     * Reads the same contextLazy as the presenter, so both get one shared context instance.
     */
    val sessionLazy =
        lazy {
            s1(
                (androidComponent as a1).a,
                androidComponent.h.value as q1,
                (applicationComponent as e1).i.value as b2,
                applicationComponent.b(),
                (openMeasurementComponent as OpenMeasurementComponent).contextLazy.value,
            )
        }
}
