package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass

import app.meal.LanguageConstants

/**
 * The search results' banner shown when the searched food's name belongs to the other database
 * language: the food searched and the language it was found to be in.
 */
data class ChooseYourLanguageItem(
    val foodName: String,
    val foodLanguage: LanguageConstants
)
