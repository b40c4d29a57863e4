package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import androidx.annotation.Keep

/**
 * What a Health Connect sync brought back (HealthConnectSync): the calorie change that the synced
 * weight asks for, which the menu shows in its calories adjustment dialog, and the result of the
 * weight it saved (its congratulations popup).
 */
@Keep
data class HealthConnectDataResponse(
    val changeLogicWeightResponse: ChangeLogicWeightResponse? = null,
    val insertWeightResponse: InsertWeightResponse? = null,
)

/**
 * The calorie adjustment after a synced weight: the new estimate ([weight], the maintenance
 * calories the dialog shows) and whether the goal's logic changed with it ([isChangeLogic]).
 */
@Keep
data class ChangeLogicWeightResponse(
    val weight: Int,
    val isChangeLogic: Boolean,
)
