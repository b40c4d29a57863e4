package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.google.gson.annotations.SerializedName

/** Asks the AI service for the recipe in the page [postUrl], whose HTML is sent as [toParse]. */
data class ScanPostRecipeHtmlRequest(
    @SerializedName("country")
    val country: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("massUnit")
    val massUnit: String,
    @SerializedName("postUrl")
    val postUrl: String,
    @SerializedName("toParse")
    val toParse: String
)
