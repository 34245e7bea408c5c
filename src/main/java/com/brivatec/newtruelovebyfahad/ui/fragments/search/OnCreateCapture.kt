/*
 * Keeps a reference to a fragment and declares no other members.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

private class OnCreateCapture(private val fragment: SearchFragment)
