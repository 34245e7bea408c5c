package com.project.common.model

/** Reply of the enhancer's and background remover's generate-token calls. */
data class TokenResponse(val token: String?)
