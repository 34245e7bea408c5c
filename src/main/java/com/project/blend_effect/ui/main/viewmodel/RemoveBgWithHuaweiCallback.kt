/*
 * Runs background removal with the Huawei ML image segmentation analyzer when given a bitmap. The
 * analyzer is created once, stored on the model and reused, then passed to a
 * UserImageTransactorCallback built around the bitmap. A non-null result advances progress and
 * launches enhancement on IO in bgRemoverJob. A null input bitmap or null result reports an error.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap

import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RemoveBgWithHuaweiCallback(
    private val model: BlendEffectViewModel,
    private val context: Context,
) : (Bitmap?) -> Unit
{

    override fun invoke(bitmap: Bitmap?) {
        if (bitmap != null) {
            val transactor = UserImageTransactorCallback(bitmap) { result ->
                if (result != null) {
                    model.updateCounterAndViewState()
                    model.bgRemoverJob?.launch(Dispatchers.IO) {
                        enhanceAndRemoveTransparency(
                            bitmap = result,
                            isBgRemoveWithHuawei = true,
                            model = model,
                            context = context
                        )
                    }
                } else {
                    model.updateErrorForBgRemove()
                }
            }
            // Create an analyzer.
            try {
                // Caching the analyzer in mAnalyzer avoids building a new one on every call.
                if (model.mAnalyzer == null) {
                    val setting = MLImageSegmentationSetting.Factory()
                        .setAnalyzerType(0)
                        .create()
                    val analyzer =
                        MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting)
                    model.mAnalyzer = analyzer
                    transactor.invoke(analyzer)
                } else {
                    transactor.invoke(model.mAnalyzer)
                }
            } catch (e: Throwable) {
                // This catch also covers throws from the transactor calls above, after which the
                // transactor is invoked again with null.
                transactor.invoke(null)
            }
        } else
            model.updateErrorForBgRemove()
    }
}
