package app.painter

import android.os.Handler
import android.os.Looper

/** Creates a [Handler] bound to the main looper. */
class MainHandlerProvider : Function0<Handler> {
    /**
     * Each call makes a new Handler; only the provider is shared.
     */
    override operator fun invoke(): Handler = Handler(Looper.getMainLooper())

    companion object {
        @JvmField
        val handler = MainHandlerProvider()
    }
}
