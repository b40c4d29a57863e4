package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

import com.dalrivo.technologies.Draleto.R

/**
 * How processed a food is. [id] is what foods store as `processingLevel` (Room column, Firestore
 * field, search results); [baseValue] is the level's weight in the food-quality average, from 1
 * (unprocessed) to 3 (ultra-processed). [proceesingName] and [color] are resource ids.
 */
enum class ProcessingLevel(val id: String, val baseValue: Double, val proceesingName: Int, val color: Int) {
    UNPROCESSED("unprocessed", 1.0, R.string.processing_level_unprocessed, R.color.green),
    PROCESSED("processed", 2.0, R.string.processing_level_processed, R.color.orange),
    ULTRA_PROCESSED("ultraProcessed", 3.0, R.string.processing_level_ultra_processed, R.color.red),
    SUPPLEMENTS("supplements", 0.0, R.string.processing_level_supplements, R.color.blue);

    companion object {
        /** The level stored as [id] (or under its name), or null when it is unknown or missing. */
        @JvmStatic
        fun fromId(id: String?): ProcessingLevel? = entries.firstOrNull { it.id == id || it.name == id }

        /** The food-processing level nearest to an average of [baseValue]s. */
        @JvmStatic
        fun fromValue(value: Double): ProcessingLevel =
            listOf(UNPROCESSED, PROCESSED, ULTRA_PROCESSED).minBy { kotlin.math.abs(it.baseValue - value) }
    }
}
