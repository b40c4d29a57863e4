package processing

import androidx.camera.core.SurfaceRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer

/**
 * Settles [completer] with the surface request's result once the provided surface is used or
 * released, as CameraX's TextureView preview does (`completer::set`, app.bridge.CallbackDispatcher).
 * [kind] names the merged callback's variant; 2, the only one its caller passes, is this one.
 */
fun CompleterConsumer(completer: CallbackToFutureAdapter.Completer<Any?>, kind: Int): Consumer<SurfaceRequest.Result> =
    Consumer { result -> completer.set(result) }
