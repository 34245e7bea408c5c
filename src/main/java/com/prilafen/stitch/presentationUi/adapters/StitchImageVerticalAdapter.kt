package com.prilafen.stitch.presentationUi.adapters

/** The photos one above the other, split by spacing pixels. */
class StitchImageVerticalAdapter : StitchImageAdapter(horizontal = false)
