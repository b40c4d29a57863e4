package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** The admins of a group. */
data class GroupAdminsResponse(
    @SerializedName("admins") val admins: List<ProfileResponse>,
)
