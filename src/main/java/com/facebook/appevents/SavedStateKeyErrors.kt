@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.facebook.appevents

/**
 * Throws for a saved-state key that is missing, null or of another type, as g_2's typed Bundle reads
 * (l0, o0) do when neither read finds the value: savedstate's internal `keyOrValueNotFoundError`.
 */
fun i_2.V(key: String): Nothing = androidx.savedstate.keyOrValueNotFoundError(key)
