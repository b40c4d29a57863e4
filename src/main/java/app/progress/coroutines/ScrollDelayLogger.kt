/*
 * Suspends for 200 milliseconds, then writes a debug log under tag SCROLL.
 */
package app.progress.coroutines

import kotlinx.coroutines.delay

class ScrollDelayLogger {

    suspend fun logAfterDelay() {
        delay(200L)
        android.util.Log.d("SCROLL", "TRUEE")
    }

}
