package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import ac.b

/**
 * Brand and serving name may both be null.
 */
data class MealItemExportExcel(
    @b("name") val name: String,
    @b("brand") val brand: String?,
    @b("selectedServingName") val selectedServingName: String?
)
