package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving

/**
 * The serving and amount last logged for a food, restored the next time it is opened.
 */
data class ServingInfo(
    val serving: Serving,
    val selectedNumberOfServing: String
)
