package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure

/** What the chat realtime socket reports to its collectors: events, connection changes and failures. */
sealed class MelbeTroRealtimeUpdate {
    /** A server event (a new message, typing, read state ...) as the socket delivered it. */
    data class Event(val payload: RealtimeEvent) : MelbeTroRealtimeUpdate()

    data class Connection(val status: MelbeTroSocketStatus) : MelbeTroRealtimeUpdate()

    /** A failed connection; an auth failure ends the reconnect loop. */
    data class Failure(val throwable: SocialFailure, val isAuthFailure: Boolean) : MelbeTroRealtimeUpdate()
}

/** The state of the chat realtime socket. */
enum class MelbeTroSocketStatus { CONNECTING, CONNECTED, RECONNECTING, DISCONNECTED }
