package com.brivatec.newtruelovebyfahad.ui.activities.save

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import com.brivatec.newtruelovebyfahad.FreshInstall
import com.brivatec.newtruelovebyfahad.MainScreenStart.waitUntil
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.OnSingleClickListener
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveAndShareActivityTest {

    /**
     * FileProvider keeps each authority's folders in a static cache, while every test gets new
     * app folders: forget an earlier test's.
     */
    @Before
    fun forgetSharedFolders() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** The dialogs [activity] showed (earlier tests' screens live on and may show theirs). */
    private fun dialogsOf(activity: Activity) =
        ShadowDialog.getShownDialogs().filter { (it.context as ContextWrapper).baseContext === activity }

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
        // Other apps get a content URI that reads as the picture.
        @Suppress("DEPRECATION")
        val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        val read = RuntimeEnvironment.getApplication().contentResolver.openInputStream(stream)!!.use { it.readBytes() }
        assertArrayEquals(picture.readBytes(), read)
    }

    @Test
    fun afterAnEditorsFirstSaveAFeaturePopUpShowsOnceAndItsChoiceGoesToThatFeature() {
        FreshInstall.clearAppFlags(RuntimeEnvironment.getApplication())
        try {
            val first = Robolectric.buildActivity(SaveAndShareActivity::class.java, editorIntent(savedPicture().path)).setup().get()
            waitUntil("the pop-up shows") { dialogsOf(first).any { it.isShowing } }
            val popUp = dialogsOf(first).single()
            // After the collage editor, the pop-up offers the AI enhancer.
            assertEquals(
                RuntimeEnvironment.getApplication().getString(R.string.feature_pop_up_enhancer),
                popUp.findViewById<TextView>(R.id.apply_now).text.toString()
            )
            tap(popUp.findViewById(R.id.apply_now))
            assertTrue(first.isFinishing)
            assertEquals("enhancer", shadowOf(first).resultIntent.getStringExtra("where"))

            // The next save from the same editor shows it no more.
            val second = Robolectric.buildActivity(SaveAndShareActivity::class.java, editorIntent(savedPicture().path)).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(dialogsOf(second).isEmpty())
        } finally {
            FreshInstall.clearAppFlags(RuntimeEnvironment.getApplication())
        }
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
