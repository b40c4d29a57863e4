/*
 * Gson-keyed item row in a meal export; brand and selectedServingName may be null, name may not.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.google.gson.annotations.SerializedName

data class MealItemExportExcel(
    @SerializedName("name") val name: String,
    @SerializedName("brand") val brand: String?,
    @SerializedName("selectedServingName") val selectedServingName: String?
)
