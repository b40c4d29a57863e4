package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderExercise

/**
 * The header row of the exercise section: its title and the day's burned energy.
 */
@Keep
data class PlanAdapterHeaderExercise(override val dailyRecordId: String, val headerExercise: HeaderExercise) : PlanAdapterMain
