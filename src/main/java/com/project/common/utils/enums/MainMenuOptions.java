package com.project.common.utils.enums;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The main menu's options. The title is the text the backend uses for the option (a frame's
 * editor, a category title), so frame lists and drafts are matched against it; propertyName is the
 * key the frame lists are opened with.
 */
@Keep
public enum MainMenuOptions {

    SOLO("Solo", "Solo"),
    DUAL("Dual", "Dual"),
    MULTIPLEX("Multiplex", "Multiplex"),
    COLLAGEFRAME("Collage Frames", "Collage Frames"),
    PIP("Pip", "Pip"),
    SHAPE("Shape", "Shape"),
    GREETING("Greeting", "Greeting"),
    BLEND("Blend", "Blend"),
    TEMPLATES("Templates", "Templates"),
    PHOTOEDITOR("Photo Editor", "Photo Editor"),
    MULTIFIT("Multi Fit", "Multi Fit"),
    STITCH("Stitch", "Stitch"),
    AI_ENHANCE("AI Enhancer", "AI Enhancer");

    MainMenuOptions(String title, String propertyName) {
        this.title = title;
        this.propertyName = propertyName;
    }

    private final String title;

    private final String propertyName;

    public final String getTitle() {
        return title;
    }

    public final String getPropertyName() {
        return propertyName;
    }

    public static EnumEntries<MainMenuOptions> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries<MainMenuOptions> ENTRIES = EnumEntriesKt.enumEntries(values());
}
