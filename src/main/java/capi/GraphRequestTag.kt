package capi

import com.facebook.GraphRequest

/**
 * The request's tag under the name TaskRunnable reads ([GraphRequest.tag]); for an app events request it
 * holds the custom events as a JSON array string, which the Conversions API transform expands.
 */
val GraphRequest.e: Any?
    get() = tag
