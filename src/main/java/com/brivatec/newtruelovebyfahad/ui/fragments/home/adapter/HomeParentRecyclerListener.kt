package com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter

/** Hands a row's frame taps (FrameRecyclerAdapterHomeChild) to the list of rows holding it. */
class HomeParentRecyclerListener(val parent: HomeParentRecyclerAdapter)
