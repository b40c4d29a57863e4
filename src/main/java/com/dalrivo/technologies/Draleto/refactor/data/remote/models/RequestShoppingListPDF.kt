package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.google.gson.annotations.SerializedName

/** Body of the shopping list PDF export. */
data class RequestShoppingListPDF(
    @SerializedName("data")
    val data: ExportShoppingListRequest
)
