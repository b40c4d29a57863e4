package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.google.gson.annotations.SerializedName

/** The page of the Stripe checkout that the app opens. */
data class CreateStripeSessionResponse(
    @SerializedName("url")
    val url: String?
)
