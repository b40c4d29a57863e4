package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter

/**
 * A logged item row under a meal header.
 */
@Keep
data class PlanAdapterMealItem(override val dailyRecordId: String, val mealItemAdapter: MealItemAdapter) : PlanAdapterMain
