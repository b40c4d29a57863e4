package com.dalrivo.technologies.Draleto.refactor.data.local.models

import java.util.Date

/**
 * A regular item (food or recipe, stored as JSON in regularItem) that repeats on the given dates
 * and meal types; the RepetitiveRegularItemModel table.
 */
data class RepetitiveRegularItemModel(
    val uid: String,
    val objectId: String,
    val firestoreId: String?,
    val datesUTC: List<Date>,
    val selectedMealTypes: List<Int>,
    val regularItem: String,
    val type: Int,
)
