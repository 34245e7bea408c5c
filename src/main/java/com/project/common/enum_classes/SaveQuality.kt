package com.project.common.enum_classes

/** The output size a save uses, chosen in the save settings and stored as its name. */
enum class SaveQuality {
    LOW,
    MEDIUM,
    HIGH
}
