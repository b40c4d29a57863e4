package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.google.gson.annotations.SerializedName

/** The sign-in providers registered for an email, such as "password" or "google.com". */
data class UserProviderResponse(
    @SerializedName("providers")
    val providers: List<String>
)
