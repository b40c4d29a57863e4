package app.logging

import android.util.Log

/** Logging for the Lottie composition loader (zip/gzip/json parse and the cache file rename). */
object Logger {

    private const val TAG = "LOTTIE"

    /** The loader's trace points pass no message; guess: they log nothing of their own. */
    fun debug() {
    }

    /** Logs [message] as a warning (a cache file that could not be renamed, say). */
    fun warning(message: String) {
        Log.w(TAG, message)
    }
}
