/*
 * Shows the blend guide layout; its done button hands over to finishBlendGuide, which stores the
 * guide as completed, clears the shared flag and opens the next first-run screen.
 */
package com.example.questions_intro.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.project.common.repo.datastore.AppDataStore
import com.project.common.utils.setOnSingleClickListener
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The blend guide, shown once: closing it stores it as seen and goes on to the main screen. */
@AndroidEntryPoint(AppCompatActivity::class)
class BlendOnBoardingActivity : Hilt_BlendOnBoardingActivity() {

    /**
     * Filled by Hilt during super.onCreate, so it is set before the click listener can use it.
     */
    @Inject
    lateinit var appDataStore: AppDataStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blend_on_boarding)
        findViewById<View>(R.id.blend_guide_done_btn).setOnSingleClickListener {
            // The suspending store write runs in lifecycleScope and is cancelled if the activity
            // is destroyed first.
            lifecycleScope.launch { finishBlendGuide(appDataStore) }
        }
    }
}
