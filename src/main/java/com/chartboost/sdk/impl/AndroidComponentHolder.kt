/*
 * Lazily wraps the held component, cast to AndroidPlatform, in a ComponentWrapper.
 */
package com.chartboost.sdk.impl

class AndroidComponentHolder(val androidComponent: AndroidComponent){
    val componentLazy = lazy{
        ComponentWrapper((androidComponent as AndroidPlatform).component())
    }
}
