package com.example.questions_intro.ui.model

/** The text of one question: its heading and the line under it. */
data class Questions(val heading: String, val subHeading: String)
