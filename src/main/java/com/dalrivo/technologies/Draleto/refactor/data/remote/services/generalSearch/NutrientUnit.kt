package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

/**
 * The unit of a nutrient amount. [id] is what a nutrient item stores in its `unit` field (Room and
 * Firestore maps) and what a scanned label reports.
 */
enum class NutrientUnit(val id: String) {
    G("g"),
    MG("mg"),
    MCG("mcg"),
    KCAL("kcal"),
    KJ("kj");

    companion object {
        /** The unit stored under [id], or null when the id is unknown or missing. */
        fun fromId(id: String?): NutrientUnit? = entries.firstOrNull { it.id.equals(id, ignoreCase = true) }
    }

    /** The unit as a created food's nutrient model stores it: its [id] ("g", "mg", ...). */
    val type: String get() = id
}
