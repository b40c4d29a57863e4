package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import com.google.gson.annotations.SerializedName

/**
 * Fields without SerializedName bind to JSON keys spelled like the property names.
 */
data class NutrientProgress(
    val consumed: Double?,
    val target: Double,
    val status: String,
    @SerializedName("top_items")
    val topItems: List<String> = emptyList()
) {
    /** The day-insight entry (CreateObriLor): the consumed amount, its target and its level label. */
    constructor(consumed: Double?, targets: Double, label: String) : this(consumed, targets, label, emptyList())
}
