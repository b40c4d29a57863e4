package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.CellExerciseItemViewHolder

/**
 * One exercise row of the plan list; the exercise's kind picks its view type.
 */
@Keep
data class PlanAdapterExercise(
    override val dailyRecordId: String,
    val cellExerciseItemViewHolder: CellExerciseItemViewHolder
) : PlanAdapterMain
