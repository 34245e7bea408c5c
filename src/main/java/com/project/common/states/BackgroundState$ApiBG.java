package com.project.common.states;

import com.brivatec.newtruelovebyfahad.GetStickersQuery;

/**
 * Holds a GetStickersQuery.Sticker; equals is not overridden, so comparison is by identity.
 */
public final class BackgroundState$ApiBG extends BackgroundState {
    public final GetStickersQuery.Sticker images;

    public BackgroundState$ApiBG(GetStickersQuery.Sticker images) {
        this.images = images;
    }
}
