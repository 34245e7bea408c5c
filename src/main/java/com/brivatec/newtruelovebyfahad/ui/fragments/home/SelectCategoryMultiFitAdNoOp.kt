/*
 * Empty completion callback passed when preloading the multi-fit interstitial.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

val SelectCategoryMultiFitAdNoOp: () -> Unit = {}
