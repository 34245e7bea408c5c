/*
 * Empty completion callback passed when preloading the interstitial before the picker opens.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

val SelectCategoryPickerAdNoOp: () -> Unit = {}
