package com.example.questions_intro.ui.compose_views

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
