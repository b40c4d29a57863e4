/*
 * Runs a suspending loop that scrolls a Compose pager forward one page every five seconds. It
 * reads the shared user state before the first wait and again after each scroll, and it stops as
 * soon as that user is premium.
 */
package app.ui.callbacks2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import android.util.Log
import kotlinx.coroutines.delay
import androidx.compose.foundation.pager.PagerState

class PagerAutoScrollJob(
    private val pagerState: PagerState,
    private val userState: MutableState<User?>
) {
    // Advances the pager every 5 seconds until the user becomes premium.
    suspend fun run() {
        if (userState.value!!.isPremium) return

        delay(5000L)
        while (true) {
            // The target wraps at 100, so from page 99 the next target is page 0.
            val tick = (pagerState.currentPage + 1) % 100
            Log.d("ProfileScreen", "tick viewpager $tick")
            pagerState.animateScrollToPage(tick)

            if (userState.value!!.isPremium) break
            delay(5000L)
        }
    }
}
