package com.example.ai_enhancer.ui.main.viewstate

/** The enhancer token's state; the view model starts in Loading. */
abstract class TokenState {
    object Loading : TokenState()
}
