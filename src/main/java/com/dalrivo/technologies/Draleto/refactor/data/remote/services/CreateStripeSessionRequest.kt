package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.google.gson.annotations.SerializedName

/** A Stripe checkout for [plan] in [currency], with or without the free [trial]. */
data class CreateStripeSessionRequest(
    @SerializedName("plan")
    val plan: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("trial")
    val trial: Boolean,
    @SerializedName("countryCode")
    val countryCode: String
)
