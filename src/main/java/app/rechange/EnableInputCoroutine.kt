/*
 * Waits three seconds, then re-enables user swiping on the pager; being a suspend function type,
 * it can be passed straight to launch.
 */
package app.rechange

import kotlinx.coroutines.CoroutineScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.delay

class EnableInputCoroutine(private val pager: ViewPager2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000L)
        pager.setUserInputEnabled(true)
    }
}
