/*
 * Suspends the calling coroutine for 1500 milliseconds without blocking its thread.
 */
package app.notifications4

import kotlinx.coroutines.delay

class DelayLambda(

) {

    suspend fun run() {
        delay(1500)
    }
}
