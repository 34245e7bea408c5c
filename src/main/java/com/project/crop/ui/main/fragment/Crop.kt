/*
 * Loads the picture named by the arguments off the main thread and hands it to the ImageCropView;
 * the ratio buttons and flips then change the view, and the tick saves the framed part as a PNG on
 * the IO dispatcher. [bitmap], [aspectX] and [aspectY] mirror what the view shows, so a flip can
 * rebuild it and the answer can report the ratio. Every way out goes through [close], which sets
 * the fragment result before popping the back stack.
 */
package com.project.crop.ui.main.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener
import com.project.crop.databinding.FragmentCropBinding
import com.project.crop.ui.main.custom_views.imagecrop.view.ImageCropView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * The crop screen (a destination of the editors' graphs). It shows the picture at "imagePath",
 * turned by "rotation" and flipped as "flipHorizontal"/"flipVertical" say, under a frame whose
 * ratio the ratio buttons choose (for a blend, "frameRatio" fixes it); the flip buttons mirror it.
 * The tick writes the part in the frame to a file and answers the screen below with replace,
 * croppedImagePath, ratio, width and height; the cross or back answers refresh. A blend's gallery
 * reads the answer under "requestKey", the other editors under "fromCrop".
 */
class Crop : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; [binding] throws while it is null, so code
     * that resumes after a coroutine reads _binding instead.
     */
    var _binding: FragmentCropBinding? = null
    val binding get() = _binding!!

    /**
     * The picture as currently flipped; null until loading finishes, so a flip pressed earlier
     * does nothing.
     */
    private var bitmap: Bitmap? = null
    /**
     * The ratio last given to the crop view: reapplied after a flip and reported as "ratio" in the
     * answer.
     */
    private var aspectX = 1
    private var aspectY = 1

    /**
     * Read from the arguments on each call: openForBlend true gives "requestKey", absent or false
     * gives "fromCrop".
     */
    private val resultKey get() = if (arguments?.getBoolean("openForBlend", false) == true) "requestKey" else "fromCrop"

    /**
     * Registered against viewLifecycleOwner, so it is removed with the view; back answers refresh
     * just as the cross does.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            close(bundleOf("refresh" to true))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_crop, container, false)
        // The binding is built by hand, so these views must stay in the order of the binding's
        // constructor parameters.
        _binding = FragmentCropBinding(
            view as ConstraintLayout,
            view.findViewById<LottieAnimationView>(R.id.animation_view),
            view.findViewById<ImageCropView>(R.id.crop_view),
            view.findViewById<ImageView>(R.id.cross_icon),
            view.findViewById<TextView>(R.id.flip_horizon),
            view.findViewById<TextView>(R.id.flip_vertical),
            view.findViewById<ImageView>(R.id.four_ratio_three),
            view.findViewById<LinearLayout>(R.id.linear_layout),
            view.findViewById<LinearLayout>(R.id.linear_layout_flip),
            view.findViewById<ImageView>(R.id.nine_ratio_sixteen),
            view.findViewById<ImageView>(R.id.one_ratio_one),
            view.findViewById<HorizontalScrollView>(R.id.scroll_view),
            view.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout),
            view.findViewById<FrameLayout>(R.id.shimmer_parent_layout),
            view.findViewById<ImageView>(R.id.sixteen_ratio_nine),
            view.findViewById<ImageView>(R.id.three_ratio_four),
            view.findViewById<ImageView>(R.id.three_ratio_two),
            view.findViewById<ImageView>(R.id.tick_icon),
            view.findViewById<ImageView>(R.id.two_ratio_three),
            view.findViewById(R.id.view3)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        val cropView = binding.cropView as ImageCropView

        // Each button is paired with its ratio; a click applies that ratio and, by identity
        // comparison, marks only that button as selected.
        listOf(
            binding.oneRatioOne to (1 to 1), binding.fourRatioThree to (4 to 3),
            binding.threeRatioFour to (3 to 4), binding.threeRatioTwo to (3 to 2),
            binding.twoRatioThree to (2 to 3), binding.sixteenRatioNine to (16 to 9),
            binding.nineRatioSixteen to (9 to 16)
        ).forEach { (button, ratio) ->
            button.setOnClickListener {
                selectRatio(ratio.first, ratio.second)
                listOf(
                    binding.oneRatioOne, binding.fourRatioThree, binding.threeRatioFour, binding.threeRatioTwo,
                    binding.twoRatioThree, binding.sixteenRatioNine, binding.nineRatioSixteen
                ).forEach { it.isSelected = it === button }
            }
        }
        // A scale of -1 on x mirrors left to right; -1 on y mirrors top to bottom.
        binding.flipHorizon.setOnClickListener { flip(-1f, 1f) }
        binding.flipVertical.setOnClickListener { flip(1f, -1f) }
        binding.crossIcon.setOnSingleClickListener { close(bundleOf("refresh" to true)) }
        binding.tickIcon.setOnSingleClickListener { cropAndAnswer() }

        // A blend's crop keeps the frame's proportions, so it has no ratio buttons.
        val frameRatio = parseRatio(arguments?.getString("frameRatio"))
        // parseRatio gives null for a missing or malformed "frameRatio", and then the ratio
        // buttons stay visible.
        if (frameRatio != null) binding.scrollView.visibility = View.GONE

        // An absent arguments bundle becomes an empty one, so every read below falls back to its
        // default.
        val args = arguments ?: Bundle()
        binding.animationView.visibility = View.VISIBLE
        // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // runCatching turns any throwable from decoding into a logged null, so a failed load
            // is handled like an unreadable file.
            val loaded = runCatching {
                loadPicture(
                    args.getString("imagePath", ""), args.getFloat("rotation", 0f),
                    args.getBoolean("flipHorizontal", false), args.getBoolean("flipVertical", false)
                )
            }.onFailure { Log.e("Crop", "loading the picture", it) }.getOrNull()
            withContext(Dispatchers.Main) {
                // Runs on the main thread and does nothing if the view is already gone.
                _binding?.let {
                    it.animationView.visibility = View.GONE
                    if (loaded == null) {
                        // With no picture there is nothing to crop: the screen answers refresh and
                        // leaves.
                        close(bundleOf("refresh" to true))
                    } else {
                        bitmap = loaded
                        cropView.setImageBitmap(loaded)
                        // Until a ratio is chosen the frame has the picture's own proportions.
                        val ratio = frameRatio ?: reduced(loaded.width, loaded.height)
                        // For example, a 4000×3000 file sampled down to 2000×1500 reduces to 4:3,
                        // so the first frame covers the whole picture.
                        selectRatio(ratio.first, ratio.second)
                    }
                }
            }
        }
    }

    /**
     * Keeps the fragment's copy of the ratio in step with the view's.
     */
    private fun selectRatio(x: Int, y: Int) {
        aspectX = x
        aspectY = y
        (binding.cropView as ImageCropView).setAspectRatio(x, y)
    }

    private fun flip(sx: Float, sy: Float) {
        val current = bitmap ?: return
        // The mirrored picture is a new bitmap; setImageBitmap and setAspectRatio each place the
        // picture again, so pan and zoom are lost.
        val flipped = Bitmap.createBitmap(
            current, 0, 0, current.width, current.height, Matrix().apply { setScale(sx, sy) }, true
        )
        bitmap = flipped
        (binding.cropView as ImageCropView).setImageBitmap(flipped)
        (binding.cropView as ImageCropView).setAspectRatio(aspectX, aspectY)
    }

    /** Writes the part in the frame to a file and answers with it. */
    private fun cropAndAnswer() {
        // Null while no picture is loaded or the view's matrix cannot be inverted; the tick then
        // does nothing.
        val cropped = (binding.cropView as ImageCropView).getCroppedImage() ?: return
        // A folder under the app's internal files directory, created inside the IO block.
        val folder = File(requireContext().filesDir, "TempDirectoryForSavingImages")
        binding.animationView.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val file = runCatching {
                folder.mkdirs()
                // The name carries the current time in milliseconds, so each crop gets its own
                // file.
                File(folder, "crop_${System.currentTimeMillis()}.png").also { out ->
                    FileOutputStream(out).use { cropped.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
            }.onFailure { Log.e("Crop", "saving the crop", it) }.getOrNull()
            withContext(Dispatchers.Main) {
                // On a failed save only the spinner is hidden, and the screen stays open so the
                // tick can be pressed again.
                if (file == null) {
                    _binding?.animationView?.visibility = View.GONE
                } else {
                    // For example, a 16:9 frame reports "16:9", together with the cropped bitmap's
                    // width and height in pixels.
                    close(
                        bundleOf(
                            "replace" to true,
                            "croppedImagePath" to file.absolutePath,
                            "ratio" to "$aspectX:$aspectY",
                            "width" to cropped.width,
                            "height" to cropped.height
                        )
                    )
                }
            }
        }
    }

    private fun close(answer: Bundle) {
        // The result is set before popping, so the screen below has it when it comes back.
        setFragmentResult(resultKey, answer)
        try {
            // popBackStack throws when no NavController is found; that exception is logged and the
            // screen stays.
            findNavController().popBackStack()
        } catch (e: Exception) {
            Log.e("error", "navigate: ", e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * The picture at [path], at most 2048 px on its longer side, turned by [rotation] degrees
         * and mirrored as asked; null when it can't be read.
         */
        fun loadPicture(path: String, rotation: Float, flipHorizontal: Boolean, flipVertical: Boolean): Bitmap? {
            // The first pass reads only the dimensions and decodes no pixels.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
            var sample = 1
            // Doubles the sample until the longer side, rounded up, is at most 2048: for a 5000 px
            // side, 1 gives 5000, 2 gives 2500, and 4 gives 1250, so the sample is 4.
            while ((maxOf(bounds.outWidth, bounds.outHeight) + sample - 1) / sample > 2048) sample *= 2
            val decoded = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: return null
            // With no turn and no mirror, the decoded bitmap is returned as it is.
            if (rotation == 0f && !flipHorizontal && !flipVertical) return decoded
            val matrix = Matrix().apply {
                // The rotation is applied first and the mirror after it, so the flips act on the
                // axes of the turned picture.
                postRotate(rotation)
                postScale(if (flipHorizontal) -1f else 1f, if (flipVertical) -1f else 1f)
            }
            return Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        }

        /** "w:h" as two positive numbers; null for anything else. */
        fun parseRatio(ratio: String?): Pair<Int, Int>? {
            // Exactly one colon is needed: "16:9:1" gives null, while " 3 : 2 " gives 3 to 2 after
            // trimming.
            val parts = ratio?.split(":") ?: return null
            if (parts.size != 2) return null
            val x = parts[0].trim().toIntOrNull() ?: return null
            val y = parts[1].trim().toIntOrNull() ?: return null
            return if (x > 0 && y > 0) x to y else null
        }

        private fun reduced(width: Int, height: Int): Pair<Int, Int> {
            // For example, 1920×1080 has a gcd of 120 and reduces to 16:9; both sides come from a
            // loaded bitmap, so neither is zero.
            fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)
            val divisor = gcd(width, height)
            return width / divisor to height / divisor
        }
    }
}
