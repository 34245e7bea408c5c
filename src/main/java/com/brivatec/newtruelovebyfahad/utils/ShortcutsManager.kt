package com.brivatec.newtruelovebyfahad.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.brivatec.newtruelovebyfahad.ui.activities.SplashActivity
import com.brivatec.newtruelovebyfahad.ui.activities.uninstall.UnInStallActivity
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The launcher's long-press shortcuts: the featured frames and the AI editor open through the
 * splash with "shortcut_extra_key" set, and the uninstall shortcut opens the uninstall survey.
 */
@Singleton
class ShortcutsManager @Inject constructor(@ApplicationContext private val context: Context) {

    fun setupDynamicShortcuts() {
        val shortcuts = listOf(
            startShortcut("feature_screen", R.string.shortcut_feature_screen, R.drawable.shortcut_feature_screen),
            startShortcut("ai_edit", R.string.shortcut_ai_edit, R.drawable.shortcut_ai_edit),
            ShortcutInfoCompat.Builder(context, "uninstall")
                .setShortLabel(context.getString(R.string.shortcut_uninstall))
                .setIcon(IconCompat.createWithResource(context, R.drawable.shortcut_uninstall))
                .setIntent(
                    Intent(context, UnInStallActivity::class.java).setAction(Intent.ACTION_VIEW)
                )
                .build()
        )
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
    }

    private fun startShortcut(key: String, label: Int, icon: Int): ShortcutInfoCompat =
        ShortcutInfoCompat.Builder(context, key)
            .setShortLabel(context.getString(label))
            .setIcon(IconCompat.createWithResource(context, icon))
            .setIntent(
                Intent(context, SplashActivity::class.java)
                    .setAction(Intent.ACTION_VIEW)
                    .putExtra("shortcut_extra_key", key)
            )
            .build()
}
