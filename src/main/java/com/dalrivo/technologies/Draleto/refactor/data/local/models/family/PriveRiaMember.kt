package com.dalrivo.technologies.Draleto.refactor.data.local.models.family

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One member of a family plan: [id] is the membership's id on the server (the one a removal
 * sends), [userId] the app user's id; the host has [isMaster] set.
 */
data class PriveRiaMember(
    @SerializedName("id")
    val id: Int,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("photoUrl")
    val photoUrl: String? = null,
    @SerializedName("isMaster")
    val isMaster: Boolean = false,
) : Serializable
