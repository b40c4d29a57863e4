package createfood

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientSource
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientUnit

/**
 * One nutrient of the create-food form: the text the user typed (or that a scan filled in), its
 * unit, and where the value came from (null when typed by hand).
 */
data class NutrientField(
    val value: String = "",
    val unit: NutrientUnit = NutrientUnit.G,
    val source: NutrientSource? = null,
) {
    /** The text as typed, which is what the form's checks for an empty field read. */
    fun valueText(): String = value
}

/** The same form nutrient under the name the micronutrient field callbacks use. */
typealias NutrientValue = NutrientField

/** The same form nutrient under the name the macro field callbacks use. */
typealias NutrientInput = NutrientField
