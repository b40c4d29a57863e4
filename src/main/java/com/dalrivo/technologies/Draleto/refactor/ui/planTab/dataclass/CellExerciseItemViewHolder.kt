package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise

/**
 * The exercise that one plan row shows (single, recurrent, default or synced).
 */
@Keep
data class CellExerciseItemViewHolder(val exercise: Exercise)
