/*
 * Holds a name together with a mutable list of RegularItem entries.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

@Keep
data class CookingModeMealItem(
    val name: String,
    val mealItem: ArrayList<RegularItem>
)
