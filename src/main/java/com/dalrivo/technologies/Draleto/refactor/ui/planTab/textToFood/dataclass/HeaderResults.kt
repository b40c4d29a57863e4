package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

/** The header row that opens Tallaria's results list. */
object HeaderResults
