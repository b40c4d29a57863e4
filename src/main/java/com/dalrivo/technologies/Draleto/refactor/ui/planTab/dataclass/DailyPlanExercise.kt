/*
 * Groups three exercise lists by kind of change: inserted, updated and deleted.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise

/**
 * Equality compares the three lists element by element.
 */
@Keep
data class DailyPlanExercise(
    val exercisesInserted: List<Exercise>,
    val exercisesUpdated: List<Exercise>,
    val exercisesDeleted: List<Exercise>,

    )
