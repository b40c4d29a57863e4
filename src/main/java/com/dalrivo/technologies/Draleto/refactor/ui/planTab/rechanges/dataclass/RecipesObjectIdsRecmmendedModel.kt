/*
 * Stores recommended recipe object ids alongside a last-clear timestamp in milliseconds.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass

import java.util.ArrayList

data class RecipesObjectIdsRecmmendedModel(
        var recipesObjectIdsRecommendedByModel : ArrayList<String>,
        val lastClearDateTimeMilis : Long
)
