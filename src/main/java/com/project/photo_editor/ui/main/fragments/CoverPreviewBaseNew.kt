/*
 * Shows two images, before and after, in a MotionLayout that swings between two states by itself
 * and can also be dragged by touch. onCreate fills beforeAfterModel from the arguments,
 * onCreateView binds the views by hand into _binding, and onViewCreated adds a transition listener
 * and a touch listener. On each resume the before and after images load through Glide one after
 * the other. Only when both succeed are the content views shown and the animation started or
 * resumed. Each completed transition posts a CoverPreviewBaseNewRunnable that runs the next leg,
 * and currentState and animationProgress carry the position across pause and resume.
 */
package com.project.photo_editor.ui.main.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.apponboarding.databinding.ActivityLanguageBinding
import com.project.common.utils.ConstantsCommon
import com.normelia.collagemaker.photoeffects.photoeditor.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class CoverPreviewBaseNew : Hilt_CoverPreviewBaseNew() {


    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through a null check
     * because Glide callbacks and posted runnables can arrive after the view is gone.
     */
    var _binding: ActivityLanguageBinding? = null
    /**
     * Kept so the same listener instance can be removed from the root MotionLayout in
     * onViewCreated and onDestroyView.
     */
    var motionListener: MotionLayout.TransitionListener? = null
    var touchEnable = false
    /**
     * -1 means the automatic animation has not started yet. Otherwise it holds this fragment's own
     * target state, end_before_after or start_before_after, and not MotionLayout's currentState.
     */
    var currentState = -1
    /**
     * Root layout progress saved by pauseAnimation and restored before the animation starts or
     * resumes.
     */
    var animationProgress = 0f
    val beforeAfterModel = BeforeAfterModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to empty strings and a missing position reads as 0. The model's
        // own default of -1 stays only when there is no arguments bundle at all.
        arguments?.let { bundle ->
            beforeAfterModel.before = bundle.getString("before", "")
            beforeAfterModel.after = bundle.getString("after", "")
            beforeAfterModel.price = bundle.getString("price", "")
            beforeAfterModel.position = bundle.getInt("position", 0)
            beforeAfterModel.thumbType = bundle.getString("thumb_type", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_cover_preview_base, container, false)
        // Bind the views by hand; the first one that is missing gets reported by its id
        var missingId = R.id.afterImage
        val afterImage = ViewBindings.findChildViewById<ImageView>(view, R.id.afterImage)
        if (afterImage != null) {
            missingId = R.id.after_txt
            val afterTxt = ViewBindings.findChildViewById<TextView>(view, R.id.after_txt)
            if (afterTxt != null) {
                missingId = R.id.anim_view
                val animView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.anim_view)
                if (animView != null) {
                    missingId = R.id.beforeImage
                    val beforeImage = ViewBindings.findChildViewById<ImageView>(view, R.id.beforeImage)
                    if (beforeImage != null) {
                        missingId = R.id.before_txt
                        val beforeTxt = ViewBindings.findChildViewById<TextView>(view, R.id.before_txt)
                        if (beforeTxt != null) {
                            missingId = R.id.divider
                            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                            if (divider != null) {
                                missingId = R.id.handle
                                val handle = ViewBindings.findChildViewById<ImageView>(view, R.id.handle)
                                if (handle != null) {
                                    // The inflated root itself must be a MotionLayout, or this
                                    // cast throws ClassCastException.
                                    val motionLayout = view as MotionLayout
                                    missingId = R.id.purchase_tag_iv
                                    val purchaseTagIv =
                                        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.purchase_tag_iv)
                                    if (purchaseTagIv != null) {
                                        missingId = R.id.sparkle_anim
                                        val sparkleAnim =
                                            ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.sparkle_anim)
                                        if (sparkleAnim != null) {
                                            // The root MotionLayout is passed twice, as the first
                                            // and the ninth argument, so two binding properties
                                            // refer to the same layout.
                                            _binding = ActivityLanguageBinding(
                                                motionLayout, afterImage, afterTxt, animView, beforeImage,
                                                beforeTxt, divider, handle, motionLayout, purchaseTagIv, sparkleAnim
                                            )
                                            return motionLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. missingId still holds the id of the failed lookup,
        // so the message names it; for example, it names purchase_tag_iv if every view before it
        // was found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is detached first so onTransitionCompleted stops posting further steps for
        // a destroyed view.
        _binding?.let {
            (it.rootView as MotionLayout).removeTransitionListener(motionListener)
        }
        motionListener = null
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Saves the progress so the next onResume can continue from the same point.
        pauseAnimation()
    }

    override fun onResume() {
        super.onResume()

        Log.i("TAG", "onResume: fragmentPosition ${beforeAfterModel.position}")
        _binding?.apply {
            (bannerLayout as View).postOnAnimation (
                Runnable {
                    applyImage(beforeAfterModel.before, crossBannerIv) {
                        if (it) {
                            applyImage(beforeAfterModel.after, checkIcon) {
                                if(it){
                                    // Read again because the view may have been destroyed while
                                    // the two loads ran.
                                    _binding?.let {
                                        it.bannerContainer.visibility = View.GONE
                                        it.topView.visibility = View.VISIBLE
                                        it.nativeContainer.visibility = View.VISIBLE
                                        it.adBannerContainer.visibility = View.VISIBLE
                                        it.main.visibility = View.VISIBLE

                                        // On the first run the layout starts from the saved
                                        // progress, which is 0 unless a pause stored a value, and
                                        // moves to end_before_after over 1500 ms. Later resumes go
                                        // through resumeAnimation.
                                        if (currentState == -1) {
                                            val rootView = it.rootView as MotionLayout
                                            rootView.progress = animationProgress
                                            currentState = R.id.end_before_after
                                            rootView.transitionToState(R.id.end_before_after, 1500)
                                        }else{
                                            resumeAnimation()
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * Loads image as a bitmap into imageView and reports success or failure through function, so
     * callers can chain loads. GIF animation is turned off and the request times out after 25000
     * ms. On failure a toast shows either the no-internet text, when
     * ConstantsCommon.isNetworkAvailable is false, or the general retry text.
     */
    fun applyImage(
        image: String,
        imageView: ImageView,
        function: (Boolean) -> Unit
    ) {
        Log.i("TAG", "onResume: fragmentPosition ${image}")

        Glide.with(imageView.context)
            .asBitmap()
            .load(image)
            .set(GifOptions.DISABLE_ANIMATION, true)
            .timeout(25000)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    exception: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.i("TAG", "onResourceReady: $exception")
                    if (!ConstantsCommon.isNetworkAvailable) {
                       _binding?.let {
                           val bannerLayout: View? = it.bannerLayout as View?
                           if (bannerLayout != null) {
                               val context = bannerLayout.context
                               var message = ""
                               // If the string lookup throws, the stack trace is printed and the
                               // toast still shows, with the message as first set.
                               try {
                                   message = context.resources.getString(
                                       R.string.no_internet_connect_found_please_try_again
                                   )
                               } catch (e: Exception) {
                                   e.printStackTrace()
                               }
                               Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                           }
                       }
                    }else{
                        _binding?.let {
                            val bannerLayout: View? = it.bannerLayout as View?
                            if (bannerLayout != null) {
                                val context = bannerLayout.context
                                var message = ""
                                try {
                                    message = context.resources.getString(R.string.try_again)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    // The callback runs after the toast. Returning false leaves Glide to carry on
                    // its usual failure handling for the into() target.
                    function(false)
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.i("TAG", "onResourceReady: ${resource.width} ${resource.height}")
                    // The bitmap is set here directly, before the callback runs. Returning false
                    // also lets Glide hand it to the into() target.
                    imageView.setImageBitmap(resource)
                    function(true)
                    return false
                }
            })
            .into(imageView)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.let { binding ->
            val rootView = binding.rootView as MotionLayout
            // Any earlier listener is detached first, so a recreated view does not end up with two
            // listeners posting steps.
            rootView.removeTransitionListener(motionListener)
            motionListener =
                object : MotionLayout.TransitionListener {
                    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                    }

                    override fun onTransitionChange(
                        motionLayout: MotionLayout?,
                        startId: Int,
                        endId: Int,
                        progress: Float
                    ) {
                    }

                    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                        // Swing the slider back to the other side
                        val nextStep = if (currentId == R.id.end_before_after) 2 else 1
                        // Completing at end_before_after posts step 2, which heads to
                        // start_before_after. Completing anywhere else posts step 1, which heads
                        // back to end_before_after. The layout therefore swings back and forth for
                        // as long as the listener stays attached.
                        motionLayout?.post(CoverPreviewBaseNewRunnable(this@CoverPreviewBaseNew, nextStep))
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

            // Clears any earlier touch listener before setting the new one.
            binding.nativeContainer.setOnTouchListener(null)
            // Down, move and up all drag the slider and consume the event. Other actions, or a
            // null binding, return false so the event is passed on.
            binding.nativeContainer.setOnTouchListener { me, motionEvent ->
                _binding?.let { it ->
                    when (motionEvent.action) {
                        MotionEvent.ACTION_DOWN -> {
                            moveSlider(motionEvent)
                            true
                        }
                        MotionEvent.ACTION_MOVE -> {
                            moveSlider(motionEvent)
                            true
                        }
                        MotionEvent.ACTION_UP -> {
                            moveSlider(motionEvent)
                            true
                        }
                        else -> {
                            return@setOnTouchListener false
                        }
                    }
                } ?: false

            }
        }
        Log.i("TAG", "onViewCreated: fragmentPosition ${beforeAfterModel.position}")
    }


    /**
     * Maps the finger's screen x across checkIcon's width to a 0..1 progress on bannerLayout. The
     * multiply by 100 and the divide by 100 cancel, so progress is touchX / width. For example,
     * rawX 300, checkIcon.x 100 and width 400 give 0.5.
     */
    fun moveSlider(motionEvent: MotionEvent) {
        _binding?.let {
            // Calculate progress (0.0 to 1.0) based on touch position
            val touchX = motionEvent.rawX - it.checkIcon.x
            val width = it.checkIcon.width.toFloat()
            var progress = touchX * 100
            progress = progress / width
            progress = progress / 100
            // Clamp the progress between 0 and 1
            progress = progress.coerceIn(0f, 1f)
            // When bannerLayout starts at start_before_after the value is inverted, so a touch at
            // 0.25 sets progress 0.75. Otherwise the value is used as it is.
            if ((it.bannerLayout as MotionLayout).startState == R.id.start_before_after) {
                (_binding?.bannerLayout as MotionLayout?)?.progress = 1f - progress
            }else{
                (_binding?.bannerLayout as MotionLayout?)?.progress = progress

            }
        }
    }


    /**
     * Stores the root layout's progress in animationProgress, then writes it back. It then calls
     * transitionToState with MotionLayout's own currentState, which is a different value from this
     * fragment's currentState field.
     */
    fun pauseAnimation() {
        _binding?.let {
            val rootView = it.rootView as MotionLayout
            animationProgress = rootView.progress
            if (rootView.progress > 0f) {
                if (rootView.progress < 1f && rootView.progress > 0) {
                }
            }
            rootView.progress = animationProgress
            rootView.transitionToState(rootView.currentState)
        }


    }

    /**
     * Does nothing until the first run in onResume has set currentState. After the saved progress
     * is restored, it heads for the opposite state over 1500 ms when progress is exactly 1, and
     * toward currentState otherwise. For example, if it was paused at 0.4 while heading to
     * end_before_after, it continues to end_before_after.
     */
    fun resumeAnimation() {
        _binding?.let {
            val rootView = it.rootView as MotionLayout
            rootView.progress = animationProgress
            if (currentState != -1) {
                if (rootView.progress == 1f || rootView.progress == 1f) {
                    // If animation is finished, play it again
                    val newState = if (currentState == R.id.start_before_after) {
                        R.id.end_before_after
                    } else {
                        R.id.start_before_after
                    }
                    rootView.transitionToState(newState, 1500)
                } else {
                    rootView.transitionToState(currentState, 1500)
                }

            }
        }


    }

}
