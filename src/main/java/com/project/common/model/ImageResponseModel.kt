package com.project.common.model

/** Reply of the enhancer and background-removal uploads: the address of the image made. */
data class ImageResponseModel(val url: String?)
