package com.brivatec.newtruelovebyfahad.type;

/**
 * The GraphQL enum of a frame's asset type (getFrame's "assettype"). The frame editors open FRAME
 * assets, the blend editor EFFECT and BLEND ones. Each raw value is the constant's own name;
 * UNKNOWN__ stands for strings no other constant matches.
 */
public enum FramesFramesAssettypeChoices {
    FRAME("FRAME"),
    EFFECT("EFFECT"),
    BLEND("BLEND"),
    UNKNOWN__("UNKNOWN__");

    public final String rawValue;

    FramesFramesAssettypeChoices(String rawValue) {
        this.rawValue = rawValue;
    }
}
