package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** Wire shape of a post. */
data class PostResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("group_id") val groupId: Long,
)
