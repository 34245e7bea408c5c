package com.project.common.sealed_classes;

/**
 * Abstract base with no members; ApiItem and StaticItem extend it.
 */
public abstract class BackgroundItem {
}
