package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.GhostServingModel
import java.io.Serializable

/**
 * The hidden serving of a food whose label gives no serving size: the amount ([size] in [unit])
 * that one portion stands for. Foods store it under "ghostServing".
 */
data class GhostServing(
    val size: Double,
    val unit: String = "g",
) : Serializable {

    fun toModel(): GhostServingModel = GhostServingModel(size = size, unit = unit)

    companion object {
        /** The ghost serving stored under "ghostServing" in a food's document, or null. */
        @JvmStatic
        fun fetchGhostServingFromFirebase(document: Map<String, Any?>?): GhostServing? {
            val map = document?.get("ghostServing") as? Map<*, *> ?: return null
            val size = (map["size"] as? Number)?.toDouble() ?: return null
            return GhostServing(size = size, unit = map["unit"] as? String ?: "g")
        }
    }
}
