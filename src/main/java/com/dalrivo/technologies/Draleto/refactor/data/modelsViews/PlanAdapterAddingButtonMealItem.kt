package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.AddingMealItemButton

/**
 * The "add food" button row at the end of a meal.
 */
@Keep
data class PlanAdapterAddingButtonMealItem(
    override val dailyRecordId: String,
    val addingMealItemButton: AddingMealItemButton
) : PlanAdapterMain
