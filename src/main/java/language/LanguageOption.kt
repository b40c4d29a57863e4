package language

import androidx.annotation.DrawableRes

/**
 * One choice of app.time's LanguageSelectionScreen (the food database's language): its translated
 * [name] and flag [iconRes], and the sample that LanguageSampleContent shows under the selected
 * card, a search word in that language and the food names it finds ("Pollo": "Pollo", "Pechuga de
 * Pollo"). The two sample field names are a guess (the screen only passes them on).
 */
data class LanguageOption(
    val name: String,
    @DrawableRes val iconRes: Int,
    val sampleQuery: String,
    val sampleResults: List<String>
)
