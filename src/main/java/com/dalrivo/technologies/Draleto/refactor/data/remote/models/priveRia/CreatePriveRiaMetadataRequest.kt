package com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia

import com.google.gson.annotations.SerializedName

/** Asks what the family plan [priveRiaId] looks like before joining it with [inviteCode]. */
data class CreatePriveRiaMetadataRequest(
    @SerializedName("priveRiaId")
    val priveRiaId: Int,
    @SerializedName("inviteCode")
    val inviteCode: String
)
