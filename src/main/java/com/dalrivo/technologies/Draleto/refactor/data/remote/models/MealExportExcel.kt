package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import ac.b

/**
 * One meal as sent for spreadsheet export; the annotation strings are the serialized keys, so
 * renaming a property keeps its key.
 */
data class MealExportExcel(
    @b("name") val name: String,
    @b("mealItems") val mealItems: List<MealItemExportExcel>,
    @b("consumedKcal") val consumedKcal: Double,
    @b("consumedProts") val consumedProts: Double,
    @b("consumedCarbs") val consumedCarbs: Double,
    @b("consumedFats") val consumedFats: Double
)
