/*
 * Carries the fields of an ingredient chosen for export, with an optional brand.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

data class IngredientExportPlan(
    val name: String,
    val brand: String?,
    val selectedServingName: String,
    val category: String
)
