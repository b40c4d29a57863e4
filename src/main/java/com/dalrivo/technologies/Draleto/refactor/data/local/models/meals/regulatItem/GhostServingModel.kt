package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GhostServing

/** The ghost serving as the local database keeps it (JSON column "ghostServing"). */
data class GhostServingModel(
    val size: Double,
    val unit: String = "g",
) {
    fun toGhostServing(): GhostServing = GhostServing(size = size, unit = unit)
}
