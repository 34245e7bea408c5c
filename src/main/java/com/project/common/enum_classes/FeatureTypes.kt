package com.project.common.enum_classes

/** The editor a saved picture came from; its name is kept as the last saved feature. */
enum class FeatureTypes {
    PIP
}
