package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import okhttp3.Request

/**
 * The chat's realtime connection (binding 78 gives [socketUrl]): MelbeTroRepository's connect loop
 * opens its WebSocket with the request built here.
 */
class DraletoSocialRealtimeService(private val socketUrl: String) {

    /** The WebSocket request to the chat socket; [bearerToken] is the whole Authorization value ("Bearer ..."). */
    fun createWebSocketRequest(bearerToken: String): Request =
        Request.Builder()
            .url(socketUrl)
            .header("Authorization", bearerToken)
            .build()
}
