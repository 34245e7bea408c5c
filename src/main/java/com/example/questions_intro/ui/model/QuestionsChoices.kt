package com.example.questions_intro.ui.model

import androidx.annotation.DrawableRes

/** One answer a question offers: its picture and its title. */
data class QuestionsChoices(@DrawableRes val icon: Int, val title: String)
