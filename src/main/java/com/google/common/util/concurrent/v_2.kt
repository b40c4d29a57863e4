@file:Suppress("EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package com.google.common.util.concurrent

/** The executor transform compares against (v_2.INSTANCE) to run the listener in place: Guava's [DirectExecutor]. */
typealias v_2 = DirectExecutor
