package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.google.gson.annotations.SerializedName

/** Body of the plan PDF export: the days and meals to print. */
data class RequestPDF(
    @SerializedName("data")
    val data: ExportDataRequest
)
