package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.NutrientItemModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientSource
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientUnit

import java.io.Serializable

data class NutrientItem(
    val unit: String,
    val size: Double?,
    val source: String,
    /** Share of the daily value that a scanned label states for it; null when it states none. Sent with a product request (Food.createBelraVoRequest2). */
    val percent: Double? = null,
    /** The label reading's status, sent beside [percent]; null when there is none. */
    val status: String? = null,
): Serializable {
    companion object{
        /**
         * The create food form's spelling: [key] is the unit id (or a micronutrient's key) and
         * [value] the amount.
         */
        operator fun invoke(key: String, value: Double?, source: String): NutrientItem =
            NutrientItem(unit = key, size = value, source = source)

        /**
         * Default size is zero rather than null, with an official source; the unit falls back to
         * NutrientUnit.G's id unless given.
         */
        fun defaultNutrientItem(unit: String = NutrientUnit.G.id): NutrientItem{
            return NutrientItem(
                unit = unit,
                size = 0.0,
                source = NutrientSource.OFFICIAL.type
            )
        }
    }

    /**
     * Fields map one to one, so a null size stays null in the model.
     */
    fun toNutrientItemModel(): NutrientItemModel{
        return NutrientItemModel(
            unit = unit,
            size = size,
            source = source,
        )
    }
}
