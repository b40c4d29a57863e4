package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import androidx.annotation.Keep

/**
 * The exercise section header: its [title] and the [date] of the day it heads.
 */
@Keep
data class HeaderExercise(val title: String, val date: String)
