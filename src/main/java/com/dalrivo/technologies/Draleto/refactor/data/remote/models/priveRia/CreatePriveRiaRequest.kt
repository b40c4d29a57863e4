package com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia

import com.google.gson.annotations.SerializedName

/** Creates a family plan hosted by the user [userId]. */
data class CreatePriveRiaRequest(
    @SerializedName("userId")
    val userId: String
)
