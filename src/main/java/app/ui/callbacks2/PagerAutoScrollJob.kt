package app.ui.callbacks2

import androidx.compose.runtime.MutableState
import X0.p0_2
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import jm.Q_2
import k0.E0_2

class PagerAutoScrollJob(
    private val pagerState: x0.b,
    private val userState: MutableState<User?>
) {
    // Advances the pager every 5 seconds until the user becomes premium.
    suspend fun run() {
        if (userState.value!!.isPremium()) return

        Q_2.b(5000L)
        while (true) {
            // Page index wraps modulo 100, so after page 99 the next tick goes back to 0. The
            // current page is read fresh each tick, so manual swipes shift where the sequence
            // continues.
            val tick = ((pagerState.d.d as p0_2).g() + 1) % 100
            E0_2.w(tick, "tick viewpager ", "ProfileScreen")
            pagerState.g(tick)

            // Premium is rechecked after each advance, so one more page change can happen after
            // the user upgrades. The value is dereferenced with !!, so a null user here throws.
            if (userState.value!!.isPremium()) break
            Q_2.b(5000L)
        }
    }
}
