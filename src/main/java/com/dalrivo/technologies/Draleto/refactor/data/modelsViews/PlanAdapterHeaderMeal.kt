package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderMeal

/**
 * The header row of a meal: its name, totals and actions.
 */
@Keep
data class PlanAdapterHeaderMeal(override val dailyRecordId: String, val headerMeal: HeaderMeal) : PlanAdapterMain
