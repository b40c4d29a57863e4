/*
 * Sets the scroll flag true after 150 ms, then logs 100 ms later; cancelling during the first wait
 * leaves the flag unchanged.
 */
package app.progress.actions

import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ScrollTouchDelayCoroutine(
    private val scrollState: MutableState<Boolean>
) {

    suspend operator fun invoke() {
        delay(150L)
        scrollState.value = true

        delay(100L)
        Log.d("SCROLL", "TRUEE TOUCH")
    }
}
