package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.google.gson.annotations.SerializedName

/** Labels that the PDF export prints, in the user's language (the mass unit of each column). */
data class StringsRequest(
    @SerializedName("valuesConverted")
    val valuesConverted: String,
    @SerializedName("valuesShopping")
    val valuesShopping: String
)
