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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The introduction shown after the first-run questions. Its extra "screen" is the count of
 * introductions already shown (the stored count when started without it); Start stores the next
 * count and goes on.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class IntroActivity : Hilt_IntroActivity() {

    @Inject
    lateinit var appDataStore: AppDataStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        val screen = if (intent.hasExtra("screen")) intent.getIntExtra("screen", 0) else null
        findViewById<View>(R.id.intro_start_btn).setOnSingleClickListener {
            lifecycleScope.launch {
                finishIntroduction(appDataStore, screen ?: appDataStore.introCounter.first())
            }
        }
    }
}
