/*
 * Describes one exercise row for export, mapped by Gson names; the JSON key duration fills the
 * property value, and only value and timeUnit may be null.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.google.gson.annotations.SerializedName

data class ExerciseExportExcel(
    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("duration")
    val value: Double?,

    @field:SerializedName("timeUnit")
    val timeUnit: Int?,

    @field:SerializedName("burnedCalories")
    val burnedCalories: Double,
)
