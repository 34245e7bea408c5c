package com.project.filter.ui.main.fragment

/**
 * Hands the Filter panel to its pack list, whose clicks apply a pack through it.
 */
class FilterListener(val filter: Filter)
