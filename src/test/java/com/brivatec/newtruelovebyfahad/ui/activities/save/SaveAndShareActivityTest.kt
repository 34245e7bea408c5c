package com.brivatec.newtruelovebyfahad.ui.activities.save

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.OnSingleClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveAndShareActivityTest {

    /** A saved picture, as an editor leaves it before opening the save screen. */
    private fun savedPicture(): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "saved.png")
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The intent the collage editor builds after a save. */
    private fun editorIntent(path: String) =
        Intent(RuntimeEnvironment.getApplication(), SaveAndShareActivity::class.java)
            .putExtra("image_path", path)
            .putExtra("from_editor", "collage")

    /**
     * A tap, a while after the last one: taps within 300 ms of the last accepted one are ignored,
     * and that time outlives a test (Robolectric's clock starts again with each test).
     */
    private fun tap(view: View) {
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSavedPictureIsShownAndMoreSharesItThroughTheChooser() {
        val picture = savedPicture()
        val activity = Robolectric.buildActivity(SaveAndShareActivity::class.java, editorIntent(picture.path)).setup().get()
        val image = activity.findViewById<ImageView>(R.id.saved_image)
        // Glide decodes off the main thread and hands the picture over on it.
        repeat(3000) {
            if (image.drawable == null) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertNotNull(image.drawable)

        tap(activity.findViewById(R.id.more_btn))

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        @Suppress("DEPRECATION")
        val share = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        @Suppress("DEPRECATION")
        assertEquals(Uri.parse(picture.path), share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun anEditorButtonGoesBackWithWhereForTheMainScreen() {
        val activity = Robolectric.buildActivity(SaveAndShareActivity::class.java, editorIntent(savedPicture().path)).setup().get()

        tap(activity.findViewById(R.id.template_text_view))

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("template", shadowOf(activity).resultIntent.getStringExtra("where"))
    }

    @Test
    fun anAppThatIsNotInstalledStartsNothing() {
        val activity = Robolectric.buildActivity(SaveAndShareActivity::class.java, editorIntent(savedPicture().path)).setup().get()

        tap(activity.findViewById(R.id.wa_btn))

        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
