/*
 * Full-screen activity that hides the action bar and sets the fullscreen window flag before
 * inflating its layout.
 */
package base.activities;

import android.os.Bundle;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

public class CustomVideoAdActivity extends BaseActivity {

    String videoURL2 =
            "https://media.example/uploads/ads/video/apimarketing/1636616109.webm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_custom_video_ad);
    }
}
