package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

import androidx.annotation.Keep

/**
 * Body of Tallaria's text scan: the user's language, country and units, and the lines typed for
 * each meal (breakfast, snack 1, lunch, snack 2, dinner).
 */
@Keep
data class TallariaTextRequest(
    val language: String,
    val country: String,
    val measureSystem: String,
    val platform: String,
    val preferredUnitSystem: String,
    val breakFastTexts: List<String>,
    val snack1Texts: List<String>,
    var lunchTexts: List<String>,
    val snack2Texts: List<String>,
    val dinnerTexts: List<String>
) {
    /** Sends [texts] as the lunch lines (the dummy meal of a log in progress goes there). */
    fun setLunch(texts: List<String>) {
        lunchTexts = texts
    }
}
