package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.google.gson.annotations.SerializedName

/** Body of a patch to a coach message: the new value of the message (such as a like). */
data class PathMessageRequest(
    @SerializedName("value")
    val value: String
)
