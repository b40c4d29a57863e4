package com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The family plan an invite points to. The repository copies the request's id and code into it,
 * so both are set even when the body leaves them out.
 */
data class CreatePriveRiaMetadataResponse(
    @SerializedName("priveRiaId")
    val priveRiaId: Int? = null,
    @SerializedName("inviteCode")
    val inviteCode: String? = null
) : Serializable
