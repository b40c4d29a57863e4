package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication

/**
 * The whole names of the custom servings that Food.fetchListServingFromGeneralSearchForIngridient
 * drops from an ingredient's list, in the app's language: the full cup and the full tablespoon,
 * as Food's cup and spoon scaling names them.
 */
object ServingsCustomValues {
    /** The full cup serving's name (R.string.unit_cup_serving_type_text). */
    val cupFullName: String
        get() = DraletoApplication.appContext.getString(R.string.unit_cup_serving_type_text)

    /** The full tablespoon serving's name (R.string.text_unit_full_tablespoon). */
    val tablespoonFullName: String
        get() = DraletoApplication.appContext.getString(R.string.text_unit_full_tablespoon)
}

/**
 * Whether this serving name names the same serving as [other]. Guess: the same text apart from
 * letter case and surrounding spaces.
 */
fun String.compareIds(other: String): Boolean = trim().equals(other.trim(), ignoreCase = true)
