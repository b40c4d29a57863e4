package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

/**
 * Request body registering this profile's FCM push token; keys match the server's snake_case JSON
 * names.
 */
data class AddProfileFcmTokenRequest(
    @b("token")
    val token: String,
    @b("platform")
    val platform: String
)
