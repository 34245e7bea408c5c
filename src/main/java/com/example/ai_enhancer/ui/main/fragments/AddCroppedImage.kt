/*
 * Sends an AddCroppedImage intent carrying the path, and sends nothing while enhancerIntent is
 * null.
 */
package com.example.ai_enhancer.ui.main.fragments

import com.example.ai_enhancer.ui.main.intents.EnhancerIntent

suspend fun EnhanceRequest.addCroppedImage(path: String) {
    aiEnhancerViewModel.enhancerIntent?.send(EnhancerIntent.AddCroppedImage(path))
}
