/*
 * Moves a MutableIntState (named pagerState) through stages 13, 14, 15, 17 and 18 over about 4.5
 * s. It plays a fragment effect at stage 14 and selects the target page right after stage 15.
 * Cancelling the coroutine stops the remaining stages.
 */
package app.plan

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import app.effects.FragmentEffects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Advances the animation step in timed stages and selects the current page in the pager.
 */
public class PageSelectionDelay(
    public val fragment: Fragment,
    public val items: List<Int>,
    public val pagerState: MutableIntState,
    public val currentPageState: MutableIntState,
    public val targetPage: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {

    public override suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(500L)
        pagerState.intValue = 13
        delay(1000L)
        pagerState.intValue = 14
        FragmentEffects.playEffect(fragment, 150, 0L, 6)
        delay(500L)
        pagerState.intValue = 15

        // Non-empty items only. targetPage becomes the index of currentPageState's value: items
        // [4, 7, 9] with current 7 give 1; a missing value gives -1. The log shows the last index.
        val size = items.size - 1
        if (size >= 0) {
            Log.d("ViewPagerNumber", "Setting targetPage to $size after delay")
            val g = currentPageState.intValue
            val value = items.indexOf(g)
            targetPage.value = value
        }
        delay(2200L)
        pagerState.intValue = 17
        delay(300L)
        pagerState.intValue = 18
    }
}
