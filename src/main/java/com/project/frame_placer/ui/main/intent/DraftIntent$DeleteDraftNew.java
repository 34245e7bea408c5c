package com.project.frame_placer.ui.main.intent;

/**
 * Intent to delete the draft with this id; any long value is accepted.
 */
public final class DraftIntent$DeleteDraftNew extends DraftIntent {
    public final long id;

    public DraftIntent$DeleteDraftNew(long id) {
        this.id = id;
    }
}
