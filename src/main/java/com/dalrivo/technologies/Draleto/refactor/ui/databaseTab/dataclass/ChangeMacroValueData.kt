package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass

/**
 * A macro value the user typed on the recipe screen: [newMacro] is the typed value, [currentMacro]
 * the value the recipe has now, and [tagMacro] which macro it is ("TAG_CALORIES", "TAG_PROTEINS",
 * "TAG_CARBS" or "TAG_FATS").
 */
data class ChangeMacroValueData(
    val newMacro: Double,
    val currentMacro: Double,
    val tagMacro: String
)
