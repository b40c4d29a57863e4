package app.calendar.pager

import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.CoroutineScope
import app.notifications4.ListUtils
import x0.b
import androidx.compose.runtime.MutableIntState
import androidx.compose.animation.core.tween

class PageSyncLambda(
    val pages: List<*>,
    val primaryFlow: b,
    val secondaryFlow: b,
) : suspend (Int) -> Unit {

    override suspend fun invoke(pageIndex: Int) {
        ListUtils.elementOrNull(pageIndex, pages)
        // When the primary flow is already on pageIndex, nothing scrolls and the secondary flow is
        // left as it is.
        if (pageIndex == (primaryFlow.d.d as MutableIntState).intValue) {
            return
        }
        // Both flows get their own spec with the same 450 duration, so they animate in step to the
        // same page.
        val spec: TweenSpec<Float> = tween(durationMillis = 450)
        x0.J_2.g(primaryFlow, pageIndex, spec, 2)
        val secondarySpec: TweenSpec<Float> = tween(durationMillis = 450)
        x0.J_2.g(secondaryFlow, pageIndex, secondarySpec, 2)
    }
}
