/*
 * Handles the outcome of an enhance request: a null token reports an error, and a non-null token
 * is loaded as an image source. Before loading, it adjusts the shared counter and the view model's
 * maxCounter and pushes the new counter to the view state. Then, if the hosting activity is still
 * alive, it starts a Glide bitmap preload whose PreloadRequestListener gets that counter value,
 * the context, the model and the token.
 */
package com.example.ai_enhancer.ui.main.viewmodel

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.Glide

import kotlin.jvm.internal.Ref
import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PreloadImageCallback(
    private val model: AiEnhancerViewModel,
    private val newcounter: Ref.IntRef,
    private val context: Context
) : (String?) -> Unit  {
    override fun invoke(token: String?) {
        if (token != null) {
            val diff: Int

            // Below 18, the counter is set to 17 so that the increment below shows 18. For
            // example, 5 becomes 18.
            if (newcounter.element < 18) {
                newcounter.element = 17
            } else {
                diff = abs(newcounter.element - model.maxCounter )
                // At exactly 18, maxCounter moves by diff minus one, so a maxCounter of 20 gives
                // diff 2 and becomes 21. Any other counter adds exactly 2, because diff cancels
                // out.
                when (newcounter.element) {
                    18 -> {
                        model.maxCounter  += (diff - 1)
                    }

                    else -> {
                        model.maxCounter  += (diff + 2) - diff
                    }
                }
            }

            model.updateCounterAndViewState(++newcounter.element)

            model.viewModelScope.launch(Dispatchers.IO) {
                delay(1000)
            }

            // The listener gets the counter value as it stood when this preload started.
            val newRetrivecounter = newcounter.element

            val activity = context as? Activity
            val fragmentActivity = context as? FragmentActivity

            // Skip the preload while the hosting activity is going away
            if ((activity == null || !activity.isDestroyed && !activity.isFinishing) &&
                (fragmentActivity == null || !fragmentActivity.isDestroyed && !fragmentActivity.isFinishing)
            ) {
                // The bitmap is loaded at most 1200 by 1200 pixels with a two-minute timeout.
                val requestBuilder = Glide.with(context).asBitmap().override(
                    1200, 1200
                ).load(token).timeout(120000).listener(
                    PreloadRequestListener(
                        newRetrivecounter, context, model, token
                    )
                )

                requestBuilder.preload()
            }
            Log.d("ENHNACEIMG", "EnhancerViewModel: token--$token")
        } else {
            model.updateErrorForEnhance()
            Log.d("ENHNACEIMG", "EnhancerViewModel: run block")
        }
    }
}
