package com.prilafen.stitch.presentationUi.adapters

/** The photos side by side, split by spacing pixels. */
class StitchImageHorizontalAdapter : StitchImageAdapter(horizontal = true)
