/*
 * Waits 150 ms, sets the state to true, waits another 100 ms and logs; the cast needs a Boolean
 * state.
 */
package app.progress.actions

import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ScrollTouchLogger(private val scrollState: MutableState<*>) {
    suspend fun invoke() {
        delay(150) // Espera 150ms
        @Suppress("UNCHECKED_CAST")
        (scrollState as MutableState<Boolean>).value = true
        delay(100)
        Log.d("SCROLL", "TRUEE TOUCH")
    }
}
