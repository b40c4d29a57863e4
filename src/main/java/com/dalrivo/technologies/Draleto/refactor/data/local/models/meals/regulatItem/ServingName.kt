package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

/**
 * A serving setting's name in one language ([ServingSetting.toServing] picks the one of the
 * database language). Read from the raw maps under the same keys as its fields.
 */
data class ServingName(
    val language: String,
    val servingName: String
) {
    companion object {
        /**
         * Returns null only when the input list is null; entries that are not maps are skipped
         * and missing or mistyped fields fall back to an empty string, as in ServingSetting.
         */
        fun fetchServingName(list: List<*>?): List<ServingName>? {
            if (list == null) return null
            return list.mapNotNull { entry ->
                val data = entry as? Map<*, *> ?: return@mapNotNull null
                ServingName(
                    language = data["language"] as? String ?: "",
                    servingName = data["servingName"] as? String ?: ""
                )
            }
        }
    }
}
