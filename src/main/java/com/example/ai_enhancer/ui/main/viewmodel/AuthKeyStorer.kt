/*
 * Stores an auth key when invoked by launching an IO coroutine in the view model's scope that
 * writes it to the app data store.
 */
package com.example.ai_enhancer.ui.main.viewmodel

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AuthKeyStorer(private val model: AiEnhancerViewModel) : (String) -> Unit {
    override fun invoke(authKey: String) {
        model.viewModelScope.launch(Dispatchers.IO) {
            model.appDataStore.writeAuthKey(authKey)
        }
    }

}
