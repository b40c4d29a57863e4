package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.google.gson.annotations.SerializedName

/** Asks the AI service for the recipe in the social post at [postUrl]. */
data class ScanPostRecipeRequest(
    @SerializedName("country")
    val country: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("massUnit")
    val massUnit: String,
    @SerializedName("postUrl")
    val postUrl: String
)
