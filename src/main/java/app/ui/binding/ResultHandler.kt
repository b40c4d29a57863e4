package app.ui.binding

import app.core.callbacks.BannerHost

/** Receives the result that app.core.callbacks.CallbackDispatcher (kind 0) hands on, never null. */
fun interface ResultHandler {
    fun onResult(result: BannerHost)
}
