package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.google.gson.annotations.SerializedName

/** The page where the user confirms the upgrade to the family plan. */
data class UpgradeSubscriptionResponse(
    @SerializedName("url")
    val url: String
)
