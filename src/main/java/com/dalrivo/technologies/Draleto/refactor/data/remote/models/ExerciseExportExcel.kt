package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.google.gson.annotations.SerializedName

data class ExerciseExportExcel(
    @field:b("name")
    val name: String,

    @field:b("duration")
    val duration: Double?,

    @field:b("timeUnit")
    val timeUnit: Int?,

    @field:b("burnedCalories")
    val burnedCalories: Double,
)
