package com.brivatec.newtruelovebyfahad.ui.fragments.search

/** Gives the suggestion rows (SearchRecyclerAdapter) the search screen they act on. */
class SearchClickListener(val fragment: SearchFragment)
