package com.project.common.states;

/**
 * Abstract base for the background kinds; each subclass carries its own data.
 */
public abstract class BackgroundState {
}
