/*
 * Turns OkHttp WebSocket callbacks into realtime updates on a producer channel and completes a
 * one-shot deferred that tells its holder whether to reconnect. Refs shared with the holder carry
 * state: opening sets the opened flag and resets the retry count, while closing or failing clears
 * the socket reference. A close requested by the client reports DISCONNECTED and no reconnect.
 * Otherwise the close code or failure is mapped to a SocialFailure, and reconnecting is refused
 * only for failures the repository treats as auth failures. All sends use trySend, so the
 * callbacks never suspend.
 */
package app.sync3

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MelbeTroRealtimeUpdate
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MelbeTroSocketStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.ProducerScope
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class RealtimeSocketListener(
    private val opened: Ref.BooleanRef,
    private val retryCount: Ref.IntRef,
    private val eventSink: ProducerScope<MelbeTroRealtimeUpdate>,
    private val repository: MelbeTroRepository,
    private val socketRef: Ref.ObjectRef<WebSocket?>,
    private val closedByClient: java.util.concurrent.atomic.AtomicBoolean,
    private val continuation: CompletableDeferred<RealtimeDisconnectResult>,
) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
        // The refs are shared with whoever built this listener, so the holder sees that the socket
        // opened and that retries start again from zero.
        opened.element = true
        retryCount.element = 0
        Log.d(
            "ChatRealTIME",
            "Realtime socket opened code=${response.code} message=${response.message}"
        )
        eventSink.trySend(MelbeTroRealtimeUpdate.Connection(MelbeTroSocketStatus.CONNECTED))
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Log.w("ChatRealTIME", "Chat realtime socket closed code=$code reason=$reason")
        // Clearing the shared reference means holders no longer see this socket as live.
        socketRef.element = null
        // The client asked for the close, so no failure is mapped and reconnect is false.
        if (closedByClient.get()) {
            eventSink.trySend(
                MelbeTroRealtimeUpdate.Connection(MelbeTroSocketStatus.DISCONNECTED)
            )
            if (!continuation.isCompleted) {
                continuation.complete(
                    RealtimeDisconnectResult(reconnect = false)
                )
            }
            return
        }

        // Blank reasons become null. For example, code 4401 with reason "" gives a 401 failure
        // with a null message. Code 1000 matches no case, so no Failure is sent.
        val failure = when (code) {
            1008, 4403 -> SocialFailure.CommonHttpFailure(403, reason.takeIf { !it.isBlank() })
            1011 -> SocialFailure.CommonHttpFailure(500, reason.takeIf { !it.isBlank() })
            4401 -> SocialFailure.CommonHttpFailure(401, reason.takeIf { !it.isBlank() })
            else -> null
        }
        if (failure != null) {
            Log.w(
                "ChatRealTIME",
                "Realtime close mapped to failure code=$code reason=$reason failure=$failure"
            )
            eventSink.trySend(
                MelbeTroRealtimeUpdate.Failure(
                    throwable = failure,
                    isAuthFailure = repository.isAuthFailure(failure)
                )
            )
        }
        // A close with no mapped failure, such as 1000, always reconnects. A mapped one reconnects
        // unless the repository calls it an auth failure.
        val shouldReconnect = failure == null || !repository.isAuthFailure(failure)
        Log.d(
            "ChatRealTIME",
            "Realtime close decision code=$code reason=$reason shouldReconnect=$shouldReconnect"
        )
        eventSink.trySend(
            MelbeTroRealtimeUpdate.Connection(
                if (shouldReconnect) MelbeTroSocketStatus.RECONNECTING else MelbeTroSocketStatus.DISCONNECTED
            )
        )
        // Only the first terminal outcome is kept. If another callback already completed the
        // deferred, this one is ignored.
        if (!continuation.isCompleted) {
            continuation.complete(
                RealtimeDisconnectResult(reconnect = shouldReconnect)
            )
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) {
        Log.w("ChatRealTIME", "Chat realtime socket failure code=${response?.code}", t)
        socketRef.element = null
        // If there is an HTTP response, the failure carries its status code. Otherwise the
        // throwable is mapped by the repository, wrapped in an Exception first if it is not one.
        val failure = response?.let { errorResponse ->
            SocialFailure.CommonHttpFailure(
                statusCode = errorResponse.code,
                message = errorResponse.message
            )
        } ?: repository.mapException(t as? Exception ?: Exception(t))
        // Unlike onClosed, a client-requested close still sends a Failure here, but it never
        // reconnects.
        val shouldReconnect = !closedByClient.get() && !repository.isAuthFailure(failure)
        Log.d(
            "ChatRealTIME",
            "Realtime failure decision shouldReconnect=$shouldReconnect failure=$failure closedByClient=${closedByClient.get()}"
        )
        // isAuthFailure is taken from shouldReconnect, so it is true whenever the client closed
        // the socket, whatever the failure.
        eventSink.trySend(
            MelbeTroRealtimeUpdate.Failure(
                throwable = failure,
                isAuthFailure = !shouldReconnect
            )
        )
        eventSink.trySend(
            MelbeTroRealtimeUpdate.Connection(
                if (shouldReconnect) MelbeTroSocketStatus.RECONNECTING else MelbeTroSocketStatus.DISCONNECTED
            )
        )
        if (!continuation.isCompleted) {
            continuation.complete(
                RealtimeDisconnectResult(reconnect = shouldReconnect)
            )
        }
    }
}
