package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import app.notifications4.RecipeNameFormatter
import java.io.Serializable

/**
 * The name of a planner food in one language, with the wording used in the user's country
 * ([tropicalizedName]).
 */
data class Name(
    val language: String,
    val name: String,
    val tropicalizedName: String?
) : Serializable {

    companion object {
        /**
         * Reads the "name" list of a planner food document: maps with "language" and "name".
         * The country wording comes from the document when it has one, else from [formatter].
         */
        fun fetchNameWithDocument(list: List<*>?, formatter: RecipeNameFormatter): List<Name>? {
            list ?: return null
            return list.mapNotNull { entry ->
                val map = entry as? Map<*, *> ?: return@mapNotNull null
                val language = map["language"] as? String ?: return@mapNotNull null
                val name = map["name"] as? String ?: return@mapNotNull null
                Name(
                    language = language,
                    name = name,
                    tropicalizedName = map["tropicalizedName"] as? String ?: formatter.tropicalize(name, true)
                )
            }
        }
    }
}
