/*
 * Glide listener for the enhancer result screen, with two behaviours picked by classId. Mode 0
 * records the loaded bitmap's size in ConstantsCommon and the view model and shows it in
 * roundedImageView; mode 1 only reports success. In both modes a failed load shows a no-internet
 * toast when the network is down. Every outcome goes to the callback as true or false. Both
 * methods return false so Glide still delivers the result to its target.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.graphics.Bitmap
import android.util.Log
import android.widget.Toast
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.project.common.utils.ConstantsCommon
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setString

class EnhanceResultGlideListener (
    private val enhanceResult: EnhanceResult,
    private val callback: (Boolean) -> Unit,
    private val classId: Int
) :RequestListener<Bitmap> {
    /**
     * The two secondary constructors differ only in parameter order: (enhanceResult, callback)
     * selects mode 0 and (callback, enhanceResult) selects mode 1.
     */
    constructor(enhanceResult: EnhanceResult, callback: (Boolean) -> Unit) : this(enhanceResult,callback,0)
    constructor(callback: (Boolean) -> Unit,enhanceResult: EnhanceResult) : this(enhanceResult,callback,1)

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        when(classId){
            0 -> {
                // Glide failed to load image
                Log.i("TAG", "onLoadFailed: $e")
                if(!ConstantsCommon.isNetworkAvailable){
                    // The toast is skipped if the binding is already gone, but the callback still
                    // runs.
                    enhanceResult._binding?.motionLayout?.let { view ->
                        Toast.makeText(view.context, R.string.no_internet_connect_found_please_try_again.setString(view.context), Toast.LENGTH_SHORT).show()
                    }
                }
                callback.invoke(false)
                return false // Return false to let Glide handle error
            }
            else ->{
                if(!ConstantsCommon.isNetworkAvailable){
                    enhanceResult._binding?.motionLayout?.let { view ->
                        Toast.makeText(view.context, R.string.no_internet_connect_found_please_try_again.setString(view.context), Toast.LENGTH_SHORT).show()
                    }
                }
                callback.invoke(false)
                return false
            }
        }
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        when(classId){
            0 -> {
                // Width and height are stored globally and in the view model as the original
                // enhance-image size before the bitmap is shown.
                val bitmap = resource as Bitmap
                Log.i("TAG", "onResourceReady: $resource")
                Log.i("ASPECT", "onResourceReady: height ${bitmap.height} width --${bitmap.width}")
                // Glide successfully loaded the image
                ConstantsCommon.originalHeightEnhanceImage = bitmap.height
                ConstantsCommon.originalWidthEnhanceImage = bitmap.width
                enhanceResult.aiEnhancerViewModel.originalWidth = bitmap.width
                enhanceResult.aiEnhancerViewModel.originalHeight = bitmap.height

                // Requires the binding to still exist when the load finishes.
                enhanceResult._binding!!.roundedImageView.setImageBitmap(bitmap)
                callback.invoke(true)
                return false // Return false to let Glide display the image
            }
            else ->{
                callback.invoke(true)
                return false
            }
        }

    }
}
