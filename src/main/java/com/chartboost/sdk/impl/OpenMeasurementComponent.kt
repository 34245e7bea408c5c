/*
 * Holds three lazily built objects, each created at most once. The service is built from the other
 * two, so its first read creates the context and data provider.
 */
package com.chartboost.sdk.impl

class OpenMeasurementComponent(
    androidComponent: z0,
    applicationComponent: c1
) : m8 {
    /**
     * The casts throw ClassCastException on first read if the components are not these concrete
     * types.
     */
    val contextLazy = lazy {
        q8(
            (androidComponent as a1).a,
            androidComponent.j.value as va,
            androidComponent.i.value as fa,
            (applicationComponent as e1).b(),
        )
    }

    val dataProviderLazy = lazy {
        t8()
    }

    val serviceLazy = lazy {
        n8(contextLazy.value, dataProviderLazy.value)
    }
}
