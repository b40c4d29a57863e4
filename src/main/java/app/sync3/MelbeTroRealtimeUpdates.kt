package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MelbeTroRealtimeUpdate
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import okhttp3.WebSocket

/**
 * The chat realtime socket as a flow: collecting it starts [RealtimeConnectLoop] on the IO
 * dispatcher, which connects (and reconnects) and sends the socket's events, connection changes
 * and failures. When the collector stops, the loop is told to stop, cancelled, and the socket it
 * opened is closed (as WaitForResultLambda's close action does).
 */
val MelbeTroRepository.realtimeUpdates: Flow<MelbeTroRealtimeUpdate>
    get() = callbackFlow {
        val socketRef = Ref.ObjectRef<WebSocket?>()
        val stopped = AtomicBoolean(false)
        val connectJob = launch(Dispatchers.IO, block = RealtimeConnectLoop(this, this@realtimeUpdates, socketRef, stopped))
        awaitClose {
            stopped.set(true)
            connectJob.cancel(null)
            socketRef.element?.close(1000, "closed by client")
        }
    }
