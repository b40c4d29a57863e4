package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import androidx.annotation.Keep

/**
 * The result of saving a weight: how far the user has come towards the weight goal (a percentage),
 * the health level and message flag of the new weight, the change in percentage, and whether the
 * congratulations popup is to be shown (a new milestone was reached; cleared once it was shown).
 */
@Keep
data class InsertWeightResponse(
    val advancePercentage: Int?,
    val levelHealth: Int,
    val showCongrats: Boolean,
    val percentageToCongable: Float,
    val showCongratulationsPopup: Boolean,
    /** Whether the plan's calories changed with this weight (CaloriesChangeLambda shows the adjustment dialog once). Guess: false unless the insert says so. */
    val hasChanged: Boolean = false,
    /** The estimated maintenance calories the adjustment dialog offers (showCaloriesAdjustmentDialog's estimateMaintenanceCalorie); null when none. */
    val caloriesToAdd: Int? = null,
    /** Whether the change came from a new objective (showCaloriesAdjustmentDialog's isObjetiveChange); null when not known. */
    val showCaloriesChanged: Boolean? = null,
)
