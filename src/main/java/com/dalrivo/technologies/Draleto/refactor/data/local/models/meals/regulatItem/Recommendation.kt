package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import java.io.Serializable

/**
 * The recommendation texts of a planner food in one language, as the planner food document's
 * "recommendations" list holds them (maps with "language" and "recommendation").
 */
data class Recommendation(
    val language: String,
    val recommendation: List<String>
) : Serializable {

    companion object {
        /** Reads the document's "recommendations" list; entries without a language are skipped. */
        fun fetchRecomendation(list: List<*>?): List<Recommendation>? {
            list ?: return null
            return list.mapNotNull { entry ->
                val map = entry as? Map<*, *> ?: return@mapNotNull null
                val language = map["language"] as? String ?: return@mapNotNull null
                Recommendation(
                    language = language,
                    recommendation = (map["recommendation"] as? List<*>)?.filterIsInstance<String>() ?: emptyList()
                )
            }
        }
    }
}
