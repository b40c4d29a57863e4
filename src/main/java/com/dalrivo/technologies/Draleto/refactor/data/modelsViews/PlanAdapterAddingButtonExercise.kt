package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

/**
 * The "add exercise" button row.
 */
@Keep
data class PlanAdapterAddingButtonExercise(override val dailyRecordId: String) : PlanAdapterMain
