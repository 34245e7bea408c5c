/*
 * Shows an image and its enhanced result as a before/after comparison inside a MotionLayout,
 * clipping crossImg to a slice that follows the transition. onCreate fills beforeAfterModel from
 * the activity-scoped view model and the arguments, and onCreateView binds the required views or
 * throws. onResume loads the before image, then the after image, and only when both succeed shows
 * the controls and starts an automatic back-and-forth between start_before_after and
 * end_before_after. Touch pauses that loop and sets progress from the finger, and release resumes
 * it a second later. animationProgress and currentState carry the position between pause, resume
 * and the transition listener.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.ai_enhancer.ui.main.model.BeforeAfterModel
import com.example.ai_enhancer.ui.main.viewmodel.AiEnhancerViewModel
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.setOnSingleClickListener
import com.project.common.utils.setString
import com.project.text.databinding.FragmentTextBaseBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlin.math.roundToInt

class BeforeAfter : Fragment() {

    /**
     * Holds the before and after paths plus price, position and thumb type; filled in onCreate and
     * read by onResume and the logs.
     */
    val beforeAfterModel = BeforeAfterModel()

    /**
     * Scoped to the host activity, so result paths stored there by other screens are readable
     * here.
     */
    private val aiEnhancerViewModelDelegate = activityViewModels<AiEnhancerViewModel>()
    private val aiEnhancerViewModel get() = aiEnhancerViewModelDelegate.value
    /**
     * Null until onCreateView binds the layout; every use goes through a safe call, so callbacks
     * that arrive with no view do nothing.
     */
    private var _binding: FragmentTextBaseBinding? = null
    /**
     * Last MotionLayout progress, 0 to 1; written by the transition listener and pauseAnimation,
     * and put back by resumeAnimation and onResume.
     */
    private var animationProgress = 0f
    /**
     * True while a finger is down, which stops completed transitions from scheduling the next
     * automatic leg.
     */
    private var touchEnable = false
    /**
     * Once set, holds the state the latest automatic or resumed transition was sent to, which
     * resumeAnimation aims at.
     */
    private var currentState = -1 // -1 until the first transition is started
    /**
     * Kept so the same instance can be removed before a new one is added and again in
     * onDestroyView.
     */
    private var motionListener: MotionLayout.TransitionListener? = null
    /**
     * Runs the delayed loop and resume steps, so pauseAnimation can drop the ones still pending.
     */
    private val handler = Handler(Looper.getMainLooper())



    /**
     * Loads path as a bitmap into view and reports the outcome through callback, so callers chain
     * loads by nesting. Both listener methods return false, so Glide goes on with its usual
     * handling of the target.
     */
    fun applyImage(path: String?, view: ImageView, callback: (Boolean) -> Unit) {
        Log.i("TAG", "onResume: fragmentPosition " + view)
        Glide
            .with(view.context)
            .asBitmap()
            .load(path)
            .set(GifOptions.DISABLE_ANIMATION, true)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    Log.i("TAG", "onResourceReady: $resource")

                    // The callback comes after the bitmap is set, so the next load in the chain
                    // starts with this image already shown.
                    view.setImageBitmap(resource)
                    callback(true)
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean,
                ): Boolean {
                    Log.i("TAG", "onResourceReady: $e")
                    // The toast appears only when there is no network and a binding exists; the
                    // failure callback runs either way.
                    if (!ConstantsCommon.isNetworkAvailable) {
                        _binding?.viewPager?.let {
                            Toast.makeText(
                                it.context,
                                R.string.no_internet_connect_found_please_try_again.setString(
                                    it.context,
                                ),
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }
                    // false stops the caller's chain, so the comparison controls stay hidden.
                    callback(false)
                    return false
                }
            })
            .into(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val resultImgPath = aiEnhancerViewModel.resultImgPath
        beforeAfterModel.apply {
            // Before and after are set only when a result path exists and at least one enhanced
            // entry is present; the first entry's cropped path becomes the after image. Otherwise
            // the model keeps its defaults.
            if (resultImgPath != null && aiEnhancerViewModel.imageEnhancedPath.isNotEmpty()) {
                before = resultImgPath
                after = aiEnhancerViewModel.imageEnhancedPath[0].croppedPath
            }
            // Without arguments the model keeps its defaults; absent keys give empty strings and
            // position 0.
            arguments?.let {
                price = it.getString("price", "")
                position = it.getInt("position", 0)
                thumbType = it.getString("thumb_type", "")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_cover_preview_base, container, false)
        // Bind the child views; yields the id of the first one that is missing
        val missingId = run {
            val afterImage = ViewBindings.findChildViewById<ImageView>(view, R.id.afterImage)
                ?: return@run R.id.afterImage
            val afterTxt = ViewBindings.findChildViewById<TextView>(view, R.id.after_txt)
                ?: return@run R.id.after_txt
            val beforeImage = ViewBindings.findChildViewById<ImageView>(view, R.id.beforeImage)
                ?: return@run R.id.beforeImage
            val beforeTxt = ViewBindings.findChildViewById<TextView>(view, R.id.before_txt)
                ?: return@run R.id.before_txt
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                ?: return@run R.id.divider
            val handle = ViewBindings.findChildViewById<ImageView>(view, R.id.handle)
                ?: return@run R.id.handle
            // The layout root must be a MotionLayout; any other type throws ClassCastException
            // here.
            val motionLayout = view as MotionLayout
            _binding = FragmentTextBaseBinding(
                motionLayout,
                afterImage,
                afterTxt,
                beforeImage,
                beforeTxt,
                divider,
                handle,
                motionLayout
            )
            return motionLayout
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding?.run {
            val rootView = rootView as MotionLayout
            val editTextTxt = editTextTxt as View
            textRootV.setOnSingleClickListener {
            }

            editTextTxt.setOnSingleClickListener {
            }

            // Drops any earlier listener so only the one built below is attached to this view.
            rootView.removeTransitionListener(motionListener)
            motionListener = object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
                override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float
                ) {
                animationProgress = progress
                val left: Int = 0
                val top: Int = 0
                    // The clip edge sits at shimmerView's center, measured from crossImg's left.
                    // With shimmerView.x 300, crossImg.x 20 and shimmerView width 40, right is 300
                    // - 20 + 20 = 300, so crossImg draws only its first 300 pixels, cut to
                    // tickImg's height.
                    val right = shimmerView.x - crossImg.x + shimmerView.width / 2
                    val bottom: Int = tickImg.height
                    crossImg. setClipBounds(
                        Rect(
                            left,
                            top,
                            right.toInt(),
                            bottom
                        )
                    )
                }
                // Ping-pong loop: each completed transition waits one second, then runs 1500 ms
                // towards the opposite state and records it in currentState. Nothing is scheduled
                // while touchEnable is true.
                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                    if (!touchEnable && isResumed) {
                        if (currentId == R.id.start_before_after) {
                            handler.postDelayed({
                                currentState = R.id.end_before_after
                                // Safe call because the view may be gone when the delayed task
                                // runs.
                                (_binding?.rootView as MotionLayout?)?.transitionToState(
                                    R.id.end_before_after, 1500
                                )
                            }, 1000)
                        } else {
                            handler.postDelayed({
                                currentState = R.id.start_before_after
                                (_binding?.rootView as MotionLayout?)?.transitionToState(
                                    R.id.start_before_after, 1500
                                )
                            }, 1000)
                        }
                    }
                }
                override fun onTransitionTrigger(
                    motionLayout: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float
                ) {
                }
            }
            rootView.addTransitionListener(motionListener)

            tabLayout.setOnTouchListener(null)
            // Down stops the loop at the current progress and moves to the finger, move follows
            // it, and up sets the final clip and resumes after one second. Returning true consumes
            // the down event, so the move and up events that follow keep coming here.
            tabLayout.setOnTouchListener { v: View?, event: MotionEvent ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchEnable = true
                        pauseAnimation()
                        moveSlider(event)
                        // Uses the finger's rawX rather than shimmerView.x, so the reveal edge
                        // jumps to the touch at once.
                        val right = event.rawX - crossImg.x + shimmerView.width / 2
                        val bottom = crossImg.height
                        crossImg.setClipBounds( Rect(0, 0, right.roundToInt(), bottom))
                    }
                    MotionEvent.ACTION_MOVE -> {
                        moveSlider(event)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        moveSlider(event)
                        val right = event.rawX - crossImg.x + shimmerView.width / 2
                        val bottom = tickImg.height
                        crossImg.setClipBounds(Rect(0, 0, right.roundToInt(), bottom))
                        handler.postDelayed({
                            resumeAnimation()
                        }, 1000)
                        touchEnable = false
                    }
                }
                true
            }
        }

        Log.i("TAG", "onViewCreated: fragmentPosition " + beforeAfterModel.position)
    }

    override fun onResume() {
        super.onResume()
        Log.i("TAG", "onResume: fragmentPosition " + beforeAfterModel.position)
        _binding?.let { binding ->
            // Safely post to the rootView
            binding.viewPager.postOnAnimation {
                applyImage(beforeAfterModel.before, binding.tickImg as ImageView) {
                    if (it) {
                        applyImage(beforeAfterModel.after, binding.crossImg as ImageView) {result->
                            if(result)
                            {
                                // Initialize UI after images loaded
                                _binding?.apply {
                                    textRootV.visibility=View.VISIBLE
                                    (editTextTxt as View).visibility=View.VISIBLE
                                    shimmerView.visibility=View.VISIBLE
                                    tabLayout.visibility=View.VISIBLE
                                    // The first show starts the loop from animationProgress
                                    // towards end_before_after; later resumes, such as after
                                    // onPause, continue through resumeAnimation.
                                    if (currentState == -1) {
                                        (rootView as MotionLayout).apply {
                                            progress = animationProgress
                                            // Qualified because MotionLayout has its own
                                            // currentState, which the bare name would reach inside
                                            // rootView.apply.
                                            this@BeforeAfter.currentState = R.id.end_before_after
                                            transitionToState(
                                                R.id.end_before_after, 1500
                                            )
                                        }
                                    } else {
                                        resumeAnimation()
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }


    /**
     * Maps the finger to progress as a fraction of crossImg's width from its left edge, clamped to
     * 0..1. With crossImg.x 20, width 400 and rawX 220, movePosition is 200 * 100 / 400 = 50, so
     * percent is 0.5. When the scene does not start at start_before_after, the fraction is
     * inverted, so 0.2 becomes 0.8.
     */
    fun moveSlider(event: MotionEvent) {
        _binding?.apply {
            val viewPager = viewPager as MotionLayout
            // Calculate the percentage (0 for start, 100 for end state)
            val parentHalfWidth = crossImg.width
            val movePosition = (event.rawX - crossImg.x) * 100 / parentHalfWidth
            var percent = movePosition / 100
            if (percent > 1f) {
                percent = 1f
            } else if (percent < 0f) {
                percent = 0f
            }

            if (viewPager.startState == R.id.start_before_after) {
                viewPager?.progress = percent
            } else {
                viewPager?.progress = 1 - percent
            }
        }
    }

    /**
     * Puts back the saved progress, then moves on only when currentState is set. At progress
     * exactly 0 or 1 it heads for the opposite end and records it in currentState; otherwise it
     * continues towards currentState, each over 1500 ms.
     */
    fun resumeAnimation() {
        _binding?.run {
            (rootView as MotionLayout).let { motionLayout ->
                motionLayout.progress = animationProgress
                if (currentState != -1) {
                    if (motionLayout.progress == 1f || motionLayout.progress == 0f) {
                        val newState = if (motionLayout.progress == 0f) {
                            motionLayout.endState
                        } else {
                            motionLayout.startState
                        }
                        currentState = newState
                        motionLayout.transitionToState(newState, 1500)
                    } else {
                        motionLayout.transitionToState(currentState, 1500) // Resume from the current state
                    }
                }
            }
        }
    }

    /**
     * Stores the current progress in animationProgress, where resumeAnimation and onResume read it
     * back; called on touch down and from onPause.
     */
    fun pauseAnimation() {
        handler.removeCallbacksAndMessages(null)
        (_binding?.rootView as MotionLayout?)?.run {
            animationProgress = progress
            progress = animationProgress

        }
    }

    override fun onPause() {
        super.onPause()
        // Save the current progress of MotionLayout animation
        pauseAnimation()
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // Clean up the transition listener to prevent memory leaks
        (_binding?.rootView as MotionLayout?)?.apply {
            // Detaches the listener from the view being destroyed and drops the reference, so
            // delayed transitions no longer find a listener to restart them.
            removeTransitionListener(motionListener)
        }
        motionListener = null
        _binding = null
    }

}
