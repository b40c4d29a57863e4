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
)
