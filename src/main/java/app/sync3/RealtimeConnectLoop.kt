/*
 * Runs a coroutine loop that keeps opening a realtime websocket and forwards connection status and
 * failures to a producer channel. Each pass sends CONNECTING or RECONNECTING, fetches a bearer
 * token, builds a request, opens the socket with a RealtimeSocketListener, then suspends until
 * that listener completes a deferred with a disconnect result. The attempt counter and the
 * connected-once flag are Ref holders shared with the listener. Auth failures end the loop; other
 * failures wait a backoff delay based on the attempt count, then retry.
 */
package app.sync3

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MelbeTroRealtimeUpdate
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MelbeTroSocketStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import okhttp3.WebSocket
import java.util.concurrent.atomic.AtomicBoolean

internal class RealtimeConnectLoop(
    private val listener: ProducerScope<MelbeTroRealtimeUpdate>,
    private val repository: MelbeTroRepository,
    private val socketRef: Ref.ObjectRef<WebSocket?>,
    private val stopped: AtomicBoolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Ref holders rather than plain locals, so this loop and the socket listener handed them
        // below see the same values.
        val connectAttempt = Ref.IntRef()
        val hasConnectedOnce = Ref.BooleanRef()
        while (scope.isActive) {
            Log.d("ChatRealTIME", "Realtime connect loop started attempt=${connectAttempt.element} hasConnectedOnce=${hasConnectedOnce.element}")

            // This loop never sets hasConnectedOnce itself, so the first pass reports CONNECTING
            // and later passes report RECONNECTING only once the listener has marked it.
            val status = MelbeTroRealtimeUpdate.Connection(status = if (hasConnectedOnce.element) MelbeTroSocketStatus.RECONNECTING else MelbeTroSocketStatus.CONNECTING)
            // trySend does not suspend; if the channel is full or closed, the update is dropped
            // without an error.
            listener.trySend(status)

            val token = try {
                repository.fetchBearerToken()
            } catch (exception: Exception) {
                val failure = repository.mapException(exception)
                Log.w("ChatRealTIME", "Unable to create chat realtime request", exception)

                listener.trySend(MelbeTroRealtimeUpdate.Failure(failure, isAuthFailure = repository.isAuthFailure(failure)))
                // Auth failures are not retried: DISCONNECTED is sent and the loop exits instead
                // of backing off.
                if (repository.isAuthFailure(failure)) {
                    Log.w("ChatRealTIME", "Realtime request failure is non-retryable. Stopping reconnect loop.")
                    listener.trySend(MelbeTroRealtimeUpdate.Connection(MelbeTroSocketStatus.DISCONNECTED))
                    break
                }
                // The delay uses the count before it is incremented, so the first failure waits
                // computeBackoffDelay(0), the next computeBackoffDelay(1), and so on.
                val delayMs = repository.computeBackoffDelay(connectAttempt.element)
                Log.d("ChatRealTIME", "Realtime request failed. Scheduling reconnect in ${delayMs}ms attempt=${connectAttempt.element} failure=$failure")

                delay(delayMs)
                connectAttempt.element += 1
                continue
            }


            // Request-building failures get the same handling as token failures above: report,
            // stop on auth failure, otherwise back off and retry.
            val request = try {
                Log.d("ChatRealTIME", "Realtime request created attempt=${connectAttempt.element} tokenPresent=${token.isNotBlank()}")
                repository.realtimeRequestFactory.createWebSocketRequest(bearerToken = token)
            } catch (exception: Exception) {
                val failure = repository.mapException(exception)
                Log.w("ChatRealTIME", "Unable to create chat realtime request", exception)

                listener.trySend(MelbeTroRealtimeUpdate.Failure(failure, isAuthFailure = repository.isAuthFailure(failure)))
                if (repository.isAuthFailure(failure)) {
                    Log.w("ChatRealTIME", "Realtime request failure is non-retryable. Stopping reconnect loop.")
                    listener.trySend(MelbeTroRealtimeUpdate.Connection(MelbeTroSocketStatus.DISCONNECTED))
                    break
                }
                val delayMs = repository.computeBackoffDelay(connectAttempt.element)
                Log.d("ChatRealTIME", "Realtime request failed. Scheduling reconnect in ${delayMs}ms attempt=${connectAttempt.element} failure=$failure")

                delay(delayMs)
                connectAttempt.element += 1
                continue
            }


            // Completed by the socket listener once the connection ends.
            val completion = CompletableDeferred<RealtimeDisconnectResult>()
            // The listener receives hasConnectedOnce as opened and connectAttempt as retryCount,
            // so it shares the loop's flag and counter.
            val webSocketListener = RealtimeSocketListener(
                opened = hasConnectedOnce,
                retryCount = connectAttempt,
                eventSink = listener,
                repository = repository,
                socketRef = socketRef,
                closedByClient = stopped,
                continuation = completion,
            )


            val webSocket = repository.timeoutHttpClient.newWebSocket(request = request, listener = webSocketListener)
            // Published so code holding socketRef can reach the socket of the current pass.
            socketRef.element = webSocket

            Log.w("ChatRealTIME", "Realtime websocket created attempt=${connectAttempt.element}")


            // Suspends until the listener completes the deferred; if the scope is cancelled
            // meanwhile, await throws and the loop ends.
            val disconnectResult = completion.await()

            Log.d("ChatRealTIME", "Realtime socket finished reconnect=${disconnectResult.reconnect} attempt=${connectAttempt.element}")


            // The loop stops if the scope is no longer active or the listener asked not to
            // reconnect.
            if (!(scope.isActive && disconnectResult.reconnect)) break

            val delayMs = repository.computeBackoffDelay(connectAttempt.element)
            Log.d("ChatRealTIME", "Realtime reconnect scheduled in ${delayMs}ms after attempt=${connectAttempt.element}")

            delay(delayMs)
            // Nothing in this loop resets the counter, so backoff keeps growing across passes
            // unless the listener changes it.
            connectAttempt.element += 1
        }
        Log.v("ChatRealTIME", "Realtime connect loop finished isActive=${scope.isActive}")

    }
}
