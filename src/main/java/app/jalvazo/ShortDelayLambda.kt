/*
 * Suspends the calling coroutine for 500 milliseconds; it is visible only within this file.
 */
package app.jalvazo

import kotlinx.coroutines.delay

private suspend fun shortDelay() {
    delay(500)
}
