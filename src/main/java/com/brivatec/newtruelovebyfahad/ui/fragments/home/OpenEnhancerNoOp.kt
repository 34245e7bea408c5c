/*
 * Empty callback that does nothing when invoked, for places that need a lambda.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

val OpenEnhancerNoOp: () -> Unit = {}
