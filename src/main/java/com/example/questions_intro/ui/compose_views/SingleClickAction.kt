package com.example.questions_intro.ui.compose_views

// Time of the last handled click, shared by every SingleClickAction.
private var latest = 0L

/** Wraps [onClick] so that clicks within 300 ms of the last handled one are ignored. */
internal fun singleClick(onClick: () -> Unit): () -> Unit = SingleClickAction(onClick)

// Ignores clicks that come within 300 ms of the last handled one; the timestamp is shared file-wide
private class SingleClickAction(val onClick: () -> Unit) : () -> Unit {
    override fun invoke(){
        val now = System.currentTimeMillis();
        if(now - latest >= 300){
            onClick.invoke()
            // Set only for handled clicks, so ignored taps don't extend the 300 ms wait.
            latest = now;
        }
    }
}
