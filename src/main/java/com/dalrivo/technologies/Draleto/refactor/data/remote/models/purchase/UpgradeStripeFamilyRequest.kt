package com.dalrivo.technologies.Draleto.refactor.data.remote.models.purchase

import com.google.gson.annotations.SerializedName

/** Upgrades the user's Stripe subscription to the family plan, priced for [country] in [currency]. */
data class UpgradeStripeFamilyRequest(
    @SerializedName("country")
    val country: String,
    @SerializedName("currency")
    val currency: String
)
