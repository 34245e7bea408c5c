/*
 * Callback for a tap on a share-target row item, by position.
 */
package base.activities;

import android.view.View;

interface SocialMediaClickListener {

    void onMediaItemClick(View view, int position);
}
