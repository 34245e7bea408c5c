/*
 * Glide request listener whose classId picks how myCallback is cast and what it reports. Ids 0, 2
 * and 3 expect a boolean callback told whether a drawable loaded, and id 1 expects a bitmap
 * callback. Any other id resumes a coroutine continuation with the bitmap or the error. The
 * Glide-facing onResourceReady casts the resource and forwards it to a typed overload. Its return
 * value tells Glide whether the target still gets the result: false for drawable modes, true for
 * bitmap modes.
 */
package com.project.frame_placer.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LoadImageRequestListener(
    private val myCallback: Any,
    private val classId: Int
) : RequestListener<Any> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Any>,
        isFirstResource: Boolean
    ): Boolean {
        when(classId){
            0 -> {
                myCallback as (Boolean?) -> Unit
                myCallback.invoke(false)
                // Returning false lets Glide still call the target's onLoadFailed. Id 1 returns
                // true, so only its callback sees the failure.
                return false
            }
            1 -> {
                myCallback as (Bitmap?) -> Unit
                myCallback.invoke(null)
                return true
            }
            2 -> {
                myCallback as (Boolean?) -> Unit
                myCallback.invoke(false)
                return false
            }
            3 -> {
                myCallback as (Boolean?) -> Unit
                myCallback.invoke(false)
                return false
            }
            else -> {
                Log.e("GlideError", "Failed to load image", e)
                myCallback as CancellableContinuation<Bitmap>
                // A null exception is replaced by a generic one so the suspended caller is resumed
                // rather than left waiting.
                myCallback.resumeWithException(e ?: Exception("Unknown error"))
                return false
            }
        }
    }

    /**
     * Every classId reports true here; id 3 reaches the else branch.
     */
    fun onResourceReady(resource: Drawable, model: Any, dataSource: DataSource) {
        when(classId){
            0 -> {
                myCallback as (Boolean?) -> Unit
                myCallback.invoke(true)
            }
            2 -> {
                myCallback as (Boolean?) -> Unit
                myCallback.invoke(true)
            }
            else -> {
                myCallback as (Boolean?) -> Unit
                myCallback.invoke(true)
            }
        }
    }

    /**
     * Id 1 gets the bitmap through its callback. Every other id resumes the continuation, which
     * may be resumed only once.
     */
    fun onResourceReady(resource: Bitmap, model: Any, dataSource: DataSource): Boolean {
        when(classId){
            1 -> {
                myCallback as (Bitmap?) -> Unit
                myCallback.invoke(resource)
            }
            else -> {
                myCallback as CancellableContinuation<Bitmap>
                myCallback.resume(resource)
            }
        }
        return true
    }

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: Target<Any>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Any id other than 0 to 3 takes the else branch and expects a Bitmap resource, so a
        // Drawable there fails the cast.
        when(classId){
            0 -> {
                onResourceReady(resource as Drawable, model, dataSource)
                return false
            }
            1 -> {
                onResourceReady(resource as Bitmap, model, dataSource)
                return true
            }
            2 -> {
                onResourceReady(resource as Drawable, model, dataSource)
                return false
            }
            3 -> {
                onResourceReady(resource as Drawable, model, dataSource)
                return false
            }
            else -> {
                onResourceReady(resource as Bitmap, model, dataSource)
                return true
            }
        }
    }
}
